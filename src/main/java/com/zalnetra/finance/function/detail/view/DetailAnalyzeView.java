/*
 * Displays one analysis entry on the detail screen: a verdict badge and read count, the start,
 * result and target prices, a forecast line with a clickable stock name, an HTML reason with
 * images, an optional quoted post, a disclaimer picked by level, and two groups of related
 * analyses. The constructor inflates the layout, binds the child views and hides the whole view.
 * setMap stores the entry, makes the view visible and runs the deal methods in a fixed order, and
 * each of them reads the shared map field. setRelatedAnaliseList also reads map, so it must come
 * after setMap; the "more" click reads the list stored by setAboutAnlyzes.
 */
package com.zalnetra.finance.function.detail.view;

import android.content.Context;
import android.text.Html;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.report.view.ComplainWarnView;
import com.zalnetra.finance.main.attention.model.AnalyzeModel;
import com.zalnetra.finance.main.attention.model.newmodel.AnalyzeList;
import com.zalnetra.finance.main.homepage.view.HomepageAnalyzeCell;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.FindActivityUtil;
import com.zalnetra.finance.util.tools.HtmlGetImageUtil;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.TextViewMyLineHeightUtil;
import com.zalnetra.finance.util.tools.ToDetailUtil;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 动态详情 分析内容 view
 */
public class DetailAnalyzeView extends LinearLayout {

    /**
     * warnView is shown only to the logged-in author of a flagged analysis; contentWarnView is
     * shown when the user flag is "3".
     */
    private ComplainWarnView warnView;
    private ComplainWarnView contentWarnView;
    private TextView analyzeReultTextView;                              // 分析结果 正确or错误
    private TextView readCountTextView;                                 // 阅读量
    private TextView startTextView;
    private TextView resultTextView;
    private TextView targetTextView;
    private TextView forecastTextView;                                  // 分析预测展示文字
    private TextView reasonTextView;                                    // 分析理由
    private TextView quoteTextView;                                     // 分析引用动态
    public DetailRelativeAnalyzeView relativeAnalyzeView;               // 相关分析(底部 个股分析展示) 相似内容

    private LinearLayout priceBgLinearLayout;
    private ImageView holdImageView;                                    //  持有图标

    private HomepageAnalyzeCell relateAnalyzeCell1;                   // 相关分析的cell
    private HomepageAnalyzeCell relateAnalyzeCell2;                   // 相关分析的cell
    private HomepageAnalyzeCell relateAnalyzeCell3;                   // 相关分析的cell
    private RelativeLayout moreAnalyzeRelativeLayout;
    private TextView sTipTextView;

    /**
     * Entry currently shown; it stays null until setMap runs, and the deal methods and the quote
     * click handler all dereference it.
     */
    private AnalyzeList.Analyze map;
    private List<AnalyzeModel.AnalyzeList> relatedAnaliseList;          // 相关分析, 相似内容
    public LinearLayout relateAnalyzeLinearLayout;
    /**
     * Items for the three related cells; the first one also supplies the stock id for the "more"
     * click.
     */
    private List<AnalyzeList.Analyze> aboutAnlyzes;

