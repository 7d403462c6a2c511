/*
 * Binds a list of stocks into RecyclerView rows, each showing name, code, price and change, up to
 * four score label/value pairs and an optional recommendation panel. Taps open a stock detail
 * screen, and the add button and long presses change attention through ToStockAttentionUtil.
 * onBindViewHolder stores the position in index and the holder in myHolder, and the four bind
 * methods read that pair, so they only work when called right after those fields are set. The
 * isU_Stock flag switches between a compact row and a full row with scores and the panel, while
 * screenType picks the long-press path and which score value is recolored.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.model.newmodel.StockList;
import com.zalnetra.finance.util.tools.StockLogoDealUitl;
import com.zalnetra.finance.util.tools.ToStockAttentionUtil;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;

import java.util.Arrays;
import java.util.List;

public class StockRAdapter extends RecyclerView.Adapter<StockRAdapter.VH>{
    /**
     * Backing list from the constructor, kept as the same reference, so long-press removals here
     * and appends by the owner act on one shared list.
     */
    private List<StockList.Stock> mData;
    /**
     * Position and holder of the row being bound; the bind methods read these instead of taking
     * parameters, so they only hold meaning during a single onBindViewHolder call.
     */
    private int index;
    private VH myHolder;

    /**
     * When true, rows show the score pairs and the recommendation panel; set through setU_Stock
     * before binding.
     */
    private boolean isU_Stock;

    /**
     * Chooses the panel count text: the institution count with a 家机构 suffix when true, otherwise
     * the raw option percent.
     */
    public boolean isU_StockShadow;

    /**
     * Gates the long-press handler; while false a long press does nothing.
     */
    public boolean isLongAction = false;

    /**
     * Screen filter label that must be non-null before binding with isU_Stock on, or before a long
     * press with isLongAction on, since both call equals on it; 自定义 selects the dialog path.
     */
    private String screenType;

    /**
     * Receives the row's position and stock object id from the extra callback of the long-press
     * dialog.
     */
    public interface UpCallBack {
        void action(int position, String objectId);
    }

    public UpCallBack myUpCallBack;

    public void setMyUpCallBack(UpCallBack upCallBack){
        myUpCallBack = upCallBack;
    }

    /**
     * Passes the dismissal of the attention dialog started by a long press on to the adapter's
     * owner.
     */
    public interface ManagerDialogDismissCallBack {
        void action();
    }

    private ManagerDialogDismissCallBack myManagerDialogDismissCallBack;

    public void setMyManagerDialogDismissCallBack(ManagerDialogDismissCallBack managerDialogDismissCallBack){
        myManagerDialogDismissCallBack = managerDialogDismissCallBack;
    }


    public StockRAdapter(List<StockList.Stock> data) {
        mData = data;
    }

    /**
     * Listeners capture the position passed to this call rather than reading the live adapter
     * position, so a tap acts on whatever element sits at that index of mData at that time.
     */
    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {

        index = position;
        this.myHolder = holder;

        // Hidden on every bind so a reused holder that showed the panel for an earlier row starts
        // hidden; bindTuijianData shows it again only in isU_Stock mode.
        myHolder.tuijianBgLinearLayout.setVisibility(View.GONE);

        // Order matters: bindTypeData runs after bindAttentionState because it shows or hides the
        // fourth pair again, and bindTuijianData runs after bindTypeData because it may replace
        // the second label with a year, month or week variant.
        bindAttentionState();
        bindTypeData();
        bindStockInfoData();
        bindTuijianData();


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A plain tap opens the detail screen for this row's stock object id.
                ToStockDetailUtil.toStockDetailUtil(mData.get(position).getStockObjectId(), view.getContext());
            }
        });


        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (isLongAction) {
                    System.out.println(screenType);

                    final StockList.Stock stock = mData.get(position);

                    System.out.println(stock.getStockObjectId()+">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                    // Only the exact string "1" counts as already followed; any other value is
                    // passed as not followed.
                    boolean isSelect = stock.getUserSelectSign().equals("1");
                    //投资建议筛选或自定义筛选的情况

                    if (screenType.equals("自定义")){
                        // The 自定义 screen type uses the dialog variant, which takes an extra
                        // callback forwarded to myUpCallBack; every other screen type uses the
                        // direct toggle below.
                        ToStockAttentionUtil.toAttentionStockDialog(isSelect, stock.getStockObjectId(), view.getContext(), new ToStockAttentionUtil.ToStockAttentionCallBack() {
                            @Override
                            public void action(Boolean newAttentionState) {
                                // When the stock is no longer followed, the row is removed from
                                // the shared list, and the full refresh after notifyItemRemoved
                                // rebinds the remaining rows so their listeners capture their new
                                // positions.
                                if (!newAttentionState) {
                                    mData.remove(position);
                                    notifyItemRemoved(position);
                                    notifyDataSetChanged();
                                }
                            }
                        }, new ToStockAttentionUtil.ToStockupCallBack() {
                            @Override
                            public void action() {
                                // Null check because the owner may never register this callback.
                                if (myUpCallBack != null){
                                    myUpCallBack.action(position, stock.getStockObjectId());
                                }
                            }
                        }, new ToStockAttentionUtil.ManagerDialogDismissCallBack() {
                            @Override
                            public void action() {
                                if (myManagerDialogDismissCallBack != null){
                                    myManagerDialogDismissCallBack.action();
                                }
                            }
                        });
                    }else {

                        // Same removal on unfollow as the dialog path, but without the up
                        // callback.
                        ToStockAttentionUtil.toStockAttention(isSelect, stock.getStockObjectId(), view.getContext(), new ToStockAttentionUtil.ToStockAttentionCallBack() {
                            @Override
                            public void action(Boolean newAttentionState) {
                                if (!newAttentionState) {
                                    mData.remove(position);
                                    notifyItemRemoved(position);
                                    notifyDataSetChanged();
                                }
                            }
                        }, new ToStockAttentionUtil.ManagerDialogDismissCallBack() {
                            @Override
                            public void action() {
                                if (myManagerDialogDismissCallBack != null){
                                    myManagerDialogDismissCallBack.action();
                                }
                            }
                        });

                    }
                }
                // Returned even when isLongAction is false, so every long press is consumed.
                return true;
            }
        });


        // The add button toggles attention directly and never removes the row; the result updates
        // both the button's selected state and the stock's sign, so a later rebind shows the same
        // state.
        myHolder.addImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final StockList.Stock stock = mData.get(position);
                ToStockAttentionUtil.toStockAttention(stock.getUserSelectSign().equals("1"), stock.getStockObjectId(), v.getContext(), new ToStockAttentionUtil.ToStockAttentionCallBack() {
                    @Override
                    public void action(Boolean state) {
                        // The click target is the add view itself, a TextView, so it is updated
                        // directly without going back to the holder.
                        TextView textView = ((TextView)v);
                        if (state){
                            textView.setSelected(true);
                            stock.setUserSelectSign("1");
                        }else {
                            textView.setSelected(false);
                            stock.setUserSelectSign("0");
                        }
                    }
                }, new ToStockAttentionUtil.ManagerDialogDismissCallBack() {
                    // Dismissal is ignored on this path, unlike the long-press path.
                    @Override
                    public void action() {

                    }
                });
            }
        });


    }

    @Override
    public int getItemCount() {
        int itemCount = mData.size();
        return itemCount;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout; viewType is not used.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_optionstock, parent, false);
        return new VH(inflate);
    }

    /**
     * Looks up the row's child views once per inflated item, so binding does not repeat
     * findViewById.
     */
    public static class VH extends RecyclerView.ViewHolder{

        private TextView stockNameTextView;
        private TextView stockCodeTextView;
        private TextView newestPriceTextView;
        private TextView uppercentTextView;
        private TextView uppountTextView;
        /**
         * Bound to R.id.addTextView; its selected state mirrors whether the stock is followed.
         */
        private TextView addImageView;
        private RelativeLayout addBgRelativeLayout;
        private ImageView stockTypeImageView;

        private TextView type1;
        private TextView type2;
        private TextView type3;
        private TextView type4;
        private TextView value1;
        private TextView value2;
        private TextView value3;
        private TextView value4;

        private LinearLayout tuijianBgLinearLayout;
        private TextView tuijianTypeTextView;
        private TextView tuijianCountTextView;

        private View myview;

        public VH(@NonNull View itemView) {
            super(itemView);

            this.stockNameTextView = itemView.findViewById(R.id.stockNameTextView);
            this.stockCodeTextView = itemView.findViewById(R.id.stockCodeTextView);
            this.newestPriceTextView = itemView.findViewById(R.id.newestPriceTextView);
            this.uppercentTextView = itemView.findViewById(R.id.uppercentTextView);
            this.uppountTextView = itemView.findViewById(R.id.uppountTextView);
            this.addImageView = itemView.findViewById(R.id.addTextView);
            this.addBgRelativeLayout = itemView.findViewById(R.id.addBgRelativeLayout);
            this.stockTypeImageView = itemView.findViewById(R.id.stockTypeImageView);
            // The add background starts hidden, and nothing in this adapter shows it again.
            this.addBgRelativeLayout.setVisibility(View.GONE);

            this.type1 = itemView.findViewById(R.id.type1);
            this.type2 = itemView.findViewById(R.id.type2);
            this.type3 = itemView.findViewById(R.id.type3);
            this.type4 = itemView.findViewById(R.id.type4);
            this.value1 = itemView.findViewById(R.id.value1);
            this.value2 = itemView.findViewById(R.id.value2);
            this.value3 = itemView.findViewById(R.id.value3);
            this.value4 = itemView.findViewById(R.id.value4);

            this.tuijianBgLinearLayout = itemView.findViewById(R.id.optionStockCell_tuijianBgLinearLayout);
            this.tuijianTypeTextView = itemView.findViewById(R.id.optionStockCell_tuijianTypeTextView);
            this.tuijianCountTextView = itemView.findViewById(R.id.optionStockCell_tuijianCountTextView);

            // Hidden at creation; onBindViewHolder also hides it again on each bind.
            this.tuijianBgLinearLayout.setVisibility(View.GONE);

            this.myview = itemView;
        }
    }

    /**
     * In isU_Stock mode only the first three pairs are shown here, leaving the fourth to
     * bindTypeData; otherwise all eight label and value views are hidden.
     */
    public void bindAttentionState(){
        StockList.Stock stockModel = mData.get(index);
        if (isU_Stock) {
            myHolder.addImageView.setSelected(stockModel.getUserSelectSign().equals("1"));
            myHolder.type1.setVisibility(View.VISIBLE);
            myHolder.type2.setVisibility(View.VISIBLE);
            myHolder.type3.setVisibility(View.VISIBLE);
            myHolder.value1.setVisibility(View.VISIBLE);
            myHolder.value2.setVisibility(View.VISIBLE);
            myHolder.value3.setVisibility(View.VISIBLE);
        }else {
            myHolder.type1.setVisibility(View.GONE);
            myHolder.type2.setVisibility(View.GONE);
            myHolder.type3.setVisibility(View.GONE);
            myHolder.type4.setVisibility(View.GONE);
            myHolder.value1.setVisibility(View.GONE);
            myHolder.value2.setVisibility(View.GONE);
            myHolder.value3.setVisibility(View.GONE);
            myHolder.value4.setVisibility(View.GONE);

            // An empty sign is treated as followed and written back to the model as "1", so
            // binding changes the stock itself; a stock whose sign is "" then shows selected, and
            // later toggles pass true as its state.
            if (!"".equals(stockModel.getUserSelectSign())){
                myHolder.addImageView.setSelected(stockModel.getUserSelectSign().equals("1"));
            }else {
                stockModel.setUserSelectSign("1");
                myHolder.addImageView.setSelected(true);
            }
        }
    }

    /**
     * Picks the name size by measuring the name with the view's current paint against dp_75: wider
     * text gets sp_12, otherwise sp_16. For example, if dp_75 resolves to 150 px and the name
     * measures 180 px, sp_12 is used.
     */
    public void bindStockInfoData(){
        StockList.Stock stock = mData.get(index);

        String stockName = stock.getStockName();
        myHolder.stockNameTextView.setText(stockName);
        int stckNamewidth = (int) myHolder.stockNameTextView.getPaint().measureText(stockName);
        int myWidth = myHolder.stockNameTextView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_75);
        float smaleTextSize = myHolder.stockNameTextView.getContext().getResources().getDimension(R.dimen.sp_12);
        float middleTextSize = myHolder.stockNameTextView.getContext().getResources().getDimension(R.dimen.sp_16);

        if (stckNamewidth > myWidth) {
            myHolder.stockNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smaleTextSize);
        }else {
            myHolder.stockNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, middleTextSize);
        }


        myHolder.stockCodeTextView.setText(stock.getStockCode());
        // Called after the code text is set, and it also receives the type image view.
        StockLogoDealUitl.dealStockCode(stock, myHolder.stockCodeTextView, myHolder.stockTypeImageView, myHolder.myview.getContext());
        myHolder.newestPriceTextView.setText(stock.getNewestPrice());
        myHolder.uppercentTextView.setText(stock.getUpPecrcent());
        myHolder.uppountTextView.setText(stock.getUpMount());

        // priceColor must be a string Color.parseColor accepts, such as #RRGGBB, or this throws
        // IllegalArgumentException; one color covers price, percent and amount.
        int color = Color.parseColor(stock.getPriceColor());
        myHolder.newestPriceTextView.setTextColor(color);
        myHolder.uppercentTextView.setTextColor(color);
        myHolder.uppountTextView.setTextColor(color);

        int lastPricewidth = (int) myHolder.newestPriceTextView.getPaint().measureText(stock.getNewestPrice());
        int lastPriceTotalWidth = myHolder.stockNameTextView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_70);

        // Price, percent and amount share one size choice based only on the price width against
        // dp_70, so the three always match in size.
        if (lastPricewidth > lastPriceTotalWidth){
            myHolder.newestPriceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smaleTextSize);
            myHolder.uppercentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smaleTextSize);
            myHolder.uppountTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smaleTextSize);
        }else {
            myHolder.newestPriceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, middleTextSize);
            myHolder.uppercentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, middleTextSize);
            myHolder.uppountTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, middleTextSize);
        }

    }

    /**
     * Fills the pairs by stock type, with values drawn from the Cz, Qs, Gz and Sz points: quote
     * shows four in that order, plate shows Cz, Qs and Sz, and any other type shows Cz, Qs and Gz
     * plus an optional fourth pair.
     */
    public void bindTypeData(){

        StockList.Stock stock = mData.get(index);
        String dayTrend = stock.getQsPoint();
        String stockValue = stock.getGzPoint();
        String stockWell = stock.getSzPoint();
        String stockOperation = stock.getCzPoint();

        myHolder.addImageView.setId(index);

        // Shows the fourth pair first in isU_Stock mode; the plate and other branches below then
        // hide type4 again.
        if (isU_Stock) {
            myHolder.type4.setVisibility(View.VISIBLE);
            myHolder.value4.setVisibility(View.VISIBLE);
        }

        // stockType must be non-null, since equals is called on it.
        if (stock.getStockType().equals("quote")) {
            myHolder.type1.setText("操作评分");
            myHolder.type2.setText("趋势评分(日)");
            myHolder.type3.setText("估值评分");
            myHolder.type4.setText("基本面评分");

            myHolder.value1.setText(stockOperation);
            myHolder.value2.setText(dayTrend);
            myHolder.value3.setText(stockValue);
            myHolder.value4.setText(stockWell);
        }else if (stock.getStockType().equals("plate")) {
            myHolder.type1.setText("操作评分");
            myHolder.type2.setText("趋势评分(日)");
            myHolder.type3.setText("基本面评分");
            myHolder.type4.setText("");
            // Only the label is hidden here; value4 keeps the visibility set earlier but gets
            // empty text.
            myHolder.type4.setVisibility(View.GONE);

            myHolder.value1.setText(stockOperation);
            myHolder.value2.setText(dayTrend);
            myHolder.value3.setText(stockWell);
            myHolder.value4.setText("");

        }else {
            myHolder.type1.setText("操作评分");
            myHolder.type2.setText("趋势评分(日)");
            myHolder.type3.setText("估值评分");
            myHolder.type4.setText("");
            myHolder.type4.setVisibility(View.GONE);
            myHolder.value4.setVisibility(View.GONE);

            myHolder.value1.setText(stockOperation);
            myHolder.value2.setText(dayTrend);
            myHolder.value3.setText(stockValue);
            myHolder.value4.setText("");

            // The fourth pair, labeled 仓位评分 and showing the Cc point, appears only in isU_Stock
            // mode and only when the object id contains one of these four fixed substrings.
            if ((stock.getStockObjectId().contains("9436") || stock.getStockObjectId().contains("9705") || stock.getStockObjectId().contains("9568")|| stock.getStockObjectId().contains("9746")) && isU_Stock){
                myHolder.type4.setText("仓位评分");
                myHolder.type4.setVisibility(View.VISIBLE);
                myHolder.value4.setVisibility(View.VISIBLE);
                myHolder.value4.setText(stock.getCcPoint());
            }


        }
    }

    /**
     * Fills the recommendation panel only in isU_Stock mode; otherwise it stays hidden from
     * onBindViewHolder. An option percent of "-1" shows fixed placeholder text; any other value
     * maps focusField to a label and color and shows either the institution count or the percent.
     */
    public void bindTuijianData(){
        if (isU_Stock) {
            myHolder.tuijianBgLinearLayout.setVisibility(View.VISIBLE);

            StockList.Stock model = mData.get(index);
            String optionPercent = model.getOptionPercent();
            if (optionPercent.equals("-1")) {
                myHolder.tuijianTypeTextView.setText("暂无");
                myHolder.tuijianCountTextView.setText("机构推荐");
            } else {
                String focusField = model.getFocusField();

                String type = "";

                // Reset to the day label first so a reused holder does not keep a year, month or
                // week label from an earlier row; only the QS_year, QS_month and QS_week cases
                // replace it.
                myHolder.type2.setText("趋势评分(日)");

                if (focusField.equals("GZ_1")) {
                    type = "低估";
                } else if (focusField.equals("GZ_2")) {
                    type = "高估";
                } else if (focusField.equals("SZ_1")) {
                    type = "好评";
                } else if (focusField.equals("SZ_2")) {
                    type = "差评";
                } else if (focusField.equals("CZ_1")) {
                    type = "买入";
                } else if (focusField.equals("CZ_2")) {
                    type = "卖出";
                } else if (focusField.equals("QS_year_1")) {
                    type = "看涨";
                    myHolder.type2.setText("趋势评分(年)");

                } else if (focusField.equals("QS_year_2")) {
                    type = "看跌";
                    myHolder.type2.setText("趋势评分(年)");

                } else if (focusField.equals("QS_month_1")) {
                    type = "看涨";
                    myHolder.type2.setText("趋势评分(月)");
                } else if (focusField.equals("QS_month_2")) {
                    type = "看跌";
                    myHolder.type2.setText("趋势评分(月)");
                } else if (focusField.equals("QS_week_1")) {
                    type = "看涨";
                    myHolder.type2.setText("趋势评分(周)");
                } else if (focusField.equals("QS_week_2")) {
                    type = "看跌";
                    myHolder.type2.setText("趋势评分(周)");
                }else if (focusField.equals("QS_1")) {
                    type = "看涨";
                }else if (focusField.equals("QS_2")) {
                    type = "看跌";
                }  else {
                    // Any focusField not listed above, including an empty one, falls through to
                    // this label and is colored green by the check below.
                    type = "暂无分析";
                }

                int textColor = 0;

                // Labels in this array get color_red and every other label gets color_green; for
                // example, QS_week_2 yields 看跌 in green and QS_1 yields 看涨 in red.
                String[] depthList = new String[]{"低估", "好评", "买入", "看涨"};

                if (Arrays.asList(depthList).contains(type)){
                    textColor = myHolder.myview.getResources().getColor(R.color.color_red);
                }else {
                    textColor = myHolder.myview.getResources().getColor(R.color.color_green);
                }

                myHolder.tuijianTypeTextView.setText(type);
                myHolder.tuijianTypeTextView.setTextColor(textColor);

                // For example, an optionNum of "12" shows 12家机构 when isU_StockShadow is set;
                // otherwise the optionPercent string is shown unchanged.
                if (isU_StockShadow) {
                    String optionNum = model.getOptionNum();
                    myHolder.tuijianCountTextView.setText(optionNum + "家机构");
                }else {
                    myHolder.tuijianCountTextView.setText(optionPercent);
                }
            }

            // All four values are reset to color_deep_font, and then one is recolored with
            // textColor, which reads the same resource.
            int textColor_deep = myHolder.myview.getResources().getColor(R.color.color_deep_font);
            int textColor = myHolder.myview.getResources().getColor(R.color.color_deep_font);

            myHolder.value1.setTextColor(textColor_deep);
            myHolder.value2.setTextColor(textColor_deep);
            myHolder.value3.setTextColor(textColor_deep);
            myHolder.value4.setTextColor(textColor_deep);

            // screenType picks the value to recolor: 低估 or 高估 pick value2; 好评 or 差评 pick value3
            // for quote and value2 otherwise; 买入 or 卖出 pick value4 for quote and value3 otherwise;
            // any other screen type picks value1.
            if (screenType.equals("低估") || screenType.equals("高估")) {
                myHolder.value2.setTextColor(textColor);
            }else if (screenType.equals("好评") || screenType.equals("差评")){
                if (model.getStockType().equals("quote")) {
                    myHolder.value3.setTextColor(textColor);
                }else {
                    myHolder.value2.setTextColor(textColor);
                }
            }else if (screenType.equals("买入") || screenType.equals("卖出")){
                if (model.getStockType().equals("quote")) {
                    myHolder.value4.setTextColor(textColor);
                }else {
                    myHolder.value3.setTextColor(textColor);
                }
            }else {
                myHolder.value1.setTextColor(textColor);
            }

        }
    }

    /**
     * Read during binding, so rows already on screen keep their layout until the adapter is
     * notified.
     */
    public void setU_Stock(boolean u_Stock) {
        isU_Stock = u_Stock;
    }

    /**
     * Read both during binding and in the long-press handler, so it must be set before either
     * runs.
     */
    public void setScreenType(String s){
        screenType = s;
    }




}
