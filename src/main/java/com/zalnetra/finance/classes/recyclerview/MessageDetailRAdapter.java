/*
 * Shows one category of messages in a list, chooses what each row opens when tapped, and deletes a
 * row on the server before removing it from the list. The category string passed to setType
 * decides both how a row is drawn and where a tap leads. onBindViewHolder stores the position and
 * holder in shared fields and then calls bindData, which reads them back, so the two must stay in
 * that order. Interaction rows go through toHudongDeatil, which picks a detail screen from the
 * row's type code and its about URL.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.HeadImageNameTimeBar;
import com.zalnetra.finance.main.homepage.controller.AchieveReportActivity;
import com.zalnetra.finance.main.message.controller.GameMessageActivity;
import com.zalnetra.finance.main.message.model.MessageModel;
import com.zalnetra.finance.main.my.controller.MyAchievementActivity;
import com.zalnetra.finance.util.singleton.AchieveReportSingleton;
import com.zalnetra.finance.util.singleton.GameMessageSingleton;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.DealHtmlStringUtil;
import com.zalnetra.finance.util.tools.DomainNameUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToAchievementDetailUtil;
import com.zalnetra.finance.util.tools.ToDetailUtil;
import com.zalnetra.finance.util.tools.ToFansUtil;
import com.zalnetra.finance.util.tools.ToNoticeUtil;
import com.zalnetra.finance.util.tools.ToSpaceUtil;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageDetailRAdapter extends RecyclerView.Adapter<MessageDetailRAdapter.VH> {

    /**
     * The same list object as the owning view's mData, so rows appended or removed there show up
     * here after a notify call.
     */
    private List<MessageModel.Message> mData;
    /**
     * Position and holder of the row being bound; bindData reads both, so they are only meaningful
     * right after onBindViewHolder sets them.
     */
    private int index;
    private VH myHolder;

    /**
     * Must be set before the first bind, because bindData and the click handler call equals on it.
     */
    private String type;//系统通知，活动通知，MY成就，我的成就，关注的分析，关注的观点，我的分析，互动

    public MessageDetailRAdapter(List<MessageModel.Message> data) {
        mData = data;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageDetailRAdapter.VH holder, final int position) {
        // The position is kept in a field as well as captured by the listeners below; the
        // listeners use the captured value, not the field.
        index = position;
        myHolder = holder;
        bindData();

        // 添加UI组件的监听器
        holder.cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageModel.Message model = mData.get(position);

                // Each branch compares the category string exactly; a category that matches none
                // leaves the tap doing nothing.
                if (type.equals("系统通知")){
                    if (model.getType().toString().contains("0208")){
//                跳到游戏首页
                        String url = DomainNameUtil.domainName + "/dist/index.html#/gamehomepage";
                        GameMessageSingleton.getInstance().setUrl(url);
                        Intent intent = new Intent(v.getContext(), GameMessageActivity.class);
                        v.getContext().startActivity(intent);

                    } else {
                        ToNoticeUtil.toNotice(v.getContext());
                    }

                } else if (type.equals("MY成就")){
                    if (model.getType().equals("20110103")){
//                        我的成就
                        Intent intent = new Intent(v.getContext(), MyAchievementActivity.class);
                        v.getContext().startActivity(intent);

                    } else {
//            跳转到他的成就
                        ToAchievementDetailUtil.toAchievementDetail(true, model.getApp_id(), model.getNick_name(), model.getUser_id(), false, v.getContext());
                    }

                } else if (type.equals("我的分析")){
                    ToDetailUtil.toDetail("30", model.getMyAnalyzeId(), v.getContext());

                } else if (type.equals("关注的分析")){
                    ToDetailUtil.toDetail("30", model.getMyAnalyzeId(), v.getContext());

                } else if (type.equals("关注的观点")){
                    ToDetailUtil.toDetail(model.getMyDynamicType(), model.getMyDynamicId(), v.getContext());

                } else if (type.equals("互动")){
//            跳转到互动消息对应的详情
                    toHudongDeatil(position);

                } else if (type.equals("活动通知")){

                    // Codes longer than six characters keep only their tail, e.g. "2011040101"
                    // becomes "0101" and opens the team detail page. An eight-character code keeps
                    // two characters, which matches no list, so the game home page URL is used.
                    String strType = model.getType().toString();
                    if (strType.length() > 6){
                        strType = strType.substring(6);
                    }

                    String url = DomainNameUtil.domainName + "/dist/index.html#/gamehomepage";
                    String[] value0101 = {"0101", "0102", "0104", "0110", "0111", "0204", "0205"};
                    List<String> list0101 = Arrays.asList(value0101);

                    String[] value0105 = {"0105", "0107", "0202", "0203"};
                    List<String> list0105 = Arrays.asList(value0105);

                    String[] value0209 = {"0209"};
                    List<String> list0209 = Arrays.asList(value0209);

                    if (list0101.contains(strType)){
                        url = DomainNameUtil.domainName + "/dist/index.html#/gameTeamDetail?sgtId=" + model.getObject_id() + "&isAppBack=true";

                    } else if (list0105.contains(strType)){
                        url = DomainNameUtil.domainName + "/dist/index.html#/gameMy?isAppBack=true";

                    } else if (list0209.contains(strType)){
                        url = DomainNameUtil.domainName + "/dist/index.html#/gameReceiveAward?isAppBack=true&objectId=" + model.getObject_id();

                    }

                    GameMessageSingleton.getInstance().setUrl(url);
                    Intent intent = new Intent(v.getContext(), GameMessageActivity.class);
                    v.getContext().startActivity(intent);

                } else if (type.equals("我的成就")){
                    // An empty object id cannot build a report, so a short toast is shown instead
                    // of opening the activity.
                    if (model.getObject_id().length()>0){
                        AchieveReportSingleton.getInstance().setHonorId(model.getObject_id());
                        Intent intent = new Intent(myHolder.myview.getContext(), AchieveReportActivity.class);
                        myHolder.myview.getContext().startActivity(intent);
                    } else {
                        ToastUtil.show(myHolder.myview.getContext(), "无数据");
                    }
                }

            }
        });

        myHolder.deleteLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured position only picks which model to delete; the row is found again
                // by identity once the server answers.
                sendDeleteRequest(position);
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_messagedetail, parent, false);
        return new VH(view);
    }

    //    赋值数据
    public void bindData() {
        // System and activity notices show a fixed image and name with no user id, while every
        // other category shows the sender's own data.
        MessageModel.Message model = mData.get(index);

        if (type.equals("系统通知") || type.equals("活动通知")){
            myHolder.bar.setUserId(null);
            myHolder.bar.setHeadImageUrl("/images/LHCJ_STOCK.png");
            myHolder.bar.setNickName("U财经");
        } else {
            myHolder.bar.setUserId(model.getMyUserId());
            myHolder.bar.setHeadImageUrl(model.getPhoto());
            myHolder.bar.setNickName(model.getNick_name());
        }

        if (type.equals("关注的分析")){
            myHolder.contentTextView.setMaxLines(3);
        } else {
            myHolder.contentTextView.setMaxLines(4);
        }

        // A level id of "9" marks the user as a shadow user in the header bar.
        myHolder.bar.setShadowUser(model.getLevel_id().equals("9"));

        myHolder.bar.setTime(model.getAttim());

//        内容

        String content = model.getContent();
        // These patterns hold no regex metacharacters, so replaceAll acts as a plain text replace
        // that turns coloured spans into font tags.
        content = content.replaceAll("span class=stock_2","font class=cRed");
        content = content.replaceAll("span class=cGreen","font class=cGreen");
        content = content.replaceAll("span class=\"cGreen\"","font class=cGreen");
        content = content.replaceAll("span class=cRed","font class=cRed");
        content = content.replaceAll("span class=\"cRed\"","font class=cRed");

        if(content.contains("<p>")){
            // The doubled "<p><p>" is replaced before the single "<p>". Otherwise it would open
            // two grey small-font blocks where only one close follows.
            content = content.replace("<p><p>", "<br/><font color=\"#666666\"><small>").replace("<p>", "<br/><font color=\"#666666\"><small>").replace("</p></p>", "</small></font>").replace("</p>", "</small></font>");
        }

        String pushContent = "";
        if (content.contains("<div class=\"recommendCite\">")){//有转发
            // Forwarded content loses its line breaks, including those just added for paragraphs,
            // and every closing div. It is then split at the cite marker. For example "A<div
            // class=\"recommendCite\">B" shows "A" as the content and "B" in the second text view.
            content = content.replace("<br/>", "").replace("<div class=\"forwardReason\">", "").replace("</div>", "");
            int range = content.indexOf("<div class=\"recommendCite\">");
            pushContent = content.substring(range + "<div class=\"recommendCite\">".length());
            content = content.substring(0,range);

        }
        // The spacing argument is the pixel size of the 16dp dimension, converted for the current
        // screen density.
        CharSequence charSequence = DealHtmlStringUtil.deal(content, myHolder.myview.getContext(), myHolder.myview.getResources().getDimensionPixelSize(R.dimen.dp_16));
        myHolder.contentTextView.setText(charSequence);

        // The second text view is hidden again when there is no forwarded part, so a recycled
        // holder does not keep text from an earlier row.
        if (pushContent.length() > 0){
            CharSequence charSequence1 = DealHtmlStringUtil.deal(pushContent, myHolder.myview.getContext(), myHolder.myview.getResources().getDimensionPixelSize(R.dimen.dp_16));
            myHolder.pushContentTextView.setText(charSequence1);
            myHolder.pushContentTextView.setVisibility(View.VISIBLE);
        } else {
            myHolder.pushContentTextView.setVisibility(View.GONE);
        }



    }

