/*
 * Shows the user's watchlist as a stock list, with a screen bar that picks a sort order (first
 * title) and a group filter (second title). onCreateView binds the views, clears the tag state and
 * asks "/mobile/user/stock.htm" for groups; whether that request succeeds or fails, setUp and
 * bindScreenBar run afterwards, so the list's first load waits for the tag request. screenAction
 * turns the two titles into the seqType and stockTypeId parameters and reloads. sendMoveRequest
 * stores a pin-to-top move on the server, and updateGroup follows renamed or deleted groups after
 * the management dialog closes. tagNames and tagList are built by getTags and read by the other
 * methods.
 */
package com.zalnetra.finance.main.option.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.StockRAdapter;
import com.zalnetra.finance.classes.recyclerview.StockRecyclerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.homepage.controller.UStockActivity;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.singleton.ScreenValueSingleton;
import com.zalnetra.finance.util.singleton.StockGroupDataSingle;
import com.zalnetra.finance.util.tools.CustomMovementMethod;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.StockGroupDataUtil;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;
import com.zalnetra.finance.util.tools.ToastUtil;
import com.zalnetra.finance.util.tools.URLEncodingUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionOptionPageFragment extends Fragment{
    
    private StockRecyclerView stockRecyclerView;
    private ScreenBar screenBar;
    /**
     * Comma-joined group names, used for the screen bar tags and the detail page; empty means no
     * tags have been loaded, which changeNetStatus checks.
     */
    private String tagNames = "";
    /**
     * Groups from the tag list (from index 3 on) plus quote entries, searched by title to find a
     * group id.
     */
    private List<TagModel.Tag> tagList = new ArrayList<>();
    /**
     * Default titles for the two screen bar slots, handed to the detail page; null until
     * bindScreenBar runs.
     */
    private List<String> originValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_option_optionpage, container, false);
        bindUI(fragmentView);
        // Fields outlive a recreated view and getTags appends to both, so without this reset a
        // second onCreateView would list every group twice.
        tagNames = "";
        tagList.clear();
        getTags();
        return fragmentView;
    }

    public void bindUI(View fragmentView) {
        stockRecyclerView = fragmentView.findViewById(R.id.option_StockRecyclerView);
        screenBar = fragmentView.findViewById(R.id.OptionPage_ScreenBar);
        // Hides the titles until bindScreenBar sets the count to 2.
        screenBar.setShowCount(0);

        stockRecyclerView.mAdapter.setMyUpCallBack(new StockRAdapter.UpCallBack() {
            @Override
            public void action(int position, String data) {
                System.out.println( position+"-------------******");

                // Adjacent swaps move the pressed row to index 0 and push the rows above it down
                // by one, e.g. position 3 turns [a,b,c,d] into [d,a,b,c]; position 0 changes
                // nothing.
                for (int i = position; i > 0; i--) {
                    Collections.swap(stockRecyclerView.mData,i,i-1);
                }
                stockRecyclerView.mAdapter.notifyItemMoved( position, 0);
                // rebinds the rows, whose listeners hold the positions they were bound at
                stockRecyclerView.mAdapter.notifyDataSetChanged();

                stockRecyclerView.recyclerView.recyclerView.smoothScrollToPosition(0);

                //发送请求
                sendMoveRequest(data);

            }
        });

        // Closing the group management dialog may have renamed or deleted the group being viewed,
        // so updateGroup reconciles the second title.
        stockRecyclerView.mAdapter.setMyManagerDialogDismissCallBack(new StockRAdapter.ManagerDialogDismissCallBack() {
            @Override
            public void action() {
                updateGroup();
            }
        });

    }

    /**
     * Starting parameters match what screenAction maps "自定义" and an empty group title to, so the
     * first load and a later reset ask for the same list; autoRefresh starts the load.
     */
    public void setUp() {
        stockRecyclerView.mAdapter.isLongAction = true; //允许长按事件
        stockRecyclerView.setUrl("/mobile/finance/space/getStockEventList.htm");
        stockRecyclerView.getParams().put("seqType","order_id");
        stockRecyclerView.getParams().put("stockTypeId","index");
        stockRecyclerView.recyclerView.mRefreshLayout.autoRefresh();

        // Empty-list message whose gold "添加股票" link opens UStockActivity with the tag "买入".
        stockRecyclerView.recyclerView.noResultTipTextView.setText(SpanUtil.getBuilder("暂无相关内容，快去")
                .append("添加股票").setClickSpan(new StockClickableSpan(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(),UStockActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("tag","买入");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        })).create());
        // Without this movement method the TextView would not pass taps to the ClickableSpan.
        stockRecyclerView.recyclerView.noResultTipTextView.setMovementMethod(CustomMovementMethod.getInstance());
    }

    public void bindScreenBar() {
        // Two slots: index 0 is the sort order, index 1 the group.
        screenBar.setShowCount(2);
        screenBar.setTitle1("自定义");
        screenBar.setTitle2("");


        screenBar.setCallBack(new ScreenBar.ScreenBarCallBack() {
            @Override
            public void action() {
                //跳转筛选详情页
                toScreenDetail();
            }

            @Override
            public void screen() {
                screenAction();
            }
        });

        // Same values as the titles just set, so the detail page starts from the default state.
        originValue = new ArrayList<>();
        originValue.addAll(Arrays.asList("自定义",""));

        stockRecyclerView.mAdapter.setScreenType("自定义");

    }

    /**
     * Forwards taps to the given listener and colors the link; updateDrawState calls getContext,
     * so it needs the fragment attached.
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
            ds.setColor(getContext().getResources().getColor(R.color.color_tipgold));
        }
    }

    public void getTags() {
        RequestDataUtils.getData("/mobile/user/stock.htm", null, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String response)  {
                Gson gson = new Gson();
                TagModel model = gson.fromJson(response,TagModel.class);

                // The full list is saved before the first three entries are skipped below.
                StockGroupDataUtil.save(model.getTagList());

                if (model.getTagList() != null) {
                    // Example: tag list [A,B,C,D,E] and quote list [Q] build ",D,E,Q", which the
                    // trim below makes "D,E,Q"; quote entries use getName, not getTag_title.
                    for (int i = 3; i < model.getTagList().size(); i++) {
                        TagModel.Tag tag = model.getTagList().get(i);
                        tagNames += ("," + tag.getTag_title());
                        tagList.add(tag);
                    }
                }

                if (model.getQuoteList() != null) {
                    for (int i = 0; i < model.getQuoteList().size(); i++) {
                        TagModel.Tag tag = model.getQuoteList().get(i);
                        tagNames += ("," + tag.getName());
                        tagList.add(tag);
                    }
                }

                if (tagNames.length() > 0) {
                    // Drops the leading comma that each append adds.
                    tagNames = tagNames.substring(1);
                    screenBar.isCancelScrollTag = true;
                    screenBar.defaultText = "";
                    screenBar.scrollerIndex = 2;

                    String [] strings = tagNames.split(",");
                    // Each name becomes its own one-element row of tags.
                    String [][] tags = new String[strings.length][1];

                    for (int i = 0; i < strings.length; i++) {
                        tags[i] = new String[]{strings[i]};
                    }

                    screenBar.setTags(tags);

                }

                // The error callback makes the same two calls, so the list still loads and the bar
                // still works when the tag request fails, only without group tags.
                setUp();
                bindScreenBar();



            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorMsg) {
                setUp();
                bindScreenBar();



            }
        }, getContext());

    }

    //筛选结果
    public void  screenAction(){

        // Cancels any list request still in flight so an older response cannot replace the result
        // of the new filter.
        VolleyUtil.getVolleyUtil(getContext()).cancelRequest("/mobile/finance/space/getStockEventList.htm");

        String title1 = screenBar.getTitle1();
        String title2 = screenBar.getTitle2();

        String stockTypeId = "";
        String seqType = "";

        // Fixed labels map to type codes; any other title is looked up among the custom groups,
        // the last match winning, and a title with no match leaves stockTypeId empty.
        if (title2.equals("")) {
            stockTypeId = "index";
        }else if (title2.equals("个股")){
            stockTypeId = "quote";
        }else if (title2.equals("指数")){
            stockTypeId = "indexs";
        }else if (title2.equals("板块")){
            stockTypeId = "plate";
        }else if (title2.equals("A股")){
            stockTypeId = "aquote";
        }else if (title2.equals("美股")){
            stockTypeId = "mquote";
        }else if (title2.equals("港股")){
            stockTypeId = "gquote";
        }else {
            for (int i = 0; i < tagList.size(); i++) {
                TagModel.Tag tag = tagList.get(i);
                if (title2.equals(tag.getTag_title())) {
                    stockTypeId = tag.getTag_id();
                }
            }
        }

        // An unknown sort title leaves seqType empty.
        if (title1.equals("自定义")) {
            seqType = "order_id";
        }else if (title1.equals("按涨跌幅")){
            seqType = "Quote_change";
        }else if (title1.equals("按日趋评分")){
            seqType = "forecast";
        }else if (title1.equals("按估值评分")){
            seqType = "valuation";
        }else if (title1.equals("按素质评分")){
            seqType = "quality";
        }else if (title1.equals("按操作评分")){
            seqType = "investment";
        }


        stockRecyclerView.getParams().put("seqType",seqType);
        stockRecyclerView.getParams().put("stockTypeId",stockTypeId);
        // kept for updateGroup, which finds a renamed group by its id
        SharedPreferencesUtil.saveToFile(getContext(),"option_stock_stockTypeId",stockTypeId);

        //主动刷新
        stockRecyclerView.recyclerView.mRefreshLayout.autoRefresh();

        // Tells the adapter which sort is active, the same call bindScreenBar makes for the
        // default.
        stockRecyclerView.mAdapter.setScreenType(title1);


    }


    public void toScreenDetail() {
        // Parallel arrays, one entry per slot: sort first, group second; only the group slot gets
        // choices, from tagNames.
        String[] keys = new String[] {"10","2"};
        String[] subKeys = new String[] {"排序","分组"};
        String[] values = new String[] {"",tagNames};
        String[] oritags = new String[] {screenBar.getTitle1(),screenBar.getTitle2()};

        ScreenValueSingleton.getInstance().setSystemTag(true);
        ScreenValueSingleton.getInstance().setManagerType("股票管理");
        ToScreenDetailUtil.toScreenDetail(false,"",Arrays.asList(keys),
                Arrays.asList(subKeys),Arrays.asList(values),
                Arrays.asList(oritags),originValue,
                screenBar,getContext());
    }
    //移动请求
    public void sendMoveRequest(String data) {

        // Empty title means all groups with id "0"; "个股", "指数" or "板块" keep their name, with an id
        // only if a custom group has the same title; any other title sends an empty name and the
        // matching group id.
        String channelName = "";
        String channelId = "";
        String title2 = screenBar.getTitle2();

        if (title2.equals("")) {
            channelName = "全部分组";
            channelId = "0";
        }else {
            List<String> value = Arrays.asList("个股","指数","板块");
            channelName = value.contains(title2) ? title2 : "";

            for (int i = 0; i < tagList.size(); i++) {
                TagModel.Tag tag = tagList.get(i);
                if (title2.equals(tag.getTag_title())) {
                    channelId = tag.getTag_id();
                }
            }

        }


        Map<String,String> params = new HashMap<>();
        params.put("stockId",data);
        // Sent with the local move of the row to position 0.
        params.put("orderNum","1");
        params.put("channelName", URLEncodingUtil.toURLEncoded(channelName));
        params.put("channelId",channelId);
        params.put("userId",LoginUserInfoValueSingleton.getInstance().getUserId());

        RequestDataUtils.getData("/mobile/finance/stock/my/selectStockOrderBy.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String response) {
                Log.v("",response);
                Gson gson = new Gson();
                MsgModel model = gson.fromJson(response, MsgModel.class);
                // A reply other than "success" only shows a toast and network errors are ignored,
                // so the local order stays moved in both cases.
                if (!model.getMsg().equals("success")) {
                    ToastUtil.show(getContext(),"设置异常");
                }

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorMsg) {

            }
        }, getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Group map is keyed by group id with the title as value, as the containsKey and get calls on
     * stockTypeId show.
     */
    public void updateGroup() {
        System.out.println(StockGroupDataSingle.getInstance().getGroupMap());
        System.out.println(StockGroupDataSingle.getInstance().getGroupNamesArray());
        System.out.println(StockGroupDataSingle.getInstance().getTagNames());
        System.out.println(screenBar.getTitle2());
        String title2 = screenBar.getTitle2(); //当前标签栏的状态

        // Id stored by the last screenAction, which still names the group even after its title
        // changed.
        String stockTypeId = SharedPreferencesUtil.getFromFile(getContext(),"option_stock_stockTypeId");

        System.out.println("!!!!!!" + stockTypeId + "??????");

        Map<String, String> groupMap = StockGroupDataSingle.getInstance().getGroupMap();
        // Only runs when a non-empty group title is shown and no longer appears among the map's
        // titles.
        if (title2 != null && !groupMap.containsValue(title2) && !title2.equals("")) { //证明我看着的标签删了
            if (groupMap.containsKey(stockTypeId)) { //如果换了名字
                String lastTitle = groupMap.get(stockTypeId);
                // Same id under a new title: only the shown title changes, with no reload, because
                // the request parameters are keyed by id.
                screenBar.setTitle2(lastTitle);
                SharedPreferencesUtil.saveToFile(getContext(),"option_stock_stockType_title",lastTitle);
                System.out.println("编辑");
            }else { //在这里标签只能删除，不能添加
                // Group is gone: fall back to all groups, and screenAction reloads with "index"
                // and stores that id.
                screenBar.setTitle2("");
                screenAction();
                System.out.println("删除");
            }
        }
    }

    public void toTop() {
        // Scrolls the inner RecyclerView, the same call used after a row is pinned.
        stockRecyclerView.recyclerView.recyclerView.smoothScrollToPosition(0);

    }

    public void changeNetStatus() {
        // Asks for tags again only while none have loaded and the list has no url yet, that is
        // before either callback of the first getTags has called setUp.
        if (tagNames.length() == 0 && stockRecyclerView.getUrl() == null) {
            getTags();
        }
    }

}
