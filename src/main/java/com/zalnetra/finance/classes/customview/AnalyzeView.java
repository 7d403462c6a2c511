/*
 * Renders one analysis item from an AnalyzeList.Analyze model inside a list row, and wires up its
 * taps. The constructor inflates the layout, caches the child views in bindUI and registers click
 * listeners in setUp. setAnalyze then stores the model and runs the bind methods in a fixed order
 * to fill the header, forecast line, target-price info, image, reason, quote and result badge. The
 * flag set by setAnalyzeVoteRecord switches between the normal layout and a record layout, so it
 * has to be set before setAnalyze. The share button opens a ShareDialog whose chosen action either
 * navigates elsewhere or calls collectAction, which posts to the server and, after a successful
 * uncollect, removes the row at index from the CollectRAdapter.
 */
package com.zalnetra.finance.classes.customview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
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
import com.zalnetra.finance.classes.dynamic.DynamicCellBottomBar;
import com.zalnetra.finance.classes.recyclerview.CollectRAdapter;
import com.zalnetra.finance.function.dialog.ShareDialog;
import com.zalnetra.finance.function.photoshow.PhotoShowActivity;
import com.zalnetra.finance.function.report.view.ComplainWarnView;
import com.zalnetra.finance.main.attention.model.newmodel.AnalyzeList;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.common.FixTouchTextView;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.singleton.PhotoUrlValueSingleton;
import com.zalnetra.finance.util.tools.DealHtmlStringUtil;
import com.zalnetra.finance.util.tools.DomainNameUtil;
import com.zalnetra.finance.util.tools.GetLoginInfoUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.StringDelTagUtil;
import com.zalnetra.finance.util.tools.TextViewMyLineHeightUtil;
import com.zalnetra.finance.util.tools.ToDetailUtil;
import com.zalnetra.finance.util.tools.ToLoginUtil;
import com.zalnetra.finance.util.tools.ToPushUtil;
import com.zalnetra.finance.util.tools.ToReportUtil;
import com.zalnetra.finance.util.tools.ToSpaceUtil;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;
import com.zalnetra.finance.util.tools.ToThirdShare;
import com.zalnetra.finance.util.tools.ToTranspondUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 观点组件
 */

public class AnalyzeView extends LinearLayout {

    public DynamicCellBottomBar bottomBar;//底部状态组件
    public FixTouchTextView forecastTextView;//预测
    public TextView moreTextView;//more
    public HeadImageNameTimeBar headImageNameTimeBar;//头像组件

    private TextView analyzeReultTextView;//分析结果
    private TextView shareTextView;//分享
    private TextView infoTextView;//测评基准信息
    private TextView reasonTextView;//分析理由
    private TextView quoteTextView;//引用
    private LinearLayout moreHandleLinearLayout;//more 图片
    private ImageView imageView;//理由图片
    private LinearLayout space;
    /**
     * Model shown by this view; replaced on each setAnalyze call and read lazily by every click
     * listener, so taps always act on the most recently bound item.
     */
    private AnalyzeList.Analyze analyze;
    private ComplainWarnView complainWarnView;//违规警告
    /**
     * Read by every bind method and by the share dialog, so changing it after setAnalyze does not
     * re-render the view until setAnalyze is called again.
     */
    private Boolean isAnalyzeVoteRecord = false;//是否是预测记录页面的观点

    private RelativeLayout normalTopRelativeLayout;//标签
    private LinearLayout recordTopLinearLayout;//标签
    private TextView recordNickNameTextView;//标签
    private TextView recordShadowTextView;//标签
    private TextView recordTimeTextView;//标签
    /**
     * Never null once set: setRecordAnalyzeEndTime stores an empty string instead of null.
     */
    private String recordAnalyzeEndTime;//截止时间
    private ImageView recordAnalyzeEndTimeImageView;//时间标
    private TextView recordAnalyzeEndTimeTextView;//时间

