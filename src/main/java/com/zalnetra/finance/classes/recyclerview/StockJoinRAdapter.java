/*
 * Binds a list of OptionJoinModel.StockJoin rows into a RecyclerView. Each row is inflated from
 * one layout that holds two alternative blocks, each made of a StockJoinView and an eight-cell
 * summary panel. onBindViewHolder stores the position and holder in the fields index and myHolder,
 * then calls the bind helpers, which all read those two fields; they therefore have to run after
 * that assignment, inside a bind. The row's isTotal flag picks which block is shown and which set
 * of helpers fills it. dealBackgroundColor then highlights the cell that matches the screenType
 * given through setScreenType, and taps open stock detail or achievement screens using ids taken
 * from the row.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import com.zalnetra.finance.main.option.model.OptionJoinModel;
import com.zalnetra.finance.main.option.view.StockJoinView;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.singleton.StockDetailValuesSingleton;
import com.zalnetra.finance.util.tools.AnalyzeProgressInfoUtil;
import com.zalnetra.finance.util.tools.StockLogoDealUitl;
import com.zalnetra.finance.util.tools.ToAchievementDetailUtil;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;

import java.util.Arrays;
import java.util.List;

/**
 * All rows share one view type. The constructor stores the caller's list reference, so
 * getItemCount and every bind read whatever that list holds at the moment of the call.
 */
public class StockJoinRAdapter extends RecyclerView.Adapter<StockJoinRAdapter.VH>{

