/*
 * Shows one security's quote header and its analysis cells, plus a list of related analysis rows.
 * The constructor inflates the layout, and bindUI caches the child views and attaches click
 * handlers that open the detail screen for the stored object id. setMap fills the header and up to
 * four label/value cells, choosing the labels and the cell count from the numeric class id, and
 * colors each value through dealColor. setData rebuilds the list rows on its own. setVoteResult
 * should run before setMap, because setMap passes the vote result to the operate views only at
 * that moment.
 */
package com.zalnetra.finance.function.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.detail.model.DynamicDetailModel;
import com.zalnetra.finance.main.attention.model.AnalyzeModel;
import com.zalnetra.finance.main.attention.model.newmodel.StockList;
import com.zalnetra.finance.main.homepage.view.StockOperateViews;
import com.zalnetra.finance.util.tools.StockLogoDealUitl;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;

import java.util.Arrays;
import java.util.List;

public class DetailRelativeAnalyzeView extends LinearLayout {

    public ImageView holdImageView;

    private LinearLayout contentLinearLayout;
    private LinearLayout toDetailLinearLayout;
    /**
     * Written only by setMap and read by both click handlers when the click happens, so a click
     * before setMap passes null to ToStockDetailUtil.
     */
    private  String stockObjectId;

    private TextView stockNameTextView;
    private TextView stockCodeTextView;
    private TextView newPriceTextView;
    private TextView upPercentTextView;
    private TextView upMountTextView;
    private StockOperateViews stockOperateViews;
    private ImageView stockTypeImageView;

    private DynamicDetailModel.PersonAnaliseMap map;
    private List<AnalyzeModel.AnalyzeList> data;
    private LinearLayout tadeguanlianfenxiLinearLayout;
    private RelativeLayout tadeguanlianfenxiRelativeLayout;

