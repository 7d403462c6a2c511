/*
 * Shows the user's collected items in a list that loads from the collect-list endpoint, with a
 * one-column screen bar for filtering by group and a keyword search. onCreate wires the views,
 * sets the list's request params and starts a refresh, then fetches the user's groups, whose
 * comma-joined titles feed the screen bar and the screen detail page. Picking a title maps it to a
 * group id, which becomes the storeChannelId param before a reload. Selected item ids and their
 * types live in ChooseCollectValuesSingleton, which is reset here and read when cancelling
 * collects. CollectGroupDataSingle holds the group map that the group dialog may change, and
 * updateGroup reconciles the screen bar with it when the dialog closes.
 */
package com.zalnetra.finance.function.manager.controller;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.CollectRecylerView;
import com.zalnetra.finance.function.dialog.ChooseGroupDialog;
import com.zalnetra.finance.function.dialog.CollectChooseGroupDialog;
import com.zalnetra.finance.function.dialog.MakeSureDialog;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.singleton.ChooseCollectValuesSingleton;
import com.zalnetra.finance.util.singleton.CollectGroupDataSingle;
import com.zalnetra.finance.util.singleton.ScreenValueSingleton;
import com.zalnetra.finance.util.tools.CollectGroupDataUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManagerCollectActivity extends AppCompatActivity implements View.OnClickListener{
    private ScreenBar screenBar;
    private TextView chooseGroupTextView,cancelAttentionTextView;
    private Toolbar toolBar;
    private LinearLayout screenItem;
    private CollectRecylerView collectRecylerView;
    /**
     * Groups from getTags in server order; screenAction searches this list to turn a chosen title
     * back into its id.
     */
    private List<TagModel.Tag> tagList;
    /**
     * tagNames starts null and is set to "" in bindScreenBar, then holds the group titles joined
     * by commas; myTagChannelId keeps the id last sent as storeChannelId so updateGroup can find a
     * renamed group.
     */
    private String tagNames,myTagChannelId ="";
    /**
     * One-entry list handed to ToScreenDetailUtil along with the current selection.
     */
    private List<String> originValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_managercollect);
        StatusBarUtil.setTransparent(this);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);

        // Order matters: setUp needs the list view found by bindUI, and bindScreenBar must set
        // tagNames and tagList before the getTags callback appends to them, or the title
        // concatenation would start from null.
        bindUI();
        setUp();
        bindScreenBar();
        getTags();

        // Clears any selection left in the shared singleton so the cancel button starts with
        // nothing selected on this screen.
        ChooseCollectValuesSingleton.getInstance().setSelectId(new ArrayList<>());
        ChooseCollectValuesSingleton.getInstance().setCollectMap(new HashMap<>());

    }

    public void bindUI()
    {
        screenBar = findViewById(R.id.ManagerCollectActivtity_ScreenBar);
        collectRecylerView = findViewById(R.id.ManagerCollectActivtity_CollectRecylerView);
        toolBar = findViewById(R.id.ManagerCollectActivtity_toolbar);
        screenItem = findViewById(R.id.ManagerCollectActivtity_screenLinearLayout);
        chooseGroupTextView = findViewById(R.id.ManagerCollectActivtity_chooseGroup);
        cancelAttentionTextView = findViewById(R.id.ManagerCollectActivtity_cancelAttention);

        // All three clickable views share this activity's onClick, which switches on the view id.
        screenItem.setOnClickListener(this);
        chooseGroupTextView.setOnClickListener(this);
        cancelAttentionTextView.setOnClickListener(this);
        collectRecylerView.setManager(true);

        toolBarAction();
    }

    public void toolBarAction()
    {
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);//设置不显示标题
        }
    }

    public void setUp()
    {
        // Both params are put before autoRefresh, so the first load already carries the keys that
        // screenAction and searchAction later overwrite.
        collectRecylerView.setUrl("/mobile/common/getCollectList.htm");
        collectRecylerView.getParams().put("storeChannelId","");
        collectRecylerView.getParams().put("keyword","");
        collectRecylerView.recyclerView.mRefreshLayout.autoRefresh();
    }

    public void bindScreenBar()
    {
        this.screenBar.defaultText = "";//不要空格
        this.screenBar.scrollerIndex = 1;
        this.screenBar.isCancelScrollTag = true;
        this.screenBar.setShowCount(1);
        this.screenBar.setTitle1("");

        this.tagNames = "";
        this.tagList = new ArrayList<>();
        // The screen bar calls action to open the detail page and screen once a value has been
        // picked there.
        this.screenBar.setCallBack(new ScreenBar.ScreenBarCallBack() {
            @Override
            public void action() {
                toScreenDetail();
            }

            @Override
            public void screen() {
                screenAction();
            }
        });

        originValue = new ArrayList<>();
        originValue.addAll(Arrays.asList(
                ""
        ));

    }

    public void getTags()
    {
        Map<String,String> params = new HashMap<>();
        params.put("recommendId","");
        params.put("recommendType","");

        // The response is parsed as a TagModel; the error callback does nothing, so on failure the
        // screen bar gets no tags.
        RequestDataUtils.getData("/mobile/common/getPersonStoreChannel.htm",params,new RequestDataUtils.RequestDataCallBack(){

            @Override
            public void returnResutlString(String resultString)
            {

                TagModel tag = new Gson().fromJson(resultString,TagModel.class);
                CollectGroupDataUtil.save(tag.getTagList());

                // Each title is prefixed with a comma and the leading one is stripped below; for
                // titles A and B, tagNames goes "" to ",A" to ",A,B" to "A,B", and tags becomes
                // {{"A"},{"B"}}, one single-entry row per group.
                for(int i = 0;i<tag.getTagList().size();i++)
                {
                    TagModel.Tag user = tag.getTagList().get(i);
                    tagNames += "," + user.getTag_title();
                    tagList.add(user);
                }
                // With no groups tagNames stays empty and setTags is never called.
                if(tagNames.length() >0)
                {
                    tagNames = tagNames.substring(1);
                    String[] names =  tagNames.split(",");
                    String[][] tags = new String[names.length][1];
                    for(int i = 0;i<names.length;i++)
                    {
                        String[] string = {
                                names[i]
                        };
                        tags[i] = string;
                    }
                    screenBar.setTags(tags);
                }
            }
        }, new RequestDataUtils.ErrorCallBack()
        {
            @Override
            public void returnErrorString(String string)
            {

            }
        },this);
    }


    /**********************筛选栏 start**********************/

    public void toScreenDetail()
    {
        // Each array has one entry for the single screen column: the group titles offered as
        // choices and the title now shown as the first selection.
        String[] name = {
                "2"
        };

        String[] title = {
                "分组"
        };

        String[] value = {
                tagNames
        };

        String[] firstSort = {
                screenBar.getTitle1()
        };

        ScreenValueSingleton.getInstance().setSystemTag(true);
        ScreenValueSingleton.getInstance().setManagerType("");
        ToScreenDetailUtil.toScreenDetail(false,"",
                Arrays.asList(name),
                Arrays.asList(title),
                Arrays.asList(value),
                Arrays.asList(firstSort),
                originValue,
                screenBar,this);
    }

    public void screenAction()
    {
        // The screen bar title is the group name the user picked; its id is what the list request
        // filters by.
        String selectValue = screenBar.getTitle1();

        String tagId = "";
        // Matches by title, then among the groups made or renamed here since getTags (the group
        // map, which the group dialogs keep). If no tag matches, tagId stays "", the same
        // storeChannelId value set in setUp.
        for(int i = 0;i<tagList.size();i++)
        {
            TagModel.Tag tag = tagList.get(i);
            if(selectValue.equals(tag.getTag_title()))
            {
                tagId = tag.getTag_id();
            }
        }
        Map<String,String> groupMap = CollectGroupDataSingle.getInstance().getGroupMap();
        if(tagId.equals("") && groupMap.containsValue(selectValue))
        {
            tagId = CollectGroupDataSingle.getKey(groupMap, selectValue);
        }
        // Remembered so updateGroup can tell, after the group dialog, whether this group still
        // exists under another name.
        myTagChannelId = tagId;
        this.collectRecylerView.getParams().put("storeChannelId",tagId);
        this.collectRecylerView.reload();
    }

    /**********************筛选栏 end**********************/

    public void searchAction(String string)
    {
        // storeChannelId is left as it is, so a search stays within the current group.
        this.collectRecylerView.getParams().put("keyword",string);
        this.collectRecylerView.reload();
    }

    /**
     * 顶部item action
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled here; other items go to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home://点击返回图标事件
                this.finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        ChooseCollectValuesSingleton chooseCollectValuesSingleton = ChooseCollectValuesSingleton.getInstance();
        switch (v.getId()){
           case R.id.ManagerCollectActivtity_screenLinearLayout:
                this.toScreenDetail();
                break;
            // The dialog reloads the list when a group is chosen, and when it is dismissed
            // updateGroup syncs the screen bar with any renamed or deleted group.
            case R.id.ManagerCollectActivtity_chooseGroup:
                CollectChooseGroupDialog chooseGroupDialog = new CollectChooseGroupDialog(this);
                chooseGroupDialog.setCallBack(new ChooseGroupDialog.ChooseGroupDialogCallBack() {
                    @Override
                    public void action(String string) {//选完以后刷新数据
                        collectRecylerView.reload();
                    }

                    @Override
                    public void dismissAction() {
                        updateGroup();
                    }
                });
                chooseGroupDialog.show();
                break;
           case  R.id.ManagerCollectActivtity_cancelAttention:
               // With nothing selected only a toast is shown; otherwise a confirm dialog sends the
               // request from sureAction.
               if(chooseCollectValuesSingleton.getSelectId().size() ==0){
                   ToastUtil.show(this,"你还没有选择对象");
               }else{
                   MakeSureDialog makeSureDialog = new MakeSureDialog(this);
                   makeSureDialog.show();
                   makeSureDialog.setTip("你确定要取消收藏吗");
                   makeSureDialog.setCallBack(new MakeSureDialog.MakeSureDialogCallBack() {
                       @Override
                       public void sureAction() {
                           cancelAttentionRequest();
                       }
                   });
               }
               break;
        }
    }

    public void cancelAttentionRequest()
    {
        ChooseCollectValuesSingleton chooseCollectValuesSingleton = ChooseCollectValuesSingleton.getInstance();
        List<String> selectArray = chooseCollectValuesSingleton.getSelectId();
        String correspondingId = "";
        String storeType = "";
        // Builds two parallel comma-joined strings in selection order, each id paired with its
        // type from the collect map; for ids 12 and 7 mapped to 1 and 2, the params are
        // correspondingId "12,7" and storeType "1,2". An id missing from the map puts "null" in
        // its place.
        if(selectArray!= null){
            for(int i = 0;i<chooseCollectValuesSingleton.getSelectId().size();i++){
                String selectCollectType = chooseCollectValuesSingleton.getSelectId().get(i);
                correspondingId+= "," +selectCollectType;
                String collectType = chooseCollectValuesSingleton.getCollectMap().get(selectCollectType);
                storeType+= "," + collectType;
            }
            // Strips the leading comma; an empty selection leaves both strings empty.
            if(correspondingId.length()>=1){
                correspondingId = correspondingId.substring(1);
            }
            if(storeType.length()>=1){
                storeType = storeType.substring(1);
            }
        }

        Map<String,String> params =new HashMap<>();
        params.put("storeType",storeType);
        params.put("correspondingId",correspondingId);
        RequestDataUtils.getData("/mobile/common/cancleStore.htm",params,new RequestDataUtils.RequestDataCallBack(){
            @Override
            public void returnResutlString(String resultString)
            {
                System.out.println(resultString);
                // Only a msg of "success" counts: the list reloads and the selection is cleared,
                // so cancelling again needs a new choice. Other messages show a failure toast, and
                // request errors go to the empty error callback.
                MsgModel msg = new Gson().fromJson(resultString,MsgModel.class);
                if(msg.getMsg().equals("success")){
                    ToastUtil.show(ManagerCollectActivity.this,"取消收藏成功");
                    collectRecylerView.reload();
                    chooseCollectValuesSingleton.setSelectId(new ArrayList<>());
                }
                else {
                    ToastUtil.show(ManagerCollectActivity.this,"取消收藏失败");
                }
            }
        }, new RequestDataUtils.ErrorCallBack()
        {
            @Override
            public void returnErrorString(String code)
            {

            }
        },this);

    }

    public void updateGroup()
    {
        // Runs after the group dialog closes; a title that is empty or still in the group map is
        // left alone.
        String value = this.screenBar.getTitle1();
        Map<String,String> map = CollectGroupDataSingle.getInstance().getGroupMap();

        if(value!= null){
            if(!map.containsValue(value) && !value.equals("")){
                // If the id last filtered by is still present, the group was renamed, so only the
                // title changes and the filter stays valid without a reload.
                if(map.containsKey(myTagChannelId)){
                    String tagTitle = map.get(myTagChannelId);
                    this.screenBar.setTitle1(tagTitle);
                }
                else{
                    // Otherwise the group is gone: the title is cleared and screenAction reruns
                    // the query with a title that matches no group.
                    this.screenBar.setTitle1("");
                    screenAction();
                }
            }
            // For a non-null title, refreshes the choices offered by toScreenDetail from the
            // singleton, because tagList and the tagNames built in getTags are not rebuilt here.
            tagNames = CollectGroupDataSingle.getInstance().getTagNames();
        }
    }

}
