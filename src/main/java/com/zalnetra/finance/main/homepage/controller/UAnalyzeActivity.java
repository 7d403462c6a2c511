/*
 * Shows a list of analysis posts from the community discover endpoint, filtered by the tag passed
 * in the starting intent, and lets the user change sort order, tag, stock class and tag set.
 * onCreate reads the intent extras, binds views and callbacks, sets up the list with its first
 * parameters and triggers a refresh, then requests both tag sets. The segment bar, the tick toggle
 * and the screen bar callbacks all end in screenAction. screenAction rebuilds the list parameters
 * from the shared fields stockClassType, the two tag lists and the screen bar's two titles. A mask
 * covers the list and stops it scrolling while the user is not logged in, and onRestart re-checks
 * this.
 */
package com.zalnetra.finance.main.homepage.controller;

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
import com.zalnetra.finance.classes.recyclerview.AnalyzeRecylerView;
import com.zalnetra.finance.function.dialog.UStatementDialog;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.attention.model.AnalyzeModel;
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

/**
 * Serves as the click listener for screenItem only; the other views get anonymous listeners in
 * bindUI.
 */
public class UAnalyzeActivity extends AppCompatActivity implements View.OnClickListener {
    /*
    界面UI
     */
    /**
     * 界面UI：
     */
    private ScreenBar screenBar;
    private LinearLayout screenItem;
    /**
     * The list view whose parameter map and refresh layout are filled by setUp and then rewritten
     * by screenAction.
     */
    private AnalyzeRecylerView analyzeRecylerView;
    private Toolbar toolBar;//自定义ToolBar
    private LinearLayout bottomLinearLayout;//底部边框布局
    /* 未登陆状态 */
    private RelativeLayout blurRelativeLayout;//蒙版布局
    private TextView blurLoginTextView;//登陆按钮


    /*
   属性
    */

    /**
     * 属性：
     */
    private SegmentBar segmentBar;//股票类型切换
    /**
     * Starts as "6" and is later replaced by String.valueOf of the segment index. It is sent with
     * both the tag requests and the list request; the values "7" and "8" drop the last fixed
     * label.
     */
    private String stockClassType = "6";//股票分类type

    /**
     * Read from the intent. It becomes the screen bar's initial second title and default text.
     */
    private String tag = "";//标签名称
    /**
     * Read from the intent and used only as the first voteType in setUp; later filters derive
     * voteType from the second title instead.
     */
    private String tagId = "";//标签id

    /**
     * One single-element row per comma-separated name, passed to screenBar.setTags.
     */
    private String[][] normalScrollTags;//滚动栏tags
    private String[][] shadowScrollTags;//滚动栏tags
    /**
     * The comma-joined fixed labels plus the server tag titles. It is also the tag content string
     * offered in the detail panel.
     */
    private String normalTagNames;//所有标签
    /**
     * Server tag entries that screenAction searches by title to find a tag_id; each successful
     * response appends to it.
     */
    private List<AnalyzeModel.StockInfoList> normaltagList;//标签集合
    private String shadowTagNames;//所有标签
    private List<AnalyzeModel.StockInfoList> shadowtagList;//标签集合

    /**
     * The original values ("按时间" and empty) handed to the detail panel beside the current titles.
     */
    private List<String> originValue;//筛选原来参数


    /*
    生命周期
     */

    /**
     * 生命周期:
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_u_analyze);
        //状态栏
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        //获取参数
        Bundle bundle = getIntent().getExtras();
        // Assumes the intent carries extras. getExtras returns null when it has none, and this
        // call would then throw.
        this.tag = bundle.getString("tag");
        this.tagId = bundle.getString("tagId");
        //绑定界面UI事件
        bindUI();
        //绑定分析筛选事件
        bindScreenBar();
        //初始化
        setUp();
        //获取标签
        getNormalTags();
        // Both tag sets are requested up front, so either name string is ready when the tick
        // toggle or the detail panel needs it.
        getShadowTags();
    }

    /* ------页面UI初始化-------*/

