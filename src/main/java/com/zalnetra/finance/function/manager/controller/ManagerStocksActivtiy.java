/*
 * Shows the user's watched stocks in a refreshable list and lets them filter it by category or
 * group, reorder it by dragging or pinning an item to the top, move selected stocks into groups,
 * and delete selected stocks. onCreate binds the views and sets up the list request, touch
 * handling and screen bar, then loads the group tags the filter offers. The screen bar's first
 * title is the current filter, and screenAction turns it into the stockTypeId the list is
 * requested with. A reorder first records the moved stock in stockObjectId and then calls
 * sendMoveRequest. The ChooseStockValuesSingleton list of selected ids is emptied whenever the
 * list is reloaded for a new filter or after a delete.
 */
package com.zalnetra.finance.function.manager.controller;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.ManagerStockRAdapter;
import com.zalnetra.finance.classes.recyclerview.ManagerStockRecyclerView;
import com.zalnetra.finance.function.dialog.MakeSureDialog;
import com.zalnetra.finance.function.dialog.StockChooseGroupDialog;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.attention.model.newmodel.StockList;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.singleton.ChooseStockValuesSingleton;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.singleton.ScreenValueSingleton;
import com.zalnetra.finance.util.singleton.StockGroupDataSingle;
import com.zalnetra.finance.util.tools.CustomMovementMethod;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;
import com.zalnetra.finance.util.tools.ToastUtil;
import com.zalnetra.finance.util.tools.URLEncodingUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManagerStocksActivtiy extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolBar;
    private ScreenBar screenBar;
    private LinearLayout screenItem;
    private TextView chooseGroupTextView;
    private TextView cancelAttentionTextView;

    /**
     * Wrapper around the list; this class reads and swaps its mData, notifies its mAdapter and
     * writes its request params.
     */
    private ManagerStockRecyclerView stockRecyclerView;///f筛的recyclerView

    /**
     * Last stockTypeId chosen by screenAction. sendMoveRequest falls back to it as channelId, and
     * updateGroup uses it to find a group's new name.
     */
    private String myStockTypeId = "";
    /**
     * Id of the stock being dragged or pinned, set in onSelectedChanged or toTopAction before
     * sendMoveRequest reads it.
     */
    private String stockObjectId;

    /**
     * Accumulates the tags parsed in getTags; created in bindScreenBar, so that must run before
     * the tag response arrives.
     */
    private List<TagModel.Tag> tagList;
    /**
     * Comma-joined group names passed to the filter screen as its options, e.g. "G1,G2,Q".
     */
    private String tagNames;
    private List<String> originValue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_managerstock);

        StatusBarUtil.setTransparent(this);//设置透明状态栏
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);///设置状态栏文字颜色
        // Order matters: setUp uses the views found by bindUI, and getTags appends to the tagList
        // that bindScreenBar creates.
        bindUI();
        setUp();
        bindScreenBar();
        getTags();
    }

    public void bindUI() {
        toolBar = (Toolbar) findViewById(R.id.ManagerStocksActivtity_toolbar);
        stockRecyclerView = (ManagerStockRecyclerView) findViewById(R.id.ManagerStocksActivtity_ManagerStockRecyclerView);
        screenBar = (ScreenBar) findViewById(R.id.ManagerStocksActivtity_ScreenBar);
        screenItem = (LinearLayout) findViewById(R.id.ManagerStocksActivtity_screenLinearLayout);
        chooseGroupTextView = (TextView) findViewById(R.id.ManagerStocksActivtity_chooseGroup);
        cancelAttentionTextView = (TextView) findViewById(R.id.ManagerStocksActivtity_cancelAttention);

        screenItem.setOnClickListener(this);
        chooseGroupTextView.setOnClickListener(this);
        cancelAttentionTextView.setOnClickListener(this);

        // Called last so toolBar has already been looked up.
        toolBarAction();
    }

    public void toolBarAction() {
        setSupportActionBar(toolBar);///使得toolbar支持ActionBar的特性，比如menu——————————————————————不要修改
        ActionBar actionBar = getSupportActionBar();//----------不要修改
        if (actionBar != null) {//-------------不要修改
            actionBar.setDisplayHomeAsUpEnabled(true);//设置是否显示左上角的返回键
            actionBar.setDisplayShowTitleEnabled(false);////是否隐藏默认的标题
        }
    }

    public void setUp() {
        // URL and params must be in place before autoRefresh below, because the refresh issues the
        // list request with them.
        stockRecyclerView.setUrl("/mobile/finance/space/getStockEventList.htm");
        stockRecyclerView.getParams().put("seqType", "order_id");///支持根据orderId置顶
        // "index" is the same value screenAction uses for an empty filter title, so the first load
        // and an unfiltered reload ask for the same list.
        stockRecyclerView.getParams().put("stockTypeId", "index");//默认网络请求全部自选股
        stockRecyclerView.recyclerView.mRefreshLayout.autoRefresh();//////页面加载时自已刷新  也相于家在网络请求
        addTopAndMove();//支持置顶和拖动
        stockRecyclerView.recyclerView.noResultTipTextView.setMovementMethod(CustomMovementMethod.getInstance());///处理noResultTipTextView换行跳转手机应用问题
        // The selection singleton outlives this screen, so ids chosen on an earlier visit are
        // dropped here.
        ChooseStockValuesSingleton.getInstance().setStockIds(new ArrayList<String>());
    }

    public void bindScreenBar() {
        // An empty title is read everywhere else as "all stocks": screenAction maps it to "index"
        // and sendMoveRequest to channel "0".
        screenBar.defaultText = "";
        screenBar.scrollerIndex = 1;
        screenBar.isCancelScrollTag = true;
        screenBar.setShowCount(1);
        screenBar.setTitle1("");
        tagNames = "";
        tagList = new ArrayList<>();
        // action opens the filter screen; screen applies the title the bar now holds.
        screenBar.setCallBack(new ScreenBar.ScreenBarCallBack() {

            @Override
            public void action() {
                toScreenDetail();
            }

            @Override
            public void screen() {
                screenAction();

            }
        });
        // One empty string, passed unchanged to ToScreenDetailUtil as the original value list.
        originValue = new ArrayList<>();
        originValue.addAll(Arrays.asList(""));
    }

    /**
     * Builds the filter options from two lists in the response: the tag list minus its first three
     * entries, then every quote entry. Example: titles [a,b,c,G1,G2] and quote names [Q] give
     * ",G1,G2,Q", then "G1,G2,Q", then rows [[G1],[G2],[Q]]. The quote list is read only when the
     * tag list is non-null.
     */
    public void getTags() {
        String url = "/mobile/user/stock.htm";
        RequestDataUtils.getData(url, null, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                Gson gson = new Gson();
                TagModel tagModel = gson.fromJson(resultString, TagModel.class);
                if (tagModel.getTagList() != null) {
                    if (tagModel.getTagList() != null) {
                        tagNames = "";
                        // 前三个标签不作为分组显示
                        for (int i = 3; i < tagModel.getTagList().size(); i++) {
                            TagModel.Tag tag = tagModel.getTagList().get(i);
                            tagNames = tagNames + "," + tag.getTag_title();
                            tagList.add(tag);
                        }
                    }
                    if (tagModel.getQuoteList() != null) {
                        for (int i = 0; i < tagModel.getQuoteList().size(); i++) {
                            TagModel.Tag tag = tagModel.getQuoteList().get(i);
                            tagNames = tagNames + "," + tag.getName();
                            tagList.add(tag);
                        }
                    }
                    // Strips the comma added before the first name. An empty string is kept as is
                    // and skips split below, because "".split(",") would yield one empty tag.
                    tagNames = tagNames.isEmpty() ? tagNames : tagNames.substring(1);
                    // This local array shadows the field, so the field is reached through the
                    // outer instance.
                    String[] tagNames = ManagerStocksActivtiy.this.tagNames.isEmpty() ? new String[0] : ManagerStocksActivtiy.this.tagNames.split(",");
                    // setTags takes one single-element row per name.
                    String[][] tagNamesString = new String[tagNames.length][1];
                    for (int i = 0; i < tagNames.length; i++) {
                        tagNamesString[i] = new String[]{tagNames[i]};
                    }
                    screenBar.setTags(tagNamesString);
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
            }
        }, this);
    }

    /**
     * Offers one filter dimension, id "2" labelled "分组", with the whole tagNames string as its
     * options and the bar's current title as the value already chosen.
     */
    public void toScreenDetail() {
        String[] screenId = new String[]{"2"};///支持的筛选条件ID
        String[] screenName = new String[]{"分组"};///支持的筛条件件名称
        String[] currentData = new String[]{tagNames};
        String[] currentHasAdded = new String[]{screenBar.getTitle1()};///当前已经选定的数据

        ScreenValueSingleton.getInstance().setManagerType("");//自选股
        ScreenValueSingleton.getInstance().setSystemTag(true);//不提交被筛的条件
        ToScreenDetailUtil.toScreenDetail(false, "", Arrays.asList(screenId), Arrays.asList(screenName), Arrays.asList(currentData), Arrays.asList(currentHasAdded), originValue, screenBar, this);

    }

    public void screenAction() {
        // Drops any list request still pending for this URL before the filter changes.
        VolleyUtil.getVolleyUtil(this).cancelRequest("/mobile/finance/space/getStockEventList.htm");//取消请求
        String filterName = screenBar.getTitle1();
        String part;
        // Fixed category titles map to fixed type codes; any other title is looked up by value in
        // the group map and replaced by its key. Example: "港股" gives "gquote", and a group stored
        // as {"17":"G1"} with title "G1" gives "17". A title matching neither gives "".
        if (filterName.equals("")) {
            part = "index";
        } else if (filterName.equals("个股")) {
            part = "quote";
        } else if (filterName.equals("指数")) {
            part = "indexs";
        } else if (filterName.equals("板块")) {
            part = "plate";
        } else if (filterName.equals("A股")) {
            part = "aquote";
        } else if (filterName.equals("美股")) {
            part = "mquote";
        } else if (filterName.equals("港股")) {
            part = "gquote";
        } else if (StockGroupDataSingle.getInstance().getGroupMap().containsValue(filterName)) {
            part = StockGroupDataSingle.getKey(StockGroupDataSingle.getInstance().getGroupMap(), filterName);////根据itemv值返回其key值
        } else {
            part = "";
        }
        // Kept so sendMoveRequest and updateGroup can still reach the chosen type after the title
        // changes.
        myStockTypeId = part;
        stockRecyclerView.getParams().put("stockTypeId",part);
        stockRecyclerView.recyclerView.mRefreshLayout.autoRefresh();///页面自动刷新
        // The old selection refers to rows of the previous list, so it is cleared with the reload.
        ChooseStockValuesSingleton.getInstance().setStockIds(new ArrayList<String>());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {//返回键事件
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        ChooseStockValuesSingleton singleton = ChooseStockValuesSingleton.getInstance();
        switch (v.getId()) {
            case R.id.ManagerStocksActivtity_screenLinearLayout:
                toScreenDetail();
                break;
            // Picking a group reloads the list at once; closing the dialog runs updateGroup, since
            // groups may have been renamed or deleted meanwhile.
            case R.id.ManagerStocksActivtity_chooseGroup:
                StockChooseGroupDialog managerStockDialog = new StockChooseGroupDialog(this);
                managerStockDialog.setCallBack(new StockChooseGroupDialog.StockChooseGroupDialogCallBack() {
                    @Override
                    public void action(String name) {
                        stockRecyclerView.reload();
                    }

                    @Override
                    public void dismissAction() {
                        updateGroup();
                    }
                });
                managerStockDialog.show();
                break;
            case R.id.ManagerStocksActivtity_cancelAttention:
                // Delete needs at least one selected stock; cancelAttentionRequest depends on this
                // check.
                if (singleton.getStockIds().size() == 0) {
                    ToastUtil.show(ManagerStocksActivtiy.this, "你还没有选择对象");
                } else {
                    MakeSureDialog makeSureDialog = new MakeSureDialog(ManagerStocksActivtiy.this);
                    makeSureDialog.show();
                    makeSureDialog.setTip("你确定要删除自选吗");
                    makeSureDialog.setCallBack(new MakeSureDialog.MakeSureDialogCallBack() {
                        @Override
                        public void sureAction() {
                            cancelAttentionRequest();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Joins the selected ids with a leading comma, then drops it: [11,12] gives ",11,12", then
     * "11,12". With no ids, substring(1) would throw, which is why onClick checks the size first.
     */
    public void cancelAttentionRequest() {
        final ChooseStockValuesSingleton singleton = ChooseStockValuesSingleton.getInstance();
        String ids = "";
        for (int i = 0; i < singleton.getStockIds().size(); i++) {
            ids = ids + "," + singleton.getStockIds().get(i);
        }
        Map<String, String> map = new HashMap<>();
        map.put("StockObjectId", ids.substring(1));
        RequestDataUtils.getData("/mobile/user/delSelectStock.htm", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                Log.v("", resultString);
                Gson gson = new Gson();
                MsgModel addAttentionImageView = gson.fromJson(resultString, MsgModel.class);
                // Only a msg of "success" counts. It then reloads the list and clears the
                // selection; any other msg shows a failure toast, and network errors are ignored.
                if (addAttentionImageView.getMsg().equals("success")) {
                    ToastUtil.show(ManagerStocksActivtiy.this, "取消成功");
                    stockRecyclerView.reload();
                    singleton.setStockIds(new ArrayList<String>());
                } else {
                    ToastUtil.show(ManagerStocksActivtiy.this, "取消失败");
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        }, this);
    }

    public void addTopAndMove() {
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Grid layouts may drag in four directions and linear ones only up and down. Swipe
                // flags are 0, so onSwiped is never reached.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
                int fromPosition = viewHolder.getAdapterPosition();   //得到拖动ViewHolder的position
                int toPosition = viewHolder1.getAdapterPosition();    //得到目标ViewHolder的position

                // Adjacent swaps move one item and shift the ones in between. Example: from 1 to 4
                // swaps (1,2), (2,3) and (3,4), so the item ends at 4 and items 2 to 4 each move
                // up one; notifyItemMoved describes exactly that change.
                if (fromPosition < toPosition) {
                    //分别把中间所有的item的位置重新交换
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(stockRecyclerView.mData, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(stockRecyclerView.mData, i, i - 1);
                    }

                }
                stockRecyclerView.mAdapter.notifyItemMoved(fromPosition, toPosition);///更新UI
                return true;
            }


            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

                // Any state other than idle is the start of a drag. It records the stock and turns
                // off refresh and load-more, so a new page or reload cannot replace mData while
                // positions are being swapped.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                    StockList.Stock entity = stockRecyclerView.mData.get(viewHolder.getAdapterPosition());
                    stockObjectId = entity.getStockObjectId();
                    stockRecyclerView.recyclerView.mRefreshLayout.setEnableLoadMore(false);
                    stockRecyclerView.recyclerView.mRefreshLayout.setEnableRefresh(false);
                }

                super.onSelectedChanged(viewHolder, actionState);
            }


            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
                //滑动时
            }

            // Runs when the drag ends. It clears the highlight, sends the item's final 0-based
            // position for stockObjectId, then turns refresh and load-more back on.
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setBackgroundColor(0);
                sendMoveRequest(viewHolder.getAdapterPosition(), "拖动");
                stockRecyclerView.recyclerView.mRefreshLayout.setEnableLoadMore(true);
                stockRecyclerView.recyclerView.mRefreshLayout.setEnableRefresh(true);
            }

        });
        itemTouchHelper.attachToRecyclerView(stockRecyclerView.recyclerView.recyclerView);/////将recyclerview附加到ItemtouchHelper上


        stockRecyclerView.mAdapter.setCallback(new ManagerStockRAdapter.ManagerStockRAdapterCallback() {
            @Override
            public void toTopAction(RecyclerView.ViewHolder holder, int position) {
                // An item already at 0 is left alone and sends no request.
                if (position != 0) {
                    StockList.Stock m = stockRecyclerView.mData.get(position);
                    stockObjectId = m.getStockObjectId();
                    // Bubbles the item to index 0: from 3 it swaps (3,2), (2,1), (1,0), and the
                    // items above it each move down one.
                    for (int j = position; j > 0; j--) {
                        Collections.swap(stockRecyclerView.mData, j, j - 1);
                    }
                    stockRecyclerView.mAdapter.notifyItemMoved(position, 0);///更新UI
                    // Order number 1 is the top slot; stockObjectId was set above, before the
                    // swaps changed position.
                    sendMoveRequest(0, "置顶");
                    stockRecyclerView.recyclerView.recyclerView.smoothScrollToPosition(0);
                }
            }
        });
    }

    /**
     * Works out which channel the new order applies to. An empty title gives "全部分组" with id "0".
     * Otherwise the name is kept only for 个股, 板块 and 指数 (other titles send an empty name), and the
     * id is the group key when the title is a group name, else myStockTypeId. Example: title "板块"
     * after screenAction sends name "板块" and id "plate".
     */
    public void sendMoveRequest(final int position, final String action) {///position从0开始
        String part;
        String partName;
        String filterName = screenBar.getTitle1();
        List<String> baseArray = Arrays.asList("个股", "板块", "指数");
        if (filterName.equals("")) {
            partName = "全部分组";
            part = "0";
        } else {
            partName = baseArray.contains(filterName) ? filterName : "";
            if (StockGroupDataSingle.getInstance().getGroupMap().containsValue(filterName)) {
                part = StockGroupDataSingle.getKey(StockGroupDataSingle.getInstance().getGroupMap(), filterName);////根据itemv值返回其key值
            } else {
                part = myStockTypeId;
            }
        }

        Map<String, String> map = new HashMap<>();
        map.put("stockId", stockObjectId);//当前的stock
        // Positions are 0-based here and 1-based on the server, so 0 becomes "1".
        map.put("orderNum", String.valueOf(position + 1));//置顶的位置  position 标号从0开始 传入后台的标号从1开始  第一位为置顶操作
        map.put("channelName", URLEncodingUtil.toURLEncoded(partName));
        map.put("channelId", part);
        map.put("userId", LoginUserInfoValueSingleton.getInstance().getUserId());

        RequestDataUtils.getData("/mobile/finance/stock/my/selectStockOrderBy.htm", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                Log.v("", resultString);
                Gson gson = new Gson();
                MsgModel addAttentionImageView = gson.fromJson(resultString, MsgModel.class);
                // Only a non-"success" msg is reported. The list already reordered on screen is
                // left as is, and network errors are ignored.
                if (!addAttentionImageView.getMsg().equals("success")) {
                    ToastUtil.show(ManagerStocksActivtiy.this, "设置异常");
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
            }
        }, this);
    }

    /**
     * Keeps the filter in step with the group map after the group dialog closes. If the non-empty
     * title is no longer a group name, the title takes the renamed group's current name when
     * myStockTypeId is still a key. Otherwise the filter resets to all and the list reloads. Fixed
     * category titles such as 个股 are not values in the group map, so they also take this path.
     */
    public void updateGroup() {
        String filterName;
        Map<String, String> groupMap = StockGroupDataSingle.getInstance().getGroupMap();
        filterName = screenBar.getTitle1();
        if (filterName != null) {
            if (!groupMap.containsValue(filterName) && !filterName.equals("")) {
                if (groupMap.containsKey(myStockTypeId)) {
                    String channelName = groupMap.get(myStockTypeId);
                    screenBar.setTitle1(channelName);
                } else {
                    screenBar.setTitle1("");
                    screenAction();

                }
            }
            // Refreshed whenever the title is non-null, so the next filter screen lists the
            // current group names.
            tagNames = StockGroupDataSingle.getInstance().getTagNames();
        }
    }
}
