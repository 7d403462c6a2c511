/*
 * Lists stock search results, each with a code, name, logo and a follow toggle. Tapping a row
 * opens the stock's detail screen and moves the current search term to the front of the history
 * saved under "searchStock" in shared preferences. Tapping the toggle goes through
 * ToStockAttentionUtil, and its callback updates both the view's selected state and the item's
 * userSelectSign.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.model.newmodel.StockList;
import com.zalnetra.finance.util.singleton.SearchRecordSingleton;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;
import com.zalnetra.finance.util.tools.StockLogoDealUitl;
import com.zalnetra.finance.util.tools.ToStockAttentionUtil;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;

import java.util.List;

public class SearchStockRAdapter extends RecyclerView.Adapter<SearchStockRAdapter.VH> {
    private List<StockList.Stock> mData;
    /**
     * Position being bound, read by bindData together with myHolder.
     */
    private int index;
    private VH myHolder;

    public SearchStockRAdapter(List<StockList.Stock> mData) {
        this.mData = mData;
    }

    @Override
    public void onBindViewHolder(final VH myHolder, final int position) {
        this.index = position;
        // Both fields must be set before bindData, which reads them instead of taking parameters.
        this.myHolder = myHolder;

        bindData();

        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StockList.Stock listData = mData.get(position);

                ToStockDetailUtil.toStockDetailUtil(listData.getStockObjectId(),view.getContext());

                String searchString = SearchRecordSingleton.getInstance().getSearchString();

                // Only an existing history and a non-empty term are merged. Every occurrence of
                // the term is stripped and the term is put first. For example, saved "xyz,abc"
                // with term "xyz" becomes "abc", and then "xyz,abc".
                if(SharedPreferencesUtil.isContains(view.getContext(),"searchStock") && searchString.length() > 0){
                    String from = SharedPreferencesUtil.getFromFile(view.getContext(),"searchStock");
                    from = from.replace(searchString + ",","");
                    from = from.replace(searchString,"");
                    searchString = searchString + "," + from ;
                }
                // An empty term saves nothing. With no saved history, the term alone is stored.
                if(SearchRecordSingleton.getInstance().getSearchString().length() > 0){
                    SharedPreferencesUtil.saveToFile(view.getContext(),"searchStock",searchString);
                }

            }
        });

        myHolder.attentionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final StockList.Stock listData = mData.get(position);

                // Passes whether the stock is currently followed ("1"). The callback then sets the
                // selection and stores "1" or "0" on the item, so later rebinds agree.
                ToStockAttentionUtil.toStockAttention(listData.getUserSelectSign().equals("1"),
                        listData.getStockObjectId(), v.getContext(), new ToStockAttentionUtil.ToStockAttentionCallBack() {
                            @Override
                            public void action(Boolean xuanzhong) {
                                TextView myView = (TextView) v;
                                if(xuanzhong){
                                    myView.setSelected(true);
                                    listData.setUserSelectSign("1");

                                }else{
                                    myView.setSelected(false);
                                    listData.setUserSelectSign("0");
                                }

                            }
                        }, new ToStockAttentionUtil.ManagerDialogDismissCallBack() {
                            @Override
                            public void action() {

                            }
                        });
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_searchstock, parent, false);
        VH holder = new VH(view);
        return holder;
    }

    static public class VH extends RecyclerView.ViewHolder {
        private TextView stockCodeTextView;
        private TextView stockNameTextView;
        private TextView attentionTextView;
        private ImageView stockCodeLogoImageView;

        private  View myview ;
        public VH(View myview) {
            super(myview);
            this.myview = myview;
            this.stockCodeTextView = (TextView)myview.findViewById(R.id.SearchStockCell_stockCodeTextView);
            this.stockNameTextView = (TextView)myview.findViewById(R.id.SearchStockCell_stockNameTextView);
            this.attentionTextView = (TextView)myview.findViewById(R.id.SearchStockCell_attentionTextView);
            this.stockCodeLogoImageView = (ImageView)myview.findViewById(R.id.stockCodeLogoImageView);
        }
    }

    public void bindData(){
        StockList.Stock listData = mData.get(index);
        myHolder.stockCodeTextView.setText(listData.getStockCode());
        myHolder.stockNameTextView.setText(listData.getStockName());
        // The toggle shows as selected for any sign other than "0".
        myHolder.attentionTextView.setSelected(!listData.getUserSelectSign().equals("0"));
        StockLogoDealUitl.dealStockCode(listData,myHolder.stockCodeTextView,myHolder.stockCodeLogoImageView,myHolder.myview.getContext());

    }
}
