/*
 * Shows a fixed three-row block of stocks, each row with name, code, logo, latest price and change
 * percent, plus a join link per row and one more link. The constructor inflates the layout, and
 * bindUI looks up every child and registers this view as the click listener. setStockList then
 * fills the rows from the first three list entries and keeps the list. onClick uses that list to
 * send each join link to the detail screen for its entry's object id, while the more link opens
 * UStockActivity.
 */
package com.zalnetra.finance.main.option.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.homepage.controller.UStockActivity;
import com.zalnetra.finance.main.option.model.OptionJoinModel;
import com.zalnetra.finance.util.tools.StockLogoDealUitl;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;

import java.util.List;

public class StockJoinEmptyView extends LinearLayout implements View.OnClickListener
{
    /**
     * Row widgets are numbered 1 to 3, and the number is the list index plus one as used by
     * setStockList and onClick.
     */
    public  TextView stockNameTextView1;
    public  TextView stockCodeTextView1;
    public  TextView priceTextView1;
    public  TextView percentTextView1;
    public  TextView joinTextView1;
    public  TextView stockNameTextView2;
    public  TextView stockCodeTextView2;
    public  TextView priceTextView2;
    public  TextView percentTextView2;
    public  TextView joinTextView2;
    public  TextView stockNameTextView3;
    public  TextView stockCodeTextView3;
    public  TextView priceTextView3;
    public  TextView percentTextView3;
    public  TextView joinTextView3;
    public TextView moreTextView;
    private ImageView stockCodeLogoImageView1;
    private ImageView stockCodeLogoImageView2;
    private ImageView stockCodeLogoImageView3;
    /**
     * Holds the last list passed to setStockList and is null until then, so a join link click
     * needs setStockList to have run first.
     */
    private List<OptionJoinModel.StockJoin> stockList;

    public StockJoinEmptyView(Context context,AttributeSet attributes)
    {
        super(context,attributes);
        // Inflating with this view as root attaches the layout's children directly to this
        // LinearLayout, which is what lets bindUI find them with findViewById.
        LayoutInflater.from(context).inflate(R.layout.customview_option_stockjoinempty, this);
        bindUI();
    }

    public void bindUI()
    {
        stockNameTextView1 = (TextView) findViewById(R.id.StockJoinEmptyView_StockNameTextView1);
        stockCodeTextView1 = (TextView) findViewById(R.id.StockJoinEmptyView_StockCodeTextView1);
        priceTextView1 = (TextView) findViewById(R.id.StockJoinEmptyView_PriceTextView1);
        percentTextView1 = (TextView) findViewById(R.id.StockJoinEmptyView_PercentTextView1);
        joinTextView1 = (TextView) findViewById(R.id.StockJoinEmptyView_JoinTextView1);
        stockNameTextView2 = (TextView) findViewById(R.id.StockJoinEmptyView_StockNameTextView2);
        stockCodeTextView2 = (TextView) findViewById(R.id.StockJoinEmptyView_StockCodeTextView2);
        priceTextView2 = (TextView) findViewById(R.id.StockJoinEmptyView_PriceTextView2);
        percentTextView2 = (TextView) findViewById(R.id.StockJoinEmptyView_PercentTextView2);
        joinTextView2 = (TextView) findViewById(R.id.StockJoinEmptyView_JoinTextView2);
        stockNameTextView3 = (TextView) findViewById(R.id.StockJoinEmptyView_StockNameTextView3);
        stockCodeTextView3 = (TextView) findViewById(R.id.StockJoinEmptyView_StockCodeTextView3);
        priceTextView3 = (TextView) findViewById(R.id.StockJoinEmptyView_PriceTextView3);
        percentTextView3 = (TextView) findViewById(R.id.StockJoinEmptyView_PercentTextView3);
        joinTextView3 = (TextView) findViewById(R.id.StockJoinEmptyView_JoinTextView3);
        moreTextView=(TextView)findViewById(R.id.StockJoinEmptyView_moreTextView);

        stockCodeLogoImageView1 = (ImageView)findViewById(R.id.stockTypeImageView1);
        stockCodeLogoImageView2 = (ImageView)findViewById(R.id.stockTypeImageView2);
        stockCodeLogoImageView3 = (ImageView)findViewById(R.id.stockTypeImageView3);

        // The three join links and the more link share this view as their listener; onClick tells
        // them apart by view id.
        joinTextView1.setOnClickListener(this);
        joinTextView2.setOnClickListener(this);
        joinTextView3.setOnClickListener(this);
        moreTextView.setOnClickListener(this);
    }

