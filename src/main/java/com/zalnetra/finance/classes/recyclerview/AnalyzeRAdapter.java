/*
 * Binds a list of analysis items into RecyclerView rows, either as a normal feed or, when the
 * record flag is set, as an analysis-record list with a compact header, no bottom bar and inline
 * icons. onBindViewHolder stores the position and holder in the index and myHolder fields, then
 * calls the bind methods in a fixed order; each method reads the item and views through those
 * shared fields rather than through parameters. Click handlers capture the bound position instead,
 * and open the detail, stock, photo, login, share-dialog and collect flows through static helper
 * utilities. Collect and uncollect requests go to the server and, on success, write the new flag
 * back into the item, so the next share dialog shows it.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.HeadImageNameTimeBar;
import com.zalnetra.finance.classes.dynamic.DynamicCellBottomBar;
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

public class AnalyzeRAdapter extends RecyclerView.Adapter<AnalyzeRAdapter.VH> {
    /**
     * Holds the caller's list by reference, since the constructor only assigns it. getItemCount
     * and every bind read it directly, so changes to that list appear only after a notify call.
     */
    private List<AnalyzeList.Analyze> mData;
    /**
     * Position of the row being bound. It is set at the start of onBindViewHolder and read by
     * every bind method, so those methods only make sense when called from there.
     */
    private int index;
    /**
     * Holder of the row bound most recently. The bind methods, share, setRecordAnalyzeEndTime,
     * collectAction's toast and the spans' colours all reach views through it, and it is null
     * until the first bind.
     */
    private VH myHolder;
    /**
     * Last end-time string passed to setRecordAnalyzeEndTime, with null turned into an empty
     * string.
     */
    private String recordAnalyzeEndTime;
    /**
     * Set by bindReasonData for vote types that show a result, to "分析正确。", "分析错误。" or empty. Each
     * such bind overwrites it, so it holds the last bound item's result.
     */
    private String shareAnalyzeResultStr;
    /**
     * Boxed Boolean that every bind method unboxes in an if, so it must never be set to null.
     */
    private Boolean isAnalyzeVoteRecord = false;//是否是分析记录列表

    public AnalyzeRAdapter(List<AnalyzeList.Analyze> data) {
        mData = data;
    }

    /**
     * Looks up the row's views once per inflated layout and sets the defaults every row starts
     * from. The bind methods switch only some of these views, so the defaults apply wherever they
     * don't.
     */
    public static class VH extends RecyclerView.ViewHolder {
        private View view;
        private HeadImageNameTimeBar headImageNameTimeBar;
        private FixTouchTextView forecastTextView;
        private TextView infoTextView;
        private TextView reasonTextView;
        private TextView quoteTextView;
        private DynamicCellBottomBar bottomBar;
        private TextView analyzeReultTextView;
        private LinearLayout moreHandleLinearLayout;
        private ImageView imageView;
        private LinearLayout space;
        private TextView moreTextView, shareTextView;
        private ComplainWarnView complainWarnView;
        private RelativeLayout normalTopRelativeLayout;
        private LinearLayout recordTopLinearLayout;
        private TextView recordNickNameTextView, recordShadowTextView, recordTimeTextView;
        private ImageView recordAnalyzeEndTimeImageView;
        private TextView recordAnalyzeEndTimeTextView;
        private ImageView recordWoImageView;
        private ImageView holdImageView;

        public VH(View itemView) {
            super(itemView);
            headImageNameTimeBar = itemView.findViewById(R.id.AnalyzeCell_headImageNameTimeBar);
            forecastTextView = itemView.findViewById(R.id.analuzeCell_forecastTextView);
            infoTextView = itemView.findViewById(R.id.analuzeCell_infoTextView);
            reasonTextView = itemView.findViewById(R.id.analuzeCell_reasonTextView);
            quoteTextView = itemView.findViewById(R.id.analuzeCell_quoteTextView);
            bottomBar = itemView.findViewById(R.id.analuzeCell_bottomBar);
            analyzeReultTextView = itemView.findViewById(R.id.AnalyzeCell_analyzeResultTextView);
            moreHandleLinearLayout = itemView.findViewById(R.id.AnalyzeCell_moreHandleLinearLayout);
            imageView = itemView.findViewById(R.id.analuzeCell_ImageView);
            space = itemView.findViewById(R.id.analuzeCell_space);
            moreTextView = itemView.findViewById(R.id.AnalyzeCell_moreImage);
            shareTextView = itemView.findViewById(R.id.AnalyzeCell_shareImage);
            complainWarnView = itemView.findViewById(R.id.analuzeCell_ComplainWarnView);
            normalTopRelativeLayout = itemView.findViewById(R.id.analuzeCell_NormalTopRelativeLayout);
            recordTopLinearLayout = itemView.findViewById(R.id.analuzeCell_RecordTopLinearLayout);
            recordNickNameTextView = itemView.findViewById(R.id.analuzeCell_RecordNickNameTextView);
            recordShadowTextView = itemView.findViewById(R.id.analuzeCell_RecordShadowTextView);
            recordTimeTextView = itemView.findViewById(R.id.analuzeCell_RecordTimeTextView);
            recordAnalyzeEndTimeImageView = itemView.findViewById(R.id.analyzeRecordCell_RecordAnalyzeEndTimeImageView);
            recordAnalyzeEndTimeTextView = itemView.findViewById(R.id.analyzeRecordCell_RecordAnalyzeEndTimeTextView);
            recordWoImageView = itemView.findViewById(R.id.analuzeCell_RecordWoImageView);
            holdImageView = itemView.findViewById(R.id.analyzeCell_holdImageView);
            // These views start hidden. Record mode, the report check and the nickname match make
            // some of them visible later.
            space.setVisibility(View.GONE);
            shareTextView.setVisibility(View.GONE);
            complainWarnView.setVisibility(View.GONE);
            recordTopLinearLayout.setVisibility(View.GONE);
            recordWoImageView.setVisibility(View.GONE);
            // The type label is set once here because this holder is only used for analysis rows.
            complainWarnView.setType("分析");
            // Gives the three text blocks the same 24dp line height in the constructor, so it is
            // not repeated on every bind.
            TextViewMyLineHeightUtil.setMyLineHeight(forecastTextView, itemView.getResources().getDimensionPixelSize(R.dimen.dp_24));
            TextViewMyLineHeightUtil.setMyLineHeight(reasonTextView, itemView.getResources().getDimensionPixelSize(R.dimen.dp_24));
            TextViewMyLineHeightUtil.setMyLineHeight(quoteTextView, itemView.getResources().getDimensionPixelSize(R.dimen.dp_24));
            // Kept so that binds and callbacks can reach resources and the Context through the
            // holder.
            this.view = itemView;
        }
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        // Both fields must be set before the bind calls, which read them. bindImage must run
        // before bindReasonData, because a masked reason hides the image again afterwards.
        index = position;
        myHolder = holder;
        bindUserInfoData();
        bindForecastData();
        bindInfoData();
        bindImage();
        bindReasonData();
        // Each listener captures the final position parameter, because the index field will
        // already point at a later row by the time of the tap. The whole row opens the detail
        // screen with type code "30" and the analysis id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//进入详情
                ToDetailUtil.toDetail("30", mData.get(position).getAnalyzeId(), v.getContext());
            }
        });
        // The quote area opens the referenced object's detail with type code "3" and
        // getReferenceObjectId.
        holder.quoteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//进入详情
                ToDetailUtil.toDetail("3", mData.get(position).getReferenceObjectId(), v.getContext());
            }
        });
        // The URL is handed over through PhotoUrlValueSingleton rather than the Intent. Its list
        // is replaced with this single URL and the current index set to 0 before PhotoShowActivity
        // starts.
        holder.imageView.setOnClickListener(new View.OnClickListener() {//进入图片展示
            @Override
            public void onClick(View v) {
                final AnalyzeList.Analyze analyze = mData.get(position);
                PhotoUrlValueSingleton.getInstance().setUrls(new ArrayList<String>());
                // This URL is built from the R.string.domain_name resource plus the relative image
                // path, while bindImage loads the thumbnail using DomainNameUtil.domainName.
                String urlString = myHolder.view.getResources().getString(R.string.domain_name) + analyze.getReasonImgSrc();
                List<String> p = new ArrayList<>();
                p.add(urlString);
                PhotoUrlValueSingleton.getInstance().setUrls(p);
                PhotoUrlValueSingleton.getInstance().setCurrentIndex(0);
                Intent intent = new Intent(v.getContext(), PhotoShowActivity.class);
                v.getContext().startActivity(intent);
            }
        });
        // Attaches the more-actions listener and passes position so the listener captures it
        // instead of reading the field.
        share(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View layaoutView;
        // viewType is ignored and every row inflates the same layout, so record and normal rows
        // differ only by visibility changes made while binding.
        layaoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_analyze, parent, false);
        VH holder = new VH(layaoutView);
        return holder;
    }

    /**
     * Fills the header bar and the bottom bar, and in record mode also switches to the compact
     * record header. getLevelId and getNickName must be non-null, since equals is called on them.
     */
    public void bindUserInfoData() {
//用户信息
        AnalyzeList.Analyze analyze = mData.get(index);
        myHolder.headImageNameTimeBar.setNickName(analyze.getNickName());
        myHolder.headImageNameTimeBar.setTime(analyze.getTime());
        myHolder.headImageNameTimeBar.setHeadImageUrl(analyze.getPhoto());
        myHolder.headImageNameTimeBar.setShadowUser(analyze.getLevelId().equals("9"));
        myHolder.headImageNameTimeBar.setNUser(analyze.getLevelId().equals("10"));
        myHolder.headImageNameTimeBar.setUserId(analyze.getUserId());
//底部Bar
        myHolder.bottomBar.confiAnalyze(analyze);
        // Level "9" and level "10" both show the record badge: node_icon for "10" and shadowlog
        // for "9". The "me" icon appears when the item's nickname equals the logged-in user's
        // nickname.
        if (isAnalyzeVoteRecord) {
            myHolder.normalTopRelativeLayout.setVisibility(View.GONE);
            myHolder.recordTopLinearLayout.setVisibility(View.VISIBLE);
            myHolder.recordNickNameTextView.setText(analyze.getNickName());
            myHolder.recordTimeTextView.setText(analyze.getTime());
            if (analyze.getLevelId().equals("9") || analyze.getLevelId().equals("10")) {
                myHolder.recordShadowTextView.setVisibility(View.VISIBLE);
                final int levelImage = analyze.getLevelId().equals("10") ? R.mipmap.node_icon : R.mipmap.shadowlog;
                myHolder.recordShadowTextView.setBackgroundResource(levelImage);
            } else {
                myHolder.recordShadowTextView.setVisibility(View.GONE);
            }
            if (analyze.getNickName().equals(LoginUserInfoValueSingleton.getInstance().getNickName())) {
                myHolder.recordWoImageView.setVisibility(View.VISIBLE);
            } else {
                myHolder.recordWoImageView.setVisibility(View.GONE);
            }
        }
        // The end time is set after the record branch, so it applies in both modes.
        myHolder.headImageNameTimeBar.setAnalyzeEndTime(analyze.getPeriodTime());
    }

    /**
     * Builds the bold forecast line: the stock name plus two spaces as a clickable span, followed
     * by the vote description rendered from HTML. Vote type "9" drops the name, so the line starts
     * with the description alone.
     */
    public void bindForecastData() {
//判断有没有持有
        AnalyzeList.Analyze analyze = mData.get(index);
        String stockNameString = analyze.getStockName() + "  ";
        if (analyze.getVoteType().equals("9")) {
            stockNameString = "";
        }
        // Record mode swaps the bottom bar and the more button for the spacer and the share view.
        // There is no else branch, so this relies on the flag staying the same across binds.
        if (isAnalyzeVoteRecord) {
            myHolder.bottomBar.setVisibility(View.GONE);
            myHolder.space.setVisibility(View.VISIBLE);
            myHolder.moreTextView.setVisibility(View.GONE);
            myHolder.shareTextView.setVisibility(View.VISIBLE);
        }
        // Html.fromHtml reads a font color attribute but not these class names, so each cGreen,
        // cRed and cBlack class, quoted or not, is rewritten as a color attribute. For example,
        // <font class="cRed">X</font> becomes <font color=#ff0000>X</font>.
        String thirdStr = analyze.getVoteDec()
                .replaceAll("class=cGreen", "color=" + "#1fc353")
                .replaceAll("class=\"cGreen\"", "color=" + "#1fc353")
                .replaceAll("class=cRed", "color=" + "#ff0000")
                .replaceAll("class=\"cRed\"", "color=" + "#ff0000")
                .replaceAll("class=cBlack", "color=" + "#f9be46")
                .replaceAll("class=\"cBlack\"", "color=" + "#f9be46");
        // The hold marker is removed from the rendered text and shown as holdImageView instead.
        // The check below reads the original getVoteDec, not thirdStr, so a description ending in
        // 持有 renders without it and turns the icon on.
        thirdStr = thirdStr.replaceAll("持有", "");
        SpanUtil.Builder builder = SpanUtil
                .getBuilder(stockNameString)
                .setBold()
                .setClickSpan(new StockClickableSpan(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//股名称点击
                        ToStockDetailUtil.toStockDetailUtil(analyze.getStockObjectId(), v.getContext());
                    }
                }));
        builder.append(Html.fromHtml(thirdStr)).setBold();
        myHolder.forecastTextView.setText(builder.create());
        // LinkMovementMethod is needed for the stock-name ClickableSpan to receive taps; without
        // it the span is only drawn.
        myHolder.forecastTextView.setMovementMethod(LinkMovementMethod.getInstance());
        if (analyze.getVoteDec().contains("持有")) {
            myHolder.holdImageView.setVisibility(View.VISIBLE);
        } else {
            myHolder.holdImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the target-price line for vote types 4, 5, 10, 11, 12, 14 and 7, provided the content
     * is non-empty and the description does not contain 观望.
     */
    public void bindInfoData() {
        AnalyzeList.Analyze analyze = mData.get(index);
        List<String> needTargetPriceTypeList = Arrays.asList("4", "5", "10", "11", "12", "14", "7");//需要显示目标价的常规分析
        if (needTargetPriceTypeList.contains(analyze.getVoteType())) {
            if (analyze.getTargetPriceContent().length() > 0) {
                myHolder.infoTextView.setVisibility(View.VISIBLE);
                // The first four characters keep the default colour and the rest gets
                // color_deep_font; for example, "ABCD12.5" splits into "ABCD" and "12.5".
                // Non-empty content shorter than four characters makes substring throw
                // StringIndexOutOfBoundsException.
                String head = analyze.getTargetPriceContent().substring(0, 4);
                String tail = analyze.getTargetPriceContent().substring(4);
                SpanUtil.Builder builder = SpanUtil.getBuilder(head);
                builder.append(tail).setForegroundColor(myHolder.view.getResources().getColor(R.color.color_deep_font));
                myHolder.infoTextView.setText(builder.create());
                // The line is made visible first and hidden afterwards, so a description
                // containing 观望 hides it even when a target price exists.
                if (analyze.getVoteDec().contains("观望")) {
                    myHolder.infoTextView.setVisibility(View.GONE);
                }
            } else {
                myHolder.infoTextView.setVisibility(View.GONE);
            }
        } else {
            myHolder.infoTextView.setVisibility(View.GONE);
        }
    }

    /**
     * In record mode the image view is always hidden, because bindReasonData draws a gallery icon
     * inline instead. Otherwise a non-empty reasonImgSrc is appended to DomainNameUtil.domainName
     * and loaded through RequestDataUtils, and an empty one hides the view.
     */
    public void bindImage() {
        if (isAnalyzeVoteRecord) {
            myHolder.imageView.setVisibility(View.GONE);
        } else {
            AnalyzeList.Analyze analyze = mData.get(index);
            if (analyze.getReasonImgSrc().length() > 0) {
                myHolder.imageView.setVisibility(View.VISIBLE);
                String urlString = DomainNameUtil.domainName + analyze.getReasonImgSrc();
                RequestDataUtils.setImageViewImage(myHolder.imageView, urlString, myHolder.view.getContext());
            } else {
                myHolder.imageView.setVisibility(View.GONE);
            }
        }
    }

    public void bindReasonData() {
        final AnalyzeList.Analyze analyze = mData.get(index);
        // Offense flags "1" and "3" lead here. The item's own author sees the complain warning
        // along with the normal reason; anyone else gets the blocked text and no image.
        if (analyze.getOffenseFlag().equals("3") || analyze.getOffenseFlag().equals("1")) {//有举报或者警告的
            if (analyze.getUserId().equals(LoginUserInfoValueSingleton.getInstance().getUserId())) {
                myHolder.complainWarnView.setVisibility(View.VISIBLE);
            } else {
                // setReason writes into the item held in mData, so the masked text stays for later
                // binds and for any other code reading the list.
                analyze.setReason("该分析理由已被屏蔽");
                myHolder.imageView.setVisibility(View.GONE);
                myHolder.complainWarnView.setVisibility(View.GONE);
            }
        } else {
            myHolder.complainWarnView.setVisibility(View.GONE);
        }
        // Tags are stripped before the length test, so a reason made only of markup counts as
        // empty. The stripped text is passed through DealHtmlStringUtil with a 16dp size.
        if (StringDelTagUtil.delHtmlTags(analyze.getReason()).length() > 0) {
            SpanUtil.Builder builder = SpanUtil.getBuilder(DealHtmlStringUtil.deal(StringDelTagUtil.delHtmlTags(analyze.getReason()),
                    myHolder.view.getContext(),
                    myHolder.view.getResources().getDimensionPixelSize(R.dimen.dp_16)));
            // Each inline icon is one plain space followed by a space that setBitmap replaces with
            // the image. The gallery icon marks a reason image. The link icon is followed by the
            // bold reference title, because record mode hides the separate quote view.
            if (isAnalyzeVoteRecord && analyze.getReasonImgSrc().length() > 0) {
                Bitmap bitmapLink = BitmapFactory.decodeResource(myHolder.view.getResources(), R.mipmap.gallery, null);
                builder.append(" ");
                builder.append(" ").setBitmap(bitmapLink);
            }
            if (analyze.getReferenceTitle().length() > 0 && isAnalyzeVoteRecord) {
                Bitmap bitmapLink = BitmapFactory.decodeResource(myHolder.view.getResources(), R.mipmap.analyse_link, null);
                builder.append(" ");
                builder.append(" ").setBitmap(bitmapLink);
                builder.append("  " + analyze.getReferenceTitle()).setBold();
            }
            myHolder.reasonTextView.setText(builder.create());
            myHolder.reasonTextView.setVisibility(View.VISIBLE);
        } else {//没有理由，看有没有图片
            // With no reason text, record mode still shows the line when there is an image, built
            // from icons alone. For example, an image plus a reference title gives the gallery
            // icon, the link icon and then the title.
            if (isAnalyzeVoteRecord && analyze.getReasonImgSrc().length() > 0) {
                SpanUtil.Builder builder = SpanUtil.getBuilder("");
                Bitmap bitmap = BitmapFactory.decodeResource(myHolder.view.getResources(), R.mipmap.gallery, null);
                builder.append(" ");
                builder.append(" ").setBitmap(bitmap);
                if (analyze.getReferenceTitle().length() > 0) {
                    Bitmap bitmapLink = BitmapFactory.decodeResource(myHolder.view.getResources(), R.mipmap.analyse_link, null);
                    builder.append(" ");
                    builder.append(" ").setBitmap(bitmapLink);
                    builder.append("  " + analyze.getReferenceTitle()).setBold();
                }
                myHolder.reasonTextView.setText(builder.create());
                myHolder.reasonTextView.setVisibility(View.VISIBLE);
            } else {
                myHolder.reasonTextView.setVisibility(View.GONE);
            }
        }
        // Outside record mode the reference title goes into its own tappable quote view; in record
        // mode it is already drawn inline, so the view is hidden.
        if (analyze.getReferenceTitle() != null && analyze.getReferenceTitle().length() > 0) {
            if (isAnalyzeVoteRecord) {
                myHolder.quoteTextView.setVisibility(View.GONE);
            } else {
                myHolder.quoteTextView.setText(analyze.getReferenceTitle());
                myHolder.quoteTextView.setVisibility(View.VISIBLE);
            }
        } else {
            myHolder.quoteTextView.setVisibility(View.GONE);
        }
//判断要不要显示结果栏
        List<String> needShowResultTypeList = Arrays.asList("4", "5", "10", "11", "12", "14");//需要显示分析结果的常规分析
        // The result badge applies only to types 4, 5, 10, 11, 12 and 14, which is the
        // target-price list without "7". "分析正确" shows the correct image and "分析错误" the error
        // image. Any other value means no result yet and hides the badge.
        if (needShowResultTypeList.contains(analyze.getVoteType())) {
            shareAnalyzeResultStr = "";
            if (analyze.getAnswerCorrect().equals("分析正确")) {
                shareAnalyzeResultStr = "分析正确。";
                myHolder.analyzeReultTextView.setVisibility(View.VISIBLE);
                myHolder.analyzeReultTextView.setBackgroundResource(R.mipmap.correct);
            } else if (analyze.getAnswerCorrect().equals("分析错误")) {
                shareAnalyzeResultStr = "分析错误。";
                myHolder.analyzeReultTextView.setVisibility(View.VISIBLE);
                myHolder.analyzeReultTextView.setBackgroundResource(R.mipmap.error);
            } else {//都不是就是分析结果为未生成
                myHolder.analyzeReultTextView.setVisibility(View.GONE);
            }
        } else {
            myHolder.analyzeReultTextView.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter shadows the index field, and the listener captures this value, so a tap acts
     * on the row it was bound for.
     */
    public void share(final int index) {
        myHolder.moreHandleLinearLayout.setOnClickListener(new View.OnClickListener() {//更多操作
            @Override
            public void onClick(final View v) {
                // When not logged in, the code calls setToHomePage(false), opens the login screen
                // and returns without showing the dialog.
                if (!GetLoginInfoUtil.isLogined(v.getContext())) {
                    LoginUserInfoValueSingleton.getInstance().setToHomePage(false);
                    ToLoginUtil.toLogin(v.getContext());
                    return;
                }
                final AnalyzeList.Analyze analyze = mData.get(index);
                final String pushContent = analyze.getTranspondContent();
                ShareDialog shareDialog = new ShareDialog(v.getContext());
                Window window = shareDialog.getWindow();
                // Removing the decor padding and setting the width to MATCH_PARENT makes the
                // dialog span the screen width; the attributes are applied before show.
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度铺满屏幕
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;//自适应
                window.setAttributes(params);
                shareDialog.show();
                // A collect flag of "1" shows as collected. The flag is read at tap time, so a
                // successful collectAction shows on the next open.
                shareDialog.setCollect(analyze.getCollectFlag().equals("1") ? true : false);//收藏
                // There are four dialog types. Own items get "push", or "transmitPush" in record
                // mode; other users' items get "pushReport" or "transmitPushReport".
                if (analyze.getUserId().equals(LoginUserInfoValueSingleton.getInstance().getUserId())) {
                    shareDialog.setType(!isAnalyzeVoteRecord ? "push" : "transmitPush");
                } else {
                    shareDialog.setType(!isAnalyzeVoteRecord ? "pushReport" : "transmitPushReport");
                }
                shareDialog.setCallBack(new ShareDialog.ShareDialogCallBack() {
                    @Override
                    public void action(String pushType) {
                        // Each known action string goes to its helper with type code "30" and the
                        // analysis id, and "collect" and "collected" call collectAction with true
                        // and false. Any other string is taken as a third-party share target and
                        // passed to ToThirdShare unchanged.
                        if (pushType.equals("transmit")) {//转发
                            ToTranspondUtil.toTranspond("", "", "1", "", analyze.getNickName(), analyze.getUserId(), analyze.getLevelId(),
                                    pushContent, "30", analyze.getAnalyzeId(), null, myHolder.view.getContext());
                        } else if (pushType.equals("push")) {//推送
                            ToPushUtil.toDynamicPush("4", "", "", "1", "",
                                    analyze.getNickName(), analyze.getUserId(), analyze.getLevelId(),
                                    pushContent, analyze.getAnalyzeId(), "30", v.getContext());
                        } else if (pushType.equals("report")) {//举报
                            ToReportUtil.toReport(analyze.getNickName(), analyze.getUserId(), analyze.getLevelId(), "", pushContent, "30", analyze.getAnalyzeId(), v.getContext());
                        } else if (pushType.equals("collect")) {//收藏
                            collectAction(true, analyze);
                        } else if (pushType.equals("collected")) {//取消收藏
                            collectAction(false, analyze);
                        } else {//第三方
                            ToThirdShare.share(pushType, analyze.getShareWBQQWXSpaceContent(), analyze.getShareQQWXTitle(), analyze.getShareQQWXContent(), analyze.getPhoto(), analyze.getShareUrl(), v.getContext());
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens the user-space page for the item at the given position, passing its level id and user
     * id.
     */
    public void toSpace(View v, int position) {
        AnalyzeList.Analyze analyze = mData.get(position);
        ToSpaceUtil.toSpace(analyze.getLevelId().toString(), analyze.getUserId(), v.getContext());
    }

    /**
     * Every bind method reads this flag, so set it before rows are bound or call a notify method
     * afterwards.
     */
    public void setAnalyzeVoteRecord(Boolean analyzeVoteRecord) {
        isAnalyzeVoteRecord = analyzeVoteRecord;
    }

    /**
     * Writes straight into myHolder's views, so onBindViewHolder must have run at least once, and
     * the text lands in whichever holder was bound last. Null or empty hides the icon and text;
     * any other value shows both.
     */
    public void setRecordAnalyzeEndTime(String recordAnalyzeEndTime) {
        this.recordAnalyzeEndTime = recordAnalyzeEndTime == null ? "" : recordAnalyzeEndTime;
        if (this.recordAnalyzeEndTime.length() > 0) {
            myHolder.recordAnalyzeEndTimeImageView.setVisibility(View.VISIBLE);
            myHolder.recordAnalyzeEndTimeTextView.setVisibility(View.VISIBLE);
            myHolder.recordAnalyzeEndTimeTextView.setText(this.recordAnalyzeEndTime);
        } else {
            myHolder.recordAnalyzeEndTimeImageView.setVisibility(View.GONE);
            myHolder.recordAnalyzeEndTimeTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the store or cancel endpoint with storeType "10" and the item's vote detail id, not
     * its analysis id.
     */
    public void collectAction(final boolean isCollect, final AnalyzeList.Analyze analyze) {
        String url = "";
        if (isCollect) {//进行收藏
            url = "/mobile/common/store.htm";
        } else {//取消收藏
            url = "/mobile/common/cancleStore.htm";
        }
        Map<String, String> param = new HashMap<>();
        param.put("storeType", "10");
        param.put("correspondingId", analyze.getVoteDetailId());
        RequestDataUtils.getData(url, param, new RequestDataUtils.RequestDataCallBack() {
                    @Override
                    public void returnResutlString(String str) {
                        // The response is parsed as a MsgModel, and only a msg of "success"
                        // counts, setting collectFlag to "1" or "0". Any other msg shows the
                        // failure toast and leaves the flag unchanged.
                        Gson gson = new Gson();
                        MsgModel result = gson.fromJson(str, MsgModel.class);
                        String tips;
                        if (result.getMsg().equals("success")) {//请求成功
                            tips = isCollect ? "收藏成功" : "取消收藏成功";
                            analyze.setCollectFlag(isCollect ? "1" : "0");
                        } else {//失败
                            tips = isCollect ? "收藏失败" : "取消收藏失败";
                        }
                        ToastUtil.show(myHolder.view.getContext(), tips);
                    }
                },
                new RequestDataUtils.ErrorCallBack() {
                    // Transport errors end here without a toast or a flag change.
                    @Override
                    public void returnErrorString(String errorString) {
                    }
                }
                , myHolder.view.getContext());
    }

    /**
     * A ClickableSpan that forwards taps to the given listener and paints its text in color_black.
     * updateDrawState does not call super, so the default link colour and underline are not
     * applied.
     */
    class QuoteClickableSpan extends ClickableSpan {
        private final View.OnClickListener mListener;

        public QuoteClickableSpan(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(myHolder.view.getContext().getResources().getColor(R.color.color_black));
        }
    }

    /**
     * Works like QuoteClickableSpan but paints in color_mainColor and wraps the stock name in
     * bindForecastData. Its colour is resolved through myHolder, so a holder must have been bound
     * before it is drawn.
     */
    class StockClickableSpan extends ClickableSpan {
        private final View.OnClickListener mListener;

        public StockClickableSpan(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(myHolder.view.getContext().getResources().getColor(R.color.color_mainColor));
        }
    }
}
