/*
 * Binds notice messages into rows that show a fixed sender header, the message time and the
 * content with HTML tags removed. onBindViewHolder stores the position and holder in index and
 * myHolder before bindData reads them. A tap on a row whose type text contains "2" opens the game
 * message screen.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.HeadImageNameTimeBar;
import com.zalnetra.finance.main.message.controller.GameMessageActivity;
import com.zalnetra.finance.main.message.model.MessageModel;
import com.zalnetra.finance.util.singleton.GameMessageSingleton;
import com.zalnetra.finance.util.tools.DomainNameUtil;
import com.zalnetra.finance.util.tools.StringDelTagUtil;

import java.util.List;

public class NoticeRAdapter extends RecyclerView.Adapter<NoticeRAdapter.VH>{
    private List<MessageModel.Message > mData;
    private int index;
    private VH myHolder;
    private String type;
    public NoticeRAdapter(List<MessageModel.Message > data){
        this.mData=data;
    }
    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        index=position;
        this.myHolder=holder;
        bindData();
        // Uses the captured position. The check matches a type of "2" or "12" but not "1", and for
        // a non-matching type the tap does nothing.
        holder.myview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData.get(position).getType().toString().contains("2")){
                    // The URL is stored in GameMessageSingleton before the activity starts; the
                    // intent itself carries no extras.
                    String url= DomainNameUtil.domainName+"/dist/index.html#/gamehomepage";
                    GameMessageSingleton.getInstance().setUrl(url);
                    Intent gameIntent = new Intent(v.getContext(), GameMessageActivity.class);
                    v.getContext().startActivity(gameIntent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater;

        View itemView;

        inflater= LayoutInflater.from(parent.getContext());

        itemView=inflater.inflate(R.layout.listview_item_notice,parent,false);

        return new VH (itemView);
    }


    /**
     * Looks up the header bar and content view once per holder and keeps the row root, which
     * receives the click listener.
     */
    public static class VH extends RecyclerView.ViewHolder{
        private HeadImageNameTimeBar bar;
        private TextView contentTextView;
        private View myview;
        public VH(View itemView) {
            super(itemView);
            this.myview=itemView;
            bar=itemView.findViewById(R.id.NoticeCell_HeadImageNameTimeBar);
            contentTextView=itemView.findViewById(R.id.NoticeCell_content);
        }
    }
    public  void bindData(){

        // Every row gets the same header, with no user id, a fixed image path, a fixed nickname
        // and no shadow; only the time and content vary.
        MessageModel.Message message=mData.get(index);
        myHolder.bar.setUserId(null);
        myHolder.bar.setHeadImageUrl("/images/LHCJ_STOCK.png");
        myHolder.bar.setNickName("示例应用");
        myHolder.bar.setShadowUser(false);
        myHolder.bar.setTime(message.getAttim());
        myHolder.contentTextView.setText(StringDelTagUtil.delHtmlTags(message.getContent()));

    }

}
