/*
 * Shows the user's stock groups as a list inside a dialog and lets the user add a new group.
 * onCreate inflates the layout, wires the views in bindUI and then loads the list through
 * getDataList. A pull-to-refresh clears the list and the name cache and loads again. The create
 * button opens CreatNewGroupDialog; the name entered there is checked against tagNames before
 * creatGroupRequest sends it and appends the group that comes back. mData and tagNames are the
 * shared state, filled by network callbacks, and either bottom button runs the caller's callback
 * and closes the dialog.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.ManagerRecyclerView;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.common.WXXRecyclerView;
import com.zalnetra.finance.util.singleton.ChooseUsersValuesSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockManagerDialog extends Dialog implements View.OnClickListener{

    private TextView titleTextView;

    private ManagerRecyclerView managerRecyclerView;

    private TextView creatGroupTextView;
    private TextView cancelTextView;
    private TextView makeSureTextView;

    public interface StockManagerDialogCallBack{
        void action();
    }

    private StockManagerDialogCallBack callBack;

    /**
     * Titles of the groups loaded by getDataList, used to reject a duplicate name before any
     * request is sent; groups added by creatGroupRequest are not put here.
     */
    private List<String> tagNames;

    public StockManagerDialog(Context context) {
        super(context);
    }

    public StockManagerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected StockManagerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows, not
        // the default dialog window frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_manager);
        bindUI();
        // Must come after bindUI, since the response callback writes to managerRecyclerView and
        // tagNames, which bindUI sets.
        getDataList();
    }

    public void bindUI(){
        titleTextView = findViewById(R.id.ManagerDialog_titleTextView);
        creatGroupTextView = findViewById(R.id.ManagerDialog_creatGroupTextView);
        cancelTextView = findViewById(R.id.ManagerDialog_cancelTextView);
        makeSureTextView = findViewById(R.id.ManagerDialog_makeSureTextView);
        managerRecyclerView = findViewById(R.id.ManagerDialog_ManagerRecyclerView);
        managerRecyclerView.setStockManager(true);

        creatGroupTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
        makeSureTextView.setOnClickListener(this);

        tagNames = new ArrayList<>();

        managerRecyclerView.recyclerView.setLoadCallBack(new WXXRecyclerView.WXXRecyclerViewLoadCallBack() {
            @Override
            public void request(boolean isRefresh) {
                if(isRefresh){
                    // getDataList only appends, so the list and tagNames are emptied first or
                    // every refresh would double the rows. A load callback with isRefresh false
                    // does nothing here.
                    managerRecyclerView.mData.removeAll(managerRecyclerView.mData);
                    tagNames = new ArrayList<>();
                    getDataList();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Cancel and confirm take the same path: the callback, if one is set, runs first and
            // then the dialog is cancelled.
            case R.id.ManagerDialog_cancelTextView:
                if(callBack != null){
                    callBack.action();
                }
                cancel();
                break;
            case R.id.ManagerDialog_makeSureTextView:
                if(callBack != null){
                    callBack.action();
                }
                cancel();
                break;
            case R.id.ManagerDialog_creatGroupTextView:
                CreatNewGroupDialog creatNewGroupDialog = new CreatNewGroupDialog(getContext());
                creatNewGroupDialog.setCallBack(new CreatNewGroupDialog.CreatNewGroupDialogCallBack() {
                    @Override
                    public void sureAction(String content) {
                        // This is an exact, case-sensitive match against loaded titles only; a
                        // name matching a group created earlier in this dialog is not caught here
                        // and goes on to the request, whose '-1' branch shows the same toast.
                        if(tagNames.contains(content)){
                            ToastUtil.show(getContext(),"该分组名已存在");
                        }else {
                            creatGroupRequest(content);
                        }
                    }
                });
                creatNewGroupDialog.show();
                break;
        }
    }

    /**
     * Sends the new title with channelType '8'. A reply whose msg is '-1' is shown as a duplicate
     * name and nothing is added; any other reply adds the first tag of its list to the end of
     * mData and scrolls to it.
     */
    public void creatGroupRequest(String tag){
        Map<String,String> map = new HashMap<>();
        map.put("channelTitle",tag);
        map.put("channelType","8");
        ChooseUsersValuesSingleton.getInstance();

        RequestDataUtils.getData("/mobile/finance/stock/manage/addChannel.htm", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                Log.v("",result);
                Gson gson = new Gson();
                TagModel model = gson.fromJson(result,TagModel.class);
                if(model.getMsg().equals("-1")){
                    ToastUtil.show(getContext(),"该分组名已存在");
                }else {
                    TagModel.Tag tag = model.getTagList().get(0);
                    managerRecyclerView.mData.add(tag);
                    managerRecyclerView.mAdapter.notifyDataSetChanged();
                    // The last position is the count minus one: after the add brings the list to
                    // four items, it scrolls to position 3.
                    managerRecyclerView.recyclerView.recyclerView.scrollToPosition(managerRecyclerView.mAdapter.getItemCount() - 1 );
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        },getContext());
    }

    /**
     * Loads the groups for stockObjectId '9436' and appends them. It never clears mData itself, so
     * a caller wanting a fresh list clears it first, as the refresh callback does.
     */
    public void getDataList(){
        Map<String,String> map = new HashMap<>();
        map.put("stockObjectId","9436");

        RequestDataUtils.getData("/mobile/finance/stock/community/addfreestockView.htm", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                Gson gson = new Gson();
                TagModel model = gson.fromJson(result,TagModel.class);
                // The first three tags of the reply are skipped by starting at index 3: with five
                // tags, only indices 3 and 4 are shown and recorded in tagNames; with three or
                // fewer, nothing is added.
                for (int i = 3; i < model.getTagList().size(); i++){
                    TagModel.Tag tag = model.getTagList().get(i);
                    managerRecyclerView.mData.add(tag);
                    tagNames.add(tag.getTag_title());
                }
                managerRecyclerView.mAdapter.notifyDataSetChanged();
                // Both the success and the error paths end the refresh, so the pull-to-refresh
                // indicator stops either way.
                managerRecyclerView.recyclerView.getmRefreshLayout().finishRefresh();
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
                managerRecyclerView.recyclerView.getmRefreshLayout().finishRefresh();
                ToastUtil.show(getContext(),errorString);
            }
        },getContext());
    }

    /**
     * The callback is read at click time, so it can be set at any point before a button is tapped.
     */
    public void setCallBack(StockManagerDialogCallBack callBack) {
        this.callBack = callBack;
    }
}
