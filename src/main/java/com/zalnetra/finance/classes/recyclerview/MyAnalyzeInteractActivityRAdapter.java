/*
 * Shows a list of push records as RecyclerView rows, each with a header bar (avatar, nickname,
 * time), a content text, and either an info text or a quoted-reference view. Which of these appear
 * depends on the record's reference type and on the adapter-wide type string set through setType.
 * onBindViewHolder stores the position and holder in fields and then calls bindBarData. That
 * method, dealToUser, toAchievementDetail and the nickname span all read the last bound holder
 * from those fields. type starts null and is dereferenced on every bind and click, so setType must
 * be called before the first bind. Click handlers route by type to a stock detail page, a game
 * page whose URL is passed through a singleton, or a user achievement space whose id getUserId
 * parses out of HTML.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Intent;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.HeadImageNameTimeBar;
import com.zalnetra.finance.classes.reference.TranspondReferenceView;
import com.zalnetra.finance.main.attention.model.newmodel.AnalyzeList;
import com.zalnetra.finance.main.message.controller.GameMessageActivity;
import com.zalnetra.finance.main.my.model.PushList;
import com.zalnetra.finance.util.singleton.GameMessageSingleton;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.CustomMovementMethod;
import com.zalnetra.finance.util.tools.DealHtmlStringUtil;
import com.zalnetra.finance.util.tools.DomainNameUtil;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.ToSpaceUtil;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyAnalyzeInteractActivityRAdapter extends RecyclerView.Adapter<MyAnalyzeInteractActivityRAdapter.VH> {
        /**
         * List shared with the caller, which adds and clears items; this adapter only reads it by
         * position.
         */
        private List<PushList.Push> mData;
        /**
         * The most recently bound holder and position, set at the start of onBindViewHolder, so
         * that bindBarData and the helpers can work without parameters.
         */
        private VH myHolder;
        private int index;
        /**
         * Category code used for routing: "1", "3" and "5" show the TO line; "3" and "4" open
         * stock details; "5" and "6" are game invitations; any other value falls through to the
         * achievement space.
         */
        private String type;

        public MyAnalyzeInteractActivityRAdapter(List<PushList.Push> testInfos) {
            mData = testInfos;
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.listview_item_my_comment_push,// ListView的item
                    parent,
                    false
            );
            return new VH(view);
        }

        /**
         * Caches the row's child views. The constructor hides both right-hand items and the TO
         * line; bindBarData shows the TO line again only for types "1", "3" and "5".
         */
        public static class VH extends RecyclerView.ViewHolder {
            private View view;

            private HeadImageNameTimeBar headImageNameTimeBar;

            private TranspondReferenceView transpondReferenceView;

            private TextView contentTextView;

            private TextView infoTextView;

            private LinearLayout rightItem1;
            private LinearLayout rightItem2;

            private TextView toTextView;

            public VH(View itemView) {
                super(itemView);
                view = itemView;
                headImageNameTimeBar = itemView.findViewById(R.id.MyCommentPushCell_headImageNameTimeBar);
                transpondReferenceView = itemView.findViewById(R.id.MyCommentPushCell_TranspondReferenceView);
                contentTextView = itemView.findViewById(R.id.MyCommentPushCell_contentTextView);
                infoTextView = itemView.findViewById(R.id.MyCommentPushCell_infoTextView);

                rightItem1 = itemView.findViewById(R.id.MyCommentPushCell_right1);
                rightItem2 = itemView.findViewById(R.id.MyCommentPushCell_right2);

                toTextView = itemView.findViewById(R.id.MyCommentPushCell_toTextView);

                rightItem1.setVisibility(View.GONE);
                rightItem2.setVisibility(View.GONE);
                toTextView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull final VH holder, final int position) {
            // These fields must be set before bindBarData, which reads the record and views
            // through them.
            index = position;
            myHolder = holder;
            bindBarData();

            //infoTextView的点击事件
            holder.infoTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PushList.Push p = mData.get(position);

                    // Types "3" and "4" always open the stock. Types "1" and "2" open it only for
                    // reference type "18". Types "5" and "6" open a game page. Every other type
                    // goes to the author's achievement space.
                    if (type.equals("3") || type.equals("4")) {
                        ToStockDetailUtil.toStockDetailUtil(p.getStockObjectId(), v.getContext());
                    } else if (type.equals("1") || type.equals("2")) {
                        if (p.getReferenceObjectType().equals("18")) {
                            ToStockDetailUtil.toStockDetailUtil(p.getStockObjectId(), v.getContext());
                        }
                    } else if (type.equals("5") || type.equals("6")) {

                        //邀请对象id为-1时跳转到比赛首页,否则跳转到战队详情
                        String url = "";
                        // Example: invite object id 42 gives
                        // ".../dist/index.html#/gameTeamDetail?sgtId=42&isAppBack=true"; an id of
                        // "-1" replaces this with the game home page URL.
                        url = DomainNameUtil.domainName + "/dist/index.html#/gameTeamDetail?sgtId=" + p.getInvite_object_id() + "&isAppBack=true";
                        if ((p.getInvite_object_id().toString()).equals("-1")) {
                            //跳转到U财经比赛首页面
                            url = DomainNameUtil.domainName + "/dist/index.html#/gamehomepage?";
                        }

                        // The URL is handed over through GameMessageSingleton; the Intent itself
                        // carries no extras.
                        GameMessageSingleton.getInstance().setUrl(url);
                        Intent intent = new Intent(v.getContext(), GameMessageActivity.class);
                        v.getContext().startActivity(intent);

                    } else {
                        toAchievementDetail(p);
                    }
                }
            });

            //TranspondReferenceView的点击事件
            holder.transpondReferenceView.setCallBack(new TranspondReferenceView.TranspondReferenceViewCallBack() {
                @Override
                public void action() {
                    PushList.Push p = mData.get(position);

                    if (type.equals("3") || type.equals("4") || type.equals("1") || type.equals("2")
                            || type.equals("5") || type.equals("6")) {
                    } else {
                        toAchievementDetail(p);
                    }
                }
            });


        }

        /**
         * Fills the header from the record and hides the reference view by default. It then picks
         * one of four branches: reference type "18", reference type "30", a non-empty team title,
         * or plain content. Finally it sets the content text.
         */
        public void bindBarData() {
            PushList.Push p = mData.get(index);

            myHolder.headImageNameTimeBar.setTime(p.getTime());
            myHolder.headImageNameTimeBar.setNickName(p.getNickName());
            myHolder.headImageNameTimeBar.setHeadImageUrl(p.getPhoto());
            // Level "9" marks a shadow user, the same test used for the analysis author below.
            myHolder.headImageNameTimeBar.setShadowUser(p.getLevelId().equals("9"));
            myHolder.headImageNameTimeBar.setUserId(p.getUserId());

            myHolder.transpondReferenceView.setVisibility(View.GONE);

            // The TO line is only made visible here and never hidden again, so it relies on type
            // being the same for all rows.
            if (type.equals("1") || type.equals("3") || type.equals("5")) {

                myHolder.toTextView.setVisibility(View.VISIBLE);
                dealToUser(p);
            }

            String refStr = "";
            String swap = "";
            // Reference type "18": the content is HTML rendered by DealHtmlStringUtil at the dp_16
            // size. Types "5" and "6" show the quoted reference instead, with its user id parsed
            // from that same HTML.
            if (p.getReferenceObjectType().equals("18")) {

                myHolder.infoTextView.setVisibility(View.VISIBLE);
                myHolder.transpondReferenceView.setVisibility(View.GONE);
                CharSequence cs = DealHtmlStringUtil
                        .deal(p.getAnalyzeResultContent(),
                                myHolder.view.getContext(), myHolder.view.getResources().getDimensionPixelSize(R.dimen.dp_16));
                //5和6类型
                if (type.equals("5") || type.equals("6")) {
                    myHolder.infoTextView.setVisibility(View.GONE);
                    myHolder.transpondReferenceView.setVisibility(View.VISIBLE);
                    String userId = getUserId(p);
                    myHolder.transpondReferenceView.setUserId(userId);
                    Boolean levelId = false;
                    // Shadow status is detected from the link target inside the HTML rather than
                    // from a level field.
                    if (p.getAnalyzeResultContent().contains("href=/shadow/")) {
                        levelId = true;
                    }

                    myHolder.transpondReferenceView.setShadow(levelId);

                    // The reference view receives "3" only when the record's delete flag is "3";
                    // every other flag is mapped to "-100".
                    String deleteFlag = "-100";
                    if (p.getDeleteFlag().equals("3")) {
                        deleteFlag = "3";
                    }

                    myHolder.transpondReferenceView.vblogConfi(p.getReNickName(), p.getAchievementContent(),
                            new ArrayList<>(), deleteFlag, "", "",
                            "", "", "");
                } else {
                    myHolder.infoTextView.setText(cs);
                }
                // Needed so the links produced by the HTML conversion respond to taps.
                myHolder.infoTextView.setMovementMethod(LinkMovementMethod.getInstance());
            } else if (p.getReferenceObjectType().equals("30")) {
                //分析

                AnalyzeList.Analyze a = p.getReferenceAnalyzeMap();
                myHolder.infoTextView.setVisibility(View.GONE);
                myHolder.transpondReferenceView.setVisibility(View.VISIBLE);
                myHolder.transpondReferenceView.setUserId(a.getUserId());

                Boolean shadow = false;
                // A missing level id leaves shadow false instead of throwing on equals.
                if (a.getLevelId() != null) {
                    shadow = a.getLevelId().equals("9");
                }
                myHolder.transpondReferenceView.setShadow(shadow);
                myHolder.transpondReferenceView.setLevelId(a.getLevelId());

                myHolder.transpondReferenceView.setTypeId(a.getAnalyzeId());
                myHolder.transpondReferenceView.analyzeConfi(a.getNickName(),
                        a.getStockName(), "", a.getStockObjectId(),
                        a.getVoteDec(), a.getTime(),
                        a.getAnswerCorrect(), a.getReason(),
                        a.getReferenceTitle(), a.getReferenceObjectId(),
                        a.getReasonImgSrc(), a.getTargetPriceContent(), a.getOffenseFlag(), a.getPeriodTime(),
                        p.getDeleteFlag());
            } else if (p.getTeam_title().length() > 0) {
                //比赛邀请
                if (type.equals("6")) {
                    // Game invitation: type "6" shows the inviter's name, photo and id. Other
                    // types show the logged-in user's profile from LoginUserInfoValueSingleton.
                    // Both use the invitation time and never mark a shadow user.
                    myHolder.headImageNameTimeBar.setTime(p.getAttim());
                    myHolder.headImageNameTimeBar.setNickName(p.getNick_name());
                    myHolder.headImageNameTimeBar.setHeadImageUrl(p.getPhoto());
                    myHolder.headImageNameTimeBar.setShadowUser(false);
                    myHolder.headImageNameTimeBar.setUserId(p.getInvite_by_user_id());
                } else {
                    myHolder.headImageNameTimeBar.setTime(p.getAttim());
                    myHolder.headImageNameTimeBar.setNickName(LoginUserInfoValueSingleton.getInstance().getNickName());
                    myHolder.headImageNameTimeBar.setHeadImageUrl(LoginUserInfoValueSingleton.getInstance().getPhoto());
                    myHolder.headImageNameTimeBar.setShadowUser(false);
                    myHolder.headImageNameTimeBar.setUserId(LoginUserInfoValueSingleton.getInstance().getUserId());

                }
                // This label-plus-reason HTML later replaces the record's content in the content
                // text view.
                refStr = "<font class=lightGray>[" + "比赛邀请" + "]</font>" + p.getInvite_reason();
                myHolder.infoTextView.setVisibility(View.VISIBLE);
                myHolder.transpondReferenceView.setVisibility(View.GONE);

                if (p.getTeam_title().length() > 0) {
                    myHolder.infoTextView.setText("[" + p.getTeam_title() + "]邀请你参与U财经杯有奖趣投联赛");
                } else {
                    myHolder.infoTextView.setText("邀请你参与U财经杯有奖趣投联赛");
                }


            } else {

                // Fallback: the raw content is shown as plain text, with no HTML conversion.
                myHolder.infoTextView.setVisibility(View.VISIBLE);
                myHolder.transpondReferenceView.setVisibility(View.GONE);
                myHolder.infoTextView.setText(p.getAnalyzeResultContent());
            }

            if (p.getContent().length() >= 0) {

                // Every "font" substring is rewritten to "span" before conversion, including any
                // in ordinary text. When refStr was set by the invitation branch, it replaces the
                // content entirely.
                String str = p.getContent().replace("font","span");
                if (refStr.length() > 0) {
                    swap = refStr.replace("font", "span");
                    str = swap;
                }

                CharSequence cs = DealHtmlStringUtil
                        .deal(str,
                                myHolder.view.getContext(), myHolder.view.getResources().getDimensionPixelSize(R.dimen.dp_16));
                myHolder.contentTextView.setText(cs);
            }

        }

        /**
         * Must be called before the first bind, because type is read with equals during binding
         * and clicks.
         */
        public void setType(String type) {
            this.type = type;
        }

        /**
         * Builds "TO：" followed by each recipient's nickname, separated by three spaces, with each
         * nickname clickable. Types "5" and "6" link to the recipient's to_user_id; other types
         * link to user_id. A null list leaves only the prefix.
         */
        public void dealToUser(final PushList.Push p) {
            SpanUtil.Builder builder = SpanUtil.getBuilder("TO：");
            if (p.getToUserList() != null) {
                for (int i = 0; i < p.getToUserList().size(); i++) {

                    final PushList.ToUser t = p.getToUserList().get(i);

                    builder.append((i == 0 ? "" : "   ") + t.getNick_name())
                            .setClickSpan(new NickNameClickableSpan(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            if (type.equals("5") || type.equals("6")) {
                                ToSpaceUtil.toNormalUserSpace(t.getTo_user_id(), v.getContext());
                            } else {
                                ToSpaceUtil.toNormalUserSpace(t.getUser_id(), v.getContext());
                            }
                        }

                    }));
                }

            }
            myHolder.toTextView.setText(builder.create());
            // Without a movement method, the clickable spans would not receive taps.
            myHolder.toTextView.setMovementMethod(CustomMovementMethod.getInstance());
        }

        /**
         * Opens the achievement space of the user id found in the content HTML. Shadow mode is
         * chosen if "shadow" appears anywhere in that HTML. An empty id shows a data-error toast
         * instead.
         */
        public void toAchievementDetail(final PushList.Push p) {
            String userId = getUserId(p);
            if (userId.length() > 0) {

                Boolean shadow = p.getAnalyzeResultContent().contains("shadow");

                ToSpaceUtil.toSpaceAchievement(shadow, userId, myHolder.view.getContext());
            } else {
                ToastUtil.show(myHolder.view.getContext(), "数据异常");
            }
        }

        /**
         * Takes the text after the first "userId=", up to the first " >", or to the first ">" if
         * there is no " >". Example: "<a href=/space?userId=123 >Bob</a>" gives "123". The result
         * is "" when "userId=" is missing, when it ends the string, or when no ">" follows it.
         */
        public String getUserId(final PushList.Push p) {
            String userId = "";
            if (p.getAnalyzeResultContent().contains("userId=")) {
                Integer n = p.getAnalyzeResultContent().indexOf("userId=");
                if (p.getAnalyzeResultContent().length() > n + 7) {
                    String d = p.getAnalyzeResultContent().substring(n + 7);
                    if (d.contains(" >")) {
                        Integer k = d.indexOf(" >");
                        if (d.length() > k) {
                            userId = d.substring(0, k);
                        }
                    } else {
                        if (d.contains(">")) {
                            Integer k = d.indexOf(">");
                            if (d.length() > k) {
                                userId = d.substring(0, k);
                            }
                        }
                    }
                }
            }
            return userId;
        }


        /**
         * Forwards clicks to the given listener. updateDrawState sets only the nickname colour and
         * does not call super, so the default link underline is not applied.
         */
        class NickNameClickableSpan extends ClickableSpan {
            private final View.OnClickListener mListener;


            public NickNameClickableSpan(View.OnClickListener mListener) {
                this.mListener = mListener;
            }

            @Override
            public void onClick(View widget) {
                mListener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Colour comes from the last bound holder's resources.
                ds.setColor(myHolder.view.getResources().getColor(R.color.color_nickName));
            }
        }

    }
