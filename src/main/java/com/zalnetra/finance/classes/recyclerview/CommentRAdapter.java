/*
 * Shows a list of comments in a RecyclerView, one cell per CommentList entry, with an author bar,
 * a support/oppose view, HTML-rendered content, up to two follow-up replies and a "更多回复>" link.
 * onBindViewHolder stores the position and holder in the index and myHolder fields, then
 * bindBarData reads those fields to fill the cell. Each bind overwrites both fields, so they refer
 * to the most recently bound cell. For a logged-in user, tapping a cell opens a ReplyDialog that
 * leads to the reply page, a confirmed delete through sendDeleteRequest, or the report page.
 * Tapping either reply line or the more link opens the comment detail page. getAllData flattens
 * the nested reply tree into one list before the first two entries are shown.
 */
package com.zalnetra.finance.classes.recyclerview;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.classes.customview.HeadImageNameTimeBarOfComment;
import com.zalnetra.finance.function.detail.model.CommentModel;
import com.zalnetra.finance.function.detail.view.SupportOpposeView;
import com.zalnetra.finance.function.dialog.MakeSureDialog;
import com.zalnetra.finance.function.dialog.ReplyDialog;
import com.zalnetra.finance.util.singleton.CommentValueSingleton;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.CustomMovementMethod;
import com.zalnetra.finance.util.tools.DealHtmlStringUtil;
import com.zalnetra.finance.util.tools.GetLoginInfoUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.TextViewMyLineHeightUtil;
import com.zalnetra.finance.util.tools.ToCommentDetailUtil;
import com.zalnetra.finance.util.tools.ToCommentUtil;
import com.zalnetra.finance.util.tools.ToLoginUtil;
import com.zalnetra.finance.util.tools.ToReportUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评论cell
 * */
public class CommentRAdapter extends RecyclerView.Adapter<CommentRAdapter.VH> {

    private List<CommentModel.CommentList> mData;
    /**
     * Filled by getAllData. bindBarData assigns a new empty list before each flatten, so it holds
     * only the replies of the last bound cell.
     */
    List<CommentModel.CommentList> myTotleReplys;//在所有回复中，将所有回复取出并拼接在一个数组中

    /**
     * The last holder passed to onBindViewHolder. bindBarData, NickNameClickableSpan and the
     * delete callback take their views and context from it.
     */
    private VH myHolder;
    private int index;//保存cell对应的index，方便储存模型数据与处理方法

    public CommentRAdapter(List<CommentModel.CommentList> data) {
        mData = data;
    }

