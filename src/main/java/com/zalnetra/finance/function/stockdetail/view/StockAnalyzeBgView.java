/*
 * Runs the stock-analysis voting panel of a stock detail screen. Picking an analysis type goes
 * through setVoteType, which sets cycleType and the option titles and then calls getVoteInfoData;
 * its response sets the voted state, fills the tip and hands the vote sums to dealAnalyzeResult,
 * which fills the pie chart and result views and switches between the grey (not voted) and purple
 * (voted) layers. Audience filters call getScreenVoteInfoData and go back through the same result
 * path with isScreen set. setStockMap must run first, and the filter and submit paths read
 * voteMap, so they need a finished full request. Submitting and sharing read the same shared
 * fields.
 */
package com.zalnetra.finance.function.stockdetail.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.function.dialog.AnalyzeSubmitDialog;
import com.zalnetra.finance.function.dialog.AnalyzeSuccessDialog;
import com.zalnetra.finance.function.dialog.AnalyzeTipDialog;
import com.zalnetra.finance.function.dialog.InviteShareDialog;
import com.zalnetra.finance.function.dialog.ShareDialog;
import com.zalnetra.finance.function.dialog.StockDetailObjectsDialog;
import com.zalnetra.finance.function.stockdetail.model.MyAnalyzeAchievementModel;
import com.zalnetra.finance.function.stockdetail.model.StockDetail;
import com.zalnetra.finance.function.stockdetail.model.VoteMap;
import com.zalnetra.finance.main.my.controller.HelpCenterDetailActivity;
import com.zalnetra.finance.util.singleton.AchievementDetailSingleton;
import com.zalnetra.finance.util.singleton.AnalyzeRecordSingleton;
import com.zalnetra.finance.util.singleton.HelpCenterSingleton;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.singleton.StockDetailAnalyzeSubmitSingleton;
import com.zalnetra.finance.util.singleton.StockDetailValuesSingleton;
import com.zalnetra.finance.util.tools.GetLoginInfoUtil;
import com.zalnetra.finance.util.tools.MosaicPictureUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToLoginUtil;
import com.zalnetra.finance.util.tools.ToPushUtil;
import com.zalnetra.finance.util.tools.ToThirdShare;
import com.zalnetra.finance.util.tools.ToTranspondUtil;
import com.zalnetra.finance.util.tools.ToastUtil;
import com.zalnetra.finance.util.tools.URLEncodingUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The child views report taps through callbacks wired in the constructor. Network responses update
 * the fields voteType, cycleType, voteMap, isVote, isScreen and screenType, and the next UI
 * decision reads them, so the order in which requests complete decides what is shown.
 */
public class StockAnalyzeBgView extends LinearLayout {
    private StockAnalyzeTopBar topBar;
    private LinearLayout noOpenLinearLayout;
    private TextView noOpenTextView;
    public StockAnalyzeResultView resultView;
    private StockAnalyzePieChartView pieChartView;
    private UScoreView uScoreView;
    private StockAnalyzeSegmentView segmentView;
    private StockAnalyzeHandelView handleView;
    private StockAnalyzeQushiMoreView qushiMoreView;
    private TextView bottomTipTextView, newAnalyzeView, infoTextView;
    private LinearLayout inviteLinearLayout, shareLinearLayout, newAnalyzeLinearLayout;
    public LinearLayout bgRelativeLayout, sharebgLinearLayout;
    private TextView tipTextView;
    private ImageView getResultImageView;
    private TextView shareTextView;
    private StockDetailObjectsDialog dialog;
    /**
     * The current analysis type as shown on the top bar. setVoteType assigns it, and almost every
     * branch below compares against its literal values.
     */
    private String voteType;
    /**
     * The numeric request code for voteType, derived in setVoteType. getVoteInfoData,
     * getScreenVoteInfoData and voteRequest send it.
     */
    private int cycleType;
    /**
     * false after a full vote-map response and true after a filtered one. dealAnalyzeResult uses
     * it to choose between restoring the user's own choice and showing filtered sums.
     */
    private Boolean isScreen;
    /**
     * Whether the logged-in user has already voted in the current period. It is set from the
     * server's IsLoginUserVoted flag through setVote, or set directly by the segment view's
     * new-analysis callback.
     */
    private Boolean isVote;
    private AVLoadingIndicatorView loadingIndicatorView;
    /**
     * The last full response from getVoteInfoData. getScreenVoteInfoData takes its periodId from
     * here, and setVote, dealAnalyzeResult and voteRequest read it, so these need at least one
     * successful full request.
     */
    private VoteMap voteMap;
    /**
     * The active audience filter label from mySegmentAction, for example "全部" or "小U".
     * getScreenVoteInfoData and dealAnalyzeResult branch on it.
     */
    private String screenType;
    /**
     * The six trend-style types, filled in bindUI. Membership decides how the top bar toggles the
     * trend panel, how period text is built and how a vote answer is encoded.
     */
    private List<String> qushiArr;
    private String allowAnalysisFlag;
    public AnalyzeSubmitDialog mySubmitDialog;
    private String shareTypeName;//分享文案中的类型名字
    /**
     * The per-option percentage text built by dealAnalyzeResult, ready for the share content.
     */
    private String shareResultStr;
    /**
     * Flips to true after the first full response and is only checked inside that response
     * handler.
     */
    private boolean isNotFirstRequest = false;
    /**
     * When true, a voted, unfiltered result makes dealAnalyzeResult call doNewAnalyze and return
     * the panel to the new-analysis state. The "view result" tap sets it false so the fetched
     * result stays on screen.
     */
    private boolean isBackToAnlyze = true;
    /**
     * support_type, tag_channel_id and limit_user hold the audience-filter parameters.
     * mySegmentAction resets all three, and the follow-group dialog callback fills them in.
     */
    private String support_type;
    private String tag_channel_id;
    private String limit_user;

    /**
     * The stock being analysed, set by setStockMap. Every request reads its object id.
     */
    public StockDetail.StockMap stockMap;