    /**
     * Inflating with this as the root attaches the layout's children to this view, so bindUI must
     * come after it or every findViewById would return null.
     */
    public DetailRelativeAnalyzeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_detail_relativeanalyze, this);
        bindUI();
    }

    public void bindUI() {
        contentLinearLayout = (LinearLayout) findViewById(R.id.DetailRelativeAnalyzeView_contentLinearLayout);
        toDetailLinearLayout = (LinearLayout) findViewById(R.id.DetailRelativeAnalyzeView_toDetailLinearLayout);
        stockNameTextView = (TextView) findViewById(R.id.DetailRelativeAnalyzeView_stockNameTextView);
        stockCodeTextView = (TextView) findViewById(R.id.DetailRelativeAnalyzeView_stockCodeTextView);
        newPriceTextView = (TextView) findViewById(R.id.DetailRelativeAnalyzeView_newestPriceTextView);
        upPercentTextView = (TextView) findViewById(R.id.DetailRelativeAnalyzeView_uppercentTextView);
        upMountTextView = (TextView) findViewById(R.id.DetailRelativeAnalyzeView_uppountTextView);
        stockOperateViews = (StockOperateViews) findViewById(R.id.DetailRelativeAnalyzeView_StockOperateViews);
        tadeguanlianfenxiLinearLayout = (LinearLayout) findViewById(R.id.tadeguanlianfenxiLinearLayout);
        tadeguanlianfenxiRelativeLayout = (RelativeLayout) findViewById(R.id.tadeguanlianfenxiRelativeLayout);
        stockTypeImageView = (ImageView) findViewById(R.id.stockTypeImageView);
       holdImageView = (ImageView) findViewById(R.id.holdImageView);
        // The label, value and cell fields assigned here are declared further down the class;
        // setMap relies on all of them being found in the inflated layout.
        type1TextView = (TextView) findViewById(R.id.type1);
        type2TextView = (TextView) findViewById(R.id.type2);
        type3TextView = (TextView) findViewById(R.id.type3);
        type4TextView = (TextView) findViewById(R.id.type4);

        value1TextView = (TextView) findViewById(R.id.value1);
        value2TextView = (TextView) findViewById(R.id.value2);
        value3TextView = (TextView) findViewById(R.id.value3);
        value4TextView = (TextView) findViewById(R.id.value4);

        cell1 = (LinearLayout) findViewById(R.id.block1);
        cell2 = (LinearLayout) findViewById(R.id.block2);
        cell3 = (LinearLayout) findViewById(R.id.block3);
        cell4 = (LinearLayout) findViewById(R.id.block4);

        // The inner detail row and the whole view both open the same detail screen with the
        // current stockObjectId.
        toDetailLinearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                ToStockDetailUtil.toStockDetailUtil(stockObjectId,v.getContext());
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToStockDetailUtil.toStockDetailUtil(stockObjectId,v.getContext());
            }
        });

    }

    /**
     * Rebuilds the row list from scratch: previous rows are removed first, so calling this twice
     * does not duplicate rows.
     */
    public void setData(List<AnalyzeModel.AnalyzeList> d) {
        data = d;

        contentLinearLayout.removeAllViews();
        // d must be non-null; an empty list leaves the content area with no rows. Rows are added
        // in list order, one RelativeAnalyzeCell per entry.
        for (int i = 0; i < d.size(); i++) {
            AnalyzeModel.AnalyzeList each = d.get(i);
            RelativeAnalyzeCell cell = new RelativeAnalyzeCell(getContext(), null);
            cell.setData(each);
            contentLinearLayout.addView(cell);
        }
    }

    public void setMap(DynamicDetailModel.PersonAnaliseMap m) {
        map = m;

        // A Stock is assembled from the map's quote fields so StockOperateViews can work with its
        // own model type.
        StockList.Stock stock = new StockList.Stock();
        stock.setStockName(m.getStock_name());
        stock.setStockCode(m.getStockCode());
        stock.setStockObjectId(m.getStock_object_id());
        stock.setNewestPrice(m.getNewestPrice());
        stock.setUpPecrcent(m.getUpPercent());
        stock.setUpMount(m.getUpMount());
        // class id below 200 is a stock, 201-298 a plate, anything else an index
        int stock_class_id = Integer.parseInt(m.getStock_class_id().toString());
        String string = "";
        if(stock_class_id < 200){
            string = "quote";
        }else if (stock_class_id > 200 && stock_class_id < 299){
            string = "plate";
        }else {
            string = "indexes";
        }
        stock.setStockType(string);
        stockOperateViews.setStock(stock);
        // Passes whatever voteResult holds right now; a later setVoteResult call updates only the
        // field, not the operate views.
        stockOperateViews.setVoteResult(voteResult);

        stockObjectId = m.getStock_object_id();

        stockNameTextView.setText(m.getStock_name());
        stockCodeTextView.setText(m.getStockCode());
        StockLogoDealUitl.dealStockCode(m.getStockCode(),stockCodeTextView,stockTypeImageView,getContext());
        newPriceTextView.setText(m.getNewestPrice());
        upPercentTextView.setText(m.getUpPercent() + "%");
        upMountTextView.setText(m.getUpMount());

        // Only the up-percent text decides the color for all three fields. For example "-1.25"
        // matches the first test, "0.00" the second, and "0.0" or "0" fall through to color_red
        // because the test is an exact string match. getUpPercent must be non-null.
        if (m.getUpPercent().contains("-")) {
            newPriceTextView.setTextColor(getResources().getColor(R.color.color_green));
            upPercentTextView.setTextColor(getResources().getColor(R.color.color_green));
            upMountTextView.setTextColor(getResources().getColor(R.color.color_green));
        } else if (m.getUpPercent().equals("0.00")) {
            newPriceTextView.setTextColor(getResources().getColor(R.color.color_time));
            upPercentTextView.setTextColor(getResources().getColor(R.color.color_time));
            upMountTextView.setTextColor(getResources().getColor(R.color.color_time));
        } else {
            newPriceTextView.setTextColor(getResources().getColor(R.color.color_red));
            upPercentTextView.setTextColor(getResources().getColor(R.color.color_red));
            upMountTextView.setTextColor(getResources().getColor(R.color.color_red));
        }

        // "--" stands in for any missing option; dealColor gives that exact text its own color.
        String cz, qs, gz, sz,cc;
        cz = m.getMap_cz() == null ? "--" : m.getMap_cz().getOption_title();
        qs = m.getMap_qs() == null ? "--" : m.getMap_qs().getOption_title();
        gz = m.getMap_gz() == null ? "--" : m.getMap_gz().getOption_title();
        sz = m.getMap_sz() == null ? "--" : m.getMap_sz().getOption_title();
        cc = m.getMap_cc() == null ? "--" : m.getMap_cc().getOption_title();

        // The section is hidden only when all five options are null; any single one present shows
        // it.
        if (m.getMap_cz() == null && m.getMap_qs() == null &&  m.getMap_gz() == null && m.getMap_sz() == null && m.getMap_cc() == null){
            tadeguanlianfenxiLinearLayout.setVisibility(GONE);
            tadeguanlianfenxiRelativeLayout.setVisibility(GONE);
        }else{
            tadeguanlianfenxiLinearLayout.setVisibility(VISIBLE);
            tadeguanlianfenxiRelativeLayout.setVisibility(VISIBLE);
        }

        if (m.getMap_cz() != null) {
            // Reached only when map_cz is non-null; getIs_hold must then be non-null too, and only
            // the exact text "1" shows the icon.
            if (m.getMap_cz().getIs_hold().equals("1")) {
                holdImageView.setVisibility(View.VISIBLE);


            } else {
                holdImageView.setVisibility(View.GONE);
            }
        } else {
            holdImageView.setVisibility(View.GONE);
        }

        // Appended to the second label in every branch below; it stays empty when map_qs is null.
        String voteDesc = "";
        if (m.getMap_qs() != null) {
            voteDesc = m.getMap_qs().getVote_desc();
        }

        // The stock branch uses four cells in the order cz, qs, gz, sz and shows cell4 again,
        // since an earlier call may have hidden it.
        if (stock_class_id < 200) {
            value1TextView.setText(cz);
            value2TextView.setText(qs);
            value3TextView.setText(gz);
            value4TextView.setText(sz);

            type1TextView.setText("操作");
            type2TextView.setText("趋势" + voteDesc);
            type3TextView.setText("估值");
            type4TextView.setText("基本面");

            cell4.setVisibility(View.VISIBLE);

            dealColor(cz,value1TextView);
            dealColor(qs,value2TextView);
            dealColor(gz,value3TextView);
            dealColor(sz,value4TextView);

        } else if (stock_class_id > 200 && stock_class_id < 299){
            // The plate branch uses three cells: sz moves into the third cell, gz is not shown,
            // and cell4 is hidden with its text cleared.
            value1TextView.setText(cz);
            value2TextView.setText(qs);
            value3TextView.setText(sz);
            value4TextView.setText("");

            type1TextView.setText("操作");
            type2TextView.setText("趋势" + voteDesc);
            type3TextView.setText("基本面");
            type4TextView.setText("");
            cell4.setVisibility(View.GONE);

            dealColor(cz,value1TextView);
            dealColor(qs,value2TextView);
            dealColor(sz,value3TextView);
        }else  {
            // The index branch first fills three cells like the stock branch but with cell4
            // hidden.
            value1TextView.setText(cz);
            value2TextView.setText(qs);
            value3TextView.setText(gz);
            value4TextView.setText("");

            type1TextView.setText("操作");
            type2TextView.setText("趋势" + voteDesc);
            type3TextView.setText("估值");
            type4TextView.setText("");
            cell4.setVisibility(View.GONE);

            dealColor(cz,value1TextView);
            dealColor(qs,value2TextView);
            dealColor(gz,value3TextView);
                // these indexes also show the position cell
                if (m.getStock_object_id().contains("9436") || m.getStock_object_id().contains("9705") || m.getStock_object_id().contains("9568") || m.getStock_object_id().contains("9746")){
                    // The check before this block is a substring match anywhere in the object id.
                    // When it matches, the first three cells are rewritten with the same values,
                    // cc fills the fourth cell, and cell4, hidden just above, is shown again.
                    value1TextView.setText(cz);
                    value2TextView.setText(qs);
                    value3TextView.setText(gz);
                    value4TextView.setText(cc);

                    type1TextView.setText("操作");
                    type2TextView.setText("趋势" + voteDesc);
                    type3TextView.setText("估值");
                    type4TextView.setText("仓位");

                    dealColor(cz,value1TextView);
                    dealColor(qs,value2TextView);
                    dealColor(gz,value3TextView);
                    dealColor(cc,value4TextView);

                    cell4.setVisibility(View.VISIBLE);
                }

        }
    }

    /**
     * dealColor sorts values into three color groups using these word arrays. Matching is exact
     * string equality, so a title with extra spaces or characters gets the fallback color.
     */
    private String[] qiang = {"强力买入", "买入", "上涨","满仓","重仓","极好","较好"};
    private String[] zhong = {"观望", "不可说","中仓","中等"};
    private String[] ruo = {"强力卖出", "卖出", "下跌","轻仓","空仓","极差","较差"};

    public TextView value1TextView;
    public TextView value2TextView;
    public TextView value3TextView;
    public TextView value4TextView;
    public TextView type1TextView;
    public TextView type2TextView;
    public TextView type3TextView;
    public TextView type4TextView;
    public LinearLayout cell1;
    public LinearLayout cell2;
    public LinearLayout cell3;
    public LinearLayout cell4;

    /**
     * Checks the arrays in the order qiang, zhong, ruo, then the "--" placeholder, then falls back
     * to the default. For example "买入" is found in qiang and gets #FE1E1E. s must be non-null: a
     * null value matches no array and then fails on s.equals.
     */
    public void dealColor(String s, TextView tv) {
        int color ;
        if (Arrays.asList(qiang).contains(s)) {
            color = Color.parseColor("#FE1E1E");
        } else if (Arrays.asList(zhong).contains(s)) {
            color = Color.parseColor("#fecd56");
        } else if (Arrays.asList(ruo).contains(s)) {
            color = Color.parseColor("#0fa923");

        } else  if (s.equals("--")) {
            color = Color.parseColor("#999999");
        }else {
            color = Color.parseColor("#333333");
        }
        tv.setTextColor(color);
    }

    private DynamicDetailModel.VoteResult voteResult;
    /**
     * Only stores the value and triggers no redraw; setMap reads it when it configures
     * stockOperateViews.
     */
    public void setVoteResult(DynamicDetailModel.VoteResult voteResult) {
        this.voteResult = voteResult;
    }
}