    /**
     * The view starts hidden so that nothing shows before setMap supplies data.
     */
    public DetailAnalyzeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.customview_detail_analyze, this);
        bindUI();

        setVisibility(GONE);

    }

    /**
     * Must run after inflation, because findViewById searches the children that were just inflated
     * into this layout.
     */
    public void bindUI() {

        warnView = (ComplainWarnView) findViewById(R.id.DetailAnalyzeView_ComplainWarnView);                     //分析被投诉提示
        contentWarnView = (ComplainWarnView) this.findViewById(R.id.DetailAnalyzeView_contentComplainWarnView);   // 内容被投诉提示
        analyzeReultTextView = (TextView) this.findViewById(R.id.DetailAnalyzeView_analyzeResultTextView);        // 分析结果 正确or错误
        readCountTextView = (TextView) this.findViewById(R.id.DetailAnalyzeView_readCountTextView);               // 阅读量
        startTextView = ((TextView) this.findViewById(R.id.DetailAnalyzeView_startTextView));
        resultTextView = ((TextView) this.findViewById(R.id.DetailAnalyzeView_resultTextView));
        targetTextView = ((TextView) this.findViewById(R.id.DetailAnalyzeView_targetTextView));
        forecastTextView = ((TextView) this.findViewById(R.id.DetailAnalyzeView_forecastTextView));                 // 分析预测展示文字
        reasonTextView = ((TextView) this.findViewById(R.id.DetailAnalyzeView_reasonTextView));                     // 分析理由
        quoteTextView = ((TextView) this.findViewById(R.id.DetailAnalyzeView_quoteTextView));                       // 分析引用动态

        priceBgLinearLayout = (LinearLayout) this.findViewById(R.id.DetailAnalyzeView_priceBgLinearLayout);
        relativeAnalyzeView = (DetailRelativeAnalyzeView) this.findViewById(R.id.DetailAnalyzeView_DetailRelativeAnalyzeView);    // 相关分析(底部 个股分析展示) 相似内容
        sTipTextView = (TextView) this.findViewById(R.id.DetailAnalyzeView_sTipTextView);                               // s 类的提示
        holdImageView = (ImageView) this.findViewById(R.id.DetailAnalyzeView_holdImageView);

        // The type strings let the two warning views tell an analysis complaint from a content
        // complaint.
        warnView.setType("分析");
        contentWarnView.setType("内容");

        // 引用动态的点击监听
        quoteTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates only when the reference title is non-empty, passing type "3" and the
                // referenced object id; dealAnalyzeQuote hides this view when the title is empty.
                if (map.getReferenceTitle().length() > 0){
                    ToDetailUtil.toDetail("3",map.getReferenceObjectId(),getContext());
                }
            }
        });

        // All three multi-line text views get the same dp_26 line height.
        TextViewMyLineHeightUtil.setMyLineHeight(forecastTextView,(int) getResources().getDimensionPixelSize(R.dimen.dp_26));
        TextViewMyLineHeightUtil.setMyLineHeight(reasonTextView,(int) getResources().getDimensionPixelSize(R.dimen.dp_26));
        TextViewMyLineHeightUtil.setMyLineHeight(quoteTextView,(int) getResources().getDimensionPixelSize(R.dimen.dp_26));

        relateAnalyzeCell1 = (HomepageAnalyzeCell) this.findViewById(R.id.DetailAnalyzeView_relativeAnalyzeCell1);
        relateAnalyzeCell2 = (HomepageAnalyzeCell) this.findViewById(R.id.DetailAnalyzeView_relativeAnalyzeCell2);
        relateAnalyzeCell3 = (HomepageAnalyzeCell) this.findViewById(R.id.DetailAnalyzeView_relativeAnalyzeCell3);
        moreAnalyzeRelativeLayout = (RelativeLayout) this.findViewById(R.id.DetailAnalyzeView_moreAnalyzeRelativeLayout);
        relateAnalyzeLinearLayout = (LinearLayout) this.findViewById(R.id.DetailAnalyzeView_relativeAnalyzeLinearLayout);

        //查看更多 跳转个股详情
        moreAnalyzeRelativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the stock of the first related analysis; the container holding this button
                // is hidden when setAboutAnlyzes gets an empty list.
                ToStockDetailUtil.toStockDetailUtil(aboutAnlyzes.get(0).getStockObjectId(),v.getContext());
            }
        });


    }

    /**
     * The order matters: dealAnalyzeReason may overwrite the reason on the passed-in model before
     * rendering it, so that change persists in the caller's object.
     */
    public void setMap(AnalyzeList.Analyze map) {
        this.map = map;
        setVisibility(VISIBLE);
        dealAnalyzeResult();              // 阅读量, 结果 icon
        dealPrice();                      // 各种 价格数字处理
        dealAnalyzeFore();                // 分析预测
        dealAnalyzeReason();              // 分析理由
        dealAnalyzeQuote();               // 引用动态

        // Level "9" selects the S-mark disclaimer, "10" selects the N-mark one, and any other
        // level gets the general text; the content warning further down depends on the user flag
        // "3".
        if (map.getLevelId().equals("9")) {
            sTipTextView.setText("S标识的空间和信息并非相应的个人/组织在本平台创建和发表，而是其公开发表信息的转载和动态的报道，或由系统采集和生成，不保证准确性\u00a0、及时性和完整性，不代表本平台立场，不构成投资建议，据此操作，风险自担。如涉及版权或其它问题，请联系我们。");
        } else if (map.getLevelId().equals("10")) {
            sTipTextView.setText("N标识（AI网络节点/单元）的空间和信息由系统采集和生成，仅表示可能性之一，不具备独立参考价值，不代表本平台立场，不构成投资建议，据此操作，风险自担。如涉及版权或其它问题，请联系我们。");
        } else {
            sTipTextView.setText("所示信息由用户发表、系统采集和生成，不保证准确性\u00a0、及时性和完整性，不代表本平台立场，不构成投资建议，据此操作，风险自担。");
        }

        // 内容被投诉
        if (map.getUserFlag().equals("3")) {
            contentWarnView.setVisibility(VISIBLE);
        } else {
            contentWarnView.setVisibility(GONE);
        }

    }

    // 阅读量, 结果 icon
    public void dealAnalyzeResult() {

        // The read count is appended to a fixed label, so a null count would show as the text
        // "null".
        readCountTextView.setText("阅读：" + map.getReadCount());

        // 结果 icon 判断
        if (Arrays.asList("4", "5", "10", "11", "12","14").contains(map.getVoteType())) {
            // The badge appears only for the listed vote types, and only when the answer text is
            // exactly the correct or the error label; any other text hides it.
            if (map.getAnswerCorrect().equals("分析正确")) {
                analyzeReultTextView.setVisibility(VISIBLE);
                analyzeReultTextView.setBackgroundResource(R.mipmap.correct);
            } else if (map.getAnswerCorrect().equals("分析错误")) {
                analyzeReultTextView.setVisibility(VISIBLE);
                analyzeReultTextView.setBackgroundResource(R.mipmap.error);
            } else {
                analyzeReultTextView.setVisibility(GONE);
            }
        } else {
            analyzeReultTextView.setVisibility(GONE);
        }

    }

    // 各种 价格数字
    public void dealPrice() {

        // The target is hidden first, so it reappears only for the listed vote types with
        // non-empty target content; the start and result prices always pass through
        // dealPriceTextView.
        targetTextView.setVisibility(GONE);
        if (Arrays.asList("4", "5", "10", "11", "12", "14").contains(map.getVoteType())) {
            if (map.getTargetPriceContent().length() > 0) {
                targetTextView.setVisibility(VISIBLE);
                dealPriceTextView(map.getTargetPriceContent(), targetTextView);
            }
        } else if (map.getVoteType().equals("9")) {
        }

        dealPriceTextView(map.getStartPriceContent(), startTextView);
        dealPriceTextView(map.getResultPriceContent(), resultTextView);

    }

    // 价格数字显示 处理
    public void dealPriceTextView(String content, TextView priceTextView) {

        // Splits the content after its fourth character, and the colour setter follows the
        // appended remainder; for example "ABCD12.5" becomes "ABCD" plus "12.5". Content of one to
        // three characters leaves the view's text unchanged.
        if (content.length() >= 4) {
            String value = content.substring(0, 4);
            String text = content.substring(4);
            SpanUtil.Builder builder = SpanUtil.getBuilder(value).append(text).setForegroundColor(getResources().getColor(R.color.color_deep_font));
            priceTextView.setText(builder.create());
        }

        // Empty content hides the view, and this method never sets it visible again, so it stays
        // hidden on later calls.
        if (content.length() == 0) {
            priceTextView.setVisibility(GONE);
        }

    }

    // 分析预测
    public void dealAnalyzeFore() {

        // The stock name plus two spaces becomes the clickable title; vote type "9" empties it, so
        // no stock link is shown.
        String titleString = map.getStockName() + "  ";
        if (map.getVoteType().equals("9")) {
            titleString = "";
        }
        // The class attributes are rewritten as font colours, in both quoted and unquoted form,
        // because Html.fromHtml honours color but not class; the hold word is removed because an
        // icon shows it instead.
        String mString = map.getVoteDec();
        System.out.println(mString+"??==djfdklfjksdfhksjdhksahjfasdl");

        // 将html的class="cGreen"替换
        mString = mString
                .replaceAll("class=cGreen", "color=" + "#1fc353")
                .replaceAll("class=\"cGreen\"", "color=" + "#1fc353")
                .replaceAll("class=cRed", "color=" + "#ff0000")
                .replaceAll("class=\"cRed\"", "color=" + "#ff0000")
                .replaceAll("class=cBlack", "color=" + "#f9be46")
                .replaceAll("class=\"cBlack\"", "color=" + "#f9be46")
        .replaceAll("持有","");                    // 投票预测里面有'持有', 改为 图片展示

        // The bold title carries the click span that opens the stock detail, and the HTML forecast
        // is appended after it, also bold.
        SpanUtil.Builder builder = SpanUtil.getBuilder(titleString)
                .setBold()
                .setClickSpan(new StockClickableSpan(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ToStockDetailUtil.toStockDetailUtil(map.getStockObjectId(),getContext());
                    }
                }));
        builder.append(Html.fromHtml(mString)).setBold();
        forecastTextView.setText(builder.create());
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        forecastTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // 分析内容中含有[持有], 显示持有图标
        if (map.getVoteDec().contains("持有")) {
            // The check reads the original vote description, because the rendered string has
            // already had the hold word stripped.
            holdImageView.setVisibility(VISIBLE);
        } else {
            holdImageView.setVisibility(GONE);
        }
    }

    /**
     * Forwards span taps to the given listener. updateDrawState does not call super, so only the
     * main colour is applied and the default link underline is not drawn.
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
            ds.setColor(getContext().getResources().getColor(R.color.color_mainColor));
        }
    }

    // 分析理由内容
    public void dealAnalyzeReason() {

        // For offense flag "1" or "3", the author sees a warning and keeps the reason, while every
        // other viewer gets the reason replaced with a blocked notice.
        if (map.getOffenseFlag().equals("3") || map.getOffenseFlag().equals("1")) {
            if (map.getUserId().equals(LoginUserInfoValueSingleton.getInstance().getUserId())) {
                warnView.setVisibility(VISIBLE);
            } else {
                // 分析理由替换成“该分析理由已被屏蔽”
                map.setReason("该分析理由已被屏蔽");
                warnView.setVisibility(GONE);
            }
        } else {
            warnView.setVisibility(GONE);
        }

        if (map.getReason() != null && map.getReason().length() > 0) {
            // Relative image paths are made absolute on the app's host, and a line break is
            // inserted before uploaded images so they start on a new line.
            String reason = map.getReason().replace("<img src=\"/upload", "<br/><img src=\"https://www.app-host.example/upload")
                    .replace("<img src=\"/images/kuaiyu", "<img src=\"https://www.app-host.example/images/kuaiyu");
            // HtmlGetImageUtil needs the Activity found from this view's context to load the
            // images into the reason view.
            new HtmlGetImageUtil(FindActivityUtil.findActivity(getContext()), reasonTextView).setHtmlWithPic(reason);
            reasonTextView.setMovementMethod(LinkMovementMethod.getInstance());
            reasonTextView.setVisibility(VISIBLE);
        } else {
            reasonTextView.setVisibility(GONE);
        }

    }

    // 引用动态的展示
    public void dealAnalyzeQuote() {

        // A null or empty reference title hides the quote view, which also makes its click handler
        // unreachable.
        if (map.getReferenceTitle() != null && map.getReferenceTitle().length() > 0) {
            quoteTextView.setText(map.getReferenceTitle());
            quoteTextView.setVisibility(VISIBLE);
        } else {
            quoteTextView.setVisibility(GONE);
        }

    }

    // 相关内容的展示
    public void setRelatedAnaliseList(List<AnalyzeModel.AnalyzeList> relatedAnaliseList) {
        // An empty list hides the section, and so does vote type "9" even when the list is
        // non-empty; the list must not be null.
        this.relatedAnaliseList = relatedAnaliseList;
        if (relatedAnaliseList.size() == 0) {
            relativeAnalyzeView.setVisibility(GONE);
        } else {
            if (map.getVoteType().equals("9")) {
                relativeAnalyzeView.setVisibility(GONE);
            } else {
                relativeAnalyzeView.setVisibility(VISIBLE);
                relativeAnalyzeView.setData(relatedAnaliseList);
            }
        }
    }

    /**
     * An empty list hides the whole container; otherwise cells one to three take items 0 to 2. For
     * example, a list of size 2 fills cells one and two and hides cell three. A filled cell is not
     * made visible again here.
     */
    public void setAboutAnlyzes(List<AnalyzeList.Analyze> aboutAnlyzes) {
        this.aboutAnlyzes = aboutAnlyzes;
        if (aboutAnlyzes.size()==0){
            relateAnalyzeLinearLayout.setVisibility(GONE);
        }else {
            relateAnalyzeLinearLayout.setVisibility(VISIBLE);
        }
        for (int i = 0; i < 3 ; i++) {
            if (i==0){
                    if (aboutAnlyzes.size()>=1){
                        relateAnalyzeCell1.setAnalyzeModel(aboutAnlyzes.get(0));
                    }else {
                        relateAnalyzeCell1.setVisibility(GONE);
                    }
            }else if(i==1){
                if (aboutAnlyzes.size()>=2){
                    relateAnalyzeCell2.setAnalyzeModel(aboutAnlyzes.get(1));
                }else {
                    relateAnalyzeCell2.setVisibility(GONE);
                }
            }else {
                if (aboutAnlyzes.size()>=3){
                    relateAnalyzeCell3.setAnalyzeModel(aboutAnlyzes.get(2));
                }else {
                    relateAnalyzeCell3.setVisibility(GONE);
                }

            }
        }
    }
}
