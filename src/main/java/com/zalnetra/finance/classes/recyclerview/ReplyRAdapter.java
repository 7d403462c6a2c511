/*
 * Shows one comment followed by its flattened replies as rows, with the main comment always at
 * position 0. The index and myHolder fields are shared state: each bind sets them first, and then
 * bindBarData, action and the request methods read them. Tapping a row opens a ReplyDialog. From
 * there the user can reply, which hands this adapter and the row index to CommentValueSingleton
 * and starts SendCommmentActivity, or delete their own comment, or report someone else's.
 * sendCommentRequest posts a reply and inserts the returned comment directly under the main
 * comment, while sendDeleteRequest removes a row once the server confirms.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.classes.customview.HeadImageNameTimeBarOfComment;
import com.zalnetra.finance.function.comment.SendCommmentActivity;
import com.zalnetra.finance.function.detail.model.CommentModel;
import com.zalnetra.finance.function.detail.view.SupportOpposeView;
import com.zalnetra.finance.function.dialog.ReplyDialog;
import com.zalnetra.finance.util.singleton.CommentValueSingleton;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.CustomMovementMethod;
import com.zalnetra.finance.util.tools.DealHtmlStringUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToReportUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReplyRAdapter extends RecyclerView.Adapter<ReplyRAdapter.VH>{

    /**
     * Held by reference, so removals and inserts made here change the caller's list as well.
     */
    private List<CommentModel.CommentList> mData;
    /**
     * Position of the row being bound; bindBarData reads it instead of taking a parameter.
     */
    private int index;
    /**
     * The holder bound most recently. The dialog, the request methods and toComment take their
     * Context from its view, and NickNameClickableSpan takes its resources from it.
     */
    private VH myHolder;
    private String mainNickName ;

    public ReplyRAdapter(List<CommentModel.CommentList> mData) {
        this.mData = mData;
    }

    @Override
    public void onBindViewHolder(final VH myHolder, final int position) {
        // Both fields must be set before bindBarData runs, because it reads them rather than
        // taking arguments.
        this.index = position;
        this.myHolder = myHolder;
        bindBarData();
        // Each listener captures the position from this bind. A later full rebind replaces it
        // after rows shift.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                action(position);
            }
        });
        // The content TextView gets its own listener so that taps on the text open the dialog too.
        myHolder.commentContentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                action(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflated with the parent for layout params but not attached; RecyclerView attaches the
        // row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_comment, parent, false);
        VH holder = new VH(view);
        return holder;
    }

    /**
     * Caches the subviews of one comment cell so that binding does no lookups.
     */
    static public class VH extends RecyclerView.ViewHolder{

        private HeadImageNameTimeBarOfComment headImageNameTimeBar;
        private  SupportOpposeView supportOpposeView;
        private LinearLayout replyBgLinearLayout;
        private TextView replyTextView1;
        private TextView replyTextView2;
        private TextView moreCommentTextView;
        private TextView commentContentTextView;
        private  View view ;

        public VH(View view) {
            super(view);
            this.view = view;
            this.headImageNameTimeBar = view.findViewById(R.id.CommentCell_HeadImageNameTimeBar);
            this.supportOpposeView = view.findViewById(R.id.CommentCell_SupportOpposeView);
            this.commentContentTextView = view.findViewById(R.id.CommentCell_commentContentTextView);
            this.replyTextView1 = view.findViewById(R.id.CommentCell_replyTextView1);
            this.replyTextView2 = view.findViewById(R.id.CommentCell_replyTextView2);
            this.moreCommentTextView = view.findViewById(R.id.CommentCell_moreTextView);
            this.replyBgLinearLayout = view.findViewById(R.id.CommentCell_replyBgLinearLayout);
            // The nested-reply area is hidden when the holder is created, and nothing in this
            // adapter shows it again.
            this.replyBgLinearLayout.setVisibility(View.GONE);
        }
    }

    public void bindBarData(){
        // Fills the last-bound holder from mData at index. Row 0 is shown on white with its
        // content as is, and every other row is shown on the main background colour.
        CommentModel.CommentList listData = mData.get(index);

        myHolder.headImageNameTimeBar.setNickName(listData.getNick_name());
        myHolder.headImageNameTimeBar.setTime(listData.getAttim());
        myHolder.headImageNameTimeBar.setHeadImageUrl(listData.getPhoto());
        myHolder.headImageNameTimeBar.setUserId(listData.getUser_id());
        myHolder.headImageNameTimeBar.setShadowUser(false);

        myHolder.supportOpposeView.confiList(listData);
        String str = "";
        if(index == 0){
            str = listData.getContent();
            myHolder.view.setBackgroundColor(myHolder.view.getResources().getColor(R.color.white));
            mainNickName = listData.getNick_name();
        }else{

            myHolder.view.setBackgroundColor(myHolder.view.getResources().getColor(R.color.color_mainBackgroundColor));

            // A non-empty reply nickname adds a reply-to prefix. For example, reply_user_id 42 and
            // nickname Ann give ' 回复 <a href="/finance/space/index.htm?userId=42">Ann</a> ： '
            // followed by the content. An empty nickname shows the plain content.
            if(listData.getReply_nick_name().length() > 0){
                String str1 = " 回复 " + "<a href=\"/finance/space/index.htm?userId="+listData.getReply_user_id()+"\">"+listData.getReply_nick_name()+"</a> ： ";
                str = str1 + listData.getContent();
            }else{
                str = listData.getContent();
            }
        }

        // The HTML string is turned into styled text sized at the dp_14 dimension before it is set
        // on the view.
        CharSequence contentCharSequence = DealHtmlStringUtil.deal(str,myHolder.view.getContext(),myHolder.view.getResources().getDimensionPixelSize(R.dimen.dp_14));
        myHolder.commentContentTextView.setText(contentCharSequence);
        myHolder.commentContentTextView.setMovementMethod(CustomMovementMethod.getInstance());

    }

    public void action(final int index){

        final CommentModel.CommentList listData = mData.get(index);

        ReplyDialog dialog = new ReplyDialog(myHolder.view.getContext());

        Window dialogWindow = dialog.getWindow();
        // Zero decor padding plus a MATCH_PARENT width make the dialog span the full window width.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;  //设置高度
        dialogWindow.setAttributes(lp);

        dialog.show();

        // The user's own comment gets the "删除" option and anyone else's gets "投诉". The callback
        // below routes by these same strings.
        if(listData.getUser_id().equals(LoginUserInfoValueSingleton.getInstance().getUserId())){
            dialog.setShanchuOrtousu("删除");
        }else{
            dialog.setShanchuOrtousu("投诉");
        }

        dialog.setContent(listData.getNick_name()+":"+listData.getContent());
        dialog.setCallBack(new ReplyDialog.ReplyDialogCallBack() {
            @Override
            public void action(String string) {
                // "回复" records the reply target: not a top-level comment, this row's index, this
                // adapter and a hint built from the nickname. It then opens the compose screen.
                // "删除" deletes, and any other string goes to ToReportUtil.
                if (string.equals("回复")){
                    CommentValueSingleton.getInstance().setComment(false);
                    CommentValueSingleton.getInstance().setReplyIndex(index);
                    CommentValueSingleton.getInstance().setReplyRAdapter(ReplyRAdapter.this);
                    CommentValueSingleton.getInstance().setReplyHint("回复"+listData.getNick_name()+":");

                    Intent intent = new Intent(myHolder.view.getContext(), SendCommmentActivity.class);
                    myHolder.view.getContext().startActivity(intent);
                }else if(string.equals("删除")){
                    sendDeleteRequest(index);
                }else{
                    ToReportUtil.toReport(listData.getNick_name(), listData.getUser_id(),"1","",listData.getContent(),listData.getObject_type_id(),listData.getId(),myHolder.view.getContext());
                }
            }
        });

    }

    /**
     * Span that forwards clicks to the given listener and paints text in color_nickName. Its
     * updateDrawState does not call super, so ClickableSpan's default underline and link colour
     * are not applied.
     */
    class NickNameClickableSpan extends ClickableSpan {
        private final View.OnClickListener mListener;

        public NickNameClickableSpan(View.OnClickListener listener) {
            this.mListener = listener;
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

    /**
     * Deletes the comment at index on the server, then drops that single row locally once the
     * server answers "success".
     */
    public void sendDeleteRequest(final int index){

        // The id is read when the request starts, from the index captured when the dialog opened.
        CommentModel.CommentList listData = mData.get(index);

        Map<String, String> params = new HashMap<>();
        params.put("comment_id",listData.getId());
        String url = "/mobile/finance/stock/my/deleComment.htm";

        RequestDataUtils.getData(url, params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                Log.v("",result);
                // Only the msg "success" counts; any other reply keeps the item.
                if (!new Gson().fromJson(result, MsgModel.class).getMsg().equals("success")) {
                    ToastUtil.show(myHolder.view.getContext(), "删除失败");
                    return;
                }
                ToastUtil.show(myHolder.view.getContext(),"删除成功");

                // The row is removed by that same index. A full rebind follows, so the positions
                // captured in click listeners match the shifted rows again.
                mData.remove(index);
                ReplyRAdapter.this.notifyItemRemoved(index);
                ReplyRAdapter.this.notifyDataSetChanged();

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String result) {

            }
        },myHolder.view.getContext());
    }


    public void sendCommentRequest(final int index, String content, boolean xinhaoOrinang){
        // The row at index must exist, since its id becomes the comment_id of the reply.
        CommentModel.CommentList listData = mData.get(index);

        Map<String, String> params = new HashMap<String, String>();

        String eventObject = CommentValueSingleton.getInstance().getEventObject();
        String dyncmicId = CommentValueSingleton.getInstance().getDyncmicId();

        // Maps eventObject to the commentType the server expects; for example, "3" gives
        // "blogDetail". Any other value leaves the type empty.
        String type = "";
        if(eventObject.equals("7")){//动态
            type = "vblogDetail";
        }else if(eventObject.equals("3")){//博客
            type = "blogDetail";
        }else if(eventObject.equals("1")){//投票
            type = "voteDetail";
        }else if(eventObject.equals("30")){//研报
            type = "analysDetail";
        }

        Log.v("",listData.getId());
        Log.v("",dyncmicId);
        Log.v("",type);

        params.put("comment_id",listData.getId());
        params.put("objectId", dyncmicId);
        // The content is URL-encoded before it goes into params.
        params.put("content",  URLEncoder.encode(content));
        params.put("commentType", type);
        // The boolean is sent as the string "true" or "false".
        params.put("issueCommentAsVblogFlag", xinhaoOrinang ? "true":"false");
        params.put("vblog.transmitflag","2");
        params.put("commentToOriginAuthorFlag","false");

        String url = "/mobile/common/issueReplyComment.htm";

        RequestDataUtils.getData(url, params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {

                Gson gson = new Gson();
                Log.v("", result);
                com.zalnetra.finance.function.comment.model.CommentModel model = gson.fromJson(result,
                        com.zalnetra.finance.function.comment.model.CommentModel.class);

                String str = "";
                if(model.getMsg().equals("success")){
                    str = "回复成功";
                }else{
                    str = "回复失败";
                }
                ToastUtil.show(myHolder.view.getContext(),str);
                // The toast is shown for either outcome, and only a "success" msg goes on to
                // change the list.
                if(!model.getMsg().equals("success")){
                    return;
                }

                // A reply to the main comment gets a blank reply nickname, so bindBarData shows it
                // without the reply-to prefix.
                if(index == 0){
                    model.getCommentDatail().setReply_nick_name("");
                }
                // The new reply always goes to position 1, directly under the main comment,
                // whatever index was replied to. The full rebind restyles every row.
                mData.add(1,model.getCommentDatail());
                ReplyRAdapter.this.notifyDataSetChanged();

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String result) {

            }
        },myHolder.view.getContext());
    }

    /**
     * Sets up the same singleton state as the dialog's reply path, but targets row 0. It needs a
     * non-empty mData and at least one bound row, since it reads mData.get(0) and myHolder.
     */
    public void toComment(){
        CommentModel.CommentList listData = mData.get(0);

        CommentValueSingleton.getInstance().setComment(false);
        CommentValueSingleton.getInstance().setReplyIndex(0);
        CommentValueSingleton.getInstance().setReplyRAdapter(this);
        CommentValueSingleton.getInstance().setReplyHint("回复"+listData.getNick_name()+":");

        Intent intent = new Intent(myHolder.view.getContext(), SendCommmentActivity.class);
        myHolder.view.getContext().startActivity(intent);

    }

}