    private List<OptionJoinModel.StockJoin> mData;
    /**
     * myHolder and index are scratch state written at the start of each onBindViewHolder. The bind
     * helpers and dealBackgroundColor take their row and views from these fields instead of from
     * parameters, so calling those public helpers outside a bind acts on whichever row was bound
     * last.
     */
    private VH myHolder;
    private int index;
    private boolean isU_Stock;
    /**
     * Starts empty, which matches none of the labels in dealBackgroundColor and so falls through
     * to the branch that restores default colors. setScreenType keeps it non-null, so the equals
     * calls there cannot throw.
     */
    private String screenType="";
    public StockRAdapter.UpCallBack myUpCallBack;
    public boolean isLongAction=false;
    public boolean isU_StockShadow;
    private StockRAdapter.ManagerDialogDismissCallBack myManagerDialogDismissCallBack;
    /**
     * The list is used directly with no null check; a null list throws on the first getItemCount
     * call, where size is called on it.
     */
    public StockJoinRAdapter(List<OptionJoinModel.StockJoin> mData) {
        this.mData = mData;
    }
    @Override
    public VH onCreateViewHolder(ViewGroup parent,int viewType) {
        // The parent's Context is used so the inflated row picks up the same theme and resources
        // as the list.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the returned view itself; the parent is
        // still passed so the row's layout params are built for it.
        View v = inflater.inflate(R.layout.listview_item_optionstockjoin, parent, false);
        return new VH(v);
    }
    @Override
    public void onBindViewHolder(VH holder,final int position) {
        // These two assignments must come before any bind helper, since each helper reads
        // mData.get(index) and myHolder rather than taking arguments.
        index=position;
        myHolder=holder;
        // Name, code, logo and price are filled for every row, whichever block is shown below
        // them.
        bindStockInfoData();
        // equals is called on the returned flag, so a row whose isTotal is null throws here. Any
        // value other than "1", for example "0" or "", selects the second block.
        if(mData.get(index).getIsTotal().equals("1")) {
            // For "1" the first StockJoinView and its summary panel are shown and the second pair
            // is hidden. Holders are recycled, so both branches set all four visibilities;
            // otherwise a holder last used for the other kind of row would keep its old block
            // showing.
            myHolder.stockJoinView.setVisibility(View.VISIBLE);
            myHolder.totalRelativeLayout.setVisibility(View.VISIBLE);
            myHolder.stockJoinView_.setVisibility(View.GONE);
            myHolder.totalRelativeLayout_.setVisibility(View.GONE);
            // Helpers without the 1 suffix fill stockJoinView and the cells value1 to value8. The
            // suffixed helpers in the other branch fill stockJoinView_ and value1_ to value8_.
            bindJoinViewData();
            bindAchievementData();
            bindToatlData();
            // Highlighting runs last so that it colors the cells after their text is set. It is
            // called in both branches, with the same screenType.
            dealBackgroundColor();
        }else{
            myHolder.stockJoinView.setVisibility(View.GONE);
            myHolder.totalRelativeLayout.setVisibility(View.GONE);
            myHolder.stockJoinView_.setVisibility(View.VISIBLE);
            myHolder.totalRelativeLayout_.setVisibility(View.VISIBLE);
            bindJoinViewData1();
            bindAchievementData1();
            bindToatlData1();
            dealBackgroundColor();
        }
        // A new listener is set on each bind and replaces the one left from the holder's previous
        // row. It captures the bind-time position and looks the row up at click time, so the row
        // it opens is whatever mData holds at that index when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's object id and the clicked view's Context go to ToStockDetailUtil. The
                // inner blocks below carry their own listeners, so taps that land on them take
                // those paths instead of this one.
                ToStockDetailUtil.toStockDetailUtil(mData.get(position).getStockObjectId(), v.getContext());
            }
        });

        // Tapping the progress block writes the row's stock type and object id into
        // StockDetailValuesSingleton before navigating, so those shared values are set by the time
        // toAchievementDetailAnalyze runs. The nickname and user id come from the logged-in user
        // singleton, not from the row.
        myHolder.stockJoinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionJoinModel.StockJoin mStockJoin=mData.get(position);
                StockDetailValuesSingleton.getInstance().setStockType(mStockJoin.getStockType());
                StockDetailValuesSingleton.getInstance().setStockObjectId(mStockJoin.getStockObjectId());
                ToAchievementDetailUtil.toAchievementDetailAnalyze(true,mStockJoin.getStockObjectId(), LoginUserInfoValueSingleton.getInstance().getNickName(), LoginUserInfoValueSingleton.getInstance().getUserId(),false, v.getContext());

            }
        });
        // The summary panel opens toAchievementDetail rather than the analyze variant, and leaves
        // StockDetailValuesSingleton untouched.
        myHolder.totalRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToAchievementDetailUtil.toAchievementDetail(true,mData.get(position).getStockObjectId(), LoginUserInfoValueSingleton.getInstance().getNickName(), LoginUserInfoValueSingleton.getInstance().getUserId(), false, v.getContext());
            }
        });
        // The alternate block gets the same handler as the first block, so a tap behaves the same
        // whichever block is visible for the row.
        myHolder.stockJoinView_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionJoinModel.StockJoin mStockJoin=mData.get(position);
                StockDetailValuesSingleton.getInstance().setStockType(mStockJoin.getStockType());
                StockDetailValuesSingleton.getInstance().setStockObjectId(mStockJoin.getStockObjectId());
                ToAchievementDetailUtil.toAchievementDetailAnalyze(true,mStockJoin.getStockObjectId(), LoginUserInfoValueSingleton.getInstance().getNickName(), LoginUserInfoValueSingleton.getInstance().getUserId(),false, v.getContext());
            }
        });
        // Mirrors the first summary panel's handler for the alternate panel.
        myHolder.totalRelativeLayout_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToAchievementDetailUtil.toAchievementDetail(true,mData.get(position).getStockObjectId(), LoginUserInfoValueSingleton.getInstance().getNickName(), LoginUserInfoValueSingleton.getInstance().getUserId(), false, v.getContext());
            }
        });


    }


    @Override
    public int getItemCount() {
        // The count follows the stored list's current size; an empty list shows no rows and never
        // calls onBindViewHolder.
        return mData.size();
    }

    /**
     * Looks up every child view once, when the holder is created, so binds do not repeat
     * findViewById. Value fields without a trailing underscore fill the first summary panel and
     * those with one fill the second. cell1_ to cell8_ and type1_ to type8_ are the cells and
     * labels that dealBackgroundColor colors.
     */
    public static class VH extends RecyclerView.ViewHolder {
        private TextView stockNameTextView;
        private TextView stockCodeTextView;
        private TextView newestPriceTextView;
        private TextView uppercentTextView;
        private TextView uppountTextView;
        private StockJoinView stockJoinView;
        private RelativeLayout totalRelativeLayout;

        private LinearLayout cell1_;
        private LinearLayout cell2_;
        private LinearLayout cell3_;
        private LinearLayout cell4_;
        private LinearLayout cell5_;
        private LinearLayout cell6_;
        private LinearLayout cell7_;
        private LinearLayout cell8_;

        private TextView value1;
        private TextView value2;
        private TextView value3;
        private TextView value4;
        private TextView value5;
        private TextView value6;
        private TextView value7;
        private TextView value8;

        private StockJoinView stockJoinView_;
        private RelativeLayout totalRelativeLayout_;

        private TextView value1_;
        private TextView value2_;
        private TextView value3_;
        private TextView value4_;
        private TextView value5_;
        private TextView value6_;
        private TextView value7_;
        private TextView value8_;

        private TextView type1_;
        private TextView type2_;
        private TextView type3_;
        private TextView type4_;
        private TextView type5_;
        private TextView type6_;
        private TextView type7_;
        private TextView type8_;

        private ImageView stockCodeLogoImageView;
        /**
         * The root item view, kept so the adapter's helpers can reach a Context and Resources from
         * the holder.
         */
        private View myview;
        public VH(View v) {
            super(v);
            stockNameTextView = (TextView) v.findViewById(R.id.stockNameTextView);
            stockCodeTextView = (TextView) v.findViewById(R.id.stockCodeTextView);
            newestPriceTextView = (TextView) v.findViewById(R.id.newestPriceTextView);
            uppercentTextView = (TextView) v.findViewById(R.id.uppercentTextView);
            uppountTextView = (TextView) v.findViewById(R.id.uppountTextView);
            stockJoinView = (StockJoinView) v.findViewById(R.id.stockJoinView);
            totalRelativeLayout = (RelativeLayout) v.findViewById(R.id.totalRelativeLayout);

            cell1_ = (LinearLayout) v.findViewById(R.id.cell1_);
            cell2_ = (LinearLayout) v.findViewById(R.id.cell2_);
            cell3_ = (LinearLayout) v.findViewById(R.id.cell3_);
            cell4_ = (LinearLayout) v.findViewById(R.id.cell4_);
            cell5_ = (LinearLayout) v.findViewById(R.id.cell5_);
            cell6_ = (LinearLayout) v.findViewById(R.id.cell6_);
            cell7_ = (LinearLayout) v.findViewById(R.id.cell7_);
            cell8_ = (LinearLayout) v.findViewById(R.id.cell8_);

            value1 = (TextView) v.findViewById(R.id.cell1_value);
            value2 = (TextView) v.findViewById(R.id.cell2_value);
            value3 = (TextView) v.findViewById(R.id.cell3_value);
            value4= (TextView) v.findViewById(R.id.cell4_value);
            value5= (TextView) v.findViewById(R.id.cell5_value);
            value6= (TextView) v.findViewById(R.id.cell6_value);
            value7= (TextView) v.findViewById(R.id.cell7_value);
            value8= (TextView) v.findViewById(R.id.cell8_value);

            // The second block is found by the id stockJoinView1, while the other second-panel
            // views use ids ending in an underscore.
            stockJoinView_ = (StockJoinView) v.findViewById(R.id.stockJoinView1);
            totalRelativeLayout_ = (RelativeLayout) v.findViewById(R.id.totalRelativeLayout_);

            value1_ = (TextView) v.findViewById(R.id.cell1_value_);
            value2_ = (TextView) v.findViewById(R.id.cell2_value_);
            value3_ = (TextView) v.findViewById(R.id.cell3_value_);
            value4_ = (TextView) v.findViewById(R.id.cell4_value_);
            value5_ = (TextView) v.findViewById(R.id.cell5_value_);
            value6_ = (TextView) v.findViewById(R.id.cell6_value_);
            value7_ = (TextView) v.findViewById(R.id.cell7_value_);
            value8_ = (TextView) v.findViewById(R.id.cell8_value_);

            type1_ = (TextView) v.findViewById(R.id.cell1_type_);
            type2_ = (TextView) v.findViewById(R.id.cell2_type_);
            type3_ = (TextView) v.findViewById(R.id.cell3_type_);
            type4_ = (TextView) v.findViewById(R.id.cell4_type_);
            type5_ = (TextView) v.findViewById(R.id.cell5_type_);
            type6_ = (TextView) v.findViewById(R.id.cell6_type_);
            type7_ = (TextView) v.findViewById(R.id.cell7_type_);
            type8_ = (TextView) v.findViewById(R.id.cell8_type_);
            stockCodeLogoImageView = (ImageView) v.findViewById(R.id.stockCodeLogoImageView);
            myview=v;

        }
    }
    /**
     * Fills the monthly progress bars of the first block through AnalyzeProgressInfoUtil, using
     * the row's achieve data, then sets the tip line. For plate rows the earnings text that the
     * utility has just written is overwritten with "--", so this overwrite must stay after the
     * dealDetail call or it would be replaced.
     */
    public void bindAchievementData(){
        OptionJoinModel.StockJoin mStockJoin=mData.get(index);
        //进度
        AnalyzeProgressInfoUtil.dealDetail(myHolder.stockJoinView.forecastProgressView,
                myHolder.stockJoinView.forecastTextView,
                myHolder.stockJoinView.earnProgressView,
                myHolder.stockJoinView.earnTextView, mStockJoin.getAchieve(),myHolder.myview.getContext());

        // Only the exact type "plate" takes this branch. Every other type, including "quote", gets
        // the standard monthly progress tip.
        if(mStockJoin.getStockType().equals("plate")){
            //如果是板块
            myHolder.stockJoinView.earnTextView.setText("--");//收益率
            myHolder.stockJoinView.earnTipTextView.setText("板块暂不统计收益率");



        }else{

            myHolder.stockJoinView.earnTipTextView.setText("本月进度和收益率");
        }
    }

    /**
     * Does the same as bindAchievementData against stockJoinView_, for rows whose isTotal is not
     * "1". The plate overwrite likewise has to follow dealDetail.
     */
    public void bindAchievementData1(){
        OptionJoinModel.StockJoin mStockJoin=mData.get(index);
        //进度
        AnalyzeProgressInfoUtil.dealDetail(myHolder.stockJoinView_.forecastProgressView,
                myHolder.stockJoinView_.forecastTextView,
                myHolder.stockJoinView_.earnProgressView,
                myHolder.stockJoinView_.earnTextView, mStockJoin.getAchieve(),myHolder.myview.getContext());

        if(mStockJoin.getStockType().equals("plate")){
            //如果是板块
            myHolder.stockJoinView_.earnTextView.setText("--");//收益率
            myHolder.stockJoinView_.earnTipTextView.setText("板块暂不统计收益率");



        }else{

            myHolder.stockJoinView_.earnTipTextView.setText("本月进度和收益率");
        }
    }


    /**
     * Fills name, code, logo, price and change fields, and shrinks the name and the price text
     * when they would be too wide. Sizes are set in raw pixels from dimension resources because
     * getDimension already returns pixels; passing them as sp would scale them a second time.
     */
    public void bindStockInfoData(){
        OptionJoinModel.StockJoin mStockJoin=mData.get(index);

        //set  stockName
        String stockName=mStockJoin.getStockName();
        myHolder.stockNameTextView.setText(stockName);
        // The width is measured with the view's Paint as it stands before the size chosen below is
        // applied.
        int mlength =   (int) myHolder.stockNameTextView.getPaint().measureText(stockName);
        // The threshold is read from the dp_75 dimension, in pixels. For example, if it resolves
        // to 225 px and the name measures 240 px, the name drops to the sp_12 size; a name
        // measuring 200 px keeps the sp_16 size.
        int dp60 = myHolder.stockNameTextView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_75);

        float mmFalse = myHolder.stockNameTextView.getContext().getResources().getDimension(R.dimen.sp_12);
        float mTrue = myHolder.stockNameTextView.getContext().getResources().getDimension(R.dimen.sp_16);

        if(mlength>dp60){

            // mmFalse holds the sp_12 dimension and mTrue the sp_16 one. Both are already in
            // pixels, so COMPLEX_UNIT_PX applies them without further scaling.
            myHolder.stockNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mmFalse);

        }else {

            myHolder.stockNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTrue);
        }
        //set stock Code
        myHolder.stockCodeTextView.setText(mStockJoin.getStockCode());
        //设置图标
        StockLogoDealUitl.dealStockCode(mStockJoin.getStockCode(),myHolder.stockCodeTextView,myHolder.stockCodeLogoImageView, myHolder.myview.getContext());



        //最新价格
        myHolder.newestPriceTextView.setText(mStockJoin.getNewestPrice());
        // The change percent and change amount strings are shown exactly as delivered; no
        // formatting or sign handling happens here.
        myHolder.uppercentTextView.setText(mStockJoin.getUpPecrcent());
        myHolder.uppountTextView.setText(mStockJoin.getUpMount());

        // The row supplies its price color as a string. Color.parseColor accepts forms such as
        // #RRGGBB or #AARRGGBB and throws IllegalArgumentException for text it cannot read, which
        // aborts the rest of the bind.
        String priceColor=mStockJoin.getPriceColor();
        int mPriceColor=Color.parseColor(priceColor);
        // One parsed color goes to the price, the percent and the amount so the three read as a
        // single change.
        myHolder.newestPriceTextView.setTextColor(mPriceColor);
        myHolder.uppercentTextView.setTextColor(mPriceColor);
        myHolder.uppountTextView.setTextColor(mPriceColor);
        // The price gets its own width test, against dp_70, and the result sets the size of all
        // three price fields together. For example, a price measuring 250 px against a 210 px
        // threshold puts price, percent and amount at the sp_12 size.
        int newWidth = (int) myHolder.newestPriceTextView.getPaint().measureText(mStockJoin.getNewestPrice());
        int after = myHolder.stockNameTextView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_70);

        if(newWidth>after)
        {
            myHolder.newestPriceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mmFalse);
            myHolder.uppercentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mmFalse);
            myHolder.uppountTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mmFalse);
        }else {
            myHolder.newestPriceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTrue);
            myHolder.uppercentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTrue);
            myHolder.uppountTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTrue);
        }

    }

    /**
     * Fills the four labelled cells of the first block according to the row's stock type, then
     * shows or hides the trend result icon. "quote" shows Cz, Qs, Gz and Sz in cells 1 to 4.
     * "plate" puts Sz in cell 3 and blanks cell 4. Any other type puts Gz in cell 3 and blanks
     * cell 4, unless its object id matches the ids tested further down.
     */
    public void bindJoinViewData(){
        OptionJoinModel.StockJoin mStockJoin=mData.get(index);

        // The hold icon shows only when isHold is exactly "1", and is hidden for every other
        // value, so a recycled holder never keeps it.
        if(mStockJoin.getIsHold().equals("1")) {
            myHolder.stockJoinView.holdImageView.setVisibility(View.VISIBLE);
        }else{
            myHolder.stockJoinView.holdImageView.setVisibility(View.GONE);
        }

        if(mStockJoin.getStockType().equals("quote")){

            //个股
            //设置每项的值
            myHolder.stockJoinView.value1TextView.setText(mStockJoin.getCz());
            myHolder.stockJoinView.value2TextView.setText(mStockJoin.getQs());
            myHolder.stockJoinView.value3TextView.setText(mStockJoin.getGz());
            myHolder.stockJoinView.value4TextView.setText(mStockJoin.getSz());

            myHolder.stockJoinView.type1TextView.setText("操作");
            // The trend label is 趋势 followed by the row's QsType. String concatenation turns a
            // null QsType into the text "null".
            myHolder.stockJoinView.type2TextView.setText("趋势"+mStockJoin.getQsType());
            myHolder.stockJoinView.type3TextView.setText("估值");
            myHolder.stockJoinView.type4TextView.setText("基本面");
            // Only this branch and the position branch below set cell4 visible. The other branches
            // clear cell4's text and label without changing its visibility.
            myHolder.stockJoinView.cell4.setVisibility(View.VISIBLE);
            // Each value's color comes from dealColor, matched on its exact text, so cells and
            // colors always come from the same field.
            dealColor(mStockJoin.getCz(),myHolder.stockJoinView.value1TextView);
            dealColor(mStockJoin.getQs(),myHolder.stockJoinView.value2TextView);
            dealColor(mStockJoin.getGz(),myHolder.stockJoinView.value3TextView);
            dealColor(mStockJoin.getSz(),myHolder.stockJoinView.value4TextView);

        }else if(mStockJoin.getStockType().equals("plate")){
            //板块
            //设置每项的值
            myHolder.stockJoinView.value1TextView.setText(mStockJoin.getCz());
            myHolder.stockJoinView.value2TextView.setText(mStockJoin.getQs());
            myHolder.stockJoinView.value3TextView.setText(mStockJoin.getSz());
            // For plate rows cell 4 is emptied: both its value and its label are set to "".
            myHolder.stockJoinView.value4TextView.setText("");

            myHolder.stockJoinView.type1TextView.setText("操作");
            myHolder.stockJoinView.type2TextView.setText("趋势"+mStockJoin.getQsType());
            myHolder.stockJoinView.type3TextView.setText("基本面");
            myHolder.stockJoinView.type4TextView.setText("");
            dealColor(mStockJoin.getCz(),myHolder.stockJoinView.value1TextView);
            dealColor(mStockJoin.getQs(),myHolder.stockJoinView.value2TextView);
            dealColor(mStockJoin.getSz(),myHolder.stockJoinView.value3TextView);
        }else{

            //大盘
            //设置每项的值
            myHolder.stockJoinView.value1TextView.setText(mStockJoin.getCz());
            myHolder.stockJoinView.value2TextView.setText(mStockJoin.getQs());
            myHolder.stockJoinView.value3TextView.setText(mStockJoin.getGz());
            myHolder.stockJoinView.value4TextView.setText("");

            myHolder.stockJoinView.type1TextView.setText("操作");
            myHolder.stockJoinView.type2TextView.setText("趋势"+mStockJoin.getQsType());
            myHolder.stockJoinView.type3TextView.setText("估值");
            myHolder.stockJoinView.type4TextView.setText("");
            dealColor(mStockJoin.getCz(),myHolder.stockJoinView.value1TextView);
            dealColor(mStockJoin.getQs(),myHolder.stockJoinView.value2TextView);
            dealColor(mStockJoin.getGz(),myHolder.stockJoinView.value3TextView);


            // contains is a substring test, so any object id holding one of these four digit runs,
            // for example "x19705", takes this branch. The branch rewrites cells 1 to 3 with the
            // same values and adds Cc under the label 仓位 in cell 4. dealColor colors that value
            // from the 满仓, 重仓, 中仓, 轻仓 and 空仓 entries.
            if(mStockJoin.getStockObjectId().contains("9436")||
                    mStockJoin.getStockObjectId().contains("9705")||
                    mStockJoin.getStockObjectId().contains("9568")||
                    mStockJoin.getStockObjectId().contains("9746")){
                //这几项额外显示仓位
                myHolder.stockJoinView.value1TextView.setText(mStockJoin.getCz());
                myHolder.stockJoinView.value2TextView.setText(mStockJoin.getQs());
                myHolder.stockJoinView.value3TextView.setText(mStockJoin.getGz());
                myHolder.stockJoinView.value4TextView.setText(mStockJoin.getCc());

                myHolder.stockJoinView.type1TextView.setText("操作");
                myHolder.stockJoinView.type2TextView.setText("趋势"+mStockJoin.getQsType());
                myHolder.stockJoinView.type3TextView.setText("估值");
                myHolder.stockJoinView.type4TextView.setText("仓位");
                dealColor(mStockJoin.getCz(),myHolder.stockJoinView.value1TextView);
                dealColor(mStockJoin.getQs(),myHolder.stockJoinView.value2TextView);
                dealColor(mStockJoin.getGz(),myHolder.stockJoinView.value3TextView);
                dealColor(mStockJoin.getCc(),myHolder.stockJoinView.value4TextView);
                myHolder.stockJoinView.cell4.setVisibility(View.VISIBLE);
            }
        }
        //趋势显示结果
        if(!mStockJoin.getQs().equals("--")&&!mStockJoin.getQs().equals("不可说")){
            //展示结果
            myHolder.stockJoinView.resultImageView.setVisibility(View.VISIBLE);
            // A QsResult of "1" picks the correct icon and "2" the error icon. Any other value,
            // including an empty one, hides the icon.
            if(mStockJoin.getQsResult().equals("1")){
                //正确

                Bitmap mIcon= BitmapFactory.decodeResource(myHolder.myview.getResources(), R.mipmap.s_correct, null);
                myHolder.stockJoinView.resultImageView.setImageBitmap(mIcon);
            }else if(mStockJoin.getQsResult().equals("2")){
                //错误
                Bitmap mIcon= BitmapFactory.decodeResource(myHolder.myview.getResources(), R.mipmap.s_error, null);
                myHolder.stockJoinView.resultImageView.setImageBitmap(mIcon);
            }else{
                //等待趋势出结果
                myHolder.stockJoinView.resultImageView.setVisibility(View.GONE);
            }


        }else {
            //隐藏结果标志
            myHolder.stockJoinView.resultImageView.setVisibility(View.GONE);


        }

    }
    /**
     * Applies the same type rules and the same id substring test as bindJoinViewData to
     * stockJoinView_. It does no hold-icon handling and uses the small result icons.
     */
    public void bindJoinViewData1(){
        OptionJoinModel.StockJoin mStockJoin=mData.get(index);

        if(mStockJoin.getStockType().equals("quote")){

            //个股
            //设置每项的值
            myHolder.stockJoinView_.value1TextView.setText(mStockJoin.getCz());
            myHolder.stockJoinView_.value2TextView.setText(mStockJoin.getQs());
            myHolder.stockJoinView_.value3TextView.setText(mStockJoin.getGz());
            myHolder.stockJoinView_.value4TextView.setText(mStockJoin.getSz());

            myHolder.stockJoinView_.type1TextView.setText("操作");
            myHolder.stockJoinView_.type2TextView.setText("趋势"+mStockJoin.getQsType());
            myHolder.stockJoinView_.type3TextView.setText("估值");
            myHolder.stockJoinView_.type4TextView.setText("基本面");
            dealColor(mStockJoin.getCz(),myHolder.stockJoinView_.value1TextView);
            dealColor(mStockJoin.getQs(),myHolder.stockJoinView_.value2TextView);
            dealColor(mStockJoin.getGz(),myHolder.stockJoinView_.value3TextView);
            dealColor(mStockJoin.getSz(),myHolder.stockJoinView_.value4TextView);
            myHolder.stockJoinView.cell4.setVisibility(View.VISIBLE);

        }else if(mStockJoin.getStockType().equals("plate")){
            //板块
            //设置每项的值
            myHolder.stockJoinView_.value1TextView.setText(mStockJoin.getCz());
            myHolder.stockJoinView_.value2TextView.setText(mStockJoin.getQs());
            myHolder.stockJoinView_.value3TextView.setText(mStockJoin.getSz());
            myHolder.stockJoinView_.value4TextView.setText("");

            myHolder.stockJoinView_.type1TextView.setText("操作");
            myHolder.stockJoinView_.type2TextView.setText("趋势"+mStockJoin.getQsType());
            myHolder.stockJoinView_.type3TextView.setText("基本面");
            myHolder.stockJoinView_.type4TextView.setText("");
            dealColor(mStockJoin.getCz(),myHolder.stockJoinView_.value1TextView);
            dealColor(mStockJoin.getQs(),myHolder.stockJoinView_.value2TextView);
            dealColor(mStockJoin.getSz(),myHolder.stockJoinView_.value3TextView);
            myHolder.stockJoinView.cell4.setVisibility(View.GONE);
        }else{

            //大盘
            //设置每项的值
            myHolder.stockJoinView_.value1TextView.setText(mStockJoin.getCz());
            myHolder.stockJoinView_.value2TextView.setText(mStockJoin.getQs());
            myHolder.stockJoinView_.value3TextView.setText(mStockJoin.getGz());
            myHolder.stockJoinView_.value4TextView.setText("");

            myHolder.stockJoinView_.type1TextView.setText("操作");
            myHolder.stockJoinView_.type2TextView.setText("趋势"+mStockJoin.getQsType());
            myHolder.stockJoinView_.type3TextView.setText("估值");
            myHolder.stockJoinView_.type4TextView.setText("");
            dealColor(mStockJoin.getCz(),myHolder.stockJoinView_.value1TextView);
            dealColor(mStockJoin.getQs(),myHolder.stockJoinView_.value2TextView);
            dealColor(mStockJoin.getGz(),myHolder.stockJoinView_.value3TextView);
            myHolder.stockJoinView.cell4.setVisibility(View.GONE);


            if(mStockJoin.getStockObjectId().contains("9436")||
                    mStockJoin.getStockObjectId().contains("9705")||
                    mStockJoin.getStockObjectId().contains("9568")||
                    mStockJoin.getStockObjectId().contains("9746")){
                //这几项额外显示仓位
                myHolder.stockJoinView_.value1TextView.setText(mStockJoin.getCz());
                myHolder.stockJoinView_.value2TextView.setText(mStockJoin.getQs());
                myHolder.stockJoinView_.value3TextView.setText(mStockJoin.getGz());
                myHolder.stockJoinView_.value4TextView.setText(mStockJoin.getCc());

                myHolder.stockJoinView_.type1TextView.setText("操作");
                myHolder.stockJoinView_.type2TextView.setText("趋势"+mStockJoin.getQsType());
                myHolder.stockJoinView_.type3TextView.setText("估值");
                myHolder.stockJoinView_.type4TextView.setText("仓位");
                dealColor(mStockJoin.getCz(),myHolder.stockJoinView_.value1TextView);
                dealColor(mStockJoin.getQs(),myHolder.stockJoinView_.value2TextView);
                dealColor(mStockJoin.getGz(),myHolder.stockJoinView_.value3TextView);
                dealColor(mStockJoin.getCc(),myHolder.stockJoinView_.value4TextView);
                myHolder.stockJoinView.cell4.setVisibility(View.VISIBLE);
            }
        }
        //趋势显示结果
        if(!mStockJoin.getQs().equals("--")&&!mStockJoin.getQs().equals("不可说")){
            //展示结果
            myHolder.stockJoinView_.resultImageView.setVisibility(View.VISIBLE);
            if(mStockJoin.getQsResult().equals("1")){
                //正确

                Bitmap mIcon= BitmapFactory.decodeResource(myHolder.myview.getResources(), R.mipmap.correct_small_icon, null);
                myHolder.stockJoinView_.resultImageView.setImageBitmap(mIcon);
            }else if(mStockJoin.getQsResult().equals("2")){
                //错误
                Bitmap mIcon= BitmapFactory.decodeResource(myHolder.myview.getResources(), R.mipmap.error_small_icon, null);
                myHolder.stockJoinView_.resultImageView.setImageBitmap(mIcon);
            }else{
                //等待趋势出结果
                myHolder.stockJoinView_.resultImageView.setVisibility(View.GONE);
            }


        }else {
            //隐藏结果标志
            myHolder.stockJoinView_.resultImageView.setVisibility(View.GONE);


        }

    }
    /**
     * Colors a value by exact text match against three word lists, checked in order: red, then
     * yellow, then green. Anything else is gray: #999999 for "--" and #333333 otherwise. For
     * example, 买入 becomes #FE1E1E, 中仓 #fecd56, 空仓 #0fa923, and a value like "12%" #333333. A null
     * value matches none of the lists and then throws at mValue.equals.
     */
    public  void dealColor(String mValue,TextView mTextView){
        String[] mRed={"强力买入","买入","上涨","满仓","重仓","极好","较好"};
        String[] mYellow={"观望","不可说","中仓","中等"};
        String[] mGreen={"强力卖出","卖出","下跌","轻仓","空仓","极差","较差"};
        //设置颜色
        int mColor;
        // Arrays.asList wraps the array without copying, and contains compares with equals, so
        // matches are exact and sensitive to case and surrounding spaces.
        if(Arrays.asList(mRed).contains(mValue)){
            //红色
            mColor= Color.parseColor("#FE1E1E");

        }else if(Arrays.asList(mYellow).contains(mValue)){
            //黄色
            mColor= Color.parseColor("#fecd56");
        }else if(Arrays.asList(mGreen).contains(mValue)){
            //绿色
            mColor= Color.parseColor("#0fa923");
        }else {
            //灰色
            if(mValue.equals("--")){
                mColor= Color.parseColor("#999999");
            }else{
                mColor= Color.parseColor("#333333");
            }
        }

        mTextView.setTextColor(mColor);
    }

    /**
     * Fills the eight cells of the first summary panel. value1 and value5 take the two honor
     * fields, value2 to value4 the 30, 90 and 365 earnings, and value6 to value8 the 10, 30 and
     * 100 forecast rates. Only the six numeric cells get colors, each parsed from its own color
     * string on the row. equals is called on each numeric getter, so a null there throws.
     */
    public void bindToatlData(){
        OptionJoinModel.StockJoin mStockJoin=mData.get(index);
        myHolder.value1.setText(mStockJoin.getInvestHonor());
        myHolder.value6.setText(mStockJoin.getForecast_10().equals("--")?"--":mStockJoin.getForecast_10());
        myHolder.value7.setText(mStockJoin.getForecast_30().equals("--")?"--":mStockJoin.getForecast_30());
        myHolder.value8.setText(mStockJoin.getForecast_100().equals("--")?"--":mStockJoin.getForecast_100());
        myHolder.value5.setText(mStockJoin.getForecastHonor());
        myHolder.value2.setText(mStockJoin.getEarnings_30().equals("--")?"--":mStockJoin.getEarnings_30());
        myHolder.value3.setText(mStockJoin.getEarnings_90().equals("--")?"--":mStockJoin.getEarnings_90());
        myHolder.value4.setText(mStockJoin.getEarnings_365().equals("--")?"--":mStockJoin.getEarnings_365());
        // Text is set before colors, so if one color string fails to parse, the cells above
        // already hold the new row's text while the rest of the colors are left as they were.
        myHolder.value6.setTextColor(Color.parseColor(mStockJoin.getForecastCorrectRateColor10()));
        myHolder.value7.setTextColor(Color.parseColor(mStockJoin.getForecastCorrectRateColor30()));
        myHolder.value8.setTextColor(Color.parseColor(mStockJoin.getForecastCorrectRateColor100()));
        myHolder.value2.setTextColor(Color.parseColor(mStockJoin.getInvestEarn30Color()));
        myHolder.value3.setTextColor(Color.parseColor(mStockJoin.getInvestEarn90Color()));
        myHolder.value4.setTextColor(Color.parseColor(mStockJoin.getInvestEarn365Color()));


    }
    /**
     * Uses the same field-to-cell mapping and the same coloring as bindToatlData, written into
     * value1_ to value8_ of the second panel.
     */
    public void bindToatlData1(){
        OptionJoinModel.StockJoin mStockJoin=mData.get(index);
        myHolder.value1_.setText(mStockJoin.getInvestHonor());
        myHolder.value6_.setText(mStockJoin.getForecast_10().equals("--")?"--":mStockJoin.getForecast_10());
        myHolder.value7_.setText(mStockJoin.getForecast_30().equals("--")?"--":mStockJoin.getForecast_30());
        myHolder.value8_.setText(mStockJoin.getForecast_100().equals("--")?"--":mStockJoin.getForecast_100());
        myHolder.value5_.setText(mStockJoin.getForecastHonor());
        myHolder.value2_.setText(mStockJoin.getEarnings_30().equals("--")?"--":mStockJoin.getEarnings_30());
        myHolder.value3_.setText(mStockJoin.getEarnings_90().equals("--")?"--":mStockJoin.getEarnings_90());
        myHolder.value4_.setText(mStockJoin.getEarnings_365().equals("--")?"--":mStockJoin.getEarnings_365());
        myHolder.value6_.setTextColor(Color.parseColor(mStockJoin.getForecastCorrectRateColor10()));
        myHolder.value7_.setTextColor(Color.parseColor(mStockJoin.getForecastCorrectRateColor30()));
        myHolder.value8_.setTextColor(Color.parseColor(mStockJoin.getForecastCorrectRateColor100()));
        myHolder.value2_.setTextColor(Color.parseColor(mStockJoin.getInvestEarn30Color()));
        myHolder.value3_.setTextColor(Color.parseColor(mStockJoin.getInvestEarn90Color()));
        myHolder.value4_.setTextColor(Color.parseColor(mStockJoin.getInvestEarn365Color()));


    }
    /**
     * A null argument is stored as an empty string, which keeps the equals calls in
     * dealBackgroundColor from throwing and makes them reach the default-color branch. The value
     * is read only during binds, so rows already on screen keep their colors until they are bound
     * again.
     */
    public void setScreenType(String mScreenType){
        screenType=mScreenType==null?"":mScreenType;
    }
    /**
     * Puts the main background on all twelve highlightable cells (cells 1 to 4 of the first block
     * and cell1_ to cell8_) and the color_time text color on their twelve labels. A recycled
     * holder therefore starts with no highlight before one is applied. The cells of stockJoinView_
     * are not in these arrays.
     */
    private void resetBackgroundColor(){
        // Both colors are resolved once here, not once per cell.
        int bg=myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor);
        int time=myHolder.myview.getResources().getColor(R.color.color_time);
        for(View cell:new View[]{myHolder.stockJoinView.cell1,myHolder.stockJoinView.cell2,myHolder.stockJoinView.cell3,myHolder.stockJoinView.cell4,
                myHolder.cell1_,myHolder.cell2_,myHolder.cell3_,myHolder.cell4_,myHolder.cell5_,myHolder.cell6_,myHolder.cell7_,myHolder.cell8_}){
            cell.setBackgroundColor(bg);
        }
        for(TextView type:new TextView[]{myHolder.stockJoinView.type1TextView,myHolder.stockJoinView.type2TextView,myHolder.stockJoinView.type3TextView,myHolder.stockJoinView.type4TextView,
                myHolder.type1_,myHolder.type2_,myHolder.type3_,myHolder.type4_,myHolder.type5_,myHolder.type6_,myHolder.type7_,myHolder.type8_}){
            type.setTextColor(time);
        }
    }
    /**
     * Highlights at most one cell of the row. After the reset, screenType picks a cell whose
     * background becomes color_block and whose label becomes color_mainColor, while the other
     * cells keep the main background and color_time. For cells 1 to 4 of stockJoinView, 操作, 买入 and
     * 卖出 map to cell 1, 趋势, 看涨 and 看跌 to cell 2, 估值, 高估 and 低估 to cell 3, and 基本面, 好评 and 差评 to
     * cell 4.
     */
    public void dealBackgroundColor(){
        //找到对应标签做处理
        if(myHolder.stockJoinView!=null) {
            // Because of this reset, each branch below only needs to mark its own cell. The
            // explicit default-color writes inside the branches repeat what the reset has already
            // done.
            resetBackgroundColor();
            // For example, screenType 买入 gives stockJoinView.cell1 the color_block background and
            // its label color_mainColor, while cells 2 to 4 stay at the defaults.
            if (screenType.equals("操作") || screenType.equals("买入") || screenType.equals("卖出")) {
                myHolder.stockJoinView.cell1.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_block));
                myHolder.stockJoinView.cell2.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.stockJoinView.cell3.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.stockJoinView.cell4.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.stockJoinView.type1TextView.setTextColor(myHolder.myview.getResources().getColor(R.color.color_mainColor));
                myHolder.stockJoinView.type2TextView.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.stockJoinView.type3TextView.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.stockJoinView.type4TextView.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));

            } else if (screenType.equals("趋势") || screenType.equals("看涨") || screenType.equals("看跌")) {
                // Trend-related labels move the highlight to cell 2, whose value is Qs.
                myHolder.stockJoinView.cell1.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.stockJoinView.cell2.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_block));
                myHolder.stockJoinView.cell3.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.stockJoinView.cell4.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.stockJoinView.type1TextView.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.stockJoinView.type2TextView.setTextColor(myHolder.myview.getResources().getColor(R.color.color_mainColor));
                myHolder.stockJoinView.type3TextView.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.stockJoinView.type4TextView.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
            } else if (screenType.equals("估值") || screenType.equals("高估") || screenType.equals("低估")) {
                // Valuation-related labels mark cell 3. For plate rows cell 3 shows Sz under the
                // 基本面 label, but it is still the cell highlighted here.
                myHolder.stockJoinView.cell1.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.stockJoinView.cell2.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.stockJoinView.cell3.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_block));
                myHolder.stockJoinView.cell4.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.stockJoinView.type1TextView.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.stockJoinView.type2TextView.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.stockJoinView.type3TextView.setTextColor(myHolder.myview.getResources().getColor(R.color.color_mainColor));
                myHolder.stockJoinView.type4TextView.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
            } else if (screenType.equals("基本面") || screenType.equals("好评") || screenType.equals("差评")) {
                // Fundamentals-related labels mark cell 4, even on rows where cell 4 has been
                // blanked.
                myHolder.stockJoinView.cell1.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.stockJoinView.cell2.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.stockJoinView.cell3.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.stockJoinView.cell4.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_block));
                myHolder.stockJoinView.type1TextView.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.stockJoinView.type2TextView.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.stockJoinView.type3TextView.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.stockJoinView.type4TextView.setTextColor(myHolder.myview.getResources().getColor(R.color.color_mainColor));
            } else if (screenType.equals("本月收益") || screenType.equals("新10P")) {
                //这两种类型不改变颜色
            } else if (screenType.equals("1M收益率")) {
                // The summary labels select one of cell1_ to cell8_; 1M收益率 marks cell2_ and
                // type2_. These branches touch only summary cells, so the first block's cells stay
                // as the reset left them. The 本月收益 and 新10P labels above also stop at the reset
                // state.
                myHolder.cell1_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell2_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_block));
                myHolder.cell3_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell4_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell5_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell6_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell7_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell8_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));

                myHolder.type1_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type2_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_mainColor));
                myHolder.type3_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type4_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type5_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type6_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type7_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type8_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));

            } else if (screenType.equals("3M收益率")) {
                // 3M收益率 marks cell3_ and type3_.
                myHolder.cell1_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell2_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell3_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_block));
                myHolder.cell4_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell5_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell6_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell7_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell8_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));

                myHolder.type1_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type2_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type3_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_mainColor));
                myHolder.type4_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type5_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type6_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type7_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type8_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
            } else if (screenType.equals("12M收益率")) {
                // 12M收益率 marks cell4_ and type4_.
                myHolder.cell1_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell2_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell3_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell4_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_block));
                myHolder.cell5_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell6_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell7_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell8_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));

                myHolder.type1_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type2_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type3_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type4_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_mainColor));
                myHolder.type5_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type6_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type7_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type8_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
            } else if (screenType.equals("10P准确率")) {
                // 10P准确率 marks cell6_ and type6_.
                myHolder.cell1_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell2_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell3_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell4_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell5_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell6_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_block));
                myHolder.cell7_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell8_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));

                myHolder.type1_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type2_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type3_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type4_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type5_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type6_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_mainColor));
                myHolder.type7_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type8_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));

            } else if (screenType.equals("30P准确率")) {
                // 30P准确率 marks cell7_ and type7_.
                myHolder.cell1_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell2_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell3_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell4_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell5_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell6_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell7_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_block));
                myHolder.cell8_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));

                myHolder.type1_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type2_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type3_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type4_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type5_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type6_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type7_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_mainColor));
                myHolder.type8_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));

            } else if (screenType.equals("100P准确率")) {
                // 100P准确率 marks cell8_ and type8_.
                myHolder.cell1_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell2_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell3_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell4_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell5_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell6_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell7_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell8_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_block));

                myHolder.type1_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type2_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type3_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type4_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type5_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type6_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type7_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type8_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_mainColor));

            } else if (screenType.equals("操作奖章") ) {
                // 操作奖章 marks cell1_ and type1_.
                myHolder.cell1_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_block));
                myHolder.cell2_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell3_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell4_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell5_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell6_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell7_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell8_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));

                myHolder.type1_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_mainColor));
                myHolder.type2_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type3_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type4_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type5_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type6_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type7_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type8_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));

            } else if (screenType.equals("趋势奖章") ) {
                // 趋势奖章 marks cell5_ and type5_.
                myHolder.cell1_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell2_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell3_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell4_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell5_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_block));
                myHolder.cell6_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell7_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell8_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));

                myHolder.type1_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type2_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type3_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type4_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type5_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_mainColor));
                myHolder.type6_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type7_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type8_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));

            } else {
                //未匹配时全部恢复默认颜色
                myHolder.stockJoinView.cell1.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.stockJoinView.cell2.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.stockJoinView.cell3.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.stockJoinView.cell4.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.stockJoinView.type1TextView.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.stockJoinView.type2TextView.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.stockJoinView.type3TextView.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.stockJoinView.type4TextView.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));

                myHolder.cell1_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell2_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell3_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell4_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell5_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell6_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell7_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));
                myHolder.cell8_.setBackgroundColor(myHolder.myview.getResources().getColor(R.color.color_mainBackgroundColor));

                myHolder.type1_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type2_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type3_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type4_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type5_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type6_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type7_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
                myHolder.type8_.setTextColor(myHolder.myview.getResources().getColor(R.color.color_time));
            }


        }
    }
}
