/*
 * Shows one message in a list and sends a tap to a screen chosen from the category string given to
 * setType, plus the message's type code or its about_url. setType must come before setMessageList
 * or a tap, because both call equals on that field. setMessageList fills the header bar and turns
 * the HTML content into a main text and an optional cited text. A tap opens a screen and then
 * posts a read request. The delete area posts a delete request. When either request succeeds, the
 * optional MessageCellBack listener is told to reload or delete.
 */
package com.zalnetra.finance.main.message.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import java.util.Map;

public class MessageCell extends LinearLayout implements View.OnClickListener{

    /**
     * The message being shown; set by setMessageList and read by every navigation and request
     * method, so those need it set first.
     */
    private MessageModel.Message messageList;
    private HeadImageNameTimeBar bar;
    private TextView contentTextView;
    private TextView pushContentTextView;
    private LinearLayout cell;
    /**
     * Public, though this class only looks it up and never changes it.
     */
    public LinearLayout bottomLine;
    /**
     * Category label compared against fixed strings in toDetail and setMessageList; separate from
     * the message's own numeric type code.
     */
    private String type;
    private LinearLayout deleteLinearLayout;

    // 添加协议方法
    public interface MessageCellBack {
        /**
         * Called when the read request sent after a tap succeeds.
         */
        void reloadAction();
        /**
         * Called when the delete request succeeds.
         */
        void deleteAction();
    }

    /**
     * Optional; while null, request results are dropped without notice.
     */
    private MessageCellBack messageCellBack;

    public void setMessageCellBack(MessageCellBack messageCellBack) {
        this.messageCellBack = messageCellBack;
    }

