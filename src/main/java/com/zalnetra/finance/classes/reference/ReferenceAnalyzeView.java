/*
 * Renders one quoted analysis post inside a LinearLayout inflated from a layout resource. The
 * constructor inflates the layout and calls bindUI to find the child views and attach click
 * handlers, and confi then fills every part from plain strings. confi hands off to dealForecast,
 * dealReason, dealImage, dealQuote and setAnalyzeEndTime, and each of these sets the content and
 * visibility of its own views. The quote and image click handlers read myQuoteId and myImageSrc,
 * so they rely on confi having run. Nickname taps go out through the optional
 * ReferenceAnalyzeViewCallBack, and a pingbi flag of "3" hides the whole body behind a single
 * notice.
 */
package com.zalnetra.finance.classes.reference;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.photoshow.PhotoShowActivity;
import com.zalnetra.finance.util.common.FixTouchTextView;
import com.zalnetra.finance.util.singleton.PhotoUrlValueSingleton;
import com.zalnetra.finance.util.tools.DealHtmlStringUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.TextViewMyLineHeightUtil;
import com.zalnetra.finance.util.tools.ToDetailUtil;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;

public class ReferenceAnalyzeView extends LinearLayout
{
    private TextView nickNameTextView;
    private FixTouchTextView forecastTextView;
    private TextView infoTextView;
    private TextView timeTextView;
    private TextView reasonTextView;
    private TextView analyzeResultTextView;
    private TextView quoteTextView;
    private ImageView imageView;
    private ImageView analyzeEndTimeImageView;
    private TextView analyzeEndTimeTextView;
    private TextView pingbiTextView;
    private LinearLayout bgLinearLayout;
    private ImageView holdImageView;

    /**
     * Set by confi and dealImage and read only by the click handlers in bindUI. myImageSrc keeps
     * its previous value when a later image is empty, but the image view is then hidden and cannot
     * be tapped.
     */
    private String myQuoteId;
    private String myImageSrc;
    /**
     * Normalised to "" by setAnalyzeEndTime when the given value is null.
     */
    private String analyzeEndTime;

    /**
     * Optional: the nickname span checks it for null at tap time, so it may be set before or after
     * confi.
     */
    private ReferenceAnalyzeViewCallBack callBack;

