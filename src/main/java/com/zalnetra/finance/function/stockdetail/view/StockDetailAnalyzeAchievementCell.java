/*
 * Renders one row of a stock-detail list from either an honor record (setRecord) or an analysis
 * (setAnalyze), keeping the model in a field that the click handlers and share() read later. Taps
 * on the row or its text open the analysis detail (type "30") or StockMyActivity with the record's
 * stock object id. share() sends users who are not logged in to login; otherwise it takes the
 * content and user from the record if one is set, else from the analysis, and shows a ShareDialog
 * whose callback routes the choice to transmit, push or a third-party share.
 */
package com.zalnetra.finance.function.stockdetail.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.dialog.ShareDialog;
import com.zalnetra.finance.function.stockdetail.controller.StockMyActivity;
import com.zalnetra.finance.main.attention.model.newmodel.AnalyzeList;
import com.zalnetra.finance.my.model.AchieveMapModel;
import com.zalnetra.finance.util.singleton.AchievementDetailSingleton;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.GetLoginInfoUtil;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.ToDetailUtil;
import com.zalnetra.finance.util.tools.ToLoginUtil;
import com.zalnetra.finance.util.tools.ToPushUtil;
import com.zalnetra.finance.util.tools.ToThirdShare;
import com.zalnetra.finance.util.tools.ToTranspondUtil;

