/*
 * Shows stock rows, each with name, code, logo, a tick box and a to-top control. Tapping the left
 * area flips the tick, writes it to the stock model so a rebind restores it, and adds or removes
 * the stock's object id in ChooseStockValuesSingleton. Tapping the top area hands the holder and
 * its current adapter position to the registered callback. Binding also shrinks the name's font
 * when the name is too wide to fit.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.model.newmodel.StockList;
import com.zalnetra.finance.util.singleton.ChooseStockValuesSingleton;
import com.zalnetra.finance.util.tools.StockLogoDealUitl;

import java.util.List;

public class ManagerStockRAdapter extends RecyclerView.Adapter<ManagerStockRAdapter.VH> {
    private List<StockList.Stock> mData;
    private int index;
    private VH myHolder;
    private ManagerStockRAdapterCallback callback;

    public ManagerStockRAdapter(List<StockList.Stock> source) {
        this.mData = source;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Stored for bindStockInfoData, which writes into myHolder's views.
        index = position;
        myHolder = holder;
        bindStockInfoData(position);


        holder.leftLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tick view's selected flag is flipped first, then copied into the model and
                // used to decide whether the id is added or removed.
                holder.tickTextView.setSelected(!holder.tickTextView.isSelected());

                // getAdapterPosition gives the row's position at tap time rather than at bind
                // time, so the tap acts on the right stock after rows move.
                StockList.Stock tagInfo = mData.get(holder.getAdapterPosition());
                tagInfo.setTick(holder.tickTextView.isSelected());


                String value = tagInfo.getStockObjectId();
                if (holder.tickTextView.isSelected()) {
                    ChooseStockValuesSingleton.getInstance().getStockIds().add(value);
                } else {
                    if (ChooseStockValuesSingleton.getInstance().getStockIds().contains(value)) {
                        ChooseStockValuesSingleton.getInstance().getStockIds().remove(value);
                    }
                }
            }
        });

        holder.topLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered callback, taps on the top area do nothing.
                if (callback != null) {
                    callback.toTopAction(holder, holder.getAdapterPosition());
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_managerstock, parent, false);
        VH myHolder = new VH(view);
        return myHolder;
    }

    public void bindStockInfoData(int position) {
        StockList.Stock stockInfo = mData.get(position);
        String stockName = stockInfo.getStockName();
        myHolder.stockNameTextView.setText(stockName);
        myHolder.stockCodeTextView.setText(stockInfo.getStockCode());

        //设置是否选中勾
        myHolder.tickTextView.setSelected(stockInfo.getTick());

        // Measures the name at the 16sp size and drops to 12sp once its pixel width reaches the
        // dp_75 width; a name measuring 240px against a 225px limit (75dp at 3x density) is shown
        // small.
        float smallTextSize = myHolder.stockNameTextView.getContext().getResources().getDimension(R.dimen.sp_12);
        float bigTextSize = myHolder.stockNameTextView.getContext().getResources().getDimension(R.dimen.sp_16);

        // The big size is set before measuring because measureText uses the paint's current text
        // size.
        myHolder.stockNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigTextSize);
        float textPxSize = myHolder.stockNameTextView.getPaint().measureText(stockName);
        // Holds the measured width in whole pixels, compared below against a pixel size.
        int dpSize = (int) textPxSize;

        int textViewSize = myHolder.myview.getContext().getResources().getDimensionPixelSize(R.dimen.dp_75);
        if (dpSize >= textViewSize) {
            myHolder.stockNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
        } else {
            myHolder.stockNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigTextSize);
        }

        // Fills the code text and logo image for this stock through StockLogoDealUitl.
        StockLogoDealUitl.dealStockCode(stockInfo, myHolder.stockCodeTextView, myHolder.stockCodeLogoImageView, myHolder.myview.getContext());

    }

    public static class VH extends RecyclerView.ViewHolder {
        private View myview;
        private TextView stockNameTextView;
        private TextView stockCodeTextView;
        private TextView tickTextView;
        private LinearLayout topLinearLayout;
        private LinearLayout moveLinearLayout;
        private LinearLayout leftLinearLayout;
        private ImageView stockCodeLogoImageView;

        public VH(@NonNull View itemView) {
            super(itemView);
            stockNameTextView = (TextView) itemView.findViewById(R.id.StockManagerCell_stockNameTextView);
            stockCodeTextView = (TextView) itemView.findViewById(R.id.StockManagerCell_stockCodeTextView);
            tickTextView = (TextView) itemView.findViewById(R.id.StockManagerCell_tickTextView);
            topLinearLayout = (LinearLayout) itemView.findViewById(R.id.StockManagerCell_topLinearLayout);
            moveLinearLayout = (LinearLayout) itemView.findViewById(R.id.StockManagerCell_moveLinearLayout);
            leftLinearLayout = (LinearLayout) itemView.findViewById(R.id.StockManagerCell_leftLinearLayout);
            stockCodeLogoImageView = (ImageView) itemView.findViewById(R.id.stockCodeLogoImageView);
            myview = itemView;
        }
    }


    public void setCallback(ManagerStockRAdapterCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the holder and its adapter position when a row's top area is tapped.
     */
    public interface ManagerStockRAdapterCallback {
        public void toTopAction(RecyclerView.ViewHolder holder, int index);
    }


}