    private String shareAnalyzeResultStr;//分析结果文字描述
    /**
     * Row position used by collectAction to remove this item from collectRAdapter's data after a
     * successful uncollect; it must match the adapter position.
     */
    private int index;
    /**
     * Adapter whose mData list and notifications collectAction touches on uncollect; set it before
     * the user can uncollect from this view.
     */
    private CollectRAdapter collectRAdapter;
    private ImageView holdImageView;


    /**
     * Inflates the layout into this view itself, so bindUI can find the children, and setUp only
     * runs after bindUI because its listeners are attached to those cached views.
     */
    public AnalyzeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.listview_item_analyze, this);
        this.bindUI();
        this.setUp();
    }

    /**
     * Registers the listeners once per view; each one reads the analyze field when tapped rather
     * than when registered, so a recycled row opens the item it currently shows.
     */
    public void setUp() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere on the row opens the detail screen with type code "30" and the
                // analysis id.
                ToDetailUtil.toDetail("30", analyze.getAnalyzeId(), view.getContext());
            }
        });

        quoteTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quote opens a detail screen with type code "3" and the referenced object's
                // id, not the analysis id.
                ToDetailUtil.toDetail("3", analyze.getReferenceObjectId(), view.getContext());
            }
        });


        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The photo viewer takes its URL list and start index from the shared singleton,
                // so both are set before the activity is started; here the list holds the single
                // reason image.
                PhotoUrlValueSingleton.getInstance().setUrls(new ArrayList<String>());

                // The full-size URL is built from the domain_name string resource, while bindImage
                // loads the thumbnail using DomainNameUtil.domainName.
                String url = AnalyzeView.this.getResources().getString(R.string.domain_name) + analyze.getReasonImgSrc();
                List<String> urls = new ArrayList<String>();
                urls.add(url);
                PhotoUrlValueSingleton.getInstance().setUrls(urls);
                PhotoUrlValueSingleton.getInstance().setCurrentIndex(0);
                Intent intent = new Intent(view.getContext(), PhotoShowActivity.class);
                view.getContext().startActivity(intent);
            }
        });
        // Attaches the share and more handler to moreHandleLinearLayout.
        share();

    }

    /**
     * Caches every child view from the inflated layout and applies defaults: the space, share
     * button, violation warning and record header start hidden, and the forecast, reason and quote
     * texts get a 24dp line height.
     */
    public void bindUI() {
        this.headImageNameTimeBar = (HeadImageNameTimeBar) this.findViewById(R.id.AnalyzeCell_headImageNameTimeBar);
        this.forecastTextView = (FixTouchTextView) this.findViewById(R.id.analuzeCell_forecastTextView);
        this.infoTextView = (TextView) this.findViewById(R.id.analuzeCell_infoTextView);
        this.reasonTextView = (TextView) this.findViewById(R.id.analuzeCell_reasonTextView);
        this.quoteTextView = (TextView) this.findViewById(R.id.analuzeCell_quoteTextView);
        this.bottomBar = (DynamicCellBottomBar) this.findViewById(R.id.analuzeCell_bottomBar);
        this.analyzeReultTextView = (TextView) this.findViewById(R.id.AnalyzeCell_analyzeResultTextView);
        this.moreHandleLinearLayout = (LinearLayout) this.findViewById(R.id.AnalyzeCell_moreHandleLinearLayout);
        this.imageView = (ImageView) this.findViewById(R.id.analuzeCell_ImageView);
        this.space = (LinearLayout) this.findViewById(R.id.analuzeCell_space);
        this.moreTextView = (TextView) this.findViewById(R.id.AnalyzeCell_moreImage);
        this.shareTextView = (TextView) this.findViewById(R.id.AnalyzeCell_shareImage);
        this.complainWarnView = (ComplainWarnView) this.findViewById(R.id.analuzeCell_ComplainWarnView);
        this.normalTopRelativeLayout = (RelativeLayout) this.findViewById(R.id.analuzeCell_NormalTopRelativeLayout);
        this.recordTopLinearLayout = (LinearLayout) this.findViewById(R.id.analuzeCell_RecordTopLinearLayout);
        this.recordNickNameTextView = (TextView) this.findViewById(R.id.analuzeCell_RecordNickNameTextView);
        this.recordShadowTextView = (TextView) this.findViewById(R.id.analuzeCell_RecordShadowTextView);
        this.recordTimeTextView = (TextView) this.findViewById(R.id.analuzeCell_RecordTimeTextView);
        this.recordAnalyzeEndTimeImageView = (ImageView) this.findViewById(R.id.analyzeRecordCell_RecordAnalyzeEndTimeImageView);
        this.recordAnalyzeEndTimeTextView = (TextView) this.findViewById(R.id.analyzeRecordCell_RecordAnalyzeEndTimeTextView);
        holdImageView = (ImageView) this.findViewById(R.id.analyzeCell_holdImageView);

        this.space.setVisibility(GONE);
        this.shareTextView.setVisibility(GONE);
        this.complainWarnView.setVisibility(GONE);

        this.recordTopLinearLayout.setVisibility(GONE);

        complainWarnView.setType("分析");

        TextViewMyLineHeightUtil.setMyLineHeight(forecastTextView, this.getResources().getDimensionPixelSize(R.dimen.dp_24));
        TextViewMyLineHeightUtil.setMyLineHeight(reasonTextView, this.getResources().getDimensionPixelSize(R.dimen.dp_24));
        TextViewMyLineHeightUtil.setMyLineHeight(quoteTextView, this.getResources().getDimensionPixelSize(R.dimen.dp_24));

    }

    /**
     * The order of the bind calls matters: bindImage may show the image, and bindReasonData can
     * hide it again when the reason is blocked for another user.
     */
    public void setAnalyze(AnalyzeList.Analyze analyze) {
        this.analyze = analyze;

        this.bindUserInfoData();
        this.bindForecastData();
        this.bindInfoData();
        this.bindImage();
        this.bindReasonData();

    }

    /**
     * Fills the avatar/name/time bar and the bottom bar from the model. A levelId of "9" sets the
     * shadow-user flag and "10" sets the NUser flag.
     */
    public void bindUserInfoData() {


        this.headImageNameTimeBar.setNickName(this.analyze.getNickName());
        this.headImageNameTimeBar.setTime(this.analyze.getTime());
        this.headImageNameTimeBar.setHeadImageUrl(this.analyze.getPhoto());
        headImageNameTimeBar.setShadowUser(analyze.getLevelId().equals("9"));
        headImageNameTimeBar.setNUser(analyze.getLevelId().equals("10"));
        this.headImageNameTimeBar.setUserId(this.analyze.getUserId());
        this.bottomBar.confiAnalyze(this.analyze);

        // In record mode the normal header is hidden and the record header is filled with the
        // nickname and time, with the shadow label shown only for levelId "9".
        if (isAnalyzeVoteRecord) {
            this.normalTopRelativeLayout.setVisibility(GONE);
            this.recordTopLinearLayout.setVisibility(VISIBLE);
            recordNickNameTextView.setText(analyze.getNickName());
            recordTimeTextView.setText(this.analyze.getTime());
            if (this.analyze.getLevelId().equals("9")) {
                recordShadowTextView.setVisibility(VISIBLE);
            } else {
                recordShadowTextView.setVisibility(GONE);
            }
        }
        headImageNameTimeBar.setAnalyzeEndTime(analyze.getPeriodTime());
    }

    /**
     * Builds the forecast line as a bold, clickable stock name followed by the vote description
     * rendered from HTML. The stock prefix is dropped when voteType is "9" or when in record mode.
     */
    public void bindForecastData() {
        String stockFix = this.analyze.getStockName() + "  ";
        if (this.analyze.getVoteType().equals("9")) {
            stockFix = "";
        }
        // Record mode swaps the bottom bar and more button for the spacer and share button.
        if (isAnalyzeVoteRecord) {
            this.bottomBar.setVisibility(GONE);
            this.space.setVisibility(VISIBLE);
            this.moreTextView.setVisibility(GONE);
            this.shareTextView.setVisibility(VISIBLE);
            stockFix = "";
        }

        // Removes the word "持有" from the displayed text and shows holdImageView instead. The
        // cGreen, cRed and cBlack class attributes, quoted or not, are rewritten as color
        // attributes that Html.fromHtml renders; for example, <font class="cRed">X</font> becomes
        // <font color=#ff0000>X</font>.
        String forcastText = analyze.getVoteDec().replaceAll("持有", "");
        forcastText = forcastText.replaceAll("class=cGreen", "color=" + "#1fc353");
        forcastText = forcastText.replaceAll("class=\"cGreen\"", "color=" + "#1fc353");
        forcastText = forcastText.replaceAll("class=cRed", "color=" + "#ff0000");
        forcastText = forcastText.replaceAll("class=\"cRed\"", "color=" + "#ff0000");
        forcastText = forcastText.replaceAll("class=cBlack", "color=" + "#f9be46");
        forcastText = forcastText.replaceAll("class=\"cBlack\"", "color=" + "#f9be46");

        // The stock name gets a StockClickableSpan that opens the stock detail screen for
        // stockObjectId.
        SpanUtil.Builder spanBuilder = SpanUtil.getBuilder(stockFix)
                .setBold()
                .setClickSpan(new StockClickableSpan(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToStockDetailUtil.toStockDetailUtil(analyze.getStockObjectId(), v.getContext());
                    }
                }));
        spanBuilder.append(Html.fromHtml(forcastText)).setBold();
        this.forecastTextView.setText(spanBuilder.create());
        // LinkMovementMethod is needed for the clickable span on the stock name to receive taps.
        this.forecastTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // Checks the original voteDec, because the displayed text has already had "持有" removed.
        if (analyze.getVoteDec().contains("持有")) {
            holdImageView.setVisibility(VISIBLE);
        } else {
            holdImageView.setVisibility(GONE);
        }


    }

    /**
     * Shows the target-price line only for vote types 4, 5, 7, 10, 11, 12 and 14, only when the
     * content is non-empty, and never when the vote description contains "观望".
     */
    public void bindInfoData() {

        if (Arrays.asList("4", "5", "10", "11", "12", "14", "7").contains(this.analyze.getVoteType())) {
            if (this.analyze.getTargetPriceContent().length() > 0) {
                this.infoTextView.setVisibility(VISIBLE);
                // Splits the content after its first four characters and appends the rest with the
                // deep font color; for example, "ABCDEFG" becomes head "ABCD" and tail "EFG".
                String head = this.analyze.getTargetPriceContent().substring(0, 4);
                String tail = this.analyze.getTargetPriceContent().substring(4);
                SpanUtil.Builder spanBuilder = SpanUtil.getBuilder(head);
                spanBuilder.append(tail).setForegroundColor(this.getResources().getColor(R.color.color_deep_font));
                this.infoTextView.setText(spanBuilder.create());

                if (analyze.getVoteDec().contains("观望")) {
                    infoTextView.setVisibility(GONE);
                }

            } else {
                this.infoTextView.setVisibility(GONE);
            }
        } else {
            this.infoTextView.setVisibility(GONE);
        }
    }

    /**
     * Loads the reason image only outside record mode and only when reasonImgSrc is non-empty.
     * Record mode instead marks the image with an icon inside the reason text in bindReasonData.
     */
    public void bindImage() {
        if (!isAnalyzeVoteRecord) {
            if (this.analyze.getReasonImgSrc().length() > 0) {
                this.imageView.setVisibility(VISIBLE);
                String photoUrl = DomainNameUtil.domainName + this.analyze.getReasonImgSrc();
                RequestDataUtils.setImageViewImage(this.imageView, photoUrl, this.getContext());
            } else {
                this.imageView.setVisibility(GONE);
            }
        } else {
            this.imageView.setVisibility(GONE);
        }
    }

    /**
     * Decides the reason text, quote visibility and result badge. An offenseFlag of "1" or "3"
     * marks a flagged reason: the author, compared with the logged-in user id, still sees it along
     * with the violation warning, while everyone else sees a placeholder and no image.
     */
    public void bindReasonData() {
        if (analyze.getOffenseFlag().equals("3")
                || analyze.getOffenseFlag().equals("1")) {
            if (analyze.getUserId().equals(LoginUserInfoValueSingleton.getInstance().getUserId())) {
                this.complainWarnView.setVisibility(VISIBLE);
            } else {
                // This overwrites the reason on the model object itself, so the placeholder stays
                // in place for any later rebinding of the same instance.
                analyze.setReason("该分析理由已被屏蔽");
                this.imageView.setVisibility(GONE);
                complainWarnView.setVisibility(GONE);
            }
        } else {
            complainWarnView.setVisibility(GONE);
        }

        // HTML tags are stripped before checking for content, so a reason made only of tags counts
        // as empty.
        if (StringDelTagUtil.delHtmlTags(analyze.getReason()).length() > 0) {

            CharSequence strSpanned = DealHtmlStringUtil.deal(StringDelTagUtil.delHtmlTags(analyze.getReason()), getContext(), getResources().getDimensionPixelSize(R.dimen.dp_16));


            SpanUtil.Builder spanBuilder = SpanUtil.getBuilder(strSpanned);

            // In record mode a gallery icon is appended when the item has an image, since the
            // image view itself stays hidden there. A plain space is appended before each icon
            // span to separate it from the text.
            if (isAnalyzeVoteRecord && analyze.getReasonImgSrc().length() > 0) {
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.gallery, null);
                spanBuilder.append(" ");
                spanBuilder.append(" ").setBitmap(bmp);
            }

            // In record mode the reference title is shown inline after a link icon, instead of in
            // quoteTextView.
            if (analyze.getReferenceTitle().length() > 0 && isAnalyzeVoteRecord) {
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.analyse_link, null);
                spanBuilder.append(" ");
                spanBuilder.append(" ").setBitmap(bmp);
                spanBuilder.append("  " + analyze.getReferenceTitle()).setBold();
            }

            this.reasonTextView.setText(spanBuilder.create());

            this.reasonTextView.setVisibility(VISIBLE);
        } else if (isAnalyzeVoteRecord && analyze.getReasonImgSrc().length() > 0) {

            SpanUtil.Builder spanBuilder = SpanUtil.getBuilder("");
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.gallery, null);

            spanBuilder.append(" ");
            spanBuilder.append(" ").setBitmap(bmp);

            if (analyze.getReferenceTitle().length() > 0) {
                Bitmap bmp2 = BitmapFactory.decodeResource(getResources(), R.mipmap.analyse_link, null);
                spanBuilder.append(" ");
                spanBuilder.append(" ").setBitmap(bmp2);
                spanBuilder.append("  " + analyze.getReferenceTitle()).setBold();
            }

            this.reasonTextView.setText(spanBuilder.create());
            this.reasonTextView.setVisibility(VISIBLE);
        } else {
            this.reasonTextView.setVisibility(GONE);
        }


        // quoteTextView shows the reference title only outside record mode.
        if (analyze.getReferenceTitle() != null && analyze.getReferenceTitle().length() > 0) {
            if (isAnalyzeVoteRecord) {
                quoteTextView.setVisibility(GONE);
            } else {
                this.quoteTextView.setText( analyze.getReferenceTitle());

                this.quoteTextView.setVisibility(VISIBLE);
            }
        } else {
            this.quoteTextView.setVisibility(GONE);
        }

        // The result badge applies to vote types 4, 5, 10, 11, 12 and 14 (not 7). It shows only
        // when answerCorrect exactly equals "分析正确" or "分析错误", each with its own background image,
        // and the matching text is kept in shareAnalyzeResultStr.
        if (Arrays.asList("4", "5", "10", "11", "12", "14").contains(this.analyze.getVoteType())) {
            this.shareAnalyzeResultStr = "";
            if (this.analyze.getAnswerCorrect().equals("分析正确")) {
                this.shareAnalyzeResultStr = "分析正确。";
                this.analyzeReultTextView.setVisibility(VISIBLE);
                this.analyzeReultTextView.setBackgroundResource(R.mipmap.correct);
            } else if (this.analyze.getAnswerCorrect().equals("分析错误")) {
                this.shareAnalyzeResultStr = "分析错误。";
                this.analyzeReultTextView.setVisibility(VISIBLE);
                this.analyzeReultTextView.setBackgroundResource(R.mipmap.error);
            } else {
                this.analyzeReultTextView.setVisibility(GONE);
            }

        } else {
            this.analyzeReultTextView.setVisibility(GONE);
        }
    }

    /**
     * The more handler requires a logged-in user; otherwise it clears the go-to-home-page flag and
     * opens the login screen.
     */
    public void share() {
        this.moreHandleLinearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (GetLoginInfoUtil.isLogined(v.getContext())) {
                    final String pushContent = analyze.getTranspondContent();
                    ShareDialog shareDialog = new ShareDialog(v.getContext());
                    // The dialog window is made full width and wrap-content height with no decor
                    // padding before show(), so it spans the screen edge to edge.
                    Window window = shareDialog.getWindow();
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    shareDialog.show();

                    // A collectFlag of "1" shows the item as already collected. The dialog type
                    // depends on two things, whether the logged-in user is the author and whether
                    // this is record mode, giving "push", "transmitPush", "pushReport" or
                    // "transmitPushReport".
                    shareDialog.setCollect(analyze.getCollectFlag().equals("1"));
                    if (analyze.getUserId().equals(LoginUserInfoValueSingleton.getInstance().getUserId())) {
                        if (!isAnalyzeVoteRecord) {
                            shareDialog.setType("push");
                        } else {
                            shareDialog.setType("transmitPush");
                        }
                    } else {
                        if (!isAnalyzeVoteRecord) {
                            shareDialog.setType("pushReport");
                        } else {
                            shareDialog.setType("transmitPushReport");
                        }
                    }
                    // Dispatches on the action string from the dialog. "collect" and "collected"
                    // call collectAction to collect or uncollect, and any string not matched here
                    // is passed to ToThirdShare as the share target together with the model's
                    // share texts and URL.
                    shareDialog.setCallBack(new ShareDialog.ShareDialogCallBack() {
                        @Override
                        public void action(String type) {

                            if (type.equals("transmit")) {
                                ToTranspondUtil.toTranspond("", "", "1", "", analyze.getNickName(), analyze.getUserId(), analyze.getLevelId(), pushContent, "30", analyze.getAnalyzeId(), null, getContext());
                            } else if (type.equals("push")) {
                                ToPushUtil.toDynamicPush("4", "", "", "1", "", analyze.getNickName(), analyze.getUserId(), analyze.getLevelId(), pushContent, analyze.getAnalyzeId(),"30", v.getContext());
                            } else if (type.equals("report")) {
                                ToReportUtil.toReport(analyze.getNickName(), analyze.getUserId(), analyze.getLevelId(), "", pushContent, "30", analyze.getAnalyzeId(), v.getContext());
                            } else if (type.equals("collect")) {
                                collectAction(true, analyze);
                            } else if (type.equals("collected")) {
                                collectAction(false, analyze);
                            } else {
                                ToThirdShare.share(type, analyze.getShareWBQQWXSpaceContent(), analyze.getShareQQWXTitle(), analyze.getShareQQWXContent(), analyze.getPhoto(), analyze.getShareUrl(), v.getContext());
                            }
                        }
                    });


                } else {
                    LoginUserInfoValueSingleton.getInstance().setToHomePage(false);
                    ToLoginUtil.toLogin(v.getContext());
                }

            }
        });
    }

    /**
     * Opens the author's space using levelId and userId from the current model.
     */
    public void toSpace(View view, int position) {
        ToSpaceUtil.toSpace(analyze.getLevelId().toString(), analyze.getUserId(), view.getContext());
    }

    public void setAnalyzeVoteRecord(Boolean analyzeVoteRecord) {
        isAnalyzeVoteRecord = analyzeVoteRecord;

    }

    /**
     * Shows the end-time icon and text only for a non-empty value; null is treated like an empty
     * string.
     */
    public void setRecordAnalyzeEndTime(String recordAnalyzeEndTime) {

        this.recordAnalyzeEndTime = recordAnalyzeEndTime == null ? "" : recordAnalyzeEndTime;


        if (this.recordAnalyzeEndTime.length() > 0) {
            this.recordAnalyzeEndTimeImageView.setVisibility(VISIBLE);
            this.recordAnalyzeEndTimeTextView.setVisibility(VISIBLE);
            this.recordAnalyzeEndTimeTextView.setText(this.recordAnalyzeEndTime);
        } else {
            this.recordAnalyzeEndTimeImageView.setVisibility(GONE);
            this.recordAnalyzeEndTimeTextView.setVisibility(GONE);
        }


    }

    /**
     * Calls the store or cancel endpoint with storeType "10" and the model's voteDetailId (not its
     * analyzeId). The response is parsed with Gson, and only a msg of exactly "success" counts as
     * success; every parsed response ends with a toast.
     */
    public void collectAction(final boolean isCollect, final AnalyzeList.Analyze analyze) {
        String urlString;
        if (!isCollect) {
            urlString = "/mobile/common/cancleStore.htm";
        } else {
            urlString = "/mobile/common/store.htm";
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("storeType", "10");
        params.put("correspondingId", analyze.getVoteDetailId());
        RequestDataUtils.getData(urlString, params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                MsgModel model = new Gson().fromJson(resultString, MsgModel.class);
                String message = "";
                if (model.getMsg().equals("success")) {
                    if (isCollect) {
                        message = "收藏成功";
                    } else {
                        message = "取消收藏成功";
                    }

                    // 保留收藏状态，取消收藏时从列表中移除
                    analyze.setCollectFlag(isCollect ? "1" : "0");
                    // After a successful uncollect, the row at index is removed from the adapter's
                    // data and the adapter is notified, so this view's index must still match that
                    // row.
                    if (!isCollect) {
                        collectRAdapter.mData.remove(index);
                        collectRAdapter.notifyItemRemoved(index);
                        collectRAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (isCollect) {
                        message = "收藏失败";
                    } else {
                        message = "取消收藏失败";
                    }
                }

                ToastUtil.show(getContext(), message);


            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        }, getContext());
    }

    public void setCollectRAdapter(CollectRAdapter collectRAdapter) {
        this.collectRAdapter = collectRAdapter;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    /**
     * Wraps an OnClickListener for the stock name. updateDrawState only sets the main color and
     * does not call the ClickableSpan default, so the text is not underlined.
     */
    class StockClickableSpan extends ClickableSpan {
        private final OnClickListener mListener;

        public StockClickableSpan(OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(AnalyzeView.this.getContext().getResources().getColor(R.color.color_mainColor));//设置文本颜色
        }
    }

    /**
     * Same wrapper as StockClickableSpan, but it draws the text in black with no underline.
     */
    class QuoteClickableSpan extends ClickableSpan {
        private final OnClickListener mListener;

        public QuoteClickableSpan(OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {

            ds.setColor(AnalyzeView.this.getContext().getResources().getColor(R.color.color_black));
        }
    }
}
