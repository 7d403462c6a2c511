/*
 * Dialog that offers tags to pick from: four fixed entries followed by the groups the server
 * returns. onCreate binds the flow layout and immediately requests the groups. The fixed entries
 * are built only when that request succeeds, so a failed request leaves the layout empty. Tapping
 * any tag unselects the previous one, reports the tag's title and id through
 * StockDetailObjectsDialogCallBack, and closes the dialog.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.function.manager.view.ManagerTagView;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.tools.RequestDataUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

/**
 * 个股关联对话框
 */
public class StockDetailObjectsDialog extends Dialog {

    /**
     * The tag currently shown as selected; it starts as the first fixed entry and is replaced by
     * whichever tag is tapped.
     */
    private ManagerTagView lastSelectTagView;
    private FlowLayout flowLayout;
    private StockDetailObjectsDialogCallBack callBack;

    public StockDetailObjectsDialog(Context context) {
        super(context);
    }

    public StockDetailObjectsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected StockDetailObjectsDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_stockdetailobject);

        bindUI();
        // getTags uses flowLayout, so it must come after bindUI.
        getTags();
    }



    /**
     * 绑定UI
     */
    public void bindUI(){
        flowLayout = (FlowLayout) findViewById(R.id.StockDetailObjectDialog_FlowLayout);
    }


    /**
     * 获取tag
     */
    public void getTags() {


        Map<String, String> params = new HashMap<>();
        params.put("supportUid", "");

        RequestDataUtils.getData("/mobile/finance/target/manage/getChannelInfo.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {


                TagModel model = new Gson().fromJson(result,TagModel.class);

                // These four titles are added first on every successful response, whatever the
                // server returns; the first one starts selected.
                List<String> list = Arrays.asList("全部关注","互相关注","支持","反对");

                for (int i = 0; i < list.size(); i++) {

                    String tag = list.get(i);
                    ManagerTagView tagView = new ManagerTagView(getContext(),null);
                    tagView.setTitle(tag);

                    //首个选中
                    if(i == 0){
                        tagView.setSelected(true);
                        lastSelectTagView = tagView;
                    }


                    flowLayout.addView(tagView);

                    //设置点击事件
                    tagView.setCallBack(new ManagerTagView.ManagerTagViewCallBack() {
                        @Override
                        public void action(boolean check, String title, String selectTagMenuIndex, ManagerTagView managerTagView) {
                            lastSelectTagView.setSelected(false);
                            lastSelectTagView = managerTagView;


                            // Fixed entries report an empty id, so the receiver gets only the
                            // title. callBack is used without a null check, so setCallBack must be
                            // called before the user can tap a tag.
                            callBack.action(title,"");
                            cancel();
                        }
                    });

                }


                //全添加
                for (int i = 0; i < model.getTagList().size(); i++) {

                    // All server groups follow in response order, unselected, each carrying its
                    // tag id.
                    TagModel.Tag tag = model.getTagList().get(i);
                    ManagerTagView tagView = new ManagerTagView(getContext(),null);
                    tagView.setTitle(tag.getTag_title());
                    tagView.setTagId(tag.getTag_id());

                    flowLayout.addView(tagView);

                    //设置点击事件
                    tagView.setCallBack(new ManagerTagView.ManagerTagViewCallBack() {
                        @Override
                        public void action(boolean check, String title, String selectTagMenuIndex, ManagerTagView managerTagView) {
                            lastSelectTagView.setSelected(false);
                            lastSelectTagView = managerTagView;


                            // The id comes from the tapped view, which was set from tag_id when
                            // the view was built.
                            callBack.action(title,managerTagView.getTagId());
                            cancel();
                        }
                    });

                }


            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String code) {

            }
        }, getContext());

    }



    public void setCallBack(StockDetailObjectsDialogCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * field is the tapped title; id is the group id, or "" for the four fixed entries.
     */
    public interface StockDetailObjectsDialogCallBack{
        public void action(String field,String id);
    }
}
