/*
 * Lists visited stocks with name, code, latest price, change values and attention state. Each row
 * opens the stock's detail page, toggles attention, or deletes the visit on the server.
 * onBindViewHolder records the position and holder in fields, then bindAttentionState and
 * bindStockInfoData read them to fill the row. sendDeleteRequest posts the stock id and, on
 * success, removes the stock from mData wherever it currently sits.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.model.newmodel.StockList;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StockLogoDealUitl;
import com.zalnetra.finance.util.tools.ToStockAttentionUtil;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VistedStockRAdapter extends RecyclerView.Adapter<VistedStockRAdapter.VH> {
    private List<StockList.Stock> mData;
    /**
     * index and myHolder are set at the start of each onBindViewHolder. Both bind methods read
     * them instead of taking parameters, and sendDeleteRequest takes its Context from myHolder.
     */
    private int index;
    private VistedStockRAdapter.VH myHolder;


    public VistedStockRAdapter(List<StockList.Stock> myData) {
        mData = myData;
    }
    //ViewHolder
    public static class VH extends RecyclerView.ViewHolder {
        private TextView stockNameTextView;
        private TextView stockCodeTextView;
        private TextView newestPriceTextView;
        private TextView uppercentTextView;
        private TextView uppountTextView;
        private TextView addImageView;
        private RelativeLayout addBgRelativeLayout;
        private LinearLayout deleteLinearLayout;
        private RelativeLayout bgItem;
        private ImageView stockCodeLogoImageView;

        private View myview;

        public VH(View v) {
            super(v);
            stockNameTextView = (TextView) v.findViewById(R.id.stockNameTextView);
            stockCodeTextView = (TextView) v.findViewById(R.id.stockCodeTextView);
            newestPriceTextView = (TextView)v.findViewById(R.id.newestPriceTextView);
            uppercentTextView = (TextView)v.findViewById(R.id.uppercentTextView);
            uppountTextView = (TextView)v.findViewById(R.id.uppountTextView);
            addImageView = (TextView)v.findViewById(R.id.addTextView);
            addBgRelativeLayout = (RelativeLayout)v.findViewById(R.id.addBgRelativeLayout);
            deleteLinearLayout = (LinearLayout)v.findViewById(R.id.deleteLinearLayout);
            bgItem = (RelativeLayout)v.findViewById(R.id.bg_RelativeLayoutItem);
            stockCodeLogoImageView = (ImageView)v.findViewById(R.id.stockCodeLogoImageView);


            // The add background is hidden in every row.
            addBgRelativeLayout.setVisibility(View.GONE);

            myview = v;
        }

    }

    @Override
    public void onBindViewHolder(VistedStockRAdapter.VH v, final int position) {
        index = position;
        myHolder = v;

        // index and myHolder are already set at this point, so both bind methods see this row.
        bindAttentionState();
        bindStockInfoData();     //展示数据

        //点击场内条目

        v.bgItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured when the row is bound, and the stock is read from mData
                // only when the tap happens.
                StockList.Stock stock = mData.get(position);
                ToStockDetailUtil.toStockDetailUtil(stock.getStockObjectId(), view.getContext());

            }
        });
        //点击添加
        v.addImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StockList.Stock stock = mData.get(position);
                // A sign of "1" passes true as isAdd to ToStockAttentionUtil; any other sign
                // passes false.
                Boolean isAdd = stock.getUserSelectSign().equals("1");
                ToStockAttentionUtil.toStockAttention(isAdd, stock.getStockObjectId(), view.getContext(), new ToStockAttentionUtil.ToStockAttentionCallBack() {
                    @Override
                    public void action(Boolean isAddStauts) {
                        TextView v = (TextView)view;
                        if (isAddStauts) {
                            v.setSelected(true);
                            stock.setUserSelectSign("1");

                        } else {
                            v.setSelected(false);
                            stock.setUserSelectSign("0");
                        }
                    }
                }, new ToStockAttentionUtil.ManagerDialogDismissCallBack() {
                    @Override
                    public void action() {

                    }
                });
            }
        });

        //点击删除

        v.deleteLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's bound position is passed in, and the stock object is resolved from it
                // right away.
                sendDeleteRequest(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }



    @Override
    public VistedStockRAdapter.VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.listview_item_vistedstock, viewGroup, false);

        VistedStockRAdapter.VH vh = new VistedStockRAdapter.VH(view);
        return vh;
    }

    //绑定 关注状态
    public void bindAttentionState() {
        //获取数据
        StockList.Stock stock = mData.get(index);
        //关注状态
        myHolder.addImageView.setSelected(stock.getUserSelectSign().equals("1"));

    }

    public void bindStockInfoData() {
        StockList.Stock stock = mData.get(index);
        //获取名字
        String stockName = stock.getStockName();
        myHolder.stockNameTextView.setText(stockName);
        //code
        myHolder.stockCodeTextView.setText(stock.getStockCode());
        //宽
        int stockNmaeTextViewWidth = (int)myHolder.stockNameTextView.getPaint().measureText(stockName);
        int lastWidth = myHolder.stockNameTextView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_75);
        float fontSize12 = myHolder.stockNameTextView.getContext().getResources().getDimension(R.dimen.sp_12);
        float fontSize16 = myHolder.stockNameTextView.getContext().getResources().getDimension(R.dimen.sp_16);
        if (stockNmaeTextViewWidth > lastWidth) {
            myHolder.stockNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize12);
        } else {
            myHolder.stockNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize16);
        }
        //newestprice
        myHolder.newestPriceTextView.setText(stock.getNewestPrice());
        myHolder.uppercentTextView.setText(stock.getUpPecrcent());
        myHolder.uppountTextView.setText(stock.getUpMount());

        // priceColor must be a string Color.parseColor accepts, such as "#RRGGBB", or binding
        // throws. The same colour is applied to all three price views.
        int priceColor = Color.parseColor(stock.getPriceColor());
        myHolder.newestPriceTextView.setTextColor(priceColor);
        myHolder.uppercentTextView.setTextColor(priceColor);
        myHolder.uppountTextView.setTextColor(priceColor);

        // If the price is wider than dp_70, all three price views drop to sp_12 together;
        // otherwise all use sp_16. This keeps the row's figures the same size.
        int priceTextViewWidth = (int)myHolder.newestPriceTextView.getPaint().measureText(stock.getNewestPrice());
        int priceLastWidth = myHolder.stockNameTextView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_70);
        if (priceTextViewWidth > priceLastWidth) {
            myHolder.newestPriceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize12);
            myHolder.uppercentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize12);
            myHolder.uppountTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize12);
        } else {
            myHolder.newestPriceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize16);
            myHolder.uppercentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize16);
            myHolder.uppountTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize16);
        }

        //logo
        StockLogoDealUitl.dealStockCode(stock, myHolder.stockCodeTextView, myHolder.stockCodeLogoImageView, myHolder.myview.getContext());

    }

    //删除数据源
    public void sendDeleteRequest(final int index) {

        // The Stock object itself is kept so the response can find it again, even if positions
        // change while the request is running.
        StockList.Stock stock = mData.get(index);


        Map<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("stockObjectId", stock.getStockObjectId());

        RequestDataUtils.getData("/mobile/common/delVisitStock.htm", mapParams, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String string) {
                Log.v("?????", string);
                // Removes the stock at its current position, since earlier removals may have
                // shifted the list since the click.
                int currentIndex = mData.indexOf(stock);
                if (currentIndex < 0) {
                    return;
                }
                mData.remove(currentIndex);
                VistedStockRAdapter.this.notifyItemRemoved(currentIndex);
                // A full rebind gives every row new click listeners built from its updated
                // position, because listeners capture positions at bind time.
                VistedStockRAdapter.this.notifyDataSetChanged();
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String string) {

            }
        }, myHolder.myview.getContext());
    }
}
