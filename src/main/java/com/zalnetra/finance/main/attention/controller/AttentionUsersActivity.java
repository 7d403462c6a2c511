/*
 * Shows the people the user follows as a list, filtered by one selection in a screen bar. onCreate
 * finds the views, sets the default request parameters and starts the first load, configures the
 * bar, then asks the server for the user's groups to fill it. Picking a filter runs screenAction,
 * which turns the selected title into three request parameters and reloads; searchAction adds a
 * keyword. myTagChannelId keeps the last group id, so updateGroup can follow a group that was
 * renamed or deleted after returning from another screen or closing the group-manager dialog.
 */
package com.zalnetra.finance.main.attention.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.UserRAdapter;
import com.zalnetra.finance.classes.recyclerview.UserRecyclerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.homepage.controller.UPersonActivity;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.singleton.ScreenValueSingleton;
import com.zalnetra.finance.util.singleton.UserGroupDataSingle;
import com.zalnetra.finance.util.tools.CustomMovementMethod;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;
import com.zalnetra.finance.util.tools.URLEncodingUtil;
import com.zalnetra.finance.util.tools.UserGroupDataUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关注人员
 */

public class AttentionUsersActivity extends AppCompatActivity implements View.OnClickListener {

    private ScreenBar screenBar;
    private UserRecyclerView userRecyclerView;
    private Toolbar toolBar;
    /**
     * Comma-joined titles of the server groups plus the three built-in filters, passed to the
     * detail screen as the full tag list.
     */
    private String tagNames;
    private List<TagModel.Tag> tagList;
    /**
     * Holds a single empty string and is passed as-is to ToScreenDetailUtil.
     */
    private List<String> originValue;
    private LinearLayout screenItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attentionusers);
        // bindScreenBar must run before getTags because the asynchronous tag callback appends to
        // tagList, which bindScreenBar creates.
        bindUI();
        setUp();
        bindScreenBar();
        getTags();
    }


    public void bindUI() {

        screenBar = (ScreenBar) findViewById(R.id.AttentionUsersActivtity_ScreenBar);
        userRecyclerView = (UserRecyclerView) findViewById(R.id.AttentionUsersActivtity_UserRecyclerView);
        toolBar = (Toolbar) findViewById(R.id.AttentionUsersActivtity_toolbar);
        screenItem = (LinearLayout) findViewById(R.id.AttentionUsersActivtity_screenLinearLayout);
        screenItem.setOnClickListener(this);
        toolBarAction();

        // Empty-list tip whose appended phrase is a clickable span that opens UPersonActivity.
        userRecyclerView.recyclerView.noResultTipTextView.setText(SpanUtil.getBuilder("暂无相关内容，")
                .append("发现更多的人").setClickSpan(new StockClickableSpan(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        Intent targetIntent = new Intent(view.getContext(), UPersonActivity.class);
                        startActivity(targetIntent);
                    }
                })).create());

        //管理分组需要回调更新顶部筛选栏
        userRecyclerView.mAdapter.setMyManagerDialogDismissCallBack(new UserRAdapter.ManagerDialogDismissCallBack() {
            @Override
            public void action() {
                updateGroup();
            }
        });
        // Without a movement method the TextView does not pass taps to the ClickableSpan in the
        // tip.
        userRecyclerView.recyclerView.noResultTipTextView.setMovementMethod(CustomMovementMethod.getInstance());
    }


    public void toolBarAction() {
        setSupportActionBar(toolBar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow reports android.R.id.home, which onOptionsItemSelected handles by
            // finishing.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    public void setUp() {
        // The first load sends tagChannelId "0", while choosing the empty ("all") title later
        // sends "3" through screenAction.
        userRecyclerView.setUrl("/mobile/finance/stock/object/getInterPeopleEventList.htm");
        userRecyclerView.getParams().put("contentType", "2");
        userRecyclerView.getParams().put("tagChannelId", "0");
        userRecyclerView.getParams().put("classType", "0");

        userRecyclerView.getParams().put("excTagChannel", "");

        userRecyclerView.getParams().put("searchWord", "");

        // autoRefresh starts the first request with the parameters just set.
        userRecyclerView.recyclerView.mRefreshLayout.autoRefresh();

    }


    //筛选栏相关
    public void bindScreenBar() {
        // The bar shows a single filter, and an empty title stands for "all".
        screenBar.defaultText = "";
        screenBar.scrollerIndex = 1;
        screenBar.isCancelScrollTag = true;
        screenBar.setShowCount(1);
        screenBar.setTitle1("");//默认是全部

        tagNames = "";
        tagList = new ArrayList<>();

        screenBar.setCallBack(new ScreenBar.ScreenBarCallBack() {
            @Override
            public void screen() {
                screenAction();
            }

            @Override
            public void action() {
                toScreenDetail();
            }
        });

        originValue = new ArrayList<>();
        originValue.addAll(Arrays.asList(""));
    }


    public void getTags() {
        Map<String, String> params = new HashMap<>();
        params.put("supportUid", "");

        RequestDataUtils.getData("/mobile/finance/target/manage/getChannelInfo.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultStr) {
                // Parsed groups are stored through UserGroupDataUtil before the bar's titles are
                // built from them.
                TagModel tagModel = new Gson().fromJson(resultStr, TagModel.class);

                UserGroupDataUtil.save(tagModel.getTagList());
                tagNames = "";

                for (int i = 0; i < tagModel.getTagList().size(); i++) {
                    TagModel.Tag tag = tagModel.getTagList().get(i);
                    // Each title is prefixed with a comma, so the string starts with an extra
                    // comma. For groups A and B it reads ",A,B", then becomes ",A,B,互相关注,支持,反对"
                    // and finally "A,B,互相关注,支持,反对" after substring(1).
                    tagNames = tagNames + "," + tag.getTag_title();
                    tagList.add(tag);
                }

                tagNames += ",互相关注,支持,反对";
                tagNames = tagNames.substring(1);//去掉开头的逗号
                String[] strs = tagNames.split(",");
                // Each title becomes its own one-element row. The five titles in the example give
                // a 5×1 array. With no server groups only the three built-ins remain.
                String[][] values = new String[strs.length][1];
                for (int i = 0; i < strs.length; i++) {
                    values[i] = new String[]{strs[i]};
                }

                screenBar.setTags(values);
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String message) {

            }
        }, this);
    }


    public void toScreenDetail() {
        // One filter row is sent: key 分组 with value "2", every known title, and the currently
        // selected title as the checked one.
        String[] values = {"2"};
        String[] keys = {"分组"};
        String[] tags = {tagNames};//所有标签
        String[] checkedTag = {screenBar.getTitle1()};//保存已经选中的标签

        // These singleton flags are set before ToScreenDetailUtil is called.
        ScreenValueSingleton.getInstance().setSystemTag(true);
        ScreenValueSingleton.getInstance().setManagerType("人际管理");
        ScreenValueSingleton.getInstance().setSearchType("关注人物");

        ToScreenDetailUtil.toScreenDetail(true, "输入昵称", Arrays.asList(values),
                Arrays.asList(keys),
                Arrays.asList(tags), Arrays.asList(checkedTag),
                originValue,
                screenBar,
                this);
    }

    public void screenAction() {
        // Cancels any pending list request for the same URL, so a response for the previous filter
        // cannot arrive after the new one starts.
        VolleyUtil.getVolleyUtil(this).cancelRequest("/mobile/finance/stock/object/getInterPeopleEventList.htm");


        String title = screenBar.getTitle1();

        // 根据选中的筛选标题确定请求参数
        String tagChannelId = "";
        String classType = "";
        String contentType = "";
        // Each built-in title maps to a fixed triple. For example, "支持" sends tagChannelId 2,
        // classType 1 and contentType 2, and "关注者" sends 15, 0, 3.
        if (title.equals("")) {
            tagChannelId = "3";
            classType = "0";
            contentType = "2";
        } else if (title.equals("互相关注")) {
            tagChannelId = "10";
            classType = "0";
            contentType = "4";
        } else if (title.equals("支持")) {
            tagChannelId = "2";
            classType = "1";
            contentType = "2";
        } else if (title.equals("反对")) {
            tagChannelId = "4";
            classType = "2";
            contentType = "2";
        } else if (title.equals("关注者")) {
            tagChannelId = "15";
            classType = "0";
            contentType = "3";
        } else if (title.equals("支持者")) {
            tagChannelId = "8";
            classType = "1";
            contentType = "3";
        } else if (title.equals("反对者")) {
            tagChannelId = "7";
            classType = "2";
            contentType = "3";
        } else {
            // 自定义分组：找不到分组名时沿用上次的分组ID
            if (UserGroupDataSingle.getInstance().getGroupMap().containsValue(title)) {
                // Custom group: its id is found by reverse lookup of the title in the group map.
                Map<String, String> map = UserGroupDataSingle.getInstance().getGroupMap();
                tagChannelId = UserGroupDataSingle.getKey(map, title);
            } else {
                tagChannelId = myTagChannelId;
            }
            classType = "0";
            contentType = "2";
        }

        // Kept so a later call can fall back to it and updateGroup can tell whether the selected
        // group still exists.
        myTagChannelId = tagChannelId;
        userRecyclerView.getParams().put("contentType", contentType);
        userRecyclerView.getParams().put("tagChannelId", tagChannelId);
        userRecyclerView.getParams().put("classType", classType);
        userRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
    }


    public void searchAction(String value) {
        // The keyword is URL-encoded before it is stored. reload is used here, while the filter
        // path uses autoRefresh.
        userRecyclerView.getParams().put("searchWord", URLEncodingUtil.toURLEncoded(value));
        userRecyclerView.reload();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // home按钮监听
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        toScreenDetail();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Groups may have been edited on another screen while this one was stopped.
        updateGroup();
    }

    public void updateGroup() {
        System.out.println(UserGroupDataSingle.getInstance().getGroupMap());
        System.out.println(UserGroupDataSingle.getInstance().getGroupNamesArray());
        System.out.println(UserGroupDataSingle.getInstance().getTagNames());
        System.out.println(screenBar.getTitle1());
        System.out.println(myTagChannelId);
        String title1 = screenBar.getTitle1();
        // Built-in titles that never appear in the group map, so they must not be treated as
        // renamed groups.
        List<String> list = Arrays.asList(new String[]{"", "互相关注", "支持", "反对"});
        Map<String, String> map = UserGroupDataSingle.getInstance().getGroupMap();
        if (title1 != null) {
            // A title that is neither a current group name nor built-in means its group changed.
            // If the saved id still exists, the group was renamed, so only the label is updated
            // and the id and list stay valid. Otherwise it was deleted, so the bar falls back to
            // "all" and the list is queried again.
            if (!(map.containsValue(title1) || list.contains(title1))) {//分组名称发生变化则同步更新
                if (map.containsKey(myTagChannelId)) {
                    //编辑
                    String name = map.get(myTagChannelId);
                    screenBar.setTitle1(name);
                    System.out.println("编辑");
                } else {
                    //删除
                    screenBar.setTitle1("");
                    screenAction();
                    System.out.println("删除");
                }
            }
            // The full title list is refreshed from the singleton even when the selection did not
            // change.
            tagNames = UserGroupDataSingle.getInstance().getTagNames();
        }

    }

    /**
     * Span that forwards taps to the given listener and draws its text in the gold tip colour.
     * Because super.updateDrawState is not called, the default link colour and underline are not
     * applied.
     */
    class StockClickableSpan extends ClickableSpan {

        private final View.OnClickListener mListener;

        public StockClickableSpan(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getBaseContext().getResources().getColor(R.color.color_tipgold));
        }
    }

    /**
     * Empty until screenAction first runs, so updateGroup finds no matching key before that and
     * resets the title.
     */
    private String myTagChannelId = "";
}
