/*
 * Binds recommended stock rows, each showing name, code, a coloured price change and up to four
 * labelled rating values. In onBindViewHolder the position and holder are stored in shared fields,
 * and then bindTypeData and bindStockInfoData read them, so those two methods are valid only
 * inside a bind. The stock class id chooses which ratings fill the four slots and whether price
 * figures come from the stock or its plate. Tapping a row flips the model's tick flag and the
 * selected state of its add view.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.option.model.OptionStockDetails;

import java.util.List;

public class RecommendStockRAdapter extends RecyclerView.Adapter <RecommendStockRAdapter.VH> {

    //成员变量，存放数据的集合
    private List<OptionStockDetails> mData;

    /**
     * The caller's list is stored by reference; the owner changes it and then notifies this
     * adapter.
     */
    public RecommendStockRAdapter(List<OptionStockDetails> data) {
        this.mData = data;
    }

    /**
     * Scratch state for the current bind: index and myHolder are overwritten on every
     * onBindViewHolder call and read by both bind methods.
     */
    private int index = 0;
    private RecommendStockRAdapter.VH myHolder;

    @Override
    public void onBindViewHolder(RecommendStockRAdapter.VH holder, final int position) {
        // These must be set before the bind methods run, because those methods take their row and
        // views only from these fields.
        index = position;
        myHolder = holder;
        this.bindTypeData();
        this.bindStockInfoData();

        // A listener is set on every bind, so a recycled holder always carries the listener for
        // its latest position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tick lives on the model, so the selection survives recycling;
                // bindStockInfoData restores it from getTick on the next bind.
                OptionStockDetails optionStockDetails = mData.get(position);
                optionStockDetails.setTick((!optionStockDetails.getTick()));
                holder.addImageView.setSelected(optionStockDetails.getTick());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public RecommendStockRAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(com.zalnetra.finance.R.layout.listview_item_recommendstock, parent, false);
        return new RecommendStockRAdapter.VH(view);
    }

    /**
     * Holds the row's child views, looked up once per inflated row, so binding avoids repeated
     * findViewById calls.
     */
    public static class VH extends RecyclerView.ViewHolder {
        private TextView stockNameTextView;
        private TextView stockCodeTextView;

        private TextView newestPriceTextView;
        private TextView uppercentTextView;
        private TextView uppountTextView;

        private TextView addImageView;

        private RelativeLayout addBgRelativeLayout;

        private TextView type1;
        private TextView type2;
        private TextView type3;
        private TextView type4;

        private TextView value1;
        private TextView value2;
        private TextView value3;
        private TextView value4;

        private View myview;

        public VH(View itemView) {
            super(itemView);

            stockNameTextView = itemView.findViewById(com.zalnetra.finance.R.id.stockNameTextView);
            stockCodeTextView = itemView.findViewById(com.zalnetra.finance.R.id.stockCodeTextView);
            newestPriceTextView = itemView.findViewById(com.zalnetra.finance.R.id.newestPriceTextView);

            uppercentTextView = itemView.findViewById(com.zalnetra.finance.R.id.uppercentTextView);
            uppountTextView = itemView.findViewById(com.zalnetra.finance.R.id.uppountTextView);

            // The add view is found under the addTextView id; its selected state mirrors the
            // model's tick flag.
            addImageView = itemView.findViewById(com.zalnetra.finance.R.id.addTextView);
            addBgRelativeLayout = itemView.findViewById(com.zalnetra.finance.R.id.addBgRelativeLayout);


            type1 = itemView.findViewById(com.zalnetra.finance.R.id.type1);
            type2 = itemView.findViewById(com.zalnetra.finance.R.id.type2);
            type3 = itemView.findViewById(com.zalnetra.finance.R.id.type3);
            type4 = itemView.findViewById(com.zalnetra.finance.R.id.type4);

            value1 = itemView.findViewById(com.zalnetra.finance.R.id.value1);
            value2 = itemView.findViewById(com.zalnetra.finance.R.id.value2);
            value3 = itemView.findViewById(com.zalnetra.finance.R.id.value3);
            value4 = itemView.findViewById(com.zalnetra.finance.R.id.value4);

            myview = itemView;
        }
    }


    /**
     * 绑定股票信息
     */
    public void bindStockInfoData() {
        // Reads the row stored by onBindViewHolder. The code text is the two code parts joined
        // with no separator.
        OptionStockDetails detailModel = mData.get(index);
        myHolder.stockNameTextView.setText(detailModel.getStockDetail().getStock_name());
        myHolder.stockCodeTextView.setText(detailModel.getStockDetail().getStock_code_em() + detailModel.getStockDetail().getStock_code());
        myHolder.addImageView.setSelected(detailModel.getTick());
        String newestprice = detailModel.getStockDetail().getNewestprice();
        String uppercent = detailModel.getStockDetail().getUppercent();
        String upmount = detailModel.getStockDetail().getUpmount();

        // Plate figures replace the stock's for class ids 201 through 298. For example "250" uses
        // plate values and "200" keeps stock values; a non-numeric id throws
        // NumberFormatException.
        if (Integer.valueOf(detailModel.getStock_class_id()) > 200 && Integer.valueOf(detailModel.getStock_class_id()) < 299) {
            newestprice = detailModel.getStockplate().getNewestprice();
            uppercent = detailModel.getStockplate().getUppercent();
            upmount = detailModel.getStockplate().getUpmount();
        }

        // Green is the default. It stays for falling prices and also when upmount is null; in that
        // case the three texts are cleared.
        int color = myHolder.myview.getResources().getColor(com.zalnetra.finance.R.color.color_green);//绿色
        // A flag of "2" takes precedence over any upmount value: it shows the suspended text and
        // greys all three fields.
        if (detailModel.getStockDetail().getTransaction_flag().equals("2")) {
            myHolder.newestPriceTextView.setText("停牌");
            myHolder.uppercentTextView.setText("");
            myHolder.uppountTextView.setText("");
            color = myHolder.myview.getResources().getColor(com.zalnetra.finance.R.color.color_light_font);//灰色
        } else if (upmount != null) {
            // The sign decides the styling. For example, upmount "-0.35" with uppercent "-1.2"
            // gives "-1.2%" and "-0.35" in green with a down arrow. Upmount "0.35" gives "+1.2%"
            // and "+0.35" in red with an up arrow.
            if (upmount.contains("-")) {
                myHolder.newestPriceTextView.setText(newestprice + "\u2193");
                myHolder.uppercentTextView.setText(uppercent + "%");
                myHolder.uppountTextView.setText(upmount);
            } else {
                myHolder.newestPriceTextView.setText(newestprice + "\u2191");
                myHolder.uppercentTextView.setText("+" + uppercent + "%");
                myHolder.uppountTextView.setText("+" + upmount);
                color = myHolder.myview.getResources().getColor(com.zalnetra.finance.R.color.color_red);//红色
            }
        } else {
            myHolder.newestPriceTextView.setText("");
            myHolder.uppercentTextView.setText("");
            myHolder.uppountTextView.setText("");
        }
        // All three fields share one colour, so they always change colour together.
        myHolder.newestPriceTextView.setTextColor(color);
        myHolder.uppercentTextView.setTextColor(color);
        myHolder.uppountTextView.setTextColor(color);


    }

    /**
     * 绑定各类型数据
     */
    public void bindTypeData() {
        // Fills the four label/value pairs for the stored row. Unlike bindStockInfoData, parseInt
        // is used here, but a non-numeric class id fails the same way.
        OptionStockDetails detailModel = mData.get(index);
        Integer stockClassId = Integer.parseInt(detailModel.getStock_class_id());

        String QSString = detailModel.getItL().getQSMap().getMax_percent();
        String GZString = detailModel.getItL().getGZMap().getMax_percent();
        String SZString = detailModel.getItL().getSZMap().getMax_percent();
        String CZString = detailModel.getItL().getCZMap().getMax_percent();

        String QSString_desc = detailModel.getItL().getQSMap().getMax_field();
        String GZString_desc = detailModel.getItL().getGZMap().getMax_field();
        String SZString_desc = detailModel.getItL().getSZMap().getMax_field();
        String CZString_desc = detailModel.getItL().getCZMap().getMax_field();

        // An empty percent becomes "-". Otherwise the percent gets a "% " suffix and the field
        // name, so "12" with field name X shows "12% X".
        if ("".equals(QSString)) {
            QSString = "-";
        } else {
            QSString += "% " + QSString_desc;
        }
        if ("".equals(GZString)) {
            GZString = "-";
        } else {
            GZString += "% " + GZString_desc;
        }
        if ("".equals(SZString)) {
            SZString = "-";
        } else {
            SZString += "% " + SZString_desc;
        }
        if ("".equals(CZString)) {
            CZString = "-";
        } else {
            CZString += "% " + CZString_desc;
        }

        // Stays "-" unless the position branch below supplies its own figures.
        String CCString = "-";

        myHolder.addImageView.setId(index);
        myHolder.type1.setText("趋势");
        myHolder.value1.setText(QSString); //趋势

        // Slot four is made visible again on every bind, because a reused holder may still be
        // hidden from an earlier row.
        myHolder.type4.setVisibility(View.VISIBLE);
        myHolder.value4.setVisibility(View.VISIBLE);
        // Class id below 200 shows estimate, quality and operation. Ids 200 to 299 show quality
        // and operation. Ids 300 and above show estimate and operation, plus an optional position
        // slot.
        if (stockClassId < 200) {
            myHolder.type2.setText("估值");
            myHolder.type3.setText("素质");
            myHolder.type4.setText("操作");

            myHolder.value2.setText(GZString); //估值
            myHolder.value3.setText(SZString); //素质
            myHolder.value4.setText(CZString); //操作
        } else if (stockClassId < 300) {
            myHolder.type2.setText("素质");
            myHolder.type3.setText("操作");
            myHolder.type4.setText("");
            // In this branch only the label is hidden; value4 stays visible but holds empty text.
            myHolder.type4.setVisibility(View.INVISIBLE);

            myHolder.value2.setText(SZString);
            myHolder.value3.setText(CZString);
            myHolder.value4.setText("");
        } else {
            myHolder.type2.setText("估值");
            myHolder.type3.setText("操作");
            myHolder.type4.setText("");
            myHolder.type4.setVisibility(View.INVISIBLE);
            myHolder.value4.setVisibility(View.INVISIBLE);

            myHolder.value2.setText(GZString);
            myHolder.value3.setText(CZString);
            myHolder.value4.setText("");
            // Only object ids containing either fixed substring get the position slot shown and
            // filled; all others leave slot four hidden.
            if (detailModel.getStock_object_id().contains("9436") || detailModel.getStock_object_id().contains("9705")) {
                myHolder.type4.setText("持仓");
                myHolder.type4.setVisibility(View.VISIBLE);
                myHolder.value4.setVisibility(View.VISIBLE);
                String CCString_percent = detailModel.getItL().getCCMap().getMax_percent();
                String CCString_desc = detailModel.getItL().getCCMap().getMax_field();
                // The same empty-to-"-" rule as the other ratings applies to the position percent.
                if ("".equals(CCString_percent)) {
                    CCString = "-";
                } else {
                    CCString = CCString_percent + "% " + CCString_desc;
                }

                myHolder.value4.setText(CCString);
            }
        }
    }
}
