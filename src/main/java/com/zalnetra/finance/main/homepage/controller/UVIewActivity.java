/*
 * Shows a scrolling feed of posts for one tag, loaded from the TalkDym endpoint, with a screen bar
 * for sort, tag and type filters and a segment bar that sets the stock class. onCreate reads the
 * "tag" and "tagId" extras, binds views, configures the screen bar, sets the first feed parameters
 * and refreshes, then requests the normal (userTypeLimit "1") and shadow (userTypeLimit "9") tag
 * lists from TalkFindHot. The screen bar's tick picks which list is offered and matched, and
 * screenAction rebuilds the feed parameters from the bar's three titles and refreshes again.
 * stockClassType, the tag lists and the joined tag-name strings are shared state written by the
 * network callbacks and read by screenAction and toScreenDetail. Logged-out users get an overlay
 * and a list that cannot scroll vertically; onRestart lifts both once a login is detected.
 */
package com.zalnetra.finance.main.homepage.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.SegmentBar;
import com.zalnetra.finance.classes.recyclerview.DynamicRecyclerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.attention.model.AnalyzeModel;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.singleton.ScreenValueSingleton;
import com.zalnetra.finance.util.tools.GetLoginInfoUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToLoginUtil;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UVIewActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout screenItem;
    private Toolbar toolBar;
    private ScreenBar screenBar;
    private DynamicRecyclerView dynamicRecyclerView;
    private String tag = "";
    private String tagId = "";
    /**
     * Sent as stockClassType on every feed and tag request; stays "6" until the segment bar
     * reports an index, which then replaces it as a string.
     */
    private String stockClassType = "6";
    private SegmentBar segmentBar;
    /**
     * Default titles for the three filter columns, filled in bindScreenBar and handed to the
     * screen detail page.
     */
    private List<String> originValue;
    private RelativeLayout blurRelativeLayout;
    private TextView blurLoginTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_u_view);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Requires the launching intent to carry extras: "tag" becomes the screen bar's default
        // tag title, and "tagId" is sent as stockTag on the first load.
        tag = extras.getString("tag");
        tagId = extras.getString("tagId");

        // The order matters: bindUI looks up screenBar and dynamicRecyclerView, which
        // bindScreenBar, setUp and both tag requests then dereference.
        bindUI();
        bindScreenBar();
        setUp();

        // Both lists are requested at start; the normal response is always pushed to the screen
        // bar, while the shadow response is pushed only when the tick is selected.
        getNormalTags();
        getShadowTags();
    }

    public void bindUI() {
        screenBar = (ScreenBar) findViewById(R.id.UView_ScreenBar);
        dynamicRecyclerView = (DynamicRecyclerView) findViewById(R.id.UView_DynamicRecyclerView);
        toolBar = (Toolbar) findViewById(R.id.UView_toolbar);
        screenItem = (LinearLayout) findViewById(R.id.UView_screenLinearLayout);
        blurRelativeLayout = (RelativeLayout) findViewById(R.id.UView_blurRelativeLayout);
        blurLoginTextView = (TextView) findViewById(R.id.UView_blurLoginTextView);

        segmentBar = (SegmentBar) findViewById(R.id.UView_SegemntBar);
        segmentBar.geGuTextView.setText("全球");
        segmentBar.zhiShuTextView.setVisibility(View.INVISIBLE);
        segmentBar.banKuaiTextView.setVisibility(View.INVISIBLE);
        segmentBar.setCallBack(new SegmentBar.SegmentBarCallBack() {
            @Override
            public void segmentAction(int index) {
                // A new class makes the old tag choice stale, so the tag title is cleared before
                // the refresh. screenAction runs before the tag response arrives, so its lookup
                // searches the list just reset to empty and sends stockTag "".
                stockClassType = String.valueOf(index);
                if (!screenBar.tickTextView.isSelected()) {
                    getNormalTags();
                } else {
                    getShadowTags();
                }
                screenBar.setTitle2("");
                screenAction();
            }
        });

        // A tap on the screen row opens the same filter page as the screen bar's own action.
        screenItem.setOnClickListener(this);

        toolBarAction();

        blurLoginTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToLoginUtil.toLogin(v.getContext());
            }
        });

        // The layout manager is chosen by login state; a logged-in user gets the plain, scrolling
        // one.
        if (Boolean.valueOf(GetLoginInfoUtil.isLogined(getBaseContext()))) {
            blurRelativeLayout.setVisibility(View.GONE);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            dynamicRecyclerView.recyclerView.recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            blurRelativeLayout.setVisibility(View.VISIBLE);

            // While logged out, the overlay is shown and vertical scrolling of the list is
            // switched off. onRestart puts back a scrolling layout manager once the user has
            // logged in.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
                // Returning false here stops the list from scrolling vertically behind the login
                // overlay.
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            dynamicRecyclerView.recyclerView.recyclerView.setLayoutManager(linearLayoutManager);
        }
    }

    public void toolBarAction() {
        // setSupportActionBar has to come first; only then does getSupportActionBar return an
        // action bar for this toolbar.
        setSupportActionBar(toolBar);
        // Get a support ActionBar corresponding to this toolBar
        ActionBar ab = getSupportActionBar();

        // Enable the Up button
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
    }

    public void setUp() {
        // First load: newest first ("addtime"), filtered by the tag id from the intent, with dym
        // "0", org "1" and the class still at its default. isorgtype stays "" for later loads too,
        // since screenAction never overwrites it.
        dynamicRecyclerView.setUrl("/mobile/finance/stock/detail/TalkDym.htm");
        dynamicRecyclerView.getParams().put("seq", "addtime");
        dynamicRecyclerView.getParams().put("stockTag", tagId);
        dynamicRecyclerView.getParams().put("dym", "0");
        dynamicRecyclerView.getParams().put("org", "1");
        dynamicRecyclerView.getParams().put("isorgtype", "");
        dynamicRecyclerView.getParams().put("stockClassType", stockClassType);

        // Sets off the first load for the parameters above.
        dynamicRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
    }

    /**
     * setup start
     */
    private List<TagModel.Tag> normaltagList;
    /**
     * Both lists hold the Tag objects from the latest TalkFindHot response; screenAction searches
     * them to turn a chosen title into a tag id.
     */
    private List<TagModel.Tag> shadowtagList;
    /**
     * One single-element row per tag title, the shape the screen bar's setTags accepts.
     */
    private String[][] normalScrollTags;
    private String[][] shadowScrollTags;
    /**
     * Comma-joined tag titles, used as the option string of the tag column on the filter page.
     */
    private String normalTagNames;
    private String shadowTagNames;

    public void bindScreenBar() {
        screenBar.tickLinearLayout.setVisibility(View.VISIBLE);
        screenBar.isCancelScrollTag = true;
        // The title from the intent is both the default and the current tag title, so screenAction
        // can match it against a loaded list.
        screenBar.defaultText = tag;
        screenBar.scrollerIndex = 2;
        screenBar.setShowCount(3);
        screenBar.setTitle1("按时间");
        screenBar.setTitle2(tag);
        screenBar.setTitle3("");

        // Start empty rather than null, so toScreenDetail and screenAction work before any tag
        // response arrives.
        normalTagNames = "";
        normaltagList = new ArrayList<>();
        shadowTagNames = "";
        shadowtagList = new ArrayList<>();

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

        screenBar.setTickCallBack(new ScreenBar.TickCallBack() {
            @Override
            public void action() {
                // A selected tick means shadow tags. Either way the tag title is cleared and the
                // feed reloads, as in the segment bar callback.
                if (screenBar.tickTextView.isSelected()) {
                    getShadowTags();
                } else {
                    getNormalTags();
                }
                screenBar.setTitle2("");
                screenAction();
            }
        });

        originValue = new ArrayList<>();
        originValue.addAll(Arrays.asList("按时间","",""));
    }

    public void getNormalTags() {
        // Reset before the request, so a response appends to a fresh list and string.
        normalTagNames = "";
        normaltagList = new ArrayList<>();

        Map<String, String> params = new HashMap<>();
        params.put("userTypeLimit", "1");
        params.put("stockClassType", stockClassType);

        RequestDataUtils.getData("/mobile/finance/stock/detail/TalkFindHot.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String str) {
                AnalyzeModel model = new Gson().fromJson(str, AnalyzeModel.class);
                if (model.getStockInfoList() != null) {
                    for (int i = 0; i < model.getStockInfoList().size(); i++) {
                        AnalyzeModel.StockInfoList stockInfo = model.getStockInfoList().get(i);
                        // Titles are joined with a leading comma that is cut off afterwards. For
                        // example, titles A and B give ",A,B", then "A,B".
                        normalTagNames = normalTagNames + "," + stockInfo.getStockMap().getMyTagTitle();
                        normaltagList.add(stockInfo.getStockMap());
                    }
                    if (normalTagNames.length() > 0) {
                        normalTagNames = normalTagNames.substring(1);
                    }
                }

                // With no titles, "".split(",") gives one empty element, so the normal bar
                // receives a single empty tag row.
                String[] arr = normalTagNames.split(",");
                String[][] array = new String[arr.length][1];
                for (int i = 0; i < arr.length; i++) {
                    array[i] = new String[]{arr[i]};
                }
                normalScrollTags = array;
                // Normal tags are pushed whatever the tick state is.
                screenBar.setTags(normalScrollTags);
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {

            }
        }, this);
    }

    public void getShadowTags() {
        shadowTagNames = "";
        shadowtagList = new ArrayList<>();

        Map<String, String> params = new HashMap<>();
        params.put("userTypeLimit", "9");
        params.put("stockClassType", stockClassType);

        RequestDataUtils.getData("/mobile/finance/stock/detail/TalkFindHot.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String str) {
                AnalyzeModel model = new Gson().fromJson(str, AnalyzeModel.class);
                if (model.getStockInfoList() != null) {
                    for (int i = 0; i < model.getStockInfoList().size(); i++) {
                        AnalyzeModel.StockInfoList stockInfo = model.getStockInfoList().get(i);
                        shadowTagNames = shadowTagNames + "," + stockInfo.getStockMap().getMyTagTitle();
                        shadowtagList.add(stockInfo.getStockMap());
                    }
                    if (shadowTagNames.length() > 0) {
                        shadowTagNames = shadowTagNames.substring(1);
                    }
                }

                String[] arr = shadowTagNames.split(",");
                String[][] array = new String[arr.length][1];
                for (int i = 0; i < arr.length; i++) {
                    array[i] = new String[]{arr[i]};
                }
                String[][] shadowArray;
                // Unlike the normal path, an empty name string gives an empty array rather than
                // one row holding "".
                if (shadowTagNames.length() <= 0) {
                    shadowArray = new String[][]{};
                } else {
                    shadowArray = array;
                }
                shadowScrollTags = shadowArray;
                // Pushed only while the tick is selected, so a late shadow response never replaces
                // the normal tags on screen.
                if (screenBar.tickTextView.isSelected()) {
                    screenBar.setTags(shadowScrollTags);
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {

            }
        }, this);
    }

    public void toScreenDetail() {
        // The tag column offers whichever list matches the tick state.
        String sTagNames = normalTagNames;
        if (screenBar.tickTextView.isSelected()) {
            sTagNames = shadowTagNames;
        }

        // Three parallel arrays, one entry per column (sort, tag, type): config, heading,
        // comma-separated options and the currently selected title read from the screen bar.
        String[] config = new String[]{"1", "2", "2"};
        String[] title = new String[]{"排序", "标签", "类型"};
        String[] value = new String[]{"按时间,按热度,按顶数", sTagNames, "快语,博文,投票"};
        String[] select = new String[]{screenBar.getTitle1(), screenBar.getTitle2(), screenBar.getTitle3()};
        ScreenValueSingleton.getInstance().setSystemTag(false);
        // The screen bar and originValue are passed along with the column arrays.
        ToScreenDetailUtil.toScreenDetail(false, "", Arrays.asList(config), Arrays.asList(title), Arrays.asList(value), Arrays.asList(select), originValue, screenBar, this);
    }

    public void screenAction() {
        // Drops any pending feed request for this URL before new filters are sent, so an older
        // request does not complete in their place.
        VolleyUtil.getVolleyUtil(this).cancelRequest("/mobile/finance/stock/detail/TalkDym.htm");

        String seq = "addtime";
        String sortTitle = screenBar.getTitle1();
        String stagName = screenBar.getTitle2();
        String stype = screenBar.getTitle3();
        String dym = "0";
        String org = "1";
        // The tag list and org follow the tick state. Shadow mode sends org "9", matching the
        // userTypeLimit "9" used to fetch shadow tags. Normal mode sends "1", as setUp does on the
        // first load.
        List<TagModel.Tag> temptagList = normaltagList;
        if (screenBar.tickTextView.isSelected()) {
            temptagList = shadowtagList;
            org = "9";
        }

        String stockTag = "";
        // The loop has no break, so the last tag with a matching title wins. No match leaves
        // stockTag "", as after a segment change clears the title.
        for (int i = 0; i < temptagList.size(); i++) {
            TagModel.Tag tag = temptagList.get(i);
            if (stagName.equals(tag.getMyTagTitle())) {
                stockTag = tag.getTag_id();
            }
        }

        // Type title to dym: 快语 gives "7", 博文 "3", 投票 "1"; an empty or unknown title keeps "0".
        if (stype.equals("快语")) {
            dym = "7";
        } else if (stype.equals("博文")) {
            dym = "3";
        } else if (stype.equals("投票")) {
            dym = "1";
        }

        // Sort title to seq: 按热度 gives "current_heat", 按顶数 "support_count"; anything else stays
        // "addtime".
        if (sortTitle.equals("按时间")) {
            seq = "addtime";
        } else if (sortTitle.equals("按热度")) {
            seq = "current_heat";
        } else if (sortTitle.equals("按顶数")) {
            seq = "support_count";
        }

        dynamicRecyclerView.getParams().put("seq", seq);
        dynamicRecyclerView.getParams().put("stockTag", stockTag);
        dynamicRecyclerView.getParams().put("dym", dym);
        dynamicRecyclerView.getParams().put("org", org);
        dynamicRecyclerView.getParams().put("stockClassType", stockClassType);

        // Reloads the feed with the parameters just written.
        dynamicRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
    }

    /**
     * setup end
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow set up in toolBarAction closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {
        toScreenDetail();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // onRestart runs when the user comes back, for example from the login screen, so the login
        // state is checked again here.
        if (Boolean.valueOf(GetLoginInfoUtil.isLogined(getBaseContext()))) {
            blurRelativeLayout.setVisibility(View.GONE);
            // The layout manager is swapped only if the current one blocks vertical scrolling.
            // Logging out shows the overlay again but leaves a scrolling manager in place.
            if (!dynamicRecyclerView.recyclerView.recyclerView.getLayoutManager().canScrollVertically()) {
                dynamicRecyclerView.recyclerView.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            }
        } else {
            blurRelativeLayout.setVisibility(View.VISIBLE);
        }
    }
}
