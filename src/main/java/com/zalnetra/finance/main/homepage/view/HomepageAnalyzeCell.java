/*
 * Renders one analysis entry as a card with these parts: author and time, a clickable stock name
 * followed by the vote description, an optional target-price line, the reason text with optional
 * link and image icons, a result badge, and an end time. setAnalyzeModel stores the model and then
 * runs the deal steps. Each step reads only the stored model and writes its own child views.
 * Tapping the card opens the analysis detail, and tapping the stock name opens that stock's
 * detail. For a flagged reason, the logged-in user id decides whether the warning view or a
 * replacement text is shown.
 */
package com.zalnetra.finance.main.homepage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.report.view.ComplainWarnView;
import com.zalnetra.finance.main.attention.model.newmodel.AnalyzeList;
import com.zalnetra.finance.util.common.FixTouchTextView;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.DealHtmlStringUtil;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.StringDelTagUtil;
import com.zalnetra.finance.util.tools.TextViewMyLineHeightUtil;
import com.zalnetra.finance.util.tools.ToDetailUtil;
import com.zalnetra.finance.util.tools.ToSpaceUtil;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;

public class HomepageAnalyzeCell extends LinearLayout implements View.OnClickListener {

    public LinearLayout bottomLine;
    public boolean isStockDetail = false;
    private TextView nickNameTextView, timeTextView, infoTextView, analyzeResultTextView, analyzeEndTimeTextView, shadowLogTextView;
    private ImageView analyzeEndTimeImageView, holdImageView;
    private FixTouchTextView forecastTextView, reasonTextView;
    private ComplainWarnView warnView;
    private AnalyzeList.Analyze analyzeModel;
    private String analyzeEndTime;