    /**
     * 页面UI初始化：
     */
    public void bindUI() {
        screenBar = (ScreenBar)

                findViewById(R.id.UAnalyze_ScreenBar);
        analyzeRecylerView =

                (AnalyzeRecylerView) findViewById(R.id.UAnalyze_AnalyzeRecylerView);
        toolBar =

                (Toolbar) findViewById(R.id.UAnalyze_toolbar);
        screenItem =

                (LinearLayout) findViewById(R.id.UAnalyze_screenLinearLayout);
        bottomLinearLayout =

                (LinearLayout) findViewById(R.id.UAnalyze_bottomLinearLayout);
        blurRelativeLayout =

                (RelativeLayout) findViewById(R.id.UAnalyze_blurRelativeLayout);
        blurLoginTextView =

                (TextView) findViewById(R.id.UAnalyze_blurLoginTextView);
        /* 全球切换事件 */
        segmentBar =

                (SegmentBar) findViewById(R.id.UAnalyze_SegemntBar);
        // Relabels the first segment and hides the other two, leaving a single visible choice
        // among these three texts.
        segmentBar.geGuTextView.setText("全球");
        //按钮隐藏
        segmentBar.zhiShuTextView.setVisibility(View.INVISIBLE);
        segmentBar.banKuaiTextView.setVisibility(View.INVISIBLE);

        //切换事件
        segmentBar.setCallBack(new SegmentBar.SegmentBarCallBack() {
            @Override
            public void segmentAction(int type) {
                // The segment index becomes the stock class, then tags reload for the current tick
                // state. The second title is cleared because tag names depend on the class, so
                // screenAction sends an empty voteType.
                stockClassType = String.valueOf(type);
                if (!screenBar.tickTextView.isSelected()) {
                    UAnalyzeActivity.this.getNormalTags();//更新标签
                } else {
                    UAnalyzeActivity.this.getShadowTags();//更新标签
                }
                screenBar.setTitle2("");
                screenAction();//筛选
            }
        });
        /* 其他事件 */
        screenItem.setOnClickListener(this);
        //ToolBarAction（添加titlebar）
        toolBarAction();
        //点击底部免责声明
        bottomLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new UStatementDialog(view.getContext()).show();
            }
        });
        //登陆按钮
        blurLoginTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToLoginUtil.toLogin(view.getContext());
            }
        });
        //设置LayoutManager
        if (GetLoginInfoUtil.isLogined(getBaseContext())) {
            //蒙版隐藏
            blurRelativeLayout.setVisibility(View.GONE);
            //滚动
            LinearLayoutManager layoutManager = new LinearLayoutManager(UAnalyzeActivity.this);
            // The list's inner RecyclerView gets a normal vertical manager when the user is logged
            // in.
            analyzeRecylerView.recyclerView.recyclerView.setLayoutManager(layoutManager);
        } else {
            //蒙版显示
            blurRelativeLayout.setVisibility(View.VISIBLE);
            //禁止滚动
            LinearLayoutManager layoutManager = new LinearLayoutManager(UAnalyzeActivity.this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            analyzeRecylerView.recyclerView.recyclerView.setLayoutManager(layoutManager);
        }
    }

    /* ------事件ToolBarAction-------*/

    /**
     * toolBarAction:
     */
    public void toolBarAction() {
        // The toolbar must be the support action bar before getSupportActionBar can return it for
        // the up-arrow setup.
        setSupportActionBar(toolBar);
        //返回按钮
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            //去除原标题
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /* ------setUp-------*/

    /**
     * setUp:
     */
    public void setUp() {
        // Initial query: voteType comes straight from the intent tagId, and sortType "1" matches
        // the first title "按时间". The refresh layout's autoRefresh then starts the first load.
        analyzeRecylerView.setUrl("/mobile/finance/stock/community/discover.htm");
        analyzeRecylerView.getParams().put("menuType", "discover");
        analyzeRecylerView.getParams().put("voteType", this.tagId);
        analyzeRecylerView.getParams().put("contentType", "0");
        analyzeRecylerView.getParams().put("isorgtype", "0");
        analyzeRecylerView.getParams().put("sortType", "1");
        analyzeRecylerView.getParams().put("stockClassType", this.stockClassType);
        analyzeRecylerView.recyclerView.mRefreshLayout.autoRefresh();
    }

    /*  -------分析筛选-------*/

    /**
     * 分析筛选:
     */
    public void bindScreenBar() {
        // Screen bar fields are set before the titles and callbacks so later callbacks see the
        // configured state.
        screenBar.tickLinearLayout.setVisibility(View.VISIBLE);
        screenBar.isCancelScrollTag = true;
        screenBar.defaultText = tag;
        screenBar.scrollerIndex = 2;

        screenBar.setShowCount(2);
        screenBar.setTitle1("按时间");
        screenBar.setTitle2(tag);

        normalTagNames = "";
        normaltagList = new ArrayList<>();

        shadowTagNames = "";
        shadowtagList = new ArrayList<>();

        // action opens the detail panel; screen reapplies the chosen titles through screenAction.
        screenBar.setCallBack(new ScreenBar.ScreenBarCallBack() {
            @Override
            public void action() {
                //设置面板
                toScreenDetail();
            }

            @Override
            public void screen() {
                //筛选
                screenAction();
            }
        });

        // Toggling the tick swaps which tag set is loaded and shown, clears the tag title, and
        // refilters with the matching isorgtype.
        screenBar.setTickCallBack(new ScreenBar.TickCallBack() {
            @Override
            public void action() {
                if (screenBar.tickTextView.isSelected()) {
                    UAnalyzeActivity.this.getShadowTags();//更新标签
                } else {
                    UAnalyzeActivity.this.getNormalTags();//更新标签
                }
                screenBar.setTitle2("");
                screenAction();//筛选
            }
        });

        // Mirrors the initial titles, except that the second original value is empty rather than
        // the intent tag.
        originValue = new ArrayList<>();
        originValue.addAll(Arrays.asList("按时间", ""));
    }

    /* -------获取Tag标签－－－－－－－－－*/

    /**
     * 获取Tag标签：
     */
    public void getNormalTags() {
        Map<String, String> params = new HashMap<>();
        // The tag request uses "9" for the normal set, while getShadowTags uses "1"; the list
        // request itself uses "0" or "1".
        params.put("isorgtype", "9");
        params.put("stockClassType", stockClassType);
        RequestDataUtils.getData("/mobile/finance/stock/community/getAnalysList.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String string) {
                AnalyzeModel tagModel = new Gson().fromJson(string, AnalyzeModel.class);

                // Reset on every response to the five fixed labels, which screenAction maps to
                // fixed voteType values.
                normalTagNames = "操作,趋势,估值,基本面,仓位";

                /* 美股特殊处理map*/
                if (stockClassType.equals("7") || stockClassType.equals("8")) {
                    normalTagNames = "操作,趋势,估值,基本面";
                }
                if (tagModel.getStockInfoList() != null) {
                    for (int i = 0; i < tagModel.getStockInfoList().size(); i++) {
                        AnalyzeModel.StockInfoList list = tagModel.getStockInfoList().get(i);
                        // Example: with server titles A and B, the string becomes
                        // "操作,趋势,估值,基本面,仓位,A,B". Splitting it yields seven one-element rows.
                        normalTagNames = normalTagNames + "," + list.getMyTagTitle();
                        normaltagList.add(list);
                    }
                }
                //滚动栏的标签
                String[] tagNamesArray = normalTagNames.split(",");
                normalScrollTags = new String[tagNamesArray.length][1];
                for (int i = 0; i < tagNamesArray.length; i++) {
                    normalScrollTags[i] = new String[]{tagNamesArray[i]};
                }
                //设置标签
                screenBar.setTags(normalScrollTags);
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        }, this);
    }

    /* -------获取Tag标签－－－－－－－－－*/

    /**
     * 获取Tag标签：
     */
    public void getShadowTags() {
        Map<String, String> params = new HashMap<>();
        params.put("isorgtype", "1");
        params.put("stockClassType", stockClassType);
        RequestDataUtils.getData("/mobile/finance/stock/community/getAnalysList.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String string) {
                AnalyzeModel tagModel = new Gson().fromJson(string, AnalyzeModel.class);

                shadowTagNames = "操作,趋势,估值,基本面,仓位";
                /* 美股特殊处理map*/
                if (stockClassType.equals("7") || stockClassType.equals("8")) {
                    shadowTagNames = "操作,趋势,估值,基本面";
                }
                if (tagModel.getStockInfoList() != null) {
                    for (int i = 0; i < tagModel.getStockInfoList().size(); i++) {
                        AnalyzeModel.StockInfoList list = tagModel.getStockInfoList().get(i);
                        shadowTagNames = shadowTagNames + "," + list.getMyTagTitle();
                        shadowtagList.add(list);
                    }
                }
                //滚动栏的标签
                String[] tagNamesArray = shadowTagNames.split(",");
                shadowScrollTags = new String[tagNamesArray.length][1];
                for (int i = 0; i < tagNamesArray.length; i++) {
                    shadowScrollTags[i] = new String[]{tagNamesArray[i]};
                }

                //设置标签
                shadowScrollTags = new String[0][0];
                if (shadowTagNames.length() > 0) {
                    shadowScrollTags = new String[tagNamesArray.length][1];
                    for (int i = 0; i < tagNamesArray.length; i++) {
                        shadowScrollTags[i] = new String[]{tagNamesArray[i]};
                    }
                }
                screenBar.setTags(shadowScrollTags);

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        }, this);
    }

    /* -------设置面板-------*/

    /**
     * 设置面板:
     */
    public void toScreenDetail() {
        List<String> params = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<String> contents = new ArrayList<>();

        //标签内容
        String resultShow = normalTagNames;
        // The panel offers the tag names of whichever set the tick currently selects.
        if (screenBar.tickTextView.isSelected()) {
            resultShow = shadowTagNames;
        }
        //传入参数
        params.addAll(Arrays.asList("1", "2"));
        titles.addAll(Arrays.asList("排序", "标签"));
        contents.addAll(Arrays.asList("按时间,按热度,按顶数", resultShow));
        List<String> resultValue = Arrays.asList(screenBar.getTitle1(), screenBar.getTitle2());
        // Sets the singleton's system-tag flag before opening the panel that reads from it.
        ScreenValueSingleton.getInstance().setSystemTag(true);
        ToScreenDetailUtil.toScreenDetail(false, "", params, titles, contents, resultValue, originValue, screenBar, this);
    }


    /**
     * Rebuilds the list query from the screen bar's state and refreshes it. First it asks
     * VolleyUtil to cancel the request keyed by the discover path, so a pending load does not race
     * the new one.
     */
    public void screenAction() {
        VolleyUtil.getVolleyUtil(this).cancelRequest("/mobile/finance/stock/community/discover.htm");
        //排序
        String sortType = "";
        String votetype = "";
        //筛选数据
        String title1 = screenBar.getTitle1();
        String title2 = screenBar.getTitle2();


        // The tick selects the shadow tag list and isorgtype "1"; otherwise the normal list and
        // "0" are used.
        boolean curSelect = screenBar.tickTextView.isSelected();
        List<AnalyzeModel.StockInfoList> tagList = normaltagList;
        String isorgtype = "0";
        if (curSelect) {
            //更换值
            tagList = shadowtagList;
            isorgtype = "1";
        }

        //判断排序
        if (title1.equals("按时间")) {
            sortType = "1";
        } else if (title1.equals("按热度")) {
            sortType = "2";
        } else if (title1.equals("按顶数")) {
            sortType = "3";
        }
        //根据标签进行筛选的参数
        if (!title2.equals("")) {
            // Fixed labels map to fixed codes; for example, "估值" gives "6-". Any other title is
            // searched in the current tag list, the last entry with an equal title supplies its
            // tag_id, and no match leaves voteType empty.
            if (title2.equals("趋势")) {
                //趋势+多空
                votetype = "4_5_10_11_12_14";
            } else if (title2.equals("估值")) {
                votetype = "6-";
            } else if (title2.equals("基本面")) {
                votetype = "8-";
            } else if (title2.equals("操作")) {
                votetype = "7-";
            } else if (title2.equals("仓位")) {
                votetype = "9-";
            } else {
                for (int i = 0; i < tagList.size(); i++) {
                    AnalyzeModel.StockInfoList list = tagList.get(i);
                    if (title2.equals(list.getMyTagTitle())) {
                        //获取标签的tagid
                        votetype = list.getStockMap().getTag_id();
                    }
                }
            }
        }
        //重置参数
        analyzeRecylerView.getParams().put("voteType", votetype);
        analyzeRecylerView.getParams().put("isorgtype", isorgtype);
        analyzeRecylerView.getParams().put("sortType", sortType);
        analyzeRecylerView.getParams().put("stockClassType", this.stockClassType);
        //重新刷新
        analyzeRecylerView.recyclerView.mRefreshLayout.autoRefresh();
    }

    /* -------点击返回箭头-------*/

    /**
     * 点击返回箭头:
     *
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the up arrow enabled in toolBarAction, which closes this screen.
        int id = item.getItemId();
        if (id == (android.R.id.home)) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 消息筛选按钮:
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        //设置面板
        toScreenDetail();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-checks login on return, since the login screen opened by blurLoginTextView may have
        // signed the user in. The mask visibility is updated here, and scrolling is restored once
        // logged in.
        if (GetLoginInfoUtil.isLogined(getBaseContext())) {
            //蒙版隐藏
            blurRelativeLayout.setVisibility(View.GONE);
            //滚动
            if (!analyzeRecylerView.recyclerView.recyclerView.getLayoutManager().canScrollVertically()) {
                analyzeRecylerView.recyclerView.recyclerView.setLayoutManager(new LinearLayoutManager(UAnalyzeActivity.this));
            }
        } else {
            //蒙版显示
            blurRelativeLayout.setVisibility(View.VISIBLE);
        }
    }
}
