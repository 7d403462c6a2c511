/*
 * Binds push records into list rows that show a header bar, an optional quoted item, a recipient
 * line and converted HTML content. onBindViewHolder stores the position and holder in the index
 * and myHolder fields and then calls bindBarData, which reads both, so these steps share that
 * state and must run in that order. The isMyPush flag, set through setMyPush, decides whether the
 * header shows the logged-in user from LoginUserInfoValueSingleton or the push's own author, and
 * whether the recipient line is visible.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.HeadImageNameTimeBar;
import com.zalnetra.finance.classes.reference.TranspondReferenceView;
import com.zalnetra.finance.function.report.view.ComplainWarnView;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;
import com.zalnetra.finance.main.my.model.PushList;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.CustomMovementMethod;
import com.zalnetra.finance.util.tools.DealHtmlStringUtil;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.ToSpaceUtil;

import java.util.List;

public class MyPushAdapter extends RecyclerView.Adapter<MyPushAdapter.VH >{
    /**
     * Held by reference and not copied, so whoever changes the list must notify the adapter.
     */
    private List<PushList.Push> mData;
    /**
     * Position and holder of the row being bound, written by onBindViewHolder and read by
     * bindBarData; NickNameClickableSpan also reads myHolder.
     */
    private int index;
    private VH myHolder;
    private boolean isMyPush;
    public MyPushAdapter(List<PushList.Push > data){
        this.mData=data;
    }
    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        // These assignments must come before bindBarData, which takes the row and its views from
        // these fields rather than from parameters.
        index=position;
        this.myHolder=holder;
        bindBarData();
       // The listener does nothing; it only replaces any listener left on a recycled row.
       holder.itemView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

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

        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies layout params.
        itemView=inflater.inflate(R.layout.listview_item_my_comment_push,parent,false);

        return new VH (itemView);
    }
    public void bindBarData(){
        PushList.Push  push=mData.get(index);
        myHolder.headImageNameTimeBar.setTime(push.getTime());
        DynamicList.Dynamic dynamic;
        String nickName;
        boolean shadow;
        String userId;
        // In both branches the quoted item's author, shadow state and user id come from the
        // referenced dynamic; only the header and the recipient line differ.
        if (isMyPush){
            myHolder.headImageNameTimeBar.setNickName(LoginUserInfoValueSingleton.getInstance().getNickName());
            myHolder.headImageNameTimeBar.setHeadImageUrl (LoginUserInfoValueSingleton.getInstance().getPhoto());
            myHolder.headImageNameTimeBar.setShadowUser(false);
            myHolder.headImageNameTimeBar.setUserId( LoginUserInfoValueSingleton.getInstance().getUserId());
            myHolder.toTextView.setVisibility(View.VISIBLE);
            nickName=push.getReferenceDynamicMap().getNickName();
            // Shadow is true only for level id "9", and the level id must be non-null because it
            // receives the equals call.
            shadow=push.getReferenceDynamicMap().getLevelId().equals("9");
            userId=push.getReferenceDynamicMap().getUserId();
        }
        else {
            myHolder.headImageNameTimeBar.setNickName(push.getNickName());
            myHolder.headImageNameTimeBar.setHeadImageUrl(push.getPhoto());
            myHolder.headImageNameTimeBar.setShadowUser(false);
            myHolder.headImageNameTimeBar.setUserId(push.getUserId());
            myHolder.toTextView.setVisibility(View.GONE);
            nickName=push.getReferenceDynamicMap().getNickName();
            shadow=push.getReferenceDynamicMap().getLevelId().equals("9");
            userId=push.getReferenceDynamicMap().getUserId();
        }
        myHolder.transpondReferenceView.setShadow(shadow);
        myHolder.transpondReferenceView.setUserId(userId);
        myHolder.transpondReferenceView.setVisibility(View.VISIBLE);
        myHolder.transpondReferenceView.setTypeId(push.getReferenceObjectId());
        dynamic=push.getReferenceDynamicMap();
        // A push delete flag of "3" overrides the dynamic's own flag. For example, deleteFlag "3"
        // with dynamic flag "0" passes "3", while any other deleteFlag passes the dynamic's value.
        String flag="";
        if (push.getDeleteFlag().equals("3")){
            flag="3";
        }
        else {
            flag=dynamic.getFlag();
        }

        // The reference type picks the quoted layout: "7" goes to vblogConfi, "3" to blogConfi and
        // "1" to voteConfi. Any other value hides the view that was made visible above, so that
        // row shows no quote.
        if (push.getReferenceObjectType().equals("7")){
            myHolder.transpondReferenceView.vblogConfi(nickName,dynamic.getContent(),dynamic.getVblogImageList(),flag,dynamic.getContentType(),dynamic.getTime(),dynamic.getContentFrom(),dynamic.getContentFromId(),dynamic.getContentFromType());
        }else if (push.getReferenceObjectType().equals("3"))
        {
            myHolder.transpondReferenceView.blogConfi(nickName,dynamic.getTitle(),dynamic.getContent(),flag,dynamic.getContentType(),dynamic.getTime(),dynamic.getContentFrom(),dynamic.getContentFromId(),dynamic.getContentFromType(),"");
        }else if (push.getReferenceObjectType().equals("1"))
        {
            myHolder.transpondReferenceView.voteConfi(nickName, dynamic.getTitle(), dynamic.getVoteOptionList(),flag, dynamic.getTime(), dynamic.getContentFrom(), dynamic.getContentFromId(), dynamic.getContentFromType());

        }else {
            myHolder.transpondReferenceView.setVisibility(View.GONE);
        }


        // Each name after the first is preceded by three spaces, so users A and B give "TO：A   B".
        // Each name carries its own span that opens that user's space.
        SpanUtil.Builder to=SpanUtil.getBuilder("TO：");
        if (isMyPush){
            if (push.getToUserList()!=null){
                for (int i=0;i<push.getToUserList().size();i++){
                    final  PushList.ToUser toUser= push.getToUserList().get(i);
                    to.append((i==0 ?"":"   ") +toUser.getNick_name()).setClickSpan(new NickNameClickableSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToSpaceUtil.toNormalUserSpace(toUser.getUser_id(),v.getContext());
                        }
                    }));
                }
            }

        }
        // The text is set even when isMyPush is false; the view is then hidden and holds only the
        // prefix.
        myHolder.toTextView.setText(to.create());
        // Without a movement method, ClickableSpans in a TextView do not receive taps.
        myHolder.toTextView.setMovementMethod(CustomMovementMethod.getInstance());
       // Every "font" substring in the content, tags included, becomes "span" before
       // DealHtmlStringUtil converts it, with the dp_16 dimension passed in pixels.
       final  CharSequence contentConfi=DealHtmlStringUtil.deal(push.getContent().replace("font","span"),myHolder.view.getContext(), myHolder.view.getResources().getDimensionPixelSize(R.dimen.dp_16));

        myHolder.contentTextView.setText(contentConfi);
    }
    /**
     * Hides the complaint view, both right-side items and the info text once per holder; nothing
     * in bindBarData shows them again.
     */
    public static class VH extends RecyclerView.ViewHolder{
        private ComplainWarnView warnView;
       private HeadImageNameTimeBar headImageNameTimeBar;
       private TranspondReferenceView transpondReferenceView;
       private TextView contentTextView;
       private LinearLayout rightItem2;
        private LinearLayout rightItem1;
       private TextView infoTextView;
        private TextView toTextView;
        private View view;
        public VH(View itemView) {
            super(itemView);
            view=itemView;
            warnView=itemView.findViewById(R.id.MyCommentPushCell_ComplainWarnView);
            headImageNameTimeBar=itemView.findViewById(R.id.MyCommentPushCell_headImageNameTimeBar);
            transpondReferenceView=itemView.findViewById(R.id.MyCommentPushCell_TranspondReferenceView);
            contentTextView=itemView.findViewById(R.id.MyCommentPushCell_contentTextView);
            rightItem1=itemView.findViewById(R.id.MyCommentPushCell_right1);
            rightItem2=itemView.findViewById(R.id.MyCommentPushCell_right2);
            contentTextView=itemView.findViewById(R.id.MyCommentPushCell_contentTextView);
            infoTextView=itemView.findViewById(R.id.MyCommentPushCell_infoTextView);
            toTextView=itemView.findViewById(R.id.MyCommentPushCell_toTextView);
            rightItem1.setVisibility(View.GONE);
            rightItem2.setVisibility(View.GONE);
            infoTextView.setVisibility(View.GONE);
            warnView.setVisibility(View.GONE);
        }
    }

    public void setMyPush(boolean myPush) {
        isMyPush = myPush;
    }
    /**
     * Overrides updateDrawState without calling super, so names get color_nickName and not the
     * default link color and underline. The color is read through myHolder, so a row must have
     * been bound first.
     */
    class NickNameClickableSpan extends ClickableSpan {
        private final View.OnClickListener mListener;
        public NickNameClickableSpan(View.OnClickListener listener) {
            mListener = listener;
        }
        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(myHolder.view.getResources().getColor(R.color.color_nickName));
        }
    }
}
