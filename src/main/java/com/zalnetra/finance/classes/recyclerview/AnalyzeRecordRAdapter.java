/*
 * Binds vote records into rows that show the voter's avatar, a shortened nickname, the time and a
 * description of the vote. onBindViewHolder stores the position and holder in fields and then
 * calls bindData, which reads them back, so bindData depends on that assignment having just
 * happened. The list given to the constructor is shared with its owner, which fills it and calls
 * notifyDataSetChanged.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.stockdetail.model.VoteMap;
import com.zalnetra.finance.util.tools.RequestDataUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

public class AnalyzeRecordRAdapter extends RecyclerView.Adapter<AnalyzeRecordRAdapter.VH> {
    private List<VoteMap.VoteRecord> mData;
    /**
     * Holder and position of the row currently being bound. They are set in onBindViewHolder and
     * read by bindData.
     */
    private VH myHolder;
    private int index;

    public AnalyzeRecordRAdapter(List<VoteMap.VoteRecord> dataList) {
        this.mData = dataList;
    }



    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listview_item_analyzerecord,viewGroup,false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH VH, final int idx) {
        this.index = idx;
        this.myHolder = VH;
        bindData();
        VH.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Keeps the row's child views so that binding does not repeat the findViewById lookups.
     */
    public static class VH extends RecyclerView.ViewHolder {
        private TextView shadowLogTextView;
        private CircleImageView headphotoNetworkImageView;
        private TextView nickNameTextView;
        private TextView contentTextView;
        private TextView timeTextView;
        private View myView;

        public VH(@NonNull View itemView) {
            super(itemView);
            nickNameTextView = itemView.findViewById(R.id.analyzeRecordCell_nickNameTextView);
            timeTextView = itemView.findViewById(R.id.analyzeRecordCell_timeTextView);
            shadowLogTextView = itemView.findViewById(R.id.analyzeRecordCell_shadowLogTextView);
            contentTextView = itemView.findViewById(R.id.analyzeRecordCell_forecastTextView);
            headphotoNetworkImageView = itemView.findViewById(R.id.analyzeRecordCell_headphotoNetworkImageView);
            myView = itemView;
        }
    }
    public void bindData() {
        VoteMap.VoteRecord voteRecord = mData.get(index);

        String nickName = voteRecord.getNick_name();
        // Names longer than five characters are cut to five plus an ellipsis, so "ABCDEFGH" shows
        // as "ABCDE...". Names of five or fewer characters are shown whole.
        if (voteRecord.getNick_name().length() > 5) {
            nickName = voteRecord.getNick_name().substring(0, 5) + "...";
        }
        // The shadow badge is hidden on every row of this list.
        myHolder.shadowLogTextView.setVisibility(View.GONE);
        myHolder.nickNameTextView.setText(nickName);
        myHolder.timeTextView.setText(voteRecord.getAttim());

        // The photo field holds a path, which is joined to the domain_name string resource to form
        // the full image URL.
        String imageUrl = myHolder.myView.getResources().getString(R.string.domain_name) + voteRecord.getPhoto();
        RequestDataUtils.setCircleImageViewImage(myHolder.headphotoNetworkImageView,imageUrl,myHolder.myView.getContext());

        // Vote types "8" and "9" show only the option title, "7" adds part of the answer, and "6"
        // uses the record's own detail text. Any other type falls back to the option title.
        if (voteRecord.getVote_type().equals("8") || voteRecord.getVote_type().equals("9")) {
            myHolder.contentTextView.setText(voteRecord.getOption_title());
        }else if (voteRecord.getVote_type().equals("7")){
            String content = "";
            // The answer is split at "|" and the second piece is added after a full-width colon,
            // so "x|rise" gives "title：rise". split drops trailing empty pieces, so "x|" yields
            // one piece and content stays empty; that is why the size is checked.
            if(voteRecord.getAnswer().contains("|")){
                List<String> list = Arrays.asList(voteRecord.getAnswer().split("\\|"));
                if(list.size() > 1){
                    content =list.get(1) ;
                }
            }
            myHolder.contentTextView.setText(voteRecord.getOption_title() + "：" + content);
        }else if (voteRecord.getVote_type().equals("6")){
            myHolder.contentTextView.setText(voteRecord.getVoteDetailToText());
        }else {
            myHolder.contentTextView.setText(voteRecord.getOption_title());
        }
    }

}