    public void setStockList(List<OptionJoinModel.StockJoin> stockList)
    {
        this.stockList = stockList;
        // Only indexes 0 to 2 are read, so entries past the third are ignored, and a list with
        // fewer than three entries makes get throw IndexOutOfBoundsException.
        for(int i=0;i<3;i++)
        {
            OptionJoinModel.StockJoin stockJoin = stockList.get(i);
            int nameWidth;
            int width;
            float normalsize;
            float minsize;
            // The color is parsed once per row and applied to both price and percent;
            // Color.parseColor accepts forms like "#RRGGBB" and throws IllegalArgumentException
            // for a string it cannot parse.
            int p = Color.parseColor(stockJoin.getPriceColor());
            if(i == 0)
            {
                String name = stockJoin.getStockName();
                // A name longer than six characters keeps its first six and gets "..." appended,
                // so an eight-character name shows as six characters plus "..."; names of six or
                // fewer pass through unchanged.
                if(name.length()>6)
                {
                    name= name.substring(0,6)+"...";
                }
                stockNameTextView1.setText(name);
                stockCodeTextView1.setText(stockJoin.getStockCode());

                // This runs after the plain code is set, so whatever it does to the code view and
                // logo image works on top of that text.
                StockLogoDealUitl.dealStockCode(stockJoin.getStockCode(),stockCodeTextView1,stockCodeLogoImageView1,getContext());

                priceTextView1.setText(stockJoin.getNewestPrice());
                percentTextView1.setText(stockJoin.getUpPecrcent());

                priceTextView1.setTextColor(p);
                percentTextView1.setTextColor(p);

                // The width test measures the full name, not the truncated text shown, using the
                // text view's current paint.
                nameWidth = (int)stockNameTextView1.getPaint().measureText(stockJoin.getStockName());
                width = stockNameTextView1.getContext().getResources().getDimensionPixelSize(R.dimen.dp_75);
                minsize = stockNameTextView1.getContext().getResources().getDimension(R.dimen.sp_12);
                // getDimension returns pixels, which is why setTextSize below uses COMPLEX_UNIT_PX
                // so the size is not scaled a second time.
                normalsize = stockNameTextView1.getContext().getResources().getDimension(R.dimen.sp_16);

                // If the full name is wider than the dp_75 width, the smaller sp_12 size is used,
                // otherwise sp_16. Both branches set a size, so a row refilled with a shorter name
                // goes back to the normal size.
                if(nameWidth > width)
                    stockNameTextView1.setTextSize(TypedValue.COMPLEX_UNIT_PX,minsize);
                else
                    stockNameTextView1.setTextSize(TypedValue.COMPLEX_UNIT_PX,normalsize);
            }
            else if(i == 1)
            {
                // The same steps as row 1, applied to the row 2 widgets with list entry 1.
                String name = stockJoin.getStockName();
                if(name.length()>6)
                {
                    name= name.substring(0,6)+"...";
                }
                stockNameTextView2.setText(name);
                stockCodeTextView2.setText(stockJoin.getStockCode());

                StockLogoDealUitl.dealStockCode(stockJoin.getStockCode(),stockCodeTextView2,stockCodeLogoImageView2,getContext());

                priceTextView2.setText(stockJoin.getNewestPrice());
                percentTextView2.setText(stockJoin.getUpPecrcent());
                priceTextView2.setTextColor(p);
                percentTextView2.setTextColor(p);

                nameWidth = (int)stockNameTextView2.getPaint().measureText(stockJoin.getStockName());
                width = stockNameTextView2.getContext().getResources().getDimensionPixelSize(R.dimen.dp_75);
                minsize = stockNameTextView2.getContext().getResources().getDimension(R.dimen.sp_12);
                normalsize = stockNameTextView2.getContext().getResources().getDimension(R.dimen.sp_16);

                if(nameWidth > width)
                    stockNameTextView2.setTextSize(TypedValue.COMPLEX_UNIT_PX,minsize);
                else
                    stockNameTextView2.setTextSize(TypedValue.COMPLEX_UNIT_PX,normalsize);
            }
            else if(i == 2)
            {
                // The same steps as row 1, applied to the row 3 widgets with list entry 2.
                String name = stockJoin.getStockName();
                if(name.length()>6)
                {
                    name= name.substring(0,6)+"...";
                }
                stockNameTextView3.setText(name);
                stockCodeTextView3.setText(stockJoin.getStockCode());

                StockLogoDealUitl.dealStockCode(stockJoin.getStockCode(),stockCodeTextView3,stockCodeLogoImageView3,getContext());

                priceTextView3.setText(stockJoin.getNewestPrice());
                percentTextView3.setText(stockJoin.getUpPecrcent());
                priceTextView3.setTextColor(p);
                percentTextView3.setTextColor(p);

                nameWidth = (int)stockNameTextView3.getPaint().measureText(stockJoin.getStockName());
                width = stockNameTextView3.getContext().getResources().getDimensionPixelSize(R.dimen.dp_75);
                minsize = stockNameTextView3.getContext().getResources().getDimension(R.dimen.sp_12);
                normalsize = stockNameTextView3.getContext().getResources().getDimension(R.dimen.sp_16);

                if(nameWidth > width)
                    stockNameTextView3.setTextSize(TypedValue.COMPLEX_UNIT_PX,minsize);
                else
                    stockNameTextView3.setTextSize(TypedValue.COMPLEX_UNIT_PX,normalsize);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        // Each join link opens the detail screen through ToStockDetailUtil, passing the object id
        // of the list entry at the same row index.
        switch(v.getId())
        {
            case R.id.StockJoinEmptyView_JoinTextView1:
                ToStockDetailUtil.toStockDetailUtil(stockList.get(0).getStockObjectId(), v.getContext());
                break;
            case R.id.StockJoinEmptyView_JoinTextView2:
                ToStockDetailUtil.toStockDetailUtil(stockList.get(1).getStockObjectId(), v.getContext());
                break;
            case R.id.StockJoinEmptyView_JoinTextView3:
                ToStockDetailUtil.toStockDetailUtil(stockList.get(2).getStockObjectId(), v.getContext());
                break;
            case R.id.StockJoinEmptyView_moreTextView:
                // The more link starts UStockActivity with a fixed string under the "tag" extra.
                // It does not read stockList, so it works even before setStockList.
                Intent intent = new Intent(getContext(), UStockActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("tag", "买入");
                intent.putExtras(bundle);
                getContext().startActivity(intent);
                break;
            default:
                break;
        }
    }
}