    public ReferenceAnalyzeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Inflating with this as the root makes the layout's views children of this view, which is
        // why bindUI can find them with findViewById.
        LayoutInflater.from(context).inflate(R.layout.customview_transmit_analyze, this);
        bindUI();
    }

    public void bindUI()
    {
        nickNameTextView = findViewById(R.id.ReferenceAnalyzeView_nickNameTextView);
        forecastTextView = findViewById(R.id.ReferenceAnalyzeView_forecastTextView);
        infoTextView = findViewById(R.id.ReferenceAnalyzeView_infoTextView);
        timeTextView = findViewById(R.id.ReferenceAnalyzeView_timeTextView);
        reasonTextView = findViewById(R.id.ReferenceAnalyzeView_reasonTextView);
        quoteTextView = findViewById(R.id.ReferenceAnalyzeView_quoteTextView);
        analyzeResultTextView = findViewById(R.id.ReferenceAnalyzeView_analyzeResultTextView);
        imageView = findViewById(R.id.ReferenceAnalyzeView_ImageView);
        analyzeEndTimeImageView = findViewById(R.id.ReferenceAnalyzeView_analyzeEndTimeImageView);
        analyzeEndTimeTextView = findViewById(R.id.ReferenceAnalyzeView_analyzeEndTimeTextView);
        bgLinearLayout = findViewById(R.id.ReferenceAnalyzeView_bgLinearLayout);
        pingbiTextView = findViewById(R.id.ReferenceAnalyzeView_pingbiTextView);
        holdImageView = findViewById(R.id.ReferenceAnalyzeView_holdImageView);

        // An empty quote id shows a toast instead of opening the detail page. The "3" is passed to
        // toDetail as it stands.
        quoteTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myQuoteId.length() > 0) {
                    ToDetailUtil.toDetail("3", myQuoteId, v.getContext());
                } else  {
                    ToastUtil.show(getContext(), "数据异常");
                }
            }
        });

        imageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A fresh list is installed on each tap, so the viewer opens with exactly this one
                // image at index 0. The intent carries no extras, so the shared singleton holds
                // the only data set up for PhotoShowActivity.
                PhotoUrlValueSingleton.getInstance().setUrls(new ArrayList<>());
                PhotoUrlValueSingleton.getInstance().getUrls().add(myImageSrc);
                PhotoUrlValueSingleton.getInstance().setCurrentIndex(0);
                Intent intent =  new Intent(v.getContext(), PhotoShowActivity.class);
                v.getContext().startActivity(intent);
            }
        });
        // All three text views get the same fixed line height from the dp_24 dimension.
        TextViewMyLineHeightUtil.setMyLineHeight(forecastTextView, getResources().getDimensionPixelSize(R.dimen.dp_24));
        TextViewMyLineHeightUtil.setMyLineHeight(reasonTextView, getResources().getDimensionPixelSize(R.dimen.dp_24));
        TextViewMyLineHeightUtil.setMyLineHeight(quoteTextView, getResources().getDimensionPixelSize(R.dimen.dp_24));
    }

    /**
     * Every string except analyzeEndTime is dereferenced without a null check, so absent values
     * must arrive as "". The steps touch separate views, and dealForecast also sets this view's
     * vertical padding.
     */
    public void confi(String nickName,
                      String stockName,
                      String stockCode,
                      String stockObjectId,
                      String forecast,
                      String time,
                      String analyzeResult,
                      String reason,
                      String quote,
                      String quoteId,
                      String image,
                      String info,
                      String isAdmin,
                      String auditStatus,
                      String analyzeEndTime,
                      String pingbiFlag)
    {
        dealForecast(nickName, stockName, stockCode, stockObjectId, forecast, time, analyzeResult, info, isAdmin);
        dealReason(reason, auditStatus);
        dealImage(image, auditStatus);
        dealQuote(quote);
        this.myQuoteId = quoteId;
        setAnalyzeEndTime(analyzeEndTime);
        // Only "3" hides the body and shows the pingbi notice. Any other value shows the body, so
        // a reused view is restored when the flag changes.
        if (pingbiFlag.equals("3")) {
            bgLinearLayout.setVisibility(GONE);
            pingbiTextView.setVisibility(VISIBLE);
        }
        else {
            bgLinearLayout.setVisibility(VISIBLE);
            pingbiTextView.setVisibility(GONE);
        }
    }

    /**
     * Builds three pieces of text: the nickname with an optional badge, the stock name followed by
     * the colour-rendered forecast, and the two-tone info text. It also sets the vertical padding,
     * the hold icon and the analysis-result badge.
     */
    public void dealForecast(String nickName, String stockName, String stockCode, final String stockObjectId, String forecast, String time, String analyzeResult, String info, String isAdmin)
    {
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_8);
        setPadding(0, padding, 0, padding);
        SpanUtil.Builder build = SpanUtil.getBuilder(nickName)
                .setClickSpan(new NickNameClickableSpan(new OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        if (callBack != null)
                        {
                            callBack.toUserSpace();
                        }
                    }
                }));
        // isAdmin "9" and "10" each add a different badge bitmap after a space. Null or any other
        // value adds no badge.
        if (isAdmin != null)
        {
            Bitmap bitmap = null;
            if (isAdmin.equals("9"))
            {
                bitmap = BitmapFactory.decodeResource(getResources(),
                        R.mipmap.shadowlog,
                        null);
                build.append(" ");
                build.append(" ").setBitmap(bitmap);
            }
            else if (isAdmin.equals("10"))
            {
                bitmap = BitmapFactory.decodeResource(getResources(),
                        R.mipmap.node_icon,
                        null);
                build.append(" ");
                build.append(" ").setBitmap(bitmap);
            }
        }
        // The trailing spaces pad after the nickname or badge. LinkMovementMethod is required for
        // the click span to receive taps.
        build.append("  ");
        nickNameTextView.setText(build.create());
        nickNameTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // The builder is restarted so the forecast line carries none of the nickname spans. An
        // empty stockName leaves no clickable stock prefix.
        build = SpanUtil.getBuilder("");
        if (stockName.length() > 0) {
            build.append(stockName + "  ").setBold()
                    .setClickSpan(new StockClickableSpan(new OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            ToStockDetailUtil.toStockDetailUtil(stockObjectId, v.getContext());
                        }
                    }));
        }

        // Rewrites class attributes, quoted or not, into color attributes that Html.fromHtml can
        // render; for example, class="cRed" becomes color=#ff0000. It also removes every 持有 from
        // the displayed text. Unlike the others, the cBlack replacements add no leading space.
        String value = forecast.replaceAll("class=cGreen", " color=" + "#1fc353")
                .replaceAll("class=\"cGreen\"", " color=" + "#1fc353")
                .replaceAll("class=cRed", " color=" + "#ff0000")
                .replaceAll("class=\"cRed\"", " color=" + "#ff0000")
                .replaceAll("class=cBlack", "color=" + "#f9be46")
                .replaceAll("class=\"cBlack\"", "color=" + "#f9be46")
                .replaceAll("持有", "");
        build.append(Html.fromHtml(value)).setBold();
        forecastTextView.setText(build.create());
        forecastTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // The check runs on the unmodified forecast, so the 持有 removed from the displayed text is
        // signalled by the hold icon instead.
        if (forecast.contains("持有")) {
            holdImageView.setVisibility(VISIBLE);
        }
        else {
            holdImageView.setVisibility(GONE);
        }

        // An exact match picks the correct or the error image. Any other non-empty text passes 0,
        // which clears the background while the view stays visible.
        if (analyzeResult.length() > 0) {
            int res = 0;
            if (analyzeResult.equals("分析正确"))
                res = R.mipmap.correct;
            else if (analyzeResult.equals("分析错误"))
                res = R.mipmap.error;
            analyzeResultTextView.setBackgroundResource(res);
            analyzeResultTextView.setVisibility(VISIBLE);
        }
        else {
            analyzeResultTextView.setVisibility(GONE);
        }

        timeTextView.setText(time);
        // The info text is split after its first four characters into a light part and a deep
        // part; for example, a seven-character info gives 4 light and 3 deep characters. When info
        // has four or fewer characters, or the forecast contains 观望, both parts stay empty and the
        // info line shows nothing.
        String colorStr1 = "";
        String colorStr2  = "";
        if (info.length() > 4 && (!forecast.contains("观望")))
        {
            colorStr1 = info.substring(0, 4);
            colorStr2 = info.substring(4);
        }
        build = SpanUtil.getBuilder(colorStr1)
                .setForegroundColor(getResources().getColor(R.color.color_light_font));
        build.append(colorStr2)
                .setForegroundColor(getResources().getColor(R.color.color_deep_font));
        infoTextView.setText(build.create());
    }

    /**
     * Status "3" or "1" replaces the reason with a fixed masked notice, so the reason view is
     * always shown in that case. Otherwise an empty reason hides the view, and a non-empty one is
     * converted by DealHtmlStringUtil at the dp_16 size.
     */
    public void dealReason(String reason, String status)
    {
        if (status.equals("3") || status.equals("1"))
            reason = "该分析理由已被屏蔽";
        if (reason.length() > 0) {
            CharSequence text = DealHtmlStringUtil.deal(reason, getContext(), getResources().getDimensionPixelSize(R.dimen.dp_16));
            reasonTextView.setText(text);
            reasonTextView.setVisibility(VISIBLE);
        }
        else {
            reasonTextView.setVisibility(GONE);
        }
    }

    /**
     * The full URL is the domain_name string resource followed by the image path. It is both
     * loaded into the view and kept in myImageSrc for the viewer.
     */
    public void dealImage(String image, String status)
    {
        if (image.length() > 0) {
            imageView.setVisibility(VISIBLE);
            myImageSrc = getResources().getString(R.string.domain_name) + image;
            RequestDataUtils.setImageViewImage(imageView, myImageSrc, getContext());
        }
        else {
            imageView.setVisibility(GONE);
        }
        // This check runs after the load, so status "3" or "1" hides the image even when a URL was
        // given and loading has started.
        if (status.equals("3") || status.equals("1"))
            imageView.setVisibility(GONE);
    }

    public void dealQuote(String quote)
    {
        if (quote.length() > 0) {
            quoteTextView.setText(quote);
            quoteTextView.setVisibility(VISIBLE);
        }
        else {
            quoteTextView.setVisibility(GONE);
        }
    }

    public void setCallBack(ReferenceAnalyzeViewCallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * The end-time image view is hidden in both branches. Only the text view changes, and its text
     * is prefixed with 目标区间：.
     */
    public void setAnalyzeEndTime(String analyzeEndTime) {
        this.analyzeEndTime = analyzeEndTime == null ? "" : analyzeEndTime;
        if (this.analyzeEndTime.length() > 0) {
            analyzeEndTimeTextView.setVisibility(VISIBLE);
            analyzeEndTimeImageView.setVisibility(GONE);
            analyzeEndTimeTextView.setText("目标区间：" + this.analyzeEndTime);
        }
        else {
            analyzeEndTimeTextView.setVisibility(GONE);
            analyzeEndTimeImageView.setVisibility(GONE);
        }
    }


    /**
     * Forwards taps to the wrapped listener and paints the span in the nickname colour.
     * updateDrawState does not call super, so ClickableSpan's default underline is not drawn.
     */
    class  NickNameClickableSpan extends ClickableSpan {
        private final View.OnClickListener mListener;
        public NickNameClickableSpan (View.OnClickListener l) {
            mListener = l;
        }
        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }
        public void updateDrawState (TextPaint ds) {
            ds.setColor(getContext().getResources().getColor(R.color.color_nickName));
        }
    }

    /**
     * Works like NickNameClickableSpan but uses the main colour. It backs the bold stock-name
     * prefix that opens the stock detail.
     */
    class StockClickableSpan extends ClickableSpan {
        private final View.OnClickListener mListener;
        public StockClickableSpan (View.OnClickListener l) {
            mListener = l;
        }
        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }
        public void updateDrawState (TextPaint ds) {
            ds.setColor(getContext().getResources().getColor(R.color.color_mainColor));
        }
    }

    /**
     * Implemented by the host to open the author's space when the nickname is tapped.
     */
    public interface ReferenceAnalyzeViewCallBack {
        void toUserSpace();
    }

}
