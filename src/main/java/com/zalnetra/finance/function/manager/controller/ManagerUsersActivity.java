/*
 * Lists users linked to the account, lets the user filter them by group or relation, assign a
 * group, and unfollow the chosen users. onCreate binds views and seeds the list's request
 * parameters, which starts the first refresh. It then sets up the ScreenBar and fetches the group
 * tags that fill it. Choosing a filter calls screenAction, which maps the bar title to
 * contentType, tagChannelId and classType and refreshes the list. myTagChannelId remembers the
 * last resolved channel so updateGroup can restore or reset the filter after groups change.
 * ChooseUsersValuesSingleton holds the chosen user ids that the unfollow request reads.
 */
package com.zalnetra.finance.function.manager.controller;

import android.os.Bundle;
import android.util.Log;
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
import com.zalnetra.finance.classes.recyclerview.ChooseUsersRecyclerView;
import com.zalnetra.finance.function.dialog.ChooseGroupDialog;
import com.zalnetra.finance.function.dialog.MakeSureDialog;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.singleton.ChooseUsersValuesSingleton;
import com.zalnetra.finance.util.singleton.ScreenValueSingleton;
import com.zalnetra.finance.util.singleton.UserGroupDataSingle;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManagerUsersActivity extends AppCompatActivity implements View.OnClickListener {

    private ScreenBar screenBar;
    private ChooseUsersRecyclerView userRecyclerView;
    private Toolbar toolBar;
    private LinearLayout screenItem;
    private TextView chooseGroupTextView;
    private TextView cancelAttentionTextView;

    /**
     * Last tagChannelId resolved by screenAction. It starts empty, is reused when a title names a
     * group missing from the group map, and is looked up by updateGroup to find the current
     * group's name.
     */
    private String myTagChannelId = "";
    /**
     * Comma-joined filter options: server group titles followed by the three fixed relations. They
     * are sent to the filter detail screen and reloaded from UserGroupDataSingle after the group
     * dialog closes.
     */
    private String tagNames;
    /**
     * Previous selection passed to the filter detail screen, seeded with one empty entry to match
     * the empty bar title that means no filter.
     */
    private List<String> originValue;
    /**
     * Parsed tag objects, appended to on every successful getTags response.
     */
    private List<TagModel.Tag> tagList;


    // 生命周期回调
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: bindUI finds the views that setUp and bindScreenBar use. getTags runs
        // last because its callback writes into tagList and screenBar, which bindScreenBar
        // prepares.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manageruser);
        StatusBarUtil.setTransparent(this);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        bindUI();
        setUp();
        bindScreenBar();
        getTags(); // 请求组数据
    }

    public void bindUI() {

        // 加载控件
        screenBar = (ScreenBar) findViewById(R.id.ManagerUsersActivtity_ScreenBar);
        userRecyclerView = (ChooseUsersRecyclerView) findViewById(R.id.ManagerUsersActivtity_UserRecyclerView);
        toolBar = (Toolbar) findViewById(R.id.ManagerUsersActivtity_toolbar);
        screenItem = (LinearLayout) findViewById(R.id.ManagerUsersActivtity_screenLinearLayout);
        chooseGroupTextView = (TextView) findViewById(R.id.ManagerUsersActivtity_chooseGroup);
        cancelAttentionTextView = (TextView) findViewById(R.id.ManagerUsersActivtity_cancelAttention);

        // 添加监听
        screenItem.setOnClickListener(this);
        chooseGroupTextView.setOnClickListener(this);
        cancelAttentionTextView.setOnClickListener(this);

        // 加载toolBar
        toolBarAction();
    }

    public void toolBarAction() {
        setSupportActionBar(toolBar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
    }

    public void setUp() {

        // 设置URL
        userRecyclerView.setUrl("/mobile/finance/stock/object/getInterPeopleEventList.htm");
        userRecyclerView.getParams().put("contentType", "2");
        userRecyclerView.getParams().put("tagChannelId", "0");
        userRecyclerView.getParams().put("classType", "0");
        userRecyclerView.getParams().put("excTagChannel", "");
        userRecyclerView.getParams().put("searchWord", "");
        userRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
    }

    public void bindScreenBar() {
        // A single filter column with an empty title; screenAction treats the empty title as its
        // own case.
        screenBar.defaultText = "";
        screenBar.scrollerIndex = 1;
        screenBar.isCancelScrollTag = true;
        screenBar.setShowCount(1);
        screenBar.setTitle1("");
        this.tagNames = "";
        this.tagList = new ArrayList<>();
        // action opens the detail screen to pick a filter; screen applies whatever title the bar
        // now shows.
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

        // 给历史赋值
        this.originValue = new ArrayList<>();
        this.originValue.addAll(Arrays.asList(""));
    }

    // 获取标签数据
    public void getTags() {
        Map<String, String> params = new HashMap<>();
        params.put("supportUid", "");
        RequestDataUtils.getData("/mobile/finance/target/manage/getChannelInfo.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                // 解析数据
                TagModel model = new Gson().fromJson(resultString, TagModel.class);
                tagNames = "";
                for (int i = 0; i < model.getTagList().size(); i ++) {
                    TagModel.Tag tag = model.getTagList().get(i);
                    tagNames = tagNames + "," + tag.getTag_title();
                    tagList.add(tag);
                }
                // The fixed relations are appended after the groups, and substring(1) drops the
                // one leading comma. Groups A and B give ",A,B,互相关注,支持,反对", which becomes
                // "A,B,互相关注,支持,反对". With no groups, the append itself supplies the leading comma.
                tagNames += ",互相关注,支持,反对";
                tagNames = tagNames.substring(1);
                String[] tagList = tagNames.split(",");

                // 设置标签
                String[][] data = new String[tagList.length][1];
                for (int i = 0; i < tagList.length; i++) {
                    data[i] = new String[] {tagList[i]};
                }
                screenBar.setTags(data);
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {

            }
        }, this);

    }

    /**
     * Opens the filter detail screen with one column. It passes content type 2, the title 分组, the
     * comma-joined options, the bar's current title as the selection and originValue as history.
     */
    public void toScreenDetail() {
        String[] requestContestList = new String[] { "2" };
        String[] requestTitleList = new String[] { "分组" };
        String[] requestValueList = new String[] {tagNames};
        String[] requestControllerList = new String[] { screenBar.getTitle1() };
        ScreenValueSingleton.getInstance().setSystemTag(true);
        ScreenValueSingleton.getInstance().setManagerType("");
        ToScreenDetailUtil.toScreenDetail(false, "",
                Arrays.asList(requestContestList), Arrays.asList(requestTitleList),
                Arrays.asList(requestValueList), Arrays.asList(requestControllerList),
                originValue, screenBar, this);
    }

    public void screenAction() {
        // Drops any pending list request tagged with this URL before re-querying with the new
        // parameters.
        VolleyUtil.getVolleyUtil(this).cancelRequest("/mobile/finance/stock/object/getInterPeopleEventList.htm");
        String msg = screenBar.getTitle1();
        // Defaults are partly kept by some branches. 支持 becomes 2/2/1
        // (contentType/tagChannelId/classType). 反对 keeps tagChannelId 4 and contentType 2 and only
        // sets classType 2. An empty title gives 2/3/0.
        String contentType = "2";
        String classType = "1";
        String tagChannelId = "4";
        if (msg.equals("")) {
            tagChannelId = "3";
            classType = "0";
        } else if (msg.equals("互相关注")) {
            tagChannelId = "10";
            contentType = "4";
            classType = "0";
        } else if (msg.equals("支持")) { // 支持
            tagChannelId = "2";
        } else if (msg.equals("反对")) { // 反对
            classType = "2";
        } else if (msg.equals("关注者")) {
            tagChannelId = "15";
            classType = "0";
            contentType = "3";
        } else if(msg.equals("支持者")) {
            tagChannelId = "8";
            contentType = "3";
        } else if(msg.equals("反对者")) {
            tagChannelId = "7";
            contentType = "3";
            classType = "2";
        } else {
            if (UserGroupDataSingle.getInstance().getGroupMap().containsValue(msg)) {
                tagChannelId = UserGroupDataSingle.getKey(UserGroupDataSingle.getInstance().getGroupMap(), msg);
            } else {
                tagChannelId = myTagChannelId;
            }
            classType = "0";
        }
        // Stored so updateGroup can map the current channel back to its group name.
        this.myTagChannelId = tagChannelId;
        userRecyclerView.getParams().put("contentType", contentType);
        userRecyclerView.getParams().put("tagChannelId", tagChannelId);
        userRecyclerView.getParams().put("classType", classType);
        userRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
    }

    // 点击搜索
    public void searchAction(String content) {
        // Only searchWord changes; the filter keys set by screenAction stay in the params for the
        // reload.
        userRecyclerView.getParams().put("searchWord", content);
        userRecyclerView.reload();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Read only by the unfollow branch below.
        ChooseUsersValuesSingleton values = ChooseUsersValuesSingleton.getInstance();
        switch (v.getId()) {
            case R.id.ManagerUsersActivtity_chooseGroup: // 选择分组
                ChooseGroupDialog groupDialog = new ChooseGroupDialog(this);
                groupDialog.setCallBack(new ChooseGroupDialog.ChooseGroupDialogCallBack() {
                    @Override
                    public void action(String group) {
                        // Picking a group reloads the list to show the change. Closing the dialog
                        // resyncs the bar with groups that may have been edited.
                        userRecyclerView.reload();
                    }

                    @Override
                    public void dismissAction() {
                        // 消失
                        updateGroup();
                    }
                });
                groupDialog.show();
                break;
            case R.id.ManagerUsersActivtity_screenLinearLayout: // 筛选
                toScreenDetail();
                break;
            case R.id.ManagerUsersActivtity_cancelAttention: // 取消关注 -> favorUserId， "，" 隔开，
                // Guards against an empty selection, which also keeps the id string in
                // cancelAttentionRequest non-empty before its substring(1).
                if (values.getUserIds().size() == 0) {
                    ToastUtil.show(this, "你还没有选择对象");
                    break;
                }
                MakeSureDialog makeSureDialog = new MakeSureDialog(this);
                makeSureDialog.show();
                makeSureDialog.setTip("你确定要取消关注吗");
                makeSureDialog.setCallBack(new MakeSureDialog.MakeSureDialogCallBack() {
                    @Override
                    public void sureAction() {
                        // 取消关注
                        cancelAttentionRequest();
                    }
                });
                break;
            default:
                break;
        }
    }

    // 取消关注
    public void cancelAttentionRequest() {
        ChooseUsersValuesSingleton values = ChooseUsersValuesSingleton.getInstance();
        // Builds a comma list: ids [7, 9] give ",7,9", and substring(1) turns that into "7,9".
        String ids = "";
        for (int i = 0; i < values.getUserIds().size(); i ++) {
            ids = ids + "," + values.getUserIds().get(i);
        }
        Map<String, String> params = new HashMap<>();
        params.put("favorUserId", ids.substring(1));
        RequestDataUtils.getData("/mobile/finance/stock/manage/cancelPeopleAcction.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                Log.v("", resultString);
                MsgModel model = new Gson().fromJson(resultString, MsgModel.class);
                // On "success" the list reloads and the selection is cleared, so a later unfollow
                // starts from no chosen users. Any other msg only shows a failure toast.
                if (model.getMsg().equals("success")) {
                    ToastUtil.show(ManagerUsersActivity.this, "取消成功");
                    userRecyclerView.reload();
                    values.setUserIds(new ArrayList<String>());
                } else {
                    ToastUtil.show(ManagerUsersActivity.this, "取消失败");
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {

            }
        }, this);
    }

    /**
     * Resyncs the bar after the group dialog closes. If the title is non-empty, not a fixed
     * relation and no longer in the group map, the group is looked up by myTagChannelId. If that
     * id still exists, only the title is updated to its current name. If not, the filter resets to
     * empty and screenAction reloads with tagChannelId 3 and classType 0. tagNames is then
     * refreshed for the next detail screen.
     */
    public void updateGroup() {
        String msg = this.screenBar.getTitle1();
        Map<String, String> singleMap = UserGroupDataSingle.getInstance().getGroupMap();
        if (msg != null) {
            // 更新分组标签
            if (!singleMap.containsValue(msg) && !msg.equals("")
                    && !Arrays.asList("互相关注", "支持", "反对", "关注者", "支持者", "反对者").contains(msg)) { // 不包含分组名，且分组不为空，而且当前分组不包含该分组名。
                // 寻找组
                if (singleMap.containsKey(myTagChannelId)) {
                    String tagName = singleMap.get(myTagChannelId);
                    screenBar.setTitle1(tagName);
                } else {
                    this.screenBar.setTitle1("");
                    screenAction();
                }
            }
            this.tagNames = UserGroupDataSingle.getInstance().getTagNames();
        }
    }
}