public class StockDetailAnalyzeAchievementCell extends LinearLayout{
    private TextView timeTextView;
    private TextView contentTextView;
    private ImageView newImageView;
    private TextView analyzeResultTextView;
    public LinearLayout bottomLine;
    /**
     * Set by setAnalyze and read by the click listeners and share(); setRecord does not clear it.
     */
    private AnalyzeList.Analyze analyze;
    /**
     * Set by setRecord; share() checks it before analyze, so a set record takes priority there.
     */
    private AchieveMapModel.RecentHonorRecord record;
    public StockDetailAnalyzeAchievementCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout.inflate(context, R.layout.customview_stockdetail_analyzeachievementcell, this);;
        bindUI();
    }

    public void bindUI() {
        timeTextView = (TextView) findViewById(R.id.stockDetail_analyzeAchievementcell_time);
        contentTextView = (TextView) findViewById(R.id.stockDetail_analyzeAchievementcell_content);
        bottomLine = (LinearLayout)findViewById(R.id.stockDetail_analyzeAchievementcell_bottomLine);
        analyzeResultTextView = (TextView) findViewById(R.id.stockDetail_analyzeAchievementcell_analyzeResultTextView);
        newImageView = (ImageView)findViewById(R.id.stockDetail_analyzeAchievementcell_newImageView);
        // Starts hidden; only setRecord shows it, when the record text contains the arrow.
        newImageView.setVisibility(View.GONE);
        // Both fields are checked independently, so if both were set one tap would open the detail
        // page and also start StockMyActivity.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (analyze!=null) {
                    ToDetailUtil.toDetail("30", analyze.getAnalyzeId(), v.getContext());
                }
                if (record!=null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("stockObjectId",record.getStock_object_id());
                    // The shared singleton flag is set to false before StockMyActivity is launched
                    // with the stock id in its extras.
                    AchievementDetailSingleton.getInstance().setToAchievement(false);
                    Intent intent = new Intent(v.getContext(), StockMyActivity.class);
                    intent.putExtras(bundle);
                    v.getContext().startActivity(intent);
                }
            }
        });
        // Repeats the row's handling so taps on the text view, which takes its own clicks, lead to
        // the same screens.
        contentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (analyze!=null) {
                    ToDetailUtil.toDetail("30", analyze.getAnalyzeId(), v.getContext());
                }
                if (record!=null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("stockObjectId",record.getStock_object_id());
                    AchievementDetailSingleton.getInstance().setToAchievement(false);
                    Intent intent = new Intent(v.getContext(), StockMyActivity.class);
                    intent.putExtras(bundle);
                    v.getContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * Blanks the time, strips markers from the record text and appends a badge bitmap;
     * getMyContent must be non-null.
     */
    public void setRecord(AchieveMapModel.RecentHonorRecord model) {
        record = model;
        timeTextView.setText("");
        // An arrow anywhere in the text shows the "new" icon; the arrow itself is removed below.
        if(model.getMyContent().contains("↑")) {
            newImageView.setVisibility(View.VISIBLE);
        }
        else {
            newImageView.setVisibility(View.GONE);
        }
        // Each replace hits every occurrence, e.g. text with "季" and "↑" loses the arrow and gets
        // "3M" in place of "季".
        String content = model.getMyContent().replace("↑","").replace("的人","以上的人")
                .replace("月","1M").replace("季","3M").replace("年","12M");
        // Fallback icon, used when the original text contains "章" but none of the eight markers
        // below matched.
        int resId = R.mipmap.q_all;
        // The first marker found wins: it is cut from the text and picks the matching q_ or c_
        // mipmap; later branches are skipped.
        if (content.contains("趋势金章")) {
            content = content.replace("趋势金章","");
            resId = R.mipmap.q_gold;
        }
        else if (content.contains("趋势黄章")) {
            content = content.replace("趋势黄章","");
            resId = R.mipmap.q_yellow;
        }
        else if (content.contains("趋势红章")) {
            content = content.replace("趋势红章","");
            resId = R.mipmap.q_red;
        }
        else if (content.contains("趋势蓝章")) {
            content = content.replace("趋势蓝章","");
            resId = R.mipmap.q_blue;
        }
        else if (content.contains("操作金章")) {
            content = content.replace("操作金章","");
            resId = R.mipmap.c_gold;
        }
        else if (content.contains("操作黄章")) {
            content = content.replace("操作黄章","");
            resId = R.mipmap.c_yellow;
        }
        else if (content.contains("操作红章")) {
            content = content.replace("操作红章","");
            resId = R.mipmap.c_red;
        }
        else if (content.contains("操作蓝章")) {
            content = content.replace("操作蓝章","");
            resId = R.mipmap.c_blue;
        }
        SpanUtil.Builder builder = SpanUtil.getBuilder(content);
        // Tested against the unstripped text, because the marker has already been removed from
        // content.
        if (model.getMyContent().contains("章")) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId, null);
            builder.append(" ").setBitmap(bitmap);
        }
        contentTextView.setText(builder.create());
        // Records carry no correct/wrong result, so the badge view is hidden.
        analyzeResultTextView.setVisibility(View.GONE);
    }

    /**
     * getTime, getAnswerCorrect, getVoteType and getVoteDec must be non-null, since equals and
     * replaceAll are called on them.
     */
    public void setAnalyze(final AnalyzeList.Analyze model) {
        analyze = model;
        timeTextView.setText(model.getTime());
        analyzeResultTextView.setVisibility(GONE);
        // Only these two exact strings show the badge; any other value leaves it hidden.
        if(model.getAnswerCorrect().equals("分析正确")) {
            analyzeResultTextView.setVisibility(VISIBLE);
            analyzeResultTextView.setBackgroundResource(R.mipmap.correct);
        }
        else if(model.getAnswerCorrect().equals("分析错误")) {
            analyzeResultTextView.setVisibility(VISIBLE);
            analyzeResultTextView.setBackgroundResource(R.mipmap.error);
        }
        else {
            analyzeResultTextView.setVisibility(GONE);
        }
        String stockName = model.getStockName();
        boolean isAliens = model.getVoteType().equals("9");

        // Rewrites the class attributes in the HTML into color attributes that Html.fromHtml can
        // render, e.g. class="cRed" becomes color=#ff0000; quoted and unquoted forms are handled
        // separately.
        String my_content = model.getVoteDec().replaceAll("class=\"cGreen\"", "color="+ "#1fc353");
        my_content = my_content.replaceAll("class=cGreen", "color="+ "#1fc353");
        my_content = my_content.replaceAll("class=cRed", "color="+ "#ff0000");
        my_content = my_content.replaceAll("class=\"cRed\"", "color="+ "#ff0000");
        my_content = my_content.replaceAll("class=cBlack", "color="+ "#f9be46");
        my_content = my_content.replaceAll("class=\"cBlack\"", "color="+ "#f9be46");
        SpanUtil.Builder builder = SpanUtil.getBuilder("");
        // The whole converted HTML is appended in bold to an empty builder.
        builder.append(Html.fromHtml(my_content)).setBold();
        contentTextView.setText(builder.create());
        // Lets links inside the HTML respond to taps.
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Replaces the row listener set in bindUI with one that always opens this analysis, so the
        // record branch no longer runs on row taps.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToDetailUtil.toDetail("30", model.getAnalyzeId(),v.getContext());
            }
        });
    }

    public void share() {
        final Context context = getContext();
        // Without login no dialog is shown; the singleton flag is set to false first, then the
        // login screen opens.
        if (!GetLoginInfoUtil.isLogined(this.getContext())) {
            LoginUserInfoValueSingleton.getInstance().setToHomePage(false);
            ToLoginUtil.toLogin(this.getContext());
        }
        else {
            String userId = "";
            String nickName = "";
            String transponContent = "";
            // For a record, the sharer is the logged-in user; for an analysis, it is the analysis
            // author.
            if (record!=null) {
                transponContent = record.getMyTranspondContent();
                userId = LoginUserInfoValueSingleton.getInstance().getUserId();
                nickName = LoginUserInfoValueSingleton.getInstance().getNickName();
            }
            else {
                transponContent = analyze.getTranspondContent();
                userId = analyze.getUserId();
                nickName = analyze.getNickName();
            }
            // Final copies so the anonymous callback below can capture them.
            final String my_content = transponContent;
            final String my_userId = userId;
            final String my_nickName = nickName;
            ShareDialog shareDialog = new ShareDialog(this.getContext());
            Window dialogWindow = shareDialog.getWindow();
            // Clears the decor padding so the full-width window set below actually reaches the
            // screen edges; -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            //获得window窗口的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //设置窗口宽度为充满全屏
            lp.width = -1;
            //设置窗口高度为包裹内容
            lp.height = -2;
            //将属性设置给窗口
            dialogWindow.setAttributes(lp);
            shareDialog.show();
            shareDialog.setType("transmitPush");
            shareDialog.setCallBack(new ShareDialog.ShareDialogCallBack() {
                @Override
                public void action(String type) {
                    // "transmit" and "push" go to in-app utilities; any other type is passed as
                    // the platform name to ToThirdShare.
                    if (type.equals("transmit")) {
                        ToTranspondUtil.toTranspond(my_nickName,
                                my_userId, "1", "", my_content, "11", "", null, context);
                    }
                    else if (type.equals("push")) {
                        ToPushUtil.toAnalyzeAchievementPush("2",
                                my_nickName, my_userId, "1", my_content, "",context);
                    }
                    else {
                        if (record!=null) {
                            // A record has a single text, used as text, title and content, with no
                            // link URL.
                            ToThirdShare.share(type, my_content, my_content, my_content, record.getPhoto(), "", context);
                        }
                        else {
                            ToThirdShare.share(type, analyze.getShareWBQQWXSpaceContent(), analyze.getShareQQWXTitle(),
                                    analyze.getShareQQWXContent(), analyze.getPhoto(),analyze.getShareUrl(), context);
                        }
                    }
                }
            });
        }
    }

    /**
     * Click span that forwards to the given listener; updateDrawState sets only the color without
     * calling super, so the default underline is not applied.
     */
    class StockClickableSpan extends ClickableSpan {
        private final View.OnClickListener mListener;

        public StockClickableSpan(View.OnClickListener listener) {
            mListener = listener;
        }

        public void onClick(View v) {
            mListener.onClick(v);
        }

        public void updateDrawState(TextPaint ds) {
            ds.setColor(getContext().getResources().getColor(R.color.color_mainColor));
        }
    }

}