    @Override
    public void onBindViewHolder(@NonNull final VH myHolder, int position) {
        // bindBarData takes no arguments and reads index and myHolder, so both must be assigned
        // before it runs.
        this.index = position;//将holder值给自定义全局holder，方便方法调用
        this.myHolder = myHolder;

        bindBarData();//给bar绑定数据
        // The listeners below capture this position and look up mData with it when they are
        // clicked, not when the cell is bound.
        final int finalPosition = position;

        /**cell绑定监听，点击评论编辑展示弹窗*/
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GetLoginInfoUtil.isLogined(v.getContext())) {//智能判断是否已经登录

                    final CommentModel.CommentList list = mData.get(finalPosition);

                    //已登录的情况
                    ReplyDialog replyDialog = new ReplyDialog(v.getContext());
                    Window replys = replyDialog.getWindow();
                    // Zero decor padding together with a MATCH_PARENT width lets the dialog span
                    // the full window width.
                    replys.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = replys.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置高
                    replys.setAttributes(lp);

                    replyDialog.show();

                    // A comment whose user_id equals the logged-in user's id offers "删除", and any
                    // other comment offers "投诉". The callback below branches on the returned
                    // string: "回复" opens the reply page, "删除" asks to delete, and anything else
                    // opens the report page.
                    if (list.getUser_id().equals(LoginUserInfoValueSingleton.getInstance().getUserId())) {
                        //说明是自己发布的评论
                        replyDialog.setShanchuOrtousu("删除");
                    }else{
                        replyDialog.setShanchuOrtousu("投诉");
                    }

                    /**拼接展示的评论内容*/
                    String showContent = list.getNick_name()+":"+list.getContent();
                    replyDialog.setContent(showContent);

                    replyDialog.setCallBack(new ReplyDialog.ReplyDialogCallBack() {
                        @Override
                        public void action(String shouldAction) {

                            //跳转到回复页面
                            if (shouldAction.equals("回复")) {
                                // Stores the hint "回复<nick>:" in CommentValueSingleton before
                                // navigating.
                                CommentValueSingleton.getInstance().setReplyHint("回复" + list.getNick_name() + ":");

                                String objectId = list.getId();//评论id
                                String eventObject = list.getObject_type_id();
                                String dynamicId = list.getObject_id();
                                String replyNickName = null;//若是回复别人的评论则不为null
                                // Passes the comment's own id, its object type id and its object
                                // id, with null in the fourth position.
                                ToCommentUtil.toReply(objectId, eventObject, dynamicId, null, v.getContext());

                            } else if (shouldAction.equals("删除")) {

                                // sendDeleteRequest runs only from sureAction, so nothing is sent
                                // until the user confirms.
                                final MakeSureDialog dialog = new MakeSureDialog(v.getContext());
                                dialog.show();
                                dialog.setTip("确定删除吗？");
                                dialog.setCallBack(new MakeSureDialog.MakeSureDialogCallBack() {
                                    @Override
                                    public void sureAction() {
                                        //发送删除请求
                                        sendDeleteRequest(finalPosition);
                                    }
                                });

                            } else {
                                //说明是举报
                                /**跳转到举报页面*/
                                String userName = list.getNick_name();
                                String userId = list.getUser_id();//举报人id
                                String type = "1";//代表评论
                                String attSrc = "";
                                String summary = list.getContent();
                                String dyncmicId = list.getId();
                                String eventObject = list.getObject_type_id();

                                // Reports the comment's author by nick name and user id, with type
                                // "1", the comment text as summary and the comment id in the
                                // dynamic-id slot.
                                ToReportUtil.toReport(userName, userId, type, attSrc, summary, eventObject, dyncmicId, v.getContext());
                            }
                        }
                    });

                } else {
                    //若未登录
                    // 跳转到登录页面
                    LoginUserInfoValueSingleton.getInstance().setToHomePage(false);
                    // Clears the return-to-home flag before opening the login page.
                    ToLoginUtil.toLogin(v.getContext());
                }
            }
        });

        /**绑定第一条跟帖的点击响应，跳转到评论详情页面*/
        myHolder.replyTextView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two reply lines and the more link all open the detail page for the parent
                // comment at this position, not for the individual reply that was tapped.
                CommentModel.CommentList cellData = mData.get(finalPosition);
                ToCommentDetailUtil.toCommentDetail(cellData,view.getContext());
            }
        });

        /**绑定第二条跟帖的点击响应，跳转到评论详情页面*/
        myHolder.replyTextView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentModel.CommentList cellData = mData.get(finalPosition);
                ToCommentDetailUtil.toCommentDetail(cellData,view.getContext());
            }
        });

        /**给查看回复的TextView绑定展示回复页面*/
        myHolder.moreCommentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentModel.CommentList cellData = mData.get(finalPosition);
                ToCommentDetailUtil.toCommentDetail(cellData,view.getContext());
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
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_comment, parent, false);
        VH holder = new VH(root);
        return holder;
    }

    /**
     * A ClickableSpan that forwards taps to the given listener and paints its text in
     * color_nickName.
     */
    class NickNameClickableSpan extends ClickableSpan{

        private final View.OnClickListener mListener;
        public NickNameClickableSpan( View.OnClickListener mListener ){
            this.mListener=mListener;
        }
        @Override
        public void onClick(View view) {
            mListener.onClick( view );
        }
        @Override public void updateDrawState(TextPaint ds) {
            // The colour comes from myHolder's resources, so at least one cell must have been
            // bound before the span draws.
            ds.setColor(myHolder.view.getResources().getColor(R.color.color_nickName));//设置文字颜色
        }
    }

    /**
     * Looks up the cell's views once. The reply block and its three lines start GONE, and
     * bindBarData shows them as needed; every text view gets the same dp_22 line height.
     */
    public static class VH extends RecyclerView.ViewHolder{

        private HeadImageNameTimeBarOfComment headImageNameTimeBar;
        private SupportOpposeView supportOpposeView;
        private TextView commentContentTextView;
        private LinearLayout replyBgLinearLayout;
        private TextView replyTextView1;
        private TextView replyTextView2;
        private TextView moreCommentTextView;

        private View view;
        public VH(View root) {
            super(root);
            view = root;
            headImageNameTimeBar = root.findViewById(R.id.CommentCell_HeadImageNameTimeBar);
            supportOpposeView = root.findViewById(R.id.CommentCell_SupportOpposeView);
            commentContentTextView = root.findViewById(R.id.CommentCell_commentContentTextView);
            replyTextView1 = root.findViewById(R.id.CommentCell_replyTextView1);
            replyTextView2 = root.findViewById(R.id.CommentCell_replyTextView2);
            moreCommentTextView = root.findViewById(R.id.CommentCell_moreTextView);
            replyBgLinearLayout = root.findViewById(R.id.CommentCell_replyBgLinearLayout);

            //设置灰色块
            replyBgLinearLayout.setVisibility(View.GONE);
            replyTextView1.setVisibility(View.GONE);
            replyTextView2.setVisibility(View.GONE);
            moreCommentTextView.setVisibility(View.GONE);

            //设置行间距
            TextViewMyLineHeightUtil.setMyLineHeight(commentContentTextView,root.getResources().getDimensionPixelSize(R.dimen.dp_22));
            TextViewMyLineHeightUtil.setMyLineHeight(replyTextView1,root.getResources().getDimensionPixelSize(R.dimen.dp_22));
            TextViewMyLineHeightUtil.setMyLineHeight(replyTextView2,root.getResources().getDimensionPixelSize(R.dimen.dp_22));
            TextViewMyLineHeightUtil.setMyLineHeight(moreCommentTextView,root.getResources().getDimensionPixelSize(R.dimen.dp_22));
        }
    }

    /**给bar绑定数据**/
    public void bindBarData() {
        // Reads the cell at the index field, not at a parameter, so it depends on onBindViewHolder
        // having set index and myHolder first.
        CommentModel.CommentList cellData = mData.get(index);

        this.myHolder.headImageNameTimeBar.setNickName(cellData.getNick_name());
        this.myHolder.headImageNameTimeBar.setTime(cellData.getAttim());
        this.myHolder.headImageNameTimeBar.setHeadImageUrl(cellData.getPhoto());
        this.myHolder.headImageNameTimeBar.setUserId(cellData.getUser_id());
        this.myHolder.headImageNameTimeBar.setShadowUser(false);

        this.myHolder.supportOpposeView.confiList(cellData);

        //绑定评论内容
        CharSequence content = DealHtmlStringUtil.deal(cellData.getContent(),this.myHolder.view.getContext(),myHolder.view.getResources().getDimensionPixelSize(R.dimen.dp_15));
        this.myHolder.commentContentTextView.setText(content);

        //绑定跟帖信息
        if (cellData.getReply_list() != null && !cellData.getReply_list().isEmpty()) {
            this.myHolder.replyBgLinearLayout.setVisibility(View.VISIBLE);

            // Reset before flattening, because getAllData only appends to this field.
            myTotleReplys = new ArrayList<>();
            // Example: replies [A with child list [B], C] flatten to [A, B, C]. The two lines show
            // A and B, and the more link appears because the count is 3.
            List<CommentModel.CommentList> alldata = getAllData(cellData.getReply_list());
            int myTotleCount = alldata.size();

            //第一个回复
            CommentModel.CommentList reply1 = alldata.get(0);

            String replyName;
            // A non-empty reply_nick_name marks a reply to another reply. The text then reads
            // "Nick：回复 Target ： content", with each name as a link to that user's space page.
            if (reply1.getReply_nick_name().length()>0) {
                //此时说明这是回复别人的跟帖
                replyName = " 回复 <a href=\"/finance/space/index.htm?userId="+reply1.getReply_user_id()+"\">" + reply1.getReply_nick_name() + "</a> ： ";
            }else{
                replyName = "";
            }
            String strHtml1 = "<a href=\"/finance/space/index.htm?userId="+reply1.getUser_id()+"\">" + reply1.getNick_name()+"</a>："+ replyName + reply1.getContent();

            CharSequence firstText = DealHtmlStringUtil.deal(strHtml1,this.myHolder.view.getContext(),myHolder.view.getResources().getDimensionPixelSize(R.dimen.dp_15));
            this.myHolder.replyTextView1.setText(firstText);
            this.myHolder.replyTextView1.setMovementMethod(CustomMovementMethod.getInstance());

            // A count of 1 shows one line; 2 shows two lines and no link; 3 or more shows two
            // lines plus "更多回复>".
            if (myTotleCount==1) {
                //只有1条回复的时候：
                this.myHolder.replyTextView1.setVisibility(View.VISIBLE);
                // Each view's visibility is set explicitly in every branch because a recycled
                // holder may still show views from its previous cell.
                this.myHolder.replyTextView2.setVisibility(View.GONE);
                this.myHolder.moreCommentTextView.setVisibility(View.GONE);
            }else{
                //有2条以上回复的时候：
                this.myHolder.replyTextView1.setVisibility(View.VISIBLE);
                this.myHolder.replyTextView2.setVisibility(View.VISIBLE);

                //第二个回复
                CommentModel.CommentList reply2 = alldata.get(1);

                String replyName2;
                if (reply2.getReply_nick_name().length()>0) {
                    //此时说明这是回复别人的跟帖
                    replyName2 = " 回复 <a href=\"/finance/space/index.htm?userId="+reply2.getReply_user_id()+"\">" + reply2.getReply_nick_name() + "</a> ： ";
                }else{
                    replyName2 = "";
                }
                String strHtml2 = "<a href=\"/finance/space/index.htm?userId="+reply2.getUser_id()+"\">" + reply2.getNick_name()+"</a>："+ replyName2 + reply2.getContent();
                CharSequence secondText = DealHtmlStringUtil.deal(strHtml2,this.myHolder.view.getContext(),myHolder.view.getResources().getDimensionPixelSize(R.dimen.dp_15));
                this.myHolder.replyTextView2.setText(secondText);
                this.myHolder.replyTextView2.setMovementMethod(CustomMovementMethod.getInstance());

                if (myTotleCount==2) {
                    this.myHolder.moreCommentTextView.setVisibility(View.GONE);
                }else{
                    this.myHolder.moreCommentTextView.setVisibility(View.VISIBLE);
                    CharSequence moreA = SpanUtil.getBuilder("更多回复>").create();
                    this.myHolder.moreCommentTextView.setText(moreA);
                }
            }
        }else{
            //没有任何评论
            this.myHolder.replyBgLinearLayout.setVisibility(View.GONE);
        }
    }

    //网络请求处理删除评论
    public void sendDeleteRequest(final int position){

        // Looks up the comment by the position that was captured when the cell was bound.
        CommentModel.CommentList cellData = mData.get(position);

        Map<String,String> params = new HashMap<>();
        params.put("comment_id",cellData.getId());
        RequestDataUtils.getData("/mobile/finance/stock/my/deleComment.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {

                Log.v("",result);

                //请求完成之后，完成相应的移除、刷新列表、显示状态等操作

                // Only the msg "success" counts; any other reply keeps the item.
                if (!new Gson().fromJson(result, MsgModel.class).getMsg().equals("success")) {
                    ToastUtil.show(myHolder.view.getContext(), "删除失败");
                    return;
                }
                ToastUtil.show(myHolder.view.getContext(),"删除成功");

                // Removes the comment at that position. notifyDataSetChanged then rebinds the
                // cells, so their listeners capture the shifted positions.
                mData.remove(position);
                notifyItemRemoved(position);
                notifyDataSetChanged();
            }
        }, new RequestDataUtils.ErrorCallBack() {
            // On a request error nothing is shown and the comment stays in the list.
            @Override
            public void returnErrorString(String error) {

            }
        }, myHolder.view.getContext());
    }

    /**
     * Walks the replies depth-first in pre-order, appending each reply before its children to
     * myTotleReplys. The recursive calls' return values are not needed because they all write to
     * the same field list. myTotleReplys must be non-null before the first call.
     */
    public List<CommentModel.CommentList> getAllData(List<CommentModel.CommentList> replys) {
        //循环处理每个回复
        for (int l = 0; l < replys.size(); l++) {

            //循环处理每一个回复
            CommentModel.CommentList reply = replys.get(l);
            myTotleReplys.add(reply);

            //循环处理下层回复
            if (reply.getReply_list()!=null) {
                List<CommentModel.CommentList> childReplyList = reply.getReply_list();
                getAllData(childReplyList);
            }
        }
        return myTotleReplys;
    }

}
