/*
 * Binds each PushList.Push comment record to a row that shows an author bar, the comment text
 * rendered from HTML, a preview of the item the comment refers to, and two action buttons.
 * onBindViewHolder stores the position and holder in fields and then calls bindBarData, which
 * reads them, so both fields must be set before bindBarData runs. The isMyComment flag, set
 * through setMyComment, decides whose name and photo fill the bar and whether the first button
 * deletes or reports. sendDeleteRequest posts the comment id to the server and, on a "success"
 * reply, removes the matching record from the shared list and refreshes the rows.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.classes.customview.HeadImageNameTimeBar;
import com.zalnetra.finance.classes.reference.TranspondReferenceView;
import com.zalnetra.finance.function.dialog.MakeSureDialog;
import com.zalnetra.finance.function.report.view.ComplainWarnView;
import com.zalnetra.finance.main.attention.model.newmodel.AnalyzeList;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;
import com.zalnetra.finance.main.my.model.PushList;
import com.zalnetra.finance.util.singleton.CommentValueSingleton;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.CustomMovementMethod;
import com.zalnetra.finance.util.tools.DealHtmlStringUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StringDelTagUtil;
import com.zalnetra.finance.util.tools.ToCommentUtil;
import com.zalnetra.finance.util.tools.ToReportUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCommentAdapter extends RecyclerView.Adapter<MyCommentAdapter.VH>{




    /**
     * The constructor keeps the caller's list object itself, so items the owner adds or clears are
     * what getItemCount and binding see; sendDeleteRequest also removes from this same list.
     */
    private List<PushList.Push> mData;

    /**
     * When true, every row is treated as the logged-in user's own comment: the bar shows the login
     * user's profile, the reply button is hidden and the first button always asks to delete.
     */
    private boolean isMyComment;

    public MyCommentAdapter(List<PushList.Push> mData){
        this.mData = mData;
    }

    /**
     * Holder and position of the most recent bind; bindBarData reads both, and sendDeleteRequest
     * takes its Context and toast target from myHolder, so they hold whichever row was bound last.
     */
    private VH myHolder;
    private int index;

    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {

        // Both fields must be assigned before bindBarData, which takes no parameters and reads the
        // row and holder from them.
        index = position;
        myHolder = holder;

        bindBarData();


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The first button's action depends on ownership: in my-comment mode, or when the row's
        // userId equals the logged-in user's id, it confirms and deletes; otherwise it opens the
        // report flow with the author's name, id, content and the referenced object.
        holder.rightItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // Looks up the record by the position captured when this row was bound.
                final PushList.Push pushModel = mData.get(position);

                if (isMyComment){

                    MakeSureDialog dialog = new MakeSureDialog(view.getContext());
                    dialog.show();
                    dialog.setTip("确定要删除吗?");
                    // Deletion runs only after the user confirms in the dialog; sendDeleteRequest
                    // then fetches the record again by the same position.
                    dialog.setCallBack(new MakeSureDialog.MakeSureDialogCallBack() {
                        @Override
                        public void sureAction() {
                            sendDeleteRequest(position);
                        }
                    });

                }else {
                    if (LoginUserInfoValueSingleton.getInstance().getUserId().equals(pushModel.getUserId())){

                        MakeSureDialog dialog = new MakeSureDialog(view.getContext());
                        dialog.show();
                        dialog.setTip("确定要删除吗?");
                        dialog.setCallBack(new MakeSureDialog.MakeSureDialogCallBack() {
                            @Override
                            public void sureAction() {
                                sendDeleteRequest(position);
                            }
                        });


                    }else {

                        ToReportUtil.toReport(pushModel.getNickName(),pushModel.getUserId(),"1",
                                "", pushModel.getContent(),pushModel.getReferenceObjectType(),
                                pushModel.getReferenceObjectId(),view.getContext());

                    }
                }
            }
        });
        holder.rightItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PushList.Push pushModel = mData.get(position);

                // Sets the shared reply hint to "回复" plus the author's nickname and a colon
                // (nickname abc gives "回复abc:") before starting the reply to this row's commentId.
                CommentValueSingleton.getInstance().setReplyHint("回复"+pushModel.getNickName()+":");
                ToCommentUtil.toReply(pushModel.getCommentId(),pushModel.getReferenceObjectType(),
                        pushModel.getReferenceObjectId(),null,view.getContext());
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

        // Inflates the row without attaching it to the parent, since RecyclerView attaches rows
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_my_comment_push,parent,false);
        VH vh = new VH(view);
        return vh;
    }


    /**
     * Looks up the row's child views once per inflated row so later binds reuse them instead of
     * searching the layout again.
     */
    public static class VH extends RecyclerView.ViewHolder{


        private View view;
        private HeadImageNameTimeBar headImageNameTimeBar;
        private TranspondReferenceView transpondReferenceView;
        private TextView contentTextView;
        private TextView right1_imageTextView;
        private TextView infoTextView;
        private LinearLayout rightItem1;
        private LinearLayout rightItem2;
        private TextView toTextView;
        private ComplainWarnView warnView;

        public VH(@NonNull View itemView) {
            super(itemView);

            view = itemView;

            headImageNameTimeBar = itemView.findViewById(R.id.MyCommentPushCell_headImageNameTimeBar);
            transpondReferenceView = itemView.findViewById(R.id.MyCommentPushCell_TranspondReferenceView);
            contentTextView = itemView.findViewById(R.id.MyCommentPushCell_contentTextView);
            right1_imageTextView = itemView.findViewById(R.id.MyCommentPushCell_right1_imageTextView);
            infoTextView = itemView.findViewById(R.id.MyCommentPushCell_infoTextView);
            rightItem1 = itemView.findViewById(R.id.MyCommentPushCell_right1);
            rightItem2 = itemView.findViewById(R.id.MyCommentPushCell_right2);
            toTextView = itemView.findViewById(R.id.MyCommentPushCell_toTextView);
            warnView = itemView.findViewById(R.id.MyCommentPushCell_ComplainWarnView);


            // The info and "to" text views are hidden here and bindBarData never touches them; the
            // warn view is given its type label once per holder.
            infoTextView.setVisibility(View.GONE);
            toTextView.setVisibility(View.GONE);
            warnView.setType("评论");
            


            // Installs the shared CustomMovementMethod instance to handle touch and movement
            // inside the rendered comment text.
            contentTextView.setMovementMethod(CustomMovementMethod.getInstance());

        }
    }



    /**
     * Fills myHolder from mData.get(index): first the author bar and the preview's title and owner
     * according to isMyComment, then the HTML-rendered content, then a reference preview chosen by
     * referenceObjectType, and last the warn view. In my-comment mode the preview is titled with
     * the referenced author's nickname and id; otherwise it uses the logged-in user's nickname and
     * id.
     */
    public void bindBarData(){
        PushList.Push pushModel = mData.get(index);
        myHolder.headImageNameTimeBar.setTime(pushModel.getTime());

        String detailTitle = "";
        String detailUserId = "";
        if (isMyComment){

            myHolder.headImageNameTimeBar.setNickName(LoginUserInfoValueSingleton.getInstance().getNickName());
            myHolder.headImageNameTimeBar.setHeadImageUrl(LoginUserInfoValueSingleton.getInstance().getPhoto());
            myHolder.headImageNameTimeBar.setShadowUser(false);
            myHolder.headImageNameTimeBar.setUserId(LoginUserInfoValueSingleton.getInstance().getUserId());
            myHolder.rightItem2.setVisibility(View.GONE);

            detailTitle = pushModel.getReferenceNickName();

            // Shadow mode is on only when the referenced author's level id is "9".
            myHolder.transpondReferenceView.setShadow(pushModel.getReferenceLevelId().equals("9"));
            detailUserId = pushModel.getReferenceUserId();
            myHolder.transpondReferenceView.setUserId(detailUserId);


        }else {
            myHolder.headImageNameTimeBar.setNickName(pushModel.getNickName());
            myHolder.headImageNameTimeBar.setHeadImageUrl(pushModel.getPhoto());
            myHolder.headImageNameTimeBar.setShadowUser(false);
            myHolder.headImageNameTimeBar.setUserId(pushModel.getUserId());

            myHolder.rightItem2.setVisibility(View.VISIBLE);

            // The delete icon appears only when the row's author is the logged-in user, otherwise
            // the report icon, matching the branch taken by the first button's click handler.
            if (LoginUserInfoValueSingleton.getInstance().getUserId().equals(pushModel.getUserId())){
                myHolder.right1_imageTextView.setBackgroundResource(R.mipmap.bottom_delete);
            }else {
                myHolder.right1_imageTextView.setBackgroundResource(R.mipmap.bottom_report);
            }

            detailTitle = LoginUserInfoValueSingleton.getInstance().getNickName();
            myHolder.transpondReferenceView.setShadow(false);
            detailUserId = LoginUserInfoValueSingleton.getInstance().getUserId();
            myHolder.transpondReferenceView.setUserId(detailUserId);

        }

        // Converts the HTML content to styled text, passing the pixel size of the dp_16 dimension.
        CharSequence charSequence = DealHtmlStringUtil.deal(pushModel.getContent(),
                myHolder.view.getContext(),
                myHolder.view.getResources().getDimensionPixelSize(R.dimen.dp_16));
        myHolder.contentTextView.setText(charSequence);

        // Made visible again on every bind because the final else branch hides it for other types
        // and a reused holder may still be hidden.
        myHolder.transpondReferenceView.setVisibility(View.VISIBLE);
        myHolder.transpondReferenceView.setTypeId(pushModel.getReferenceObjectId());
        // Types "7", "3" and "1" read the referenced dynamic map and call vblogConfi, blogConfi or
        // voteConfi; "30" reads the analyze map; any other type hides the preview. For the first
        // three, a push deleteFlag of "3" overrides the dynamic's own flag, so deleteFlag "3" with
        // dynamic flag "0" passes "3".
        if (pushModel.getReferenceObjectType().equals("7")){

            DynamicList.Dynamic dynamic = pushModel.getReferenceDynamicMap();

            String flagString ;


            if (pushModel.getDeleteFlag().equals("3")){
                flagString = "3";
            }else {
                flagString = dynamic.getFlag();
            }

            myHolder.transpondReferenceView.vblogConfi(detailTitle,dynamic.getContent(),
                    dynamic.getVblogImageList(),
                    flagString, dynamic.getContentType(),
                    dynamic.getTime(), dynamic.getContentFrom(),
                    dynamic.getContentFromId(), dynamic.getContentFromType());



        }else if (pushModel.getReferenceObjectType().equals("3")){
            DynamicList.Dynamic dynamic = pushModel.getReferenceDynamicMap();

            String flagString ;


            if (pushModel.getDeleteFlag().equals("3")){
                flagString = "3";
            }else {
                flagString = dynamic.getFlag();
            }

            myHolder.transpondReferenceView.blogConfi(detailTitle,dynamic.getTitle(),
                    dynamic.getContent(),flagString,
                    dynamic.getContentType(),dynamic.getTime(),
                    dynamic.getContentFrom(),dynamic.getContentFromId(),
                    dynamic.getContentFromType(),"");

        }else if (pushModel.getReferenceObjectType().equals("1")){

            DynamicList.Dynamic dynamic = pushModel.getReferenceDynamicMap();

            String flagString ;

            if (pushModel.getDeleteFlag().equals("3")){
                flagString = "3";
            }else {
                flagString = dynamic.getFlag();
            }
            myHolder.transpondReferenceView.voteConfi(detailTitle,dynamic.getTitle(),
                    dynamic.getVoteOptionList(),
                    flagString, dynamic.getTime(),
                    dynamic.getContentFrom(),dynamic.getContentFromId(),dynamic.getContentFromType());

        }else if (pushModel.getReferenceObjectType().equals("30")){

            AnalyzeList.Analyze analyzeModel = pushModel.getReferenceAnalyzeMap();


            // Analyze previews replace the shadow state and user id set earlier with the analysis
            // author's values.
            myHolder.transpondReferenceView.setShadow(analyzeModel.getLevelId().equals("9"));
            myHolder.transpondReferenceView.setUserId(analyzeModel.getUserId());
            // The precedence differs from the branches above: the push's deleteFlag is the default
            // and an analysis userFlag of "3" overrides it.
            String flagString = pushModel.getDeleteFlag();

            if (analyzeModel.getUserFlag().equals("3")){
                flagString = "3";
            }

            myHolder.transpondReferenceView.analyzeConfi(analyzeModel.getNickName(),
                    analyzeModel.getStockName(),"",
                    analyzeModel.getStockObjectId(),
                    analyzeModel.getVoteDec(),analyzeModel.getTime(),
                    analyzeModel.getAnswerCorrect(), StringDelTagUtil.delHtmlTags(analyzeModel.getReason()),
                    analyzeModel.getReferenceTitle(),
                    analyzeModel.getReferenceObjectId(),
                    analyzeModel.getReasonImgSrc(),analyzeModel.getTargetPriceContent(),
                    analyzeModel.getOffenseFlag(),analyzeModel.getPeriodTime(),
                    flagString);


        }else {
            myHolder.transpondReferenceView.setVisibility(View.GONE);
        }

        // The warn view is shown for commentFlag "3" or "4" and hidden otherwise; both states are
        // set explicitly so a reused row does not keep the previous row's state.
        if (pushModel.getCommentFlag().equals("3") || pushModel.getCommentFlag().equals("4")){
            myHolder.warnView.setVisibility(View.VISIBLE);
        }else {
            myHolder.warnView.setVisibility(View.GONE);
        }

    }



    /**
     * Sends the comment_id of the record at position to the delete endpoint. The record object is
     * captured before the request so that, on success, its current index is found with indexOf; if
     * the list changed in the meantime the same object is still removed, and an absent object
     * (index -1) removes nothing.
     */
    public void sendDeleteRequest(final int position){

        final PushList.Push pushModel = mData.get(position);
        Map<String,String> param = new HashMap<>();

        param.put("comment_id",pushModel.getCommentId());

        RequestDataUtils.getData("/mobile/finance/stock/my/deleComment.htm", param, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String jsonString) {

                Log.v("",jsonString);
                // Only the msg "success" counts; any other reply keeps the item.
                if (!new Gson().fromJson(jsonString, MsgModel.class).getMsg().equals("success")) {
                    ToastUtil.show(myHolder.view.getContext(), "删除失败");
                    return;
                }
                ToastUtil.show(myHolder.view.getContext(),"删除成功");
                final int current = mData.indexOf(pushModel);
                if (current >= 0){
                    mData.remove(current);

                    // notifyItemRemoved signals the single removal first, then
                    // notifyDataSetChanged rebinds every row so the positions captured in click
                    // listeners match the shortened list.
                    notifyItemRemoved(current);
                }
                notifyDataSetChanged();

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        },myHolder.view.getContext());
    }

    /**
     * Read during binding and clicks, so rows already bound keep their current content until they
     * are bound again.
     */
    public void setMyComment(boolean myComment) {
        isMyComment = myComment;
    }
}