    /**
     * Inflates the cell layout into this view and binds its children; only this XML-style
     * constructor exists.
     */
    public MessageCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_message_cell, this);
        bindUI();
    }

    /**
     * Every id looked up here must exist in customview_message_cell. Taps on the whole cell go
     * through onClick, while the delete area has its own listener that sends the delete request.
     */
    public void bindUI(){
        bar = (HeadImageNameTimeBar)findViewById(R.id.MessageCell_HeadImageNameTimeBar);
        contentTextView = (TextView)findViewById(R.id.MessageCell_content);
        pushContentTextView = (TextView)findViewById(R.id.MessageCell_pushContentTextView);

        cell = (LinearLayout)findViewById(R.id.MessageCell);
        bottomLine = (LinearLayout)findViewById(R.id.MessageCell_bottomLine);

        deleteLinearLayout = (LinearLayout)findViewById(R.id.MessageCell_deleteLinearLayout);

        cell.setOnClickListener(this);
        deleteLinearLayout.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendDeleteRequest();
                    }
                }
        );

    }

    @Override
    public void onClick(View v) {
        // Only the cell id is handled; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.MessageCell:
                toDetail();
                break;
        }
    }

    public void toDetail() {
        // Reset to four lines on every tap; the followed-analysis branch below lowers it to three.
        contentTextView.setMaxLines(4);
        if (type.equals("系统通知")) {
            // 系统通知
            if (messageList.getType().toString().contains("0208")){

                String url = DomainNameUtil.domainName + "/dist/index.html#/gamehomepage";
                GameMessageSingleton.getInstance().setUrl(url);
                Intent intent1 = new Intent(getContext(), GameMessageActivity.class);
                getContext().startActivity(intent1);

            }else{
                ToNoticeUtil.toNotice(getContext());
            }
        } else if (type.equals("MY成就")) {
            // MY成就
            if (messageList.getType().equals("20110103")) {
                Intent intent = new Intent(getContext(), MyAchievementActivity.class);
                getContext().startActivity(intent);
            } else {
                ToAchievementDetailUtil.toAchievementDetail(true,
                        messageList.getApp_id(),
                        messageList.getNick_name(),
                        messageList.getUser_id(),
                        false,
                        getContext());
            }
        } else if (type.equals("我的分析")) {
            // 我的分析
            ToDetailUtil.toDetail("30",messageList.getMyAnalyzeId(),getContext());
        } else if (type.equals("关注的分析")) {
            // 关注的分析
            ToDetailUtil.toDetail("30",messageList.getMyAnalyzeId(),getContext());
            contentTextView.setMaxLines(3);
        } else if (type.equals("关注的观点")) {
            // 关注的观点
            ToDetailUtil.toDetail(messageList.getMyDynamicType(),messageList.getMyDynamicId(),getContext());
        } else if (type.equals("互动")) {
            // 互动
            toHudongDeatil();
        } else if (type.equals("活动通知")) {
            // 活动通知
            String s = messageList.getType().toString();
            // Keeps the characters after the first six, so "2011040101" becomes "0101", which is
            // in ss1 and opens that team's page. Codes of six characters or fewer are compared
            // whole.
            if (s.length() > 6) {
                s = s.substring(6);
            }
            String[] ss1 = {"0101", "0102", "0104", "0110", "0111", "0204", "0205"};
            String[] ss2 = {"0105", "0107", "0202", "0203",};
            String[] ss3 = {"0209"};

            // Default target when the suffix is in none of the three lists.
            String url = DomainNameUtil.domainName + "/dist/index.html#/gamehomepage";
            if (Arrays.asList(ss1).contains(s)) {
                url = DomainNameUtil.domainName + "/dist/index.html#/gameTeamDetail?sgtId=" + messageList.getObject_id() +"&isAppBack=true";
            } else if (Arrays.asList(ss2).contains(s)) {
                url = DomainNameUtil.domainName + "/dist/index.html#/gameMy?isAppBack=true";
            } else if (Arrays.asList(ss3).contains(s)) {
                url = DomainNameUtil.domainName + "/dist/index.html#/gameReceiveAward?objectId=" + messageList.getObject_id()+"&isAppBack=true";
            }
            GameMessageSingleton.getInstance().setUrl(url);

            Intent intent = new Intent(getContext(), GameMessageActivity.class);
            getContext().startActivity(intent);
        }else if (type.equals("我的成就")){

            // An empty object id shows a toast instead of the report, but the message is still
            // marked read below.
            if (messageList.getObject_id().length() > 0){
                AchieveReportSingleton.getInstance().setHonorId(messageList.getObject_id());
                Intent intent1 = new Intent(getContext(), AchieveReportActivity.class);
                getContext().startActivity(intent1);
            }else {
                ToastUtil.show(getContext(),"无数据");
            }

        }
        // Runs after every branch, including a category that matched none, so each tap marks the
        // message read.
        readMessageAction();
    }

    public void  setMessageList(MessageModel.Message messageList_){
        messageList = messageList_ ;

        // System and activity notices show a fixed avatar and name with no user id; every other
        // category shows the sender's id, photo and nickname.
        if (type.equals("系统通知") ||
                type.equals("活动通知")) {
            bar.setUserId(null);
            bar.setHeadImageUrl("/images/LHCJ_STOCK.png");
            bar.setNickName("U财经");
        } else {
            bar.setUserId(messageList.getMyUserId());
            bar.setHeadImageUrl(messageList.getPhoto());
            bar.setNickName(messageList.getNick_name());
        }

        // A level id of "9" marks the sender as a shadow user in the bar.
        bar.setShadowUser(messageList.getLevel_id().equals("9"));
        bar.setTime(messageList.getAttim());

        String content = messageList.getContent();

        // Rewrites colour-class span tags, both unquoted and quoted, into font tags that the HTML
        // step below can colour; stock_2 is treated as red.
        String blogDetailStock1div1 = content.replaceAll( "span class=stock_2" , "font class=cRed");
        String blogDetailStock1div2 = blogDetailStock1div1.replaceAll( "span class=cGreen" , "font class=cGreen");
        String blogDetailStock1div3 = blogDetailStock1div2.replaceAll( "span class=\"cGreen\"" , "font class=cGreen");
        String blogDetailStock1div4 = blogDetailStock1div3.replaceAll("span class=cRed", "font class=cRed");
        String blogDetailStock1div5 = blogDetailStock1div4.replaceAll("span class=\"cRed\"", "font class=cRed");

        // Paragraphs become a line break plus small grey text. Doubled tags are replaced first, so
        // "<p><p>x</p></p>" becomes one "<br/><font color=\"#666666\"><small>x</small></font>".
        if (blogDetailStock1div5.contains("<p>")){
            String replace1 = blogDetailStock1div5.replace("<p><p>","<br/><font color=\"#666666\"><small>");
            String replace2 = replace1.replace("<p>","<br/><font color=\"#666666\"><small>");
            String replace3 = replace2.replace("</p></p>","</small></font>");
            String replace4 = replace3.replace("</p>","</small></font>");
            blogDetailStock1div5 = replace4;
        }

        // A quoted citation div splits the text. For example, "hi<div
        // class=\"recommendCite\">cited</div>" gives main text "hi" and cited text "cited".
        String analyzeStr = "<div class=\"recommendCite\">";
        String replContent = "";
        if (blogDetailStock1div5.contains(analyzeStr)) {

            // Removing line breaks, the forwardReason opener and every closing div cannot touch
            // the marker, so indexOf below always finds it.
            String content_div1 = blogDetailStock1div5.replace("<br/>", "");
            String content_div2 = content_div1.replace("<div class=\"forwardReason\">", "");
            String content_div3 = content_div2.replace("</div>", "");

            String content_div0 = content_div3;

            int division = content_div0.indexOf(analyzeStr);
            content = content_div0.substring(0, division);
            replContent = content_div0.substring(division + analyzeStr.length());


        } else {
            content = blogDetailStock1div5;
        }
        System.out.println(content);
        // The HTML is converted by DealHtmlStringUtil, which is given the dp_16 dimension in
        // pixels.
        CharSequence span = DealHtmlStringUtil.deal(content, getContext(),getResources().getDimensionPixelSize(R.dimen.dp_16));
        contentTextView.setText(span);
        if (replContent.length() > 0) {

            // In the cited part, class names become literal colours: green #1fc353, red #ff0000,
            // and cBlack #f9be46.
            replContent = replContent.replaceAll("class=cGreen", "color=" + "#1fc353" );
            replContent = replContent.replaceAll("class=\"cGreen\"", "color=" + "#1fc353" );
            replContent = replContent.replaceAll("class=cRed", "color=" + "#ff0000" );
            replContent = replContent.replaceAll("class=\"cRed\"", "color=" + "#ff0000" );
            replContent = replContent.replaceAll("class=cBlack", "color=" + "#f9be46" );
            replContent = replContent.replaceAll("class=\"cBlack\"", "color=" + "#f9be46" );

            CharSequence replSpan = DealHtmlStringUtil.deal(replContent, getContext(),getResources().getDimensionPixelSize(R.dimen.dp_16));

            pushContentTextView.setText(replSpan);
            pushContentTextView.setVisibility(View.VISIBLE);
        } else {
            // Hidden when there is no cited part, so text from an earlier message set on this cell
            // does not stay visible.
            pushContentTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the message id under putMessageIds. On success it notifies deleteAction; errors are
     * ignored, and the listener is not called.
     */
    public void sendDeleteRequest() {
        Map<String,String> parmaters = new HashMap<String, String>();
        parmaters.put("putMessageIds",messageList.getId());

        RequestDataUtils.getData("/mobile/finance/stock/my/delContentUrl.htm", parmaters, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                Log.v("?????", resultString);
                if (messageCellBack != null) {
                    messageCellBack.deleteAction();
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        }, getContext());
    }

    public void toHudongDeatil() {
        // Codes are matched exactly: 102 or 103 opens the comment view, 104 opens the logged-in
        // user's followers list, 107 opens the detail, 108 is routed by URL, and 2011040112 opens
        // a game team page.
        String s = messageList.getType().toString();


        if (s.equals("102") || s.equals("103")) {
            // 转发和评论

            toDynamicDetail(true);

        }else if (s.equals("104")) {
            // 粉丝


            ToFansUtil.toFans(LoginUserInfoValueSingleton.getInstance().getUserId(),messageList.getNick_name(),"",false,"关注者",getContext());

        }else if (s.equals("107")) {
            // 自己发出的评论被回复
                toDynamicDetail(false);

        }else if (s.equals("108")) {
            //赞
            if (messageList.getAbout_url().contains("/finance/stock")) {
                // A like on a URL under /finance/stock opens the stock page; any other like opens
                // the user's achievement space.
                toStockDetail();
            } else {
                toAchievementDetail();
            }

        }else if (s.equals("2011040112")){
            // Builds the same team-page URL as the activity-notice branch, from the object id.
            String url = DomainNameUtil.domainName + "/dist/index.html#/gameTeamDetail?sgtId=" + messageList.getObject_id() +"&isAppBack=true";
            GameMessageSingleton.getInstance().setUrl(url);

            Intent intent = new Intent(getContext(), GameMessageActivity.class);
            getContext().startActivity(intent);
        }else {
            // Any other code is routed by URL: stock pages open stock detail, and everything else
            // opens the plain detail view.
            if (messageList.getAbout_url().contains("/finance/stock")) {
                toStockDetail();
            } else {

                toDynamicDetail(false);
            }
        }



    }

    /**
     * Derives the detail type and id from about_url. For example, "...blogId=123&x=1" gives type
     * "3" and id "123". The id is read up to the next "&", or to the end if none follows.
     */
    public void toDynamicDetail(boolean isComment) {
        String typeStr = "";
        String type = "";
        String urlStr = messageList.getAbout_url();

        // vblogId must be checked before blogId because "vblogId" contains "blogId"; swapping them
        // would send videos to type "3".
        if (urlStr.contains("vblogId")) {
            type = "7";// 视频
            typeStr = "vblogId=";

        } else if (urlStr.contains("blogId")) {
            type = "3";//动态
            typeStr = "blogId=";

        } else if (urlStr.contains("voteId")) {
            type = "1";// 投票
            typeStr = "voteId=";

        } else {
            // Any URL without the three keys is treated as an analysis and searched for analysId.
            type = "30";// 分析
            typeStr = "analysId=";
        }

        // Stays empty when the key is missing, so the detail screen is opened with an empty id.
        String timeString = "";
        if (urlStr.contains(typeStr)) {
            timeString = urlStr.substring(urlStr.indexOf(typeStr) + typeStr.length());
            int division = timeString.indexOf("&");
            if (division >= 0) {
                timeString = timeString.substring(0, division);
            }
        }

        // true comes only from the forward and comment codes 102 and 103, which open the comment
        // view.
        if (isComment) {
            ToDetailUtil.toDetailComment(type,timeString,getContext());
        } else {
            ToDetailUtil.toDetail(type,timeString,getContext());
        }
    }

    public void toAchievementDetail() {
        String userId = "";
        String urlStr = messageList.getAbout_url();
        // Any occurrence of "shadow" in the URL sets shadow mode, whatever its position.
        boolean isShadow = urlStr.contains("shadow");

        // Without "userId=" the space screen is opened with an empty user id.
        if (urlStr.contains("userId=")) {
            // The user id is read between "userId=" and the next "#", or to the end if none follows.
            userId = urlStr.substring(urlStr.indexOf("userId=") + "userId=".length());
            int division = userId.indexOf("#");
            if (division >= 0) {
                userId = userId.substring(0, division);
            }
        }
        ToSpaceUtil.toSpaceAchievement(isShadow,userId,getContext());
    }

    public void toStockDetail() {
        String stockId = "";
        String urlStr = messageList.getAbout_url();

        // Everything after the key up to the end is taken, with no delimiter cut, so
        // "...stockObjectId=600000&a=1" yields "600000&a=1".
        if (urlStr.contains("stockObjectId=")) {
            stockId = urlStr.substring(urlStr.indexOf("stockObjectId=") + "stockObjectId=".length());
        }

        ToStockDetailUtil.toStockDetailUtil(stockId,getContext());
    }

    /**
     * Posts the id under the singular key putMessageId, unlike the delete request. On success it
     * notifies reloadAction; errors are ignored.
     */
    public void readMessageAction() {
        Map<String,String> parmater = new HashMap<String, String>();
        parmater.put("putMessageId",messageList.getId());
        RequestDataUtils.getData("/ajax/stockmsg/readContentUrl.htm", parmater, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {

                if (messageCellBack != null) {
                    messageCellBack.reloadAction();
                }

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        }, getContext());
    }

    /**
     * Must be called before setMessageList and before any tap, since both compare this value
     * without a null check.
     */
    public void setType(String type) {
        this.type = type;
    }
}
