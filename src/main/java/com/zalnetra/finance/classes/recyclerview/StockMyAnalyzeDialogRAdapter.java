/*
 * Shows one row per analysis entry: a shortened nickname, post time, avatar, start and latest
 * prices, a forecast line and an optional reason. onBindViewHolder stores the position and holder
 * in fields, then bindData and its deal* helpers read those fields, so the helpers only work right
 * after a bind has set them. The entry list is supplied by the constructor and read on every bind,
 * so changes made to that same list show after the owner calls notifyDataSetChanged. Rich text
 * comes from server HTML, rewritten before it is rendered.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.model.AnalyzeModel;
import com.zalnetra.finance.util.tools.DealHtmlStringUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SpanUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

public class StockMyAnalyzeDialogRAdapter extends RecyclerView.Adapter<StockMyAnalyzeDialogRAdapter.VH> {

    /**
     * Position of the row being bound; set in onBindViewHolder and read by bindData.
     */
    private int index;
    private List<AnalyzeModel.AnalyzeList> mData;
    /**
     * Holder of the row being bound; the deal* helpers write into its views, so they must not run
     * before a bind.
     */
    private VH myHolder;

    /**
     * The list is kept by reference, not copied.
     */
    public StockMyAnalyzeDialogRAdapter(List<AnalyzeModel.AnalyzeList> mData) {
        this.mData = mData;
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        // Both fields are overwritten on every bind, so they always describe the most recent row
        // only.
        index = position;
        myHolder = holder;

        bindData();

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows the shared list directly.
        return mData.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row view itself.
        View v = inflater.inflate(R.layout.listview_item_stockmyanalyzedialog, parent, false);
        VH vh = new VH(v);
        return vh;
    }

    /**
     * Looks up each row view by id once at creation, so binds avoid repeated findViewById calls.
     */
    public static class VH extends RecyclerView.ViewHolder {
        private CircleImageView headphotoNetworkImageView;

        private TextView nickNameTextView, timeTextView;
        private TextView shadowLogTextView;
        private TextView startTextView, resultTextView;
        private TextView forecastTextView;
        private TextView reasonTextView;

        /**
         * Root of the row, used to reach resources and the Context.
         */
        private View myView;

        public VH(View itemView) {
            super(itemView);

            headphotoNetworkImageView = (CircleImageView)itemView.findViewById(R.id.stockmyanalyzedialogCell_headphotoNetworkImageView);

            nickNameTextView = (TextView)itemView.findViewById(R.id.stockmyanalyzedialogCell_nickNameTextView);
            timeTextView = (TextView)itemView.findViewById(R.id.stockmyanalyzedialogCell_timeTextView);
            shadowLogTextView = (TextView)itemView.findViewById(R.id.stockmyanalyzedialogCell_shadowLogTextView);

            startTextView = (TextView)itemView.findViewById(R.id.stockmyanalyzedialogCell_startTextView);
            resultTextView = (TextView)itemView.findViewById(R.id.stockmyanalyzedialogCell_resultTextView);

            forecastTextView = (TextView)itemView.findViewById(R.id.stockmyanalyzedialogCell_forecastTextView);

            reasonTextView = (TextView)itemView.findViewById(R.id.stockmyanalyzedialogCell_reasonTextView);

            myView = itemView;
        }
    }

    /**
     * Fills every view of the current holder from the entry at index, then lets the three helpers
     * fill the price, forecast and reason views.
     */
    public void bindData(){
        AnalyzeModel.AnalyzeList analyzeList = mData.get(index);

        // Nick names longer than five characters are shortened with an ellipsis
        String NickName  = analyzeList.getNick_name();
        {
            // Example: "abcdefg" becomes "abcde...", while a name of five characters or fewer is
            // shown unchanged.
            if(analyzeList.getNick_name().length()>5)
                NickName = analyzeList.getNick_name().substring(0,5)+"...";
        }
        {
            // Set on every bind so a recycled row never shows this view.
            myHolder.shadowLogTextView.setVisibility(View.GONE);
            myHolder.nickNameTextView.setText(NickName);
            myHolder.timeTextView.setText(analyzeList.getAttim());
        }

        // The photo value is appended to the domain_name string resource to build the avatar
        // address.
        String photo = myHolder.myView.getResources().getString(R.string.domain_name)+analyzeList.getPhoto();
        RequestDataUtils.setCircleImageViewImage(myHolder.headphotoNetworkImageView,photo,myHolder.myView.getContext());

        dealPrice(analyzeList);
        dealAnalyzeFore(analyzeList);
        dealAnalyzeReason(analyzeList);
    }

    public void dealPrice(AnalyzeModel.AnalyzeList analyzeList){
        // These vote types show the price change next to the latest price
        if(Arrays.asList("4","5","10","11","12","14").contains(analyzeList.getVote_type())){
            int color;
            String inc;
            // A "-" anywhere in up_percent picks green with no sign added; otherwise red with "+".
            // Example: up_percent "1.2" and up_mount "0.3" give " ( +1.2% +0.3 )" in red, while
            // "-1.2" gives " ( -1.2% " followed by up_mount as is, in green.
            if(analyzeList.getResultPriceMap().getUp_percent().contains("-")){
                color = myHolder.myView.getResources().getColor(R.color.color_green);
                inc = "";
            }else{
                color = myHolder.myView.getResources().getColor(R.color.color_red);
                inc = "+";
            }
            // Each setForegroundColor applies to the text appended just before it, so the label
            // stays in its default color.
            myHolder.startTextView.setText(SpanUtil.getBuilder("起始：")
                    .append(analyzeList.getStartPriceMap().getNewest_price()).setForegroundColor(myHolder.myView.getResources().getColor(R.color.color_deep_font))
                    .create());
            myHolder.resultTextView.setText(SpanUtil.getBuilder("最新：")
                    .append(analyzeList.getResultPriceMap().getNewest_price()).setForegroundColor(myHolder.myView.getResources().getColor(R.color.color_deep_font))
                    .append(" ( "+inc+analyzeList.getResultPriceMap().getUp_percent()+"% "+inc+analyzeList.getResultPriceMap().getUp_mount()+" )").setForegroundColor(color)
                    .create());
        }else if(analyzeList.getVote_type().equals("9")){
            // Index vote: Shanghai and Shenzhen values side by side
            myHolder.startTextView.setText(SpanUtil.getBuilder("起始：")
                    .append("上证：" + analyzeList.getStartPriceMap().getNewest_price()).setForegroundColor(myHolder.myView.getResources().getColor(R.color.color_deep_font))
                    .append("  深证：" + analyzeList.getStartPriceMap2().getNewest_price()).setForegroundColor(myHolder.myView.getResources().getColor(R.color.color_deep_font))
                    .create());
            // This branch reads the second start and result price maps as well as the first.
            myHolder.resultTextView.setText(SpanUtil.getBuilder("结果：")
                    .append("上证：" + analyzeList.getResultPriceMap().getNewest_price()).setForegroundColor(myHolder.myView.getResources().getColor(R.color.color_deep_font))
                    .append("  深证：" + analyzeList.getResultPriceMap2().getNewest_price()).setForegroundColor(myHolder.myView.getResources().getColor(R.color.color_deep_font))
                    .create());
        }else{
            // All other vote types show both prices without any change figure.
            myHolder.startTextView.setText(SpanUtil.getBuilder("起始：")
                    .append(analyzeList.getStartPriceMap().getNewest_price()).setForegroundColor(myHolder.myView.getResources().getColor(R.color.color_deep_font))
                    .create());
            myHolder.resultTextView.setText(SpanUtil.getBuilder("最新：")
                    .append(analyzeList.getResultPriceMap().getNewest_price()).setForegroundColor(myHolder.myView.getResources().getColor(R.color.color_deep_font))
                    .create());
        }
    }

    public void dealAnalyzeFore(AnalyzeModel.AnalyzeList analyzeList){
        // Turns the server's CSS classes into font colors Html.fromHtml understands
        String calllString = analyzeList.getVoteDetailToText();
        // replaceAll treats the first argument as a regex; these patterns have no special
        // characters, so they match literally.
        calllString = calllString.replaceAll("class=cGreen","color="+"#1fc353");
        calllString = calllString.replaceAll("class=cRed","color="+"#ff0000");
        calllString = calllString.replaceAll("class=cBlack","color="+"#f9be46");
        // Html.fromHtml applies font color attributes, which is why the class attributes are
        // swapped first.
        myHolder.forecastTextView.setText(Html.fromHtml(calllString));
    }

    public void dealAnalyzeReason(AnalyzeModel.AnalyzeList analyzeList){
        // A null or empty reason hides the view, so a recycled row does not keep the reason of an
        // earlier entry.
        if((analyzeList.getMyReason()!=null&&analyzeList.getMyReason().length()>0)){
            String callString = analyzeList.getMyReason();
            // Relative image paths are made absolute
            callString = callString.replace("<img src=\"","<img src=\""+"https://www.finance.example");
            // DealHtmlStringUtil.deal receives the Context and a 16dp pixel size along with the
            // rewritten HTML.
            CharSequence reason = DealHtmlStringUtil.deal(callString,myHolder.myView.getContext(),myHolder.myView.getResources().getDimensionPixelSize(R.dimen.dp_16));
            myHolder.reasonTextView.setText(reason);
            myHolder.reasonTextView.setVisibility(View.VISIBLE);
        }else{
            myHolder.reasonTextView.setVisibility(View.GONE);
        }
    }

}