    public HomepageAnalyzeCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.customview_homepage_analyzecell, this);
        bindUI();
        // This listener covers the whole card. setAnalyzeModel must run before the first tap,
        // because the listener reads the analyze id from the stored model.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToDetailUtil.toDetail("30", analyzeModel.getAnalyzeId(), getContext());
            }
        });

    }

    public void bindUI() {
        nickNameTextView = (TextView) findViewById(R.id.nickNameTextView);
        timeTextView = (TextView) findViewById(R.id.timeTextView);
        forecastTextView = (FixTouchTextView) findViewById(R.id.forecastTextView);
        shadowLogTextView = (TextView) findViewById(R.id.shadowLogTextView);
        reasonTextView = (FixTouchTextView) findViewById(R.id.reasonTextView);
        bottomLine = (LinearLayout) findViewById(R.id.analyzeCell_bottomLine);
        analyzeResultTextView = (TextView) findViewById(R.id.analyzeResultTextView);
        infoTextView = (TextView) findViewById(R.id.infoTextView);
        analyzeEndTimeImageView = (ImageView) findViewById(R.id.analyzeEndTimeImageView);
        analyzeEndTimeTextView = (TextView) findViewById(R.id.analyzeEndTimeTextView);
        warnView = (ComplainWarnView) findViewById(R.id.complainWarnView);
        holdImageView = (ImageView) findViewById(R.id.holdImageView);

        // The warning view starts hidden. dealReason shows it only to the author of a flagged
        // reason.
        warnView.setVisibility(GONE);
        warnView.setType("分析");

        // The 24dp line height is converted to pixels once, and the forecast and reason texts both
        // use it.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_24);

       TextViewMyLineHeightUtil.setMyLineHeight(forecastTextView, spacingInPixels);
       TextViewMyLineHeightUtil.setMyLineHeight(reasonTextView, spacingInPixels);


    }


    /**
     * The model is stored before the deal steps because each step reads the field rather than the
     * parameter. A null period time is handled inside setAnalyzeEndTime.
     */
    public void setAnalyzeModel(AnalyzeList.Analyze model) {
        this.analyzeModel = model;

        dealInfo();
        dealFore();
        dealPrice();
        dealReason();
        setAnalyzeEndTime(model.getPeriodTime());
    }

    public void dealInfo() {
        nickNameTextView.setText(analyzeModel.getNickName());
        timeTextView.setText(analyzeModel.getTime());

        // An empty level id hides the badge without parsing. Any other value is parsed as an
        // integer, and only level 9 shows the badge.
        if (analyzeModel.getLevelId().equals("")) {
            shadowLogTextView.setVisibility(View.GONE);
        }else {
            if (Integer.parseInt(analyzeModel.getLevelId()) == 9) {
                shadowLogTextView.setVisibility(View.VISIBLE);
            }else {
                shadowLogTextView.setVisibility(View.GONE);
            }
        }
    }

    public void dealFore() {
        // The trailing space separates the clickable stock name from the vote text appended after
        // it.
        String stockName = analyzeModel.getStockName() + " ";
        String voteDec = analyzeModel.getVoteDec();

        // Each pair of calls rewrites a CSS class into a color attribute, handling the unquoted
        // form first and the quoted form second. For example, class=cGreen and class="cGreen" both
        // become color=#1fc353. The backslash in the replacement makes replaceAll insert a literal
        // # sign.
        voteDec = voteDec.replaceAll("class" + "=" + "cGreen", "color" + "=" + "\\" + "#1fc353");
        voteDec = voteDec.replaceAll("class" + "=" + "\"" + "cGreen" + "\"", "color" + "=" + "\\" + "#1fc353");
        voteDec = voteDec.replaceAll("class" + "=" + "cRed", "color" + "=" + "\\" + "#ff0000");
        voteDec = voteDec.replaceAll("class" + "=" + "\"" + "cRed" + "\"", "color" + "=" + "\\" + "#ff0000");
        voteDec = voteDec.replaceAll("class" + "=" + "cBlack", "color" + "=" + "\\" + "#f9be46");
        voteDec = voteDec.replaceAll("class" + "=" + "\"" + "cBlack" + "\"", "color" + "=" + "\\" + "#f9be46");
       
        // The hold marker text is removed from the displayed sentence. The holdImageView check
        // below reads the unmodified value from the model, so it still sees the marker.
        voteDec = voteDec.replaceAll("持有", "");


        SpanUtil.Builder builder = SpanUtil.getBuilder(stockName)
                .setBold().setClickSpan(new StockClickableSpan(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToStockDetailUtil.toStockDetailUtil(analyzeModel.getStockObjectId(),getContext());
                    }
                }));
        // Html.fromHtml turns the rewritten markup into styled text, which is placed after the
        // stock name span.
        builder.append(Html.fromHtml(voteDec)).setBold();

        forecastTextView.setText(builder.create());
        // LinkMovementMethod is what delivers taps to the ClickableSpan. Without it, the stock
        // name would not respond to clicks.
        forecastTextView.setMovementMethod(LinkMovementMethod.getInstance());

          analyzeResultTextView.setVisibility(View.GONE);
        // A badge appears only for the two exact result texts, showing the correct image or the
        // error image. Any other value keeps the badge hidden.
        if (analyzeModel.getAnswerCorrect().equals("分析正确")) {
            analyzeResultTextView.setVisibility(View.VISIBLE);
            analyzeResultTextView.setBackgroundResource(R.mipmap.correct);
        }else if (analyzeModel.getAnswerCorrect().equals("分析错误")) {
            analyzeResultTextView.setVisibility(View.VISIBLE);
            analyzeResultTextView.setBackgroundResource(R.mipmap.error);
        }else {
            analyzeResultTextView.setVisibility(View.GONE);
        }

        if (analyzeModel.getVoteDec().contains("持有")) {
            holdImageView.setVisibility(VISIBLE);
        }else {
            holdImageView.setVisibility(GONE);
        }
    }

    public void dealPrice() {
        // Empty target-price content hides the line.
        if (analyzeModel.getTargetPriceContent().length() > 0) {
            infoTextView.setVisibility(View.VISIBLE);


            // The first four characters keep the default color and the rest gets the deep font
            // color. For example, a 10-character content gives 4 plain characters and 6 colored
            // ones.
            String query = analyzeModel.getTargetPriceContent().substring(0,4);
            String dateIntroduce = analyzeModel.getTargetPriceContent().substring(4);

            SpanUtil.Builder builder = SpanUtil.getBuilder(query);
            builder.append(dateIntroduce).setForegroundColor(getResources().getColor(R.color.color_deep_font));

            infoTextView.setText(builder.create());
            
            // When the vote text contains this second marker, the price line is hidden again even
            // though its text was already built.
            if (analyzeModel.getVoteDec().contains("观望")) {
                infoTextView.setVisibility(GONE);
            }


        }else {
            infoTextView.setVisibility(GONE);
        }
    }


    public void dealReason() {
        if (analyzeModel.getReason().length() > 0) {
            String htmlContent = analyzeModel.getReason();
            // Only flags 1 and 3 trigger special handling. With any other flag, the reason is
            // shown as is and the warning view stays hidden.
            if (!analyzeModel.getOffenseFlag().equals("3") && !analyzeModel.getOffenseFlag().equals("1")) {
                warnView.setVisibility(GONE);
            }else {
                // The author sees the original reason together with the warning view. Every other
                // viewer sees the fixed replacement text in place of the reason.
                if (analyzeModel.getUserId().equals(LoginUserInfoValueSingleton.getInstance().getUserId())) {
                    warnView.setVisibility(VISIBLE);
                }else {
                    warnView.setVisibility(GONE);
                    htmlContent = "该分析理由已被屏蔽";
                }
            }

            // Tags are stripped first. The remaining text then goes to DealHtmlStringUtil along
            // with a 16dp size in pixels.
            htmlContent=StringDelTagUtil.delHtmlTags(htmlContent);

            CharSequence finalContent = DealHtmlStringUtil.deal(htmlContent, getContext(), getResources().getDimensionPixelSize(R.dimen.dp_16));
            
            SpanUtil.Builder builder = SpanUtil
                    .getBuilder(finalContent);

            if (analyzeModel.getReferenceTitle().length() > 0) {
                // A reference title appends a space, then a link icon on its own space character,
                // then the bold title after two spaces.
                Bitmap displayImage = BitmapFactory.decodeResource(getResources(), R.mipmap.analyse_link, null);
                builder.append(" ");
                builder.append(" ").setBitmap(displayImage);
                builder.append("  " + analyzeModel.getReferenceTitle()).setBold();
            }


            // A reason image adds only a gallery icon to the text. The image itself is not
            // displayed in this card.
            if (analyzeModel.getReasonImgSrc().length() > 0) {
                Bitmap displayImage = BitmapFactory.decodeResource(getResources(), R.mipmap.gallery, null);
                builder.append(" ");
                builder.append(" ").setBitmap(displayImage);
            }

            reasonTextView.setText(builder.create());
            reasonTextView.setVisibility(View.VISIBLE);


        } else {
            // Without a reason, both the reason text and the warning view are hidden, whatever the
            // offense flag is.
            reasonTextView.setVisibility(GONE);
            warnView.setVisibility(GONE);
        }

        
    }

    /**
     * This span wraps the stock name. updateDrawState does not call super, so the default link
     * underline and link color are not applied; only the main color is set.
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
            ds.setColor(getContext().getResources().getColor(R.color.color_mainColor));
        }
    }

    /**
     * Works like StockClickableSpan but paints its text in the deep font color.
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
            ds.setColor(getContext().getResources().getColor(R.color.color_deep_font));
        }
    }

    /**
     * Taps on the nickname or the head photo open the author's space, passing the level id and the
     * user id. Taps on any other view id do nothing.
     */
    @Override
    public void onClick(View v) {
         int levelId = Integer.parseInt(analyzeModel.getLevelId());
        switch (v.getId()) {
            case R.id.nickNameTextView:
                {
                    ToSpaceUtil.toSpace(analyzeModel.getLevelId(),analyzeModel.getUserId(),getContext());
                }
                break;
            case R.id.headphotoNetworkImageView:
                {
                    ToSpaceUtil.toSpace(analyzeModel.getLevelId(),analyzeModel.getUserId(),getContext());
                }
                break;
            default:break;
        }
    }

    public void setAnalyzeEndTime(String time) {
        // A null time is treated as empty, and an empty time hides both the end-time text and its
        // icon.
        if (time == null) time = "";
        analyzeEndTime = time;

        if (time.length() > 0) {
            analyzeEndTimeTextView.setVisibility(VISIBLE);
            analyzeEndTimeImageView.setVisibility(VISIBLE);
            analyzeEndTimeTextView.setText(time);
        }else {
            analyzeEndTimeTextView.setVisibility(GONE);
            analyzeEndTimeImageView.setVisibility(GONE);
        }
    }
    
    
}