    /**
     * Inflation must come before bindUI because findViewById only finds children that are already
     * inflated. No data is requested here: loading starts when setStockMap calls setVoteType.
     */
    public StockAnalyzeBgView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.customview_stockdetail_stockanalyze_bg, this);
        bindUI();

        // These only register callbacks, so their order does not matter. Each needs the child
        // views that bindUI just looked up.
        topBarAction();
        qushiMoreAction();
        segmentAction();
        submitAction();
        moreHandleAction();

        // Starts with empty share text so share can concatenate these without null checks before
        // the first result arrives.
        shareTypeName = "";
        shareResultStr = "";
    }

    /**
     * Looks up every child view, hides the optional panels and attaches the info and share tap
     * handlers. Called once from the constructor.
     */
    public void bindUI() {
        topBar = (StockAnalyzeTopBar) findViewById(R.id.StockAnalyzeBg_topBar);
        tipTextView = (TextView) findViewById(R.id.StockAnalyzeBg_tipTextView);
        pieChartView = (StockAnalyzePieChartView) findViewById(R.id.StockAnalyzeBg_PieChartView);
        resultView = (StockAnalyzeResultView) findViewById(R.id.StockAnalyzeBg_ResultView);
        segmentView = (StockAnalyzeSegmentView) findViewById(R.id.StockAnalyzeBg_SegmentView);
        handleView = (StockAnalyzeHandelView) findViewById(R.id.StockAnalyzeBg_HandelView);
        qushiMoreView = (StockAnalyzeQushiMoreView) findViewById(R.id.StockAnalyzeBg_QushiMoreView);
        uScoreView = (UScoreView) findViewById(R.id.StockAnalyzeBg_UScoreView);
        loadingIndicatorView = (AVLoadingIndicatorView) findViewById(R.id.StockAnalyzeBg_LoadingIndicatorView);
        noOpenLinearLayout = (LinearLayout) findViewById(R.id.StockAnalyzeBg_noOpenLinearLayout);
        noOpenTextView = (TextView) findViewById(R.id.StockAnalyzeBg_noOpenTextView);
        bottomTipTextView = (TextView) findViewById(R.id.StockAnalyzeBg_bottomTipTextView);
        inviteLinearLayout = (LinearLayout) findViewById(R.id.StockAnalyzeBg_inviteBgLinearLayout);
        shareLinearLayout = (LinearLayout) findViewById(R.id.StockAnalyzeBg_shareBgLinearLayout);
        bgRelativeLayout = (LinearLayout) findViewById(R.id.StockAnalyzeBg_aa);
        newAnalyzeLinearLayout = (LinearLayout) findViewById(R.id.StockAnalyzeBg_newOrCherk);
        newAnalyzeView = (TextView) findViewById(R.id.StockAnalyzeBg_newAnalyzeTextView);
        infoTextView = (TextView) findViewById(R.id.StockAnalyzeBg_infoTextView);
        shareTextView = (TextView) findViewById(R.id.StockAnalyzeBg_shareTextView);
        getResultImageView = (ImageView) findViewById(R.id.StockAnalyzeBg_getResultImageView);

        // The trend panel, the not-open overlay and the handle bar start hidden. Later logic shows
        // them as needed.
        qushiMoreView.setVisibility(GONE);
        noOpenLinearLayout.setVisibility(GONE);
        handleView.setVisibility(GONE);
        // An alpha of 128 out of 255 makes these two button backgrounds about half transparent.
        inviteLinearLayout.getBackground().setAlpha(128);
        shareLinearLayout.getBackground().setAlpha(128);

        // Order matches the top bar's trend entries. Arrays.asList gives a fixed-size list, which
        // is only read later.
        String aa[] = {"盘中", "日趋势", "周趋势", "月趋势", "季趋势", "年趋势"};
        qushiArr = Arrays.asList(aa);
        loadingIndicatorView.setVisibility(GONE);

        uScoreView.setVisibility(GONE);

        // The help-centre values are written to the singleton before the activity starts, so the
        // detail page can read the chosen topic.
        infoTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpCenterSingleton.getInstance().setType("分析系统");
                HelpCenterSingleton.getInstance().setShowMore(true);
                Intent aIntent = new Intent(v.getContext(), HelpCenterDetailActivity.class);
                v.getContext().startActivity(aIntent);
            }
        });

        // Opens a full-width bottom dialog that offers sharing or inviting. Both choices first
        // send a logged-out user to login.
        shareTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InviteShareDialog aDialog = new InviteShareDialog(v.getContext());
                Window aWindow = aDialog.getWindow();
                // Clearing the decor padding and using MATCH_PARENT width lets the dialog span the
                // whole screen width.
                aWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams aParams = aWindow.getAttributes();
                aParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                aParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                aWindow.setAttributes(aParams);
                aDialog.setCallBack(new InviteShareDialog.InviteShareDialogCallBack() {
                    @Override
                    public void action(String text) {
                        // Any text other than "分享" is treated as an invitation.
                        if (text.equals("分享")) {
                            if (!GetLoginInfoUtil.isLogined(getContext())) {
                                ToLoginUtil.toLogin(getContext());
                            } else {
                                share("分享");
                            }
                        } else {
                            if (!GetLoginInfoUtil.isLogined(getContext())) {
                                ToLoginUtil.toLogin(getContext());
                            } else {
                                share("邀请");
                            }
                        }
                    }

                });
                aDialog.show();
                // isShare is set by setVote, so the dialog reflects whether the user has voted. It
                // is applied after show.
                aDialog.setShare(isShare);
            }

        });

        getResultImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * Connects the submit buttons of the result view and the pie chart.
     */
    public void submitAction() {
        // The value-entry submit and the option-pick submit both run mySubmitAction, which
        // branches on voteType.
        resultView.setCallBack(new StockAnalyzeResultView.StockAnalyzeResultViewCallBack() {
            @Override
            public void valueSubmitAction() {
                mySubmitAction();
            }

            @Override
            public void itemSubmitAction() {
                mySubmitAction();
            }
        });

        pieChartView.setCallBack(new StockAnalyzePieChartView.StockAnalyzePieChartViewCallBack() {
            @Override
            public void submitAction() {
                // The pie chart's submit reloads the current type: setVoteType with the same value
                // sends a fresh request.
                setVoteType(voteType);
            }
        });
    }

    /**
     * Checks the user's input for the current type, stores everything the submit dialog needs in
     * StockDetailAnalyzeSubmitSingleton, and opens AnalyzeSubmitDialog. If the input is incomplete
     * it shows a toast instead.
     */
    public void mySubmitAction() {
        //显示提交dialog
        boolean isSubmit = false;
        // Default toast for non-valuation types when no option is selected.
        String msg = "请选择再提交";
        // For option types the submitted text is the selected title. For valuation it is replaced
        // below by the formatted price.
        String submitType = resultView.selectTitle;
        boolean overPrice = false;

        // A logged-out user is sent to login, and nothing is stored or shown.
        if (!GetLoginInfoUtil.isLogined(getContext())) {
            ToLoginUtil.toLogin(getContext());
            return;
        }

        // Valuation takes a typed target price instead of a picked option.
        if (voteType.equals("估值")) {
            msg = "";
            isSubmit = true;

            // An empty field skips parsing and falls through to the "请填写估值再提交" toast.
            if (resultView.priceEditText.getText().length() > 0) {

                // Any other text goes straight to Float.valueOf, so text that does not parse as a
                // float throws NumberFormatException here.
                String aText = "";
                // A bare "0." or "." is rewritten to "0" in both the field and the parsed text. Any
                // other text must parse as a float.
                if (resultView.priceEditText.getText().toString().equals("0.") || resultView.priceEditText.getText().toString().equals(".")) {
                    aText = "0";
                    resultView.priceEditText.setText(aText);
                } else {
                    msg = "目标价不能为空";
                    aText = resultView.priceEditText.getText().toString();
                }

                float aPrice = Float.valueOf(aText);
                // Always two decimals, for example 12.3 becomes "12.30" and 0 becomes "0.00".
                DecimalFormat decimalFormat = new DecimalFormat("##0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足
                submitType = decimalFormat.format(aPrice);//format 返回的是字符串
                // The allowed band runs from half to one and a half times the source price. With a
                // source price of 10, the band is 5 to 15, so 4.99 or 15.01 set overPrice while 5
                // and 15 do not.
                float aPrice1 = Float.valueOf(voteMap.getSystemStockMap().getSourcePrice()) / 2;
                float aPrice2 = aPrice1 * 3;
                overPrice = aPrice < aPrice1 || aPrice > aPrice2;
            } else {
                isSubmit = false;
                msg = "请填写估值再提交";
            }
        } else {
            // Non-valuation types can be submitted only when an option is selected; selectIndex -1
            // means none.
            isSubmit = resultView.selectIndex != -1;
        }

        if (isSubmit == true) {
            // The dialog gets its data from this singleton rather than from constructor arguments,
            // so every field must be written before show.
            StockDetailAnalyzeSubmitSingleton analyzeSubmitSingleton = StockDetailAnalyzeSubmitSingleton.getInstance();
            analyzeSubmitSingleton.setOverPrice(overPrice);
            analyzeSubmitSingleton.setStockName(stockMap.getStockName());
            analyzeSubmitSingleton.setStockCode(stockMap.getStockCode());
            analyzeSubmitSingleton.setStockType(stockMap.getStockType());
            analyzeSubmitSingleton.setAnalyzeType(voteType);
            analyzeSubmitSingleton.setSubmitType(submitType);
            analyzeSubmitSingleton.setNewestPrice(voteMap.getSystemStockMap().getSourcePrice());

            // The previous price and reason are cleared to empty strings for each new submission.
            analyzeSubmitSingleton.setLastPrice("");
            analyzeSubmitSingleton.setLastReason("");

            // Hands the dialog a reference to this view through the singleton.
            analyzeSubmitSingleton.setAnalyzeBgView(StockAnalyzeBgView.this);
            // The server sends "1" for a holding; any other value counts as not held.
            analyzeSubmitSingleton.setHold(voteMap.getSystemStockMap().getIsHold().equals("1"));

            AnalyzeSubmitDialog _dialog = new AnalyzeSubmitDialog(getContext());
            _dialog.show();
            // Kept in a public field so the open dialog can be reached from outside this method.
            mySubmitDialog = _dialog;
        } else {
            ToastUtil.show(getContext(), msg);
        }
    }

    /**
     * Handles a switch of analysis type on the top bar.
     */
    public void topBarAction() {
        topBar.setCallBack(new StockAnalyzeTopBar.StockAnalyzeTopBarCallBack() {
            @Override
            public void segmentAction(String type) {
                // A type switch always returns to analyse mode, so the label reads "查看\n结果" until
                // the response's setVote sets it again.
                isBackToAnlyze = true;
                newAnalyzeView.setText("查看\n结果");

                // voteType still holds the old type here. Tapping a trend while on a trend toggles
                // the trend panel, tapping a non-trend hides it, and nothing changes when the old
                // type was not a trend.
                if (qushiArr.contains(voteType)) {
                    if (qushiArr.contains(type)) {
                        int visibility = qushiMoreView.getVisibility();
                        if (visibility == VISIBLE) {
                            qushiMoreView.setVisibility(GONE);
                        } else {
                            qushiMoreView.setVisibility(VISIBLE);
                        }
                    } else {
                        qushiMoreView.setVisibility(GONE);
                    }
                }
                // Loads the new type. The filter and share prefix are then reset, because a new
                // type starts unfiltered.
                setVoteType(type);
                resultView.setType("全部");
                shareTypeName = "";

                uScoreView.setVisibility(GONE);
                // Puts the follow-group label back to the default "关注" in case a named group had
                // been chosen.
                segmentView.attentionTextView.setText("关注");

            }
        });
    }

    /**
     * When a trend is picked from the trend panel, the panel closes, the top bar shows that trend
     * and its data is loaded.
     */
    public void qushiMoreAction() {
        qushiMoreView.setCallBack(new StockAnalyzeQushiMoreView.StockAnalyzeQushiMoreCallBack() {
            @Override
            public void action(String type) {
                qushiMoreView.setVisibility(GONE);
                topBar.setQushiType(type);
                setVoteType(type);
            }
        });
    }

    /**
     * Handles the segment view's filter taps and its new-analysis request.
     */
    public void segmentAction() {
        segmentView.setCallBack(new StockAnalyzeSegmentView.StockAnalyzeSegmentCallBack() {
            @Override
            public void action(String type) {
                mySegmentAction(type);
            }

            @Override
            public void newAnalyzeAction(String type) {
                // For the "操作" type the hold flag is cleared on both branches.
                if (voteType.equals("操作")) {
                    if (type.equals("全部")) {
                        resultView.setHold(false);
                    } else {
                        resultView.setHold(false);
                    }
                }

                // The server sends an expiry code as a numeric string. -1 shows the tip dialog
                // instead of the results, and the dialog's callback puts the segment view into
                // new-analysis mode.
                float aType = Float.valueOf(voteMap.getSystemStockMap().getCurUserIsExpire());
                if (aType == -1) {
                    AnalyzeTipDialog aDialog = new AnalyzeTipDialog(getContext());
                    aDialog.setCallBack(new AnalyzeTipDialog.AnalyzeTipDialogCallBack() {
                        @Override
                        public void action() {
                            segmentView.setNewAnalyze(true);
                        }
                    });
                    aDialog.show();
                    aDialog.setCaozuo(voteType.equals("操作"));
                } else {
                    // Marks voted only on the pie chart, result view and isVote. setVote is not
                    // called, so the handle bar, the segment view and isShare keep their previous
                    // state.
                    resultView.setVote(true);
                    pieChartView.setVote(true);
                    isVote = true;

                    // Applies the filter at once, then sets the label to the voted text.
                    mySegmentAction(type);
                    newAnalyzeView.setText("返回\n分析");
                }
            }
        });
    }

    /**
     * Maps a filter label to the limit_user code and requests filtered sums. The follow-group
     * option instead opens a dialog and sends the request only after a group is picked.
     */
    public void mySegmentAction(String screenType) {
        // A logged-out user gets a toast here instead of a login redirect.
        if (!GetLoginInfoUtil.isLogined(getContext())) {
            ToastUtil.show(getContext(), "您还未登录");
            return;
        }
        uScoreView.setVisibility(GONE);
        this.screenType = screenType;
        resultView.setType(screenType);

        // Resets all three filter parameters so a previous group's support type or channel id does
        // not carry over.
        limit_user = "";
        support_type = "";
        tag_channel_id = "";

        // For example, "全部" sends limit_user "0" with empty support_type and tag_channel_id.
        if (screenType.equals("全部")) {
            limit_user = "0";
            dialog = null;
            shareTypeName = "";
            getScreenVoteInfoData(limit_user, support_type, tag_channel_id);
        } else if (screenType.equals("小U")) {
            limit_user = "2";
            dialog = null;
            shareTypeName = "小U：";
            uScoreView.setVisibility(VISIBLE);
            getScreenVoteInfoData(limit_user, support_type, tag_channel_id);

        } else if (screenType.equals("机构")) {
            limit_user = "5";
            dialog = null;
            shareTypeName = "机构的";

            // The objects dialog is discarded whenever one of the fixed filters above is picked,
            // so it is rebuilt the next time.
            getScreenVoteInfoData("5", support_type, tag_channel_id);
        } else {
            // Any other label is a follow group: limit_user "4" plus a support type or channel id
            // chosen in the dialog.
            limit_user = "4";
            // The dialog is built and its callback attached once, then reused until another filter
            // sets it to null.
            if (dialog == null) {
                dialog = new StockDetailObjectsDialog(getContext());
                dialog.setCallBack(new StockDetailObjectsDialog.StockDetailObjectsDialogCallBack() {
                    @Override
                    public void action(String name, String channelId) {
                        System.out.println(name + "**************");
                        // "全部关注" leaves both extra parameters empty. The next three names set
                        // fixed support_type codes, and any other name is a custom group sent by
                        // its channel id.
                        if (name.equals("全部关注")) {
                            shareTypeName = "我的[关注]分组的";
                        } else if (name.equals("互相关注")) {
                            support_type = "3";
                            shareTypeName = "我的[互相关注]分组的";
                        } else if (name.equals("支持")) {
                            support_type = "1";
                            shareTypeName = "我的[支持]分组的";
                        } else if (name.equals("反对")) {
                            support_type = "0";
                            shareTypeName = "我的[反对]分组的";
                        } else {
                            // For example, a custom group named X sends tag_channel_id set to that
                            // group's channelId and sets the share prefix to "我的[X]分组的".
                            tag_channel_id = channelId;
                            shareTypeName = "我的[" + name + "]分组的";
                        }

                        // Runs inside the callback, so the request uses the values just set. The
                        // label falls back to "关注" for the all-follows choice.
                        getScreenVoteInfoData(limit_user, support_type, tag_channel_id);
                        segmentView.attentionTextView.setText(name.equals("全部关注") ? "关注" : name);
                        resultView.setType(name);
                    }
                });
            }
            dialog.show();
        }
    }

    /**
     * Wires the handle bar, the new-analysis / view-result toggle, and the share and invite
     * buttons. Every path needs a logged-in user.
     */
    public void moreHandleAction() {
        handleView.setCallBack(new StockAnalyzeHandelView.StockAnalyzeHandelViewCallBack() {
            @Override
            public void action(String type) {

                if (!GetLoginInfoUtil.isLogined(getContext())) {
                    ToLoginUtil.toLogin(getContext());
                    return;
                }

                // "新分析" only switches the view to the not-voted state. Any other action reloads
                // the current type.
                if (type.equals("分享")) {
                    share("分享");
                } else if (type.equals("邀请")) {
                    share("邀请");
                } else if (type.equals("新分析")) {
                    setVote(false);
                } else {
                    setVoteType(voteType);
                }
            }
        });

        // The toggle's mode comes from its own label: a label containing "结果" asks to view
        // results, and anything else asks to return to a new analysis.
        newAnalyzeLinearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!GetLoginInfoUtil.isLogined(getContext())) {
                    ToLoginUtil.toLogin(getContext());
                    return;
                }
                String text = newAnalyzeView.getText().toString();
                if (text.contains("结果")) {
                    // The same expiry code as in newAnalyzeAction: -1 shows the tip dialog, this
                    // time without a callback.
                    float aType = Float.valueOf(voteMap.getSystemStockMap().getCurUserIsExpire());
                    if (aType == -1) {
                        AnalyzeTipDialog aDialog = new AnalyzeTipDialog(getContext());
                        aDialog.show();
                        aDialog.setCaozuo(voteType.equals("操作"));
                    } else {

                        // A visible grey layer on the pie chart means results are still hidden, so
                        // a toast explains why and nothing loads.
                        if (pieChartView.greyLinearLayout.getVisibility() == VISIBLE) {
                            String aText = newAnalyzeView.getText().toString().contains("结果") ? "请参与分析后查看结果" : "每日仅可参与一次分析";
                            ToastUtil.show(getContext(), aText);
                        } else {
                            // Stopping the bounce back means the reloaded voted result stays on
                            // screen: dealAnalyzeResult calls doNewAnalyze only while
                            // isBackToAnlyze is true. The label set here is replaced once the
                            // response runs setVote.
                            isBackToAnlyze = false;
                            setVoteType(voteType);
                            newAnalyzeView.setText("返回\n分析");
                            resultView.setHold(false);
                        }
                    }
                } else {
                    // Return-to-analysis mode: blocked while the grey layer shows; otherwise the
                    // panel is reset with doNewAnalyze.
                    if (pieChartView.greyLinearLayout.getVisibility() == VISIBLE) {
                        String aText = newAnalyzeView.getText().toString().contains("结果") ? "请参与分析后查看结果" : "每日仅可参与一次分析";
                        ToastUtil.show(getContext(), aText);
                    } else {

                        // Allows later voted results to bounce back to new-analysis mode again.
                        isBackToAnlyze = true;
                        doNewAnalyze();
                        newAnalyzeView.setText("查看\n结果");

                        // The label was just set to contain "结果", so a held stock sets the hold
                        // flag and any other stock clears it.
                        if (voteMap.getSystemStockMap().getIsHold().equals("1")) {
                            if (newAnalyzeView.getText().toString().contains("结果")) {
                                resultView.setHold(true);
                            } else {
                                resultView.setHold(false);
                            }
                        } else {
                            resultView.setHold(false);
                        }
                    }
                }
            }
        });

        shareLinearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!GetLoginInfoUtil.isLogined(getContext())) {
                    ToLoginUtil.toLogin(getContext());
                    return;
                }
                share("分享");
            }
        });

        inviteLinearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!GetLoginInfoUtil.isLogined(getContext())) {
                    ToLoginUtil.toLogin(getContext());
                    return;
                }
                share("邀请");
            }
        });
    }

    /**
     * Puts the pie chart and score view into the grey new-analysis layer and resets the voted
     * state through setVote(false). setVote reads voteMap, so this needs a finished full request.
     */
    public void doNewAnalyze() {
        uScoreView.setVisibility(GONE);
        // Grey and purple are used as exclusive pairs, with one of each pair shown and the other
        // hidden.
        pieChartView.greyLinearLayout.setVisibility(VISIBLE);
        pieChartView.purpleLinearLayout.setVisibility(GONE);
        uScoreView.greyLinearLayout.setVisibility(VISIBLE);
        uScoreView.purpleLinearLayout.setVisibility(GONE);
        Log.v("hhhh", "11111");

        newAnalyzeView.setTextColor(getResources().getColor(R.color.color_white));
        // setVote(false) also sets the label back to "查看\n结果" and clears isShare.
        setVote(false);
        bottomTipTextView.setText("每日可参与一次分析");
        bottomTipTextView.setTextColor(getResources().getColor(R.color.color_time));

        // Tells both child views they are in new-analysis mode, after the shared state above is
        // reset.
        pieChartView.setNewAnalyze(true);
        segmentView.setNewAnalyze(true);
    }

    /**
     * Maps an analysis type to its cycleType code and option titles, resets the panel to grey and
     * requests the vote map.
     */
    public void setVoteType(String voteType) {
        this.voteType = voteType;
        // aa holds the default titles used by the trend types. The four non-trend types below
        // replace it with their own triple.
        String aa[] = {"上涨", "不可说", "下跌"};
        String bb[] = {"低估", "合理", "高估"};
        String cc[] = {"较好", "中等", "较差"};
        String dd[] = {"买入", "观望", "卖出"};
        String ee[] = {"重仓", "中仓", "轻仓"};

        // This local shadows the field. An unmatched type keeps 0 and the trend titles.
        int cycleType = 0;

        // Results stay grey until the response decides whether the user has voted.
        pieChartView.greyLinearLayout.setVisibility(VISIBLE);
        pieChartView.purpleLinearLayout.setVisibility(GONE);
        uScoreView.greyLinearLayout.setVisibility(VISIBLE);
        uScoreView.purpleLinearLayout.setVisibility(GONE);
        newAnalyzeView.setTextColor(getResources().getColor(R.color.color_time));
        Log.v("hhhh", "22222");

        // For example "估值" gives cycleType 6 with titles 低估/合理/高估, and "周趋势" gives 10 with the
        // default titles.
        if (voteType.equals("盘中")) {
            cycleType = 4;
        } else if (voteType.equals("日趋势")) {
            cycleType = 5;
        } else if (voteType.equals("周趋势")) {
            cycleType = 10;
        } else if (voteType.equals("月趋势")) {
            cycleType = 11;
        } else if (voteType.equals("季趋势")) {
            cycleType = 14;
        } else if (voteType.equals("年趋势")) {
            cycleType = 12;
        } else if (voteType.equals("估值")) {
            cycleType = 6;
            aa = bb;
        } else if (voteType.equals("基本面")) {
            cycleType = 8;
            aa = cc;
        } else if (voteType.equals("操作")) {
            cycleType = 7;
            aa = dd;
        } else if (voteType.equals("仓位")) {
            cycleType = 9;
            aa = ee;
        }

        // The field must be set before getVoteInfoData, because that request reads this.cycleType.
        this.cycleType = cycleType;
        // The segment view and the values singleton get the same code as a string.
        segmentView.voteType = String.valueOf(cycleType);

        // The titles go to the result view before the request, so the options can show while data
        // loads.
        List<String> arr = Arrays.asList(aa);
        resultView.setTitles(arr);

        getVoteInfoData();

        // Written after the request is sent, holding the same code the request used.
        StockDetailValuesSingleton.getInstance().setCycleType(String.valueOf(cycleType));
    }

    /**
     * cycleType must already be set for the current type. The loading indicator is hidden if
     * the request fails.
     */
    public void getVoteInfoData() {
        loadingIndicatorView.setVisibility(VISIBLE);
        Map<String, String> aMap = new HashMap<>();
        aMap.put("stockObjectId", stockMap.getStockObjectId());
        aMap.put("cycleType", String.valueOf(cycleType));

        // The response replaces voteMap as a whole. The later steps run in a set order because
        // each reads state the previous one set.
        RequestDataUtils.getData("/mobile/finance/stock/community/getStockSystemVoteMapAction.htm", aMap, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resutlStr) {

                // Marks an unfiltered result before dealAnalyzeResult checks the flag.
                isScreen = false;
                Gson aGson = new Gson();
                voteMap = aGson.fromJson(resutlStr, VoteMap.class);
                // "0" means the user has not voted; any other value counts as voted. This must run
                // before setVoteOptionSumMap, because dealAnalyzeResult reads isVote.
                setVote(!voteMap.getSystemStockMap().getIsLoginUserVoted().equals("0"));
                dealTip();
                // Calls dealAnalyzeResult through the setter with the new sums.
                setVoteOptionSumMap(voteMap.getSystemStockMap().getVoteOptionSumMap());
                loadingIndicatorView.setVisibility(GONE);

                // A full response clears the filter fields in the record singleton and stores this
                // period and cycle.
                AnalyzeRecordSingleton aRecordSingleton = AnalyzeRecordSingleton.getInstance();
                aRecordSingleton.setStockObjectId(stockMap.getStockObjectId());
                aRecordSingleton.setSupportType("");
                aRecordSingleton.setLimitUser("");
                aRecordSingleton.setTagChannelId("");
                aRecordSingleton.setPeriodId(voteMap.getSystemStockMap().getPeriodId());
                aRecordSingleton.setCycleType(String.valueOf(cycleType));

                // The server's period text goes on the bottom tip. One specific message is swapped
                // for the daily-vote hint and also raises the long-time-no-vote flag.
                String aStr = voteMap.getSystemStockMap().getVotePeriodEndContent();
                bottomTipTextView.setText(aStr);
                // In this branch the text colour is left unchanged; only the other branch resets
                // it.
                if (aStr.equals("太长时间未参与此分析，建议更新")) {
                    bottomTipTextView.setText("每日可参与一次分析");
                    StockDetailValuesSingleton.getInstance().setLongtimeNoVote(true);
                } else {
                    bottomTipTextView.setTextColor(getResources().getColor(R.color.color_time));
                    StockDetailValuesSingleton.getInstance().setLongtimeNoVote(false);
                }

                if (!isNotFirstRequest) {
                    if (voteType.equals("操作")) {
                        if (isVote == false) {
                            pieChartView.purpleLinearLayout.getVisibility();
                        }
                    }
                }

                // Set on every successful full response, after the first-request check above.
                isNotFirstRequest = true;
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorStr) {
                loadingIndicatorView.setVisibility(GONE);
            }
        }, getContext());
    }

    /**
     * Requests option sums for one audience filter within the current period and cycle.
     */
    public void getScreenVoteInfoData(String limitUser, String supportType, String tagId) {
        // The filter is stored in the record singleton before the request is sent, so it holds
        // even if the request fails.
        AnalyzeRecordSingleton aRecordSingleton = AnalyzeRecordSingleton.getInstance();
        aRecordSingleton.setSupportType(supportType);
        aRecordSingleton.setLimitUser(limitUser);
        aRecordSingleton.setTagChannelId(tagId);

        loadingIndicatorView.setVisibility(VISIBLE);
        Map<String, String> aMap = new HashMap<>();
        aMap.put("stockObjectId", stockMap.getStockObjectId());
        aMap.put("limit_user", limitUser);
        aMap.put("support_type", supportType);
        aMap.put("tag_channel_id", tagId);
        aMap.put("voteTypeFlag", String.valueOf(cycleType));
        // periodId comes from the last full response, so at least one getVoteInfoData must have
        // succeeded before this runs.
        aMap.put("periodId", voteMap.getSystemStockMap().getPeriodId());

        RequestDataUtils.getData("/mobile/finance/stock/community/getVoteOptionSumMapAction.htm", aMap, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resutlStr) {
                isScreen = true;
                Gson aGson = new Gson();
                // This endpoint returns a bare SystemStockMap rather than a full VoteMap, and
                // voteMap is left unchanged.
                VoteMap.SystemStockMap aMap = aGson.fromJson(resutlStr, VoteMap.SystemStockMap.class);
                // The "小U" sums go only to the score view. Its grey or purple layer copies the pie
                // chart's, so both hide or show results together.
                if (screenType.equals("小U")) {
                    uScoreView.setVoteOptionSumMap(aMap.getVoteOptionSumMap());

                    if (pieChartView.greyLinearLayout.getVisibility() == VISIBLE) {
                        uScoreView.greyLinearLayout.setVisibility(VISIBLE);
                        uScoreView.purpleLinearLayout.setVisibility(GONE);
                    } else {
                        uScoreView.greyLinearLayout.setVisibility(GONE);
                        uScoreView.purpleLinearLayout.setVisibility(VISIBLE);
                    }
                } else {

                    // All other filters go through dealAnalyzeResult with isScreen true, and the
                    // pie chart is told which filter it shows.
                    setVoteOptionSumMap(aMap.getVoteOptionSumMap());
                    pieChartView.setScreenType(screenType);
                }
                loadingIndicatorView.setVisibility(GONE);
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorStr) {

            }
        }, getContext());
    }

    /**
     * Shows the server tip text from the last full response.
     */
    public void dealTip() {
        String tip = voteMap.getSystemStockMap().getTip();
        tipTextView.setText(tip);
    }

    /**
     * The sums currently on screen, stored by setVoteOptionSumMap just before dealAnalyzeResult
     * reads them.
     */
    private VoteMap.VoteOptionSumMap voteOptionSumMap;

    /**
     * Turns voteOptionSumMap into percentages, counts, selection and period text for the child
     * views, and switches the grey and purple layers.
     */
    public void dealAnalyzeResult() {
        // Six zero slots for percentages and counts, and five empty entries for option details.
        // Server entry i overwrites slot i, and unused slots keep their defaults.
        String aa[] = {"0", "0", "0", "0", "0", "0"};
        String aa1[] = {"0", "0", "0", "0", "0", "0"};
        VoteMap.OptionSumList aa2[] = {new VoteMap.OptionSumList(), new VoteMap.OptionSumList(), new VoteMap.OptionSumList(),
                new VoteMap.OptionSumList(), new VoteMap.OptionSumList()};

        List<String> arr = Arrays.asList(aa);
        List<String> arr1 = Arrays.asList(aa1);
        List<VoteMap.OptionSumList> arr2 = Arrays.asList(aa2);

        // Rebuilt on every call; it stays empty while the user has not voted.
        shareResultStr = "";

        // Results are filled only for a voted user. Otherwise every view gets the zero defaults.
        if (isVote) {

            List<VoteMap.OptionSumList> aArr;
            // A missing option list is treated as empty, so no slots are filled and shareResultStr
            // stays empty.
            if (voteOptionSumMap.getOptionSumList() == null) {
                aArr = new ArrayList<>();
            } else {
                aArr = voteOptionSumMap.getOptionSumList();
            }

            List<String> bArr = new ArrayList<>();
            for (int i = 0; i < aArr.size(); i++) {
                VoteMap.OptionSumList aSumList = aArr.get(i);
                arr.set(i, aSumList.getVoteRate());
                arr1.set(i, aSumList.getNum());
                arr2.set(i, aArr.get(i));

                bArr.add(aSumList.getOption_id());

                // "&nbsp;" is stripped from titles, and the rate is cut to an integer. Rates 60.9
                // and 39.1 for 上涨 and 下跌 give "上涨60%，下跌39%，".
                String name = aSumList.getOption_title().replace("&nbsp;", "");
                int a = Double.valueOf(aSumList.getVoteRate()).intValue();
                shareResultStr += (name + a + "%，");
            }

            // Removes the trailing full-width comma, giving "上涨60%，下跌39%".
            if (shareResultStr.length() > 1) {
                shareResultStr = shareResultStr.substring(0, shareResultStr.length() - 1);
            }

            // For an unfiltered result, the option whose id equals the user's own option is
            // selected in both views.
            if (isScreen == false) {
                boolean isSelect = false;
                for (int i = 0; i < bArr.size(); i++) {
                    String bb = voteMap.getSystemStockMap().getVoteOptionSumMap().getCurUserOption();
                    if (bb.equals(bArr.get(i))) {
                        pieChartView.setSelectedIndex(i);//设置选中
                        resultView.setSelectIndex(i);
                        isSelect = true;
                    }
                }

                // With no match, both views clear any earlier selection.
                if (!isSelect) {//之前设置的选中置空
                    pieChartView.setSelectedIndex(-1);
                    resultView.setSelectIndex(-1);
                }

                // VoteButtonFlag "2" clears the selection, but only for non-trend types.
                String aStr = voteMap.getSystemStockMap().getVoteButtonFlag();
                if (aStr.equals("2") && !qushiArr.contains(voteType)) {
                    pieChartView.setSelectedIndex(-1);
                    resultView.setSelectIndex(-1);
                }


                pieChartView.setPhotoUrl(LoginUserInfoValueSingleton.getInstance().getPhoto());
            } else {
                // For a filtered result, only the "全部" filter keeps the user's own choice
                // selected. Other filters clear the result view's selection and leave the pie
                // chart's selection as it was.
                if (screenType.equals("全部")) {
                    for (int i = 0; i < bArr.size(); i++) {
                        String bb = voteMap.getSystemStockMap().getVoteOptionSumMap().getCurUserOption();
                        if (bb.equals(bArr.get(i))) {
                            pieChartView.setSelectedIndex(i);//设置选中
                            resultView.setSelectIndex(i);
                        }
                    }
                } else {
                    resultView.setSelectIndex(-1);
                }
            }
        }

        // Always runs, so a not-voted user gets the zero defaults.
        pieChartView.setPercents(arr);
        resultView.setValues(arr);
        resultView.setCounts(arr1);
        resultView.setOptionSumList(arr2);

        String aStr = "";
        // Trend types show period text. For "日趋势" it also depends on trading hours.
        if (qushiArr.contains(voteType)) {
            aStr = "本期截止时间\n";
            aStr += voteMap.getSystemStockMap().getPeriodEndTime();

            if (isVote) {
                // For "日趋势", isPanZhong decides for both voted and not-voted users: during trading
                // hours the text reads "下期分析时间" with the period end time, and otherwise it is
                // empty.
                if (voteType.equals("日趋势")) {
                    if (isPanZhong()) {
                        aStr = "下期分析时间\n";
                        aStr += voteMap.getSystemStockMap().getPeriodEndTime();
                    } else {
                        aStr = "";
                    }
                } else {
                    aStr = "下期分析时间\n";
                    aStr += voteMap.getSystemStockMap().getPeriodEndTime();
                }
            } else {
                // For other trends the voted state decides: a voted user sees "下期分析时间", and a user
                // who has not voted sees "本期截止时间".
                if (voteType.equals("日趋势")) {
                    if (isPanZhong()) {
                        aStr = "下期分析时间\n";
                        aStr += voteMap.getSystemStockMap().getPeriodEndTime();
                    } else {
                        aStr = "";
                    }
                } else {
                    aStr = "本期截止时间\n";
                    aStr += voteMap.getSystemStockMap().getPeriodEndTime();
                }
            }
        } else {
            // Non-trend types read CurUserIsVote. "0" shows the next allowed time, tomorrow's
            // month and day plus " 00:00", and keeps the results grey.
            if (voteMap.getSystemStockMap().getCurUserIsVote().equals("0")) {
                aStr = "下次分析时间\n";
                aStr += getNextDayTime();
                aStr += " 00:00";

                pieChartView.greyLinearLayout.setVisibility(VISIBLE);
                pieChartView.purpleLinearLayout.setVisibility(GONE);
                uScoreView.greyLinearLayout.setVisibility(VISIBLE);
                uScoreView.purpleLinearLayout.setVisibility(GONE);
                newAnalyzeView.setTextColor(getResources().getColor(R.color.color_time));
                Log.v("hhhh", "33333");
            } else {
                // Voted: the purple result layer is shown. When isBackToAnlyze is set and the
                // result is unfiltered, doNewAnalyze switches back to grey at once.
                if (isVote) {
                    pieChartView.greyLinearLayout.setVisibility(GONE);
                    pieChartView.purpleLinearLayout.setVisibility(VISIBLE);
                    uScoreView.greyLinearLayout.setVisibility(GONE);
                    uScoreView.purpleLinearLayout.setVisibility(VISIBLE);
                    newAnalyzeView.setTextColor(getResources().getColor(R.color.color_white));
                    if (isBackToAnlyze && !isScreen) {
                        doNewAnalyze();
                    }
                    Log.v("hhhh", "4444444");
                } else {
                    pieChartView.greyLinearLayout.setVisibility(VISIBLE);
                    pieChartView.purpleLinearLayout.setVisibility(GONE);
                    uScoreView.greyLinearLayout.setVisibility(VISIBLE);
                    uScoreView.purpleLinearLayout.setVisibility(GONE);
                    newAnalyzeView.setTextColor(getResources().getColor(R.color.color_time));
                    Log.v("hhhh", "55555");
                }

                // The handle bar shows "新分析" instead of a time whenever CurUserIsVote is not "0".
                aStr = "新分析";
            }
        }

        handleView.setChangeType(aStr);
    }

    /**
     * Stores the sums, then recomputes all result views from them.
     */
    public void setVoteOptionSumMap(VoteMap.VoteOptionSumMap voteOptionSumMap) {
        this.voteOptionSumMap = voteOptionSumMap;
        dealAnalyzeResult();
    }

    /**
     * true when the user has voted. Passed to the invite/share dialog in bindUI.
     */
    private boolean isShare;

    /**
     * Applies the voted state to the label and to the four child views that show it.
     */
    public void setVote(Boolean isVote) {
        this.isVote = isVote;

        // Voted gives "返回\n分析", and not voted gives "查看\n结果". The hold check below relies on this
        // label.
        String aStr = isVote ? "返回\n分析" : "查看\n结果";
        newAnalyzeView.setText(aStr);
        resultView.setVote(isVote);
        pieChartView.setVote(isVote);
        segmentView.setVote(isVote);
        handleView.setVote(isVote);

        if (isVote == true) {
            isShare = true;
        } else {
            isShare = false;
        }
        // The hold flag is set only when the server marks the stock as held and the label contains
        // "结果", which means the user has not voted.
        if (voteMap.getSystemStockMap().getIsHold().equals("1")) {
            if (newAnalyzeView.getText().toString().contains("结果")) {
                resultView.setHold(true);
            } else {
                resultView.setHold(false);
            }
        } else {
            resultView.setHold(false);
        }

    }

    /**
     * Sets the stock and starts loading. It must be called before any request or tap handler,
     * because they all read stockMap.
     */
    public void setStockMap(StockDetail.StockMap stockMap) {
        this.stockMap = stockMap;
        uScoreView.setVisibility(GONE);
        // "操作" is the default type, so the first request loads with cycleType 7.
        setVoteType("操作");

        // These four object ids get the "speci" layout on the top bar and trend panel; every other
        // stock uses its own stock type.
        if (stockMap.getStockObjectId().equals("9436") || stockMap.getStockObjectId().equals("9705")
                || stockMap.getStockObjectId().equals("9568") || stockMap.getStockObjectId().equals("9746")) {
            topBar.setType("speci");
            qushiMoreView.setType("speci");
        } else {
            topBar.setType(stockMap.getStockType());
            qushiMoreView.setType(stockMap.getStockType());
        }
        // The segment view keeps its own copy of the id.
        segmentView.stockObjectId = stockMap.getStockObjectId();
        topBar.toFirst();
        // The cast requires qushiMoreView's parent to be a RelativeLayout. The left margin of one
        // top-bar item lines the trend panel up under the trend entry.
        RelativeLayout.LayoutParams aLayoutParams = (RelativeLayout.LayoutParams) qushiMoreView.getLayoutParams();
        aLayoutParams.leftMargin = topBar.itemWidth;
        qushiMoreView.setLayoutParams(aLayoutParams);
    }

    /**
     * true on a weekday between 09:30:00 and 15:00:00 inclusive. Used only for "日趋势" period text.
     */
    public boolean isPanZhong() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date aDate = new Date();
        // isWeeked gives 1 for Saturday or Sunday, which returns false at once.
        int isWeek = isWeeked(aDate);
        if (isWeek == 1) {//周末
            return false;
        } else {
            // Sets the process-wide default zone to Asia/Shanghai, so the HH:mm:ss formatter
            // created next uses that zone.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
            SimpleDateFormat aFormatter2 = new SimpleDateFormat("HH:mm:ss");
            Date dateNow = new Date();
            String s2 = aFormatter2.format(dateNow);

            try {
                // All three values are parsed from HH:mm:ss text, so they fall on the same base
                // day and only the time of day is compared. 11:00:00 gives true and 15:00:01 gives
                // false.
                return isEffectiveDate(new SimpleDateFormat("HH:mm:ss").parse(s2), new SimpleDateFormat("HH:mm:ss").parse("09:30:00"), new SimpleDateFormat("HH:mm:ss").parse("15:00:00"));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Also reached when parsing throws.
            return false;
        }
    }

    /**
     * Returns 1 for Saturday or Sunday and 0 for other days, using the default Calendar. It stays
     * -1 only if an exception is caught.
     */
    public int isWeeked(Date date) {
        int flag = -1;
        try {
            Calendar _calendar = Calendar.getInstance();// 获得一个日历实例
            _calendar.setTime(date);// 设置日历时间
            int num = _calendar.get(Calendar.DAY_OF_WEEK);// 获得一个星期中的某天
            if (Calendar.SUNDAY == num || Calendar.SATURDAY == num) {
                flag = 1;
            } else {
                flag = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * true when nowTime lies between the start and end times, including both end points.
     */
    public static boolean isEffectiveDate(Date nowTime, Date startTime, Date endTime) {
        // Calendar.after and before are strict, so exact equality with either bound is handled
        // first.
        if (nowTime.getTime() == startTime.getTime()
                || nowTime.getTime() == endTime.getTime()) {
            return true;
        }

        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(startTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        if (date.after(begin) && date.before(end)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the URL-encoded vote form for the current type and selection, posts it, and reloads
     * the vote map when the server reports success.
     */
    public void voteRequest(String trend, String reason, boolean BoCreateVblog, boolean TalkCreateVblog) {

        String stockName = stockMap.getStockName();
        String closingPrice = voteMap.getSystemStockMap().getClosingPrice();
        // The closing price may contain "%", which is encoded as "%25" so the value can be joined
        // into the encoded answer strings below.
        closingPrice = closingPrice.replace("%", "%25");
        String stockObjectId = voteMap.getSystemStockMap().getStockObjectId();
        String voteId = voteMap.getSystemStockMap().getVoteId();
        String pageBbsId = voteMap.getSystemStockMap().getPageBbsId();

        // Trend and valuation types always use the first server option. Other types use the
        // selected index, and with no selection aOption stays null and the "数据异常" toast is shown.
        VoteMap.VoteOption aOption = null;
        if (qushiArr.contains(voteType) || voteType.equals("估值")) {
            aOption = voteMap.getSystemStockMap().getOptionList().get(0);
        } else {
            if (resultView.selectIndex != -1) {
                aOption = voteMap.getSystemStockMap().getOptionList().get(resultView.selectIndex);
            }
        }

        if (aOption != null) {
            String option_id = aOption.getOption_id();

            // The selected index picks the direction code: 0 gives "%2B" (an encoded "+"), 1 gives
            // "0" and 2 gives "-". Valuation or no selection gives "0".
            String typeArr[] = {"%2B", "0", "-"};
            String btn = "";
            if (voteType.equals("估值") || resultView.selectIndex == -1) {
                btn = "0";
            } else {
                btn = typeArr[resultView.selectIndex];
            }

            String pageAnswer = "";
            String answer = "";
            // Answer parts are joined with "%7C", an encoded "|". A trend vote sends direction,
            // closing price and the trend text passed in.
            if (qushiArr.contains(voteType)) {
                pageAnswer = btn + "%7C" + closingPrice + "%7C" + trend;
            } else if (voteType.equals("估值")) {
                pageAnswer = "";
                answer = closingPrice + "%7C" + resultView.priceEditText.getText();
            } else {
                // "仓位" sends both source prices and the encoded option title. Other option types
                // send direction, closing price and encoded title, so picking 买入 sends "%2B%7C" +
                // closingPrice + "%7C" + the encoded 买入.
                if (voteType.equals("仓位")) {
                    pageAnswer = voteMap.getSystemStockMap().getSourcePrice() + "%7C" + voteMap.getSystemStockMap().getSourcePrice2() + "%7C" + URLEncodingUtil.toURLEncoded(aOption.getOption_title());
                } else {
                    pageAnswer = btn + "%7C" + closingPrice + "%7C" + URLEncodingUtil.toURLEncoded(aOption.getOption_title());
                }
            }

            String plateType = stockMap.getStockType();
            // vote.answer takes answer for valuation and pageAnswer for every other type.
            String vote_answer = voteType.equals("估值") ? answer : pageAnswer;


            // The stock name and reason are URL-encoded here. The other values are sent as they
            // are, already encoded where needed.
            Map<String, String> aMap = new HashMap<>();
            aMap.put("stockName", URLEncodingUtil.toURLEncoded(stockName));
            aMap.put("vote.vote_id", voteId);
            aMap.put("vote.vote_type", String.valueOf(cycleType));
            aMap.put("vote.answer", vote_answer);
            aMap.put("plateType", plateType);
            aMap.put("pageAnswer", pageAnswer);
            aMap.put("closingPrice", closingPrice);
            aMap.put("vote.answer_option_id", option_id);
            aMap.put("vote.app_type", "2011");
            aMap.put("vote.reason", URLEncodingUtil.toURLEncoded(reason));
            aMap.put("BoCreateVblog", BoCreateVblog == true ? "true" : "false");
            aMap.put("bullsType", "false");
            aMap.put("vote.app_id", stockObjectId);//股票objectId
            aMap.put("vote.pageBbsId", pageBbsId);
            aMap.put("TalkCreateVblog", TalkCreateVblog == true ? "true" : "false");
            aMap.put("forcasFlag", voteMap.getSystemStockMap().getCurDayForecastFlag());
            aMap.put("beginTimeReal", voteMap.getSystemStockMap().getPeriodBeginTimeReal());

            RequestDataUtils.getData("/mobile/finance/stock/detail/platePoll.htm", aMap, new RequestDataUtils.RequestDataCallBack() {
                @Override
                public void returnResutlString(String result) {
                    Gson aGson = new Gson();
                    MyAnalyzeAchievementModel achievementModel = aGson.fromJson(result, MyAnalyzeAchievementModel.class);
                    // On "success", the result dialog appears when voteNotSign is "0" and a plain
                    // toast otherwise. Both then reload the vote map to show the new voted state.
                    if (achievementModel.getMsg().equals("success")) {
                        if (achievementModel.getVoteNotSign().equals("0")) {
                            AnalyzeSuccessDialog aDialog = new AnalyzeSuccessDialog(getContext());
                            aDialog.show();
                            aDialog.setTip(achievementModel.getDesc());
                            aDialog.setCycleType(String.valueOf(cycleType));
                        } else {
                            ToastUtil.show(getContext(), "分析成功");
                        }

                        getVoteInfoData();

                    } else if (achievementModel.getMsg().equals("NOT_OPERATE")) {
                        // "NOT_OPERATE" and "NOT_DISPLAY" each get their own account message. Any
                        // other message with non-empty msgContent is reported as sensitive
                        // content.
                        ToastUtil.show(getContext(), "该账号已被禁言");
                    } else if (achievementModel.getMsg().equals("NOT_DISPLAY")) {
                        ToastUtil.show(getContext(), "该账号已被屏蔽");
                    } else if (achievementModel.getMsgContent().length() > 0) {
                        ToastUtil.show(getContext(), "内容含有敏感词");
                    } else {
                        ToastUtil.show(getContext(), "分析异常");
                    }
                    Log.v("", result);
                }
            }, new RequestDataUtils.ErrorCallBack() {
                @Override
                public void returnErrorString(String errorStr) {

                }
            }, getContext());
        } else {
            // Reached when there is no usable option: a non-trend, non-valuation type with nothing
            // selected.
            ToastUtil.show(getContext(), "数据异常");
        }
    }

    /**
     * Only records the filter; no request is sent.
     */
    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }


    /**
     * Opens the share dialog and, depending on the chosen channel, forwards, pushes or shares to a
     * third party. mytype chooses between result sharing ("分享") and an invitation.
     */
    public void share(String mytype) {
        Boolean isLogined = GetLoginInfoUtil.isLogined(getContext());
        if (isLogined == false) {
            // A logged-out user is sent to login with the home-page redirect flag turned off.
            LoginUserInfoValueSingleton.getInstance().setToHomePage(false);
            ToLoginUtil.toLogin(getContext());
            return;
        }

        //分享
        ShareDialog aDialog = new ShareDialog(getContext());
        // Full-width dialog, set up as in bindUI.
        Window aWindow = aDialog.getWindow();
        aWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams aParams = aWindow.getAttributes();
        aParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        aParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        aWindow.setAttributes(aParams);
        aDialog.show();
        // The dialog type is applied after show.
        aDialog.setType("pushNoCollect");
        aDialog.setCallBack(new ShareDialog.ShareDialogCallBack() {
            @Override
            public void action(String type) {
                // Content starts as the invitation text, and the path is relative to the site.
                // Result sharing replaces the content below.
                String content = "", webPageUrl = "";

                content = "邀请参与【" + StockDetailValuesSingleton.getInstance().getStockName() + "】的分析";
                webPageUrl = "/finance/stock/detail.htm?stockObjectId=" + stockMap.getStockObjectId();

                // The statistic name depends on voteType: "操作" and "仓位" have fixed names, and
                // every other type appends "分析统计" to its own label.
                if (mytype.equals("分享")) {
                    String aName = "";

                    String bb = voteType;
                    if (bb.equals("操作")) {
                        aName = "操作建议统计";
                    } else if (bb.equals("仓位")) {
                        aName = "沪深A股仓位状态统计";
                    } else {
                        aName = bb + "分析统计";
                    }

                    // The "仓位" statistic leaves out the bracketed stock name.
                    String code = "【" + stockMap.getStockName() + "】";
                    if (aName.equals("沪深A股仓位状态统计")) {
                        code = "";
                    }
                    // For example, the "机构的" filter on stock X with type 估值 gives
                    // "机构的【X】估值分析统计：低估40%，合理35%，高估25%".
                    content = shareTypeName + code + aName + "：" + shareResultStr;
                    // The "小U" filter shares the score view's field data instead of percentages,
                    // and a null or empty value becomes "--".
                    if (shareTypeName.equals("小U：")) {
                        String fieldData = uScoreView.getVoteOptionSumMap().getFieldData();
                        fieldData = fieldData == null || fieldData.equals("") ? "--" : fieldData;
                        content = code + aName + "：U评分"  + fieldData;
                    }
                }

                // "transmit" forwards the content in-app, "push" sends it, and any other type is
                // treated as a third-party channel id.
                if (type.equals("transmit")) {//转发
                    if (!mytype.equals("分享")) {
                        LoginUserInfoValueSingleton.getInstance().getNickName();
                    }
                    ToTranspondUtil.toTranspond("", LoginUserInfoValueSingleton.getInstance().getUserId(), "1", "", content, "11", "", null, getContext());
                } else if (type.equals("push")) {//推送
                    // Pushing uses a separate helper for shares and for invitations; invitations
                    // also pass the stock name and id.
                    if (mytype.equals("分享")) {
                        ToPushUtil.toAnalyzeAchievementPush("1", "", "", "1", content, "", getContext());
                    } else {
                        ToPushUtil.toInvitePush("3", "", LoginUserInfoValueSingleton.getInstance().getUserId(), "1", content, stockMap.getStockName(), stockMap.getStockObjectId(), getContext());
                    }
                } else {//第三方
                    // A result share to a third party sends a poster bitmap. An invitation sends a
                    // link card with a title, description, logo path and the detail-page path.
                    if (mytype.equals("分享")) {
                        Bitmap img = makeImage();
                        ToThirdShare.share(type, img, getContext());
                    } else {
                        String title = "[分析邀请]邀请参与【" + StockDetailValuesSingleton.getInstance().getStockName() + "】的分析@示例官方", description = "邀请参与【" + StockDetailValuesSingleton.getInstance().getStockName() + "】的分析";
                        ToThirdShare.share(type, title, "分析邀请", description, "/images/Phone/app_logo_big.png", webPageUrl, getContext());
                    }
                }
            }
        });
    }

    /**
     * Tomorrow as "MM-dd" in the default time zone. Used in dealAnalyzeResult's next-analysis
     * text.
     */
    public String getNextDayTime() {
        Date date1 = new Date();
        GregorianCalendar ca = new GregorianCalendar();
        ca.setTime(date1);
        // Calendar.add rolls over month and year, so the last day of a month gives the first day
        // of the next.
        ca.add(GregorianCalendar.DATE, 1);
        date1 = ca.getTime();
        return new SimpleDateFormat("MM-dd").format(date1);
    }

    /**
     * Shows the not-open overlay for flags "2" and "3" and hides it for any other value.
     */
    public void setAllowAnalysisFlag(String allowAnalysisFlag) {
        // A null flag is treated as empty, which hides the overlay.
        allowAnalysisFlag = allowAnalysisFlag == null ? "" : allowAnalysisFlag;
        this.allowAnalysisFlag = allowAnalysisFlag;

        noOpenLinearLayout.setVisibility(VISIBLE);

        if (allowAnalysisFlag.equals("2")) {
            noOpenTextView.setText("上市之日起30天后开放分析");
        } else if (allowAnalysisFlag.equals("3")) {
            noOpenTextView.setText("分析暂未开放");
        } else {
            noOpenLinearLayout.setVisibility(GONE);
        }

    }

    //制作海报
    public Bitmap makeImage() {
        AchievementDetailSingleton.getInstance().getNickName();

        // The poster caption is the stock name followed by its code in parentheses.
        String aText = stockMap.getStockName() + "(" + stockMap.getStockCodeEm() + ")";
        // This class never assigns sharebgLinearLayout; the poster is built from whatever the
        // owner of this view stores there.
        Bitmap aBitmap = MosaicPictureUtil.mosaic(getContext(), stockMap.getStockName(), aText, sharebgLinearLayout);

        return aBitmap;
    }


}