//        发送删除请求
    public void sendDeleteRequest(final int index){
        final MessageModel.Message model = mData.get(index);

        Map<String, String> params = new HashMap<String, String>();
        params.put("putMessageIds", model.getId());

        RequestDataUtils.getData("/mobile/finance/stock/my/delContentUrl.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String response) {
                Log.v("?????", response);
                // The index is looked up again because earlier deletes may have shifted rows since
                // the click; a model that is already gone is skipped. A failed request leaves the
                // list unchanged.
                int current = mData.indexOf(model);
                if (current >= 0) {
                    mData.remove(current);
                    notifyItemRemoved(current);
                }
                notifyDataSetChanged();
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {

            }
        }, myHolder.myview.getContext());
    }

    public void setType(String type) {
        this.type = type;
    }

//    互动详情
    public void toHudongDeatil(int index){//102，103评论详情，104关注者，107动态详情，108个股或成就，其他个股或动态详情
        MessageModel.Message model = mData.get(index);
        // The local type is the message's own code and hides the adapter's category field. Codes
        // 102 and 103 open the comment view, 107 opens the plain detail view, and any other code
        // falls back to the about URL.
        String type = model.getType().toString();

        if (type.equals("102")){
            toDynamicDetail(model, true);

        } else if (type.equals("103")){
            toDynamicDetail(model, true);

        } else if (type.equals("104")){//关注
            ToFansUtil.toFans(LoginUserInfoValueSingleton.getInstance().getUserId(), model.getNick_name(), "", false, "关注者", myHolder.myview.getContext());

        } else if (type.equals("107")){
            toDynamicDetail(model, false);

        } else if (type.equals("108")){
            // A stock URL opens the stock page; anything else is treated as an achievement link.
            if (model.getAbout_url().contains("/finance/stock")){
                toStockDetail(model);
            } else {
                toAchievementDetail(model);
            }

        } else if (type.equals("2011040112")){//跳转到对应的游戏团队详情
            String url = DomainNameUtil.domainName + "/dist/index.html#/gameTeamDetail?sgtId=" + model.getObject_id() + "&isAppBack=true";
            GameMessageSingleton.getInstance().setUrl(url);
            Intent intent = new Intent(myHolder.myview.getContext(), GameMessageActivity.class);
            myHolder.myview.getContext().startActivity(intent);

        } else {
            if (model.getAbout_url().contains("/finance/stock")){
                toStockDetail(model);
            } else {
                toDynamicDetail(model, false);
            }
        }

    }

    //    动态详情
    public void toDynamicDetail(MessageModel.Message model, Boolean isComment){
        String url = model.getAbout_url();
        String TYPE_VOTE_ID = "analysId=";
        String TYPE_VOTE_TYPE = "30";

        // "vblogId" is tested before "blogId" because every URL holding "vblogId" also contains
        // "blogId" and would otherwise get type "3". With no known key, the analysis key and type
        // "30" stay in place.
        if (url.contains("vblogId")){

            TYPE_VOTE_ID = "vblogId=";
            TYPE_VOTE_TYPE = "7";

        } else if (url.contains("blogId")){

            TYPE_VOTE_ID = "blogId=";
            TYPE_VOTE_TYPE = "3";

        } else if (url.contains("voteId")){

            TYPE_VOTE_ID = "voteId=";
            TYPE_VOTE_TYPE = "1";

        }

        String voteId = "";
        // The id is the text between the key and the next '&'. For example, "...voteId=123&p=1"
        // gives "123". Without a following '&', the id runs to the end of the URL. Without the key,
        // an empty id is passed on.
        if (url.contains(TYPE_VOTE_ID)){
            int begin = url.indexOf(TYPE_VOTE_ID);
            url = url.substring(begin + TYPE_VOTE_ID.length());
            begin = url.indexOf("&");
            voteId = begin >= 0 ? url.substring(0, begin) : url;
        }
        if (isComment){
            ToDetailUtil.toDetailComment(TYPE_VOTE_TYPE,voteId, myHolder.myview.getContext());
        } else {
            ToDetailUtil.toDetail(TYPE_VOTE_TYPE, voteId, myHolder.myview.getContext());
        }
    }

    //    去成就
    public void toAchievementDetail(MessageModel.Message model){

        // The shadow flag is true whenever "shadow" appears anywhere in the about URL.
        boolean contain = model.getAbout_url().contains("shadow");

        String url = model.getAbout_url();
        String userId = "";
        if (url.contains("userId=")){
            String userIdStr = "userId=";

            int begin = url.indexOf(userIdStr);
            url = url.substring(begin + userIdStr.length());
            // The user id ends at the next '#'. If none follows, it runs to the end of the URL.
            begin = url.indexOf("#");
            userId = begin >= 0 ? url.substring(0, begin) : url;
        }

        ToSpaceUtil.toSpaceAchievement(contain, userId, myHolder.myview.getContext());

    }

    //    去个股
    public void toStockDetail(MessageModel.Message model){
        String id = "";

        String url = model.getAbout_url();
        if (url.contains("stockObjectId=")){
            // The id is everything after the key, up to the end of the URL, with no cut at a
            // following '&'.
            id = url.substring(url.indexOf("stockObjectId=") + "stockObjectId=".length());
        }

        ToStockDetailUtil.toStockDetailUtil(id, myHolder.myview.getContext());

    }

    /**
     * Looks up the row's views once when the row is created, so binding only sets their values.
     */
    public static class VH extends RecyclerView.ViewHolder {
        private View myview;
        private HeadImageNameTimeBar bar;
        private TextView contentTextView;
        private LinearLayout deleteLinearLayout;
        private LinearLayout cell;

        private TextView pushContentTextView;

        public VH(View itemView) {
            super(itemView);
            myview = itemView;
            bar = itemView.findViewById(R.id.MessageCell_HeadImageNameTimeBar);
            contentTextView = itemView.findViewById(R.id.MessageCell_content);
            deleteLinearLayout = itemView.findViewById(R.id.MessageCell_deleteLinearLayout);
            cell = itemView.findViewById(R.id.MessageCell);

            pushContentTextView = itemView.findViewById(R.id.MessageCell_pushContentTextView);
        }
    }

}
