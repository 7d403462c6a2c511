/*
 * Renders one post (a DynamicList.Dynamic) as a detail page: a title, an attribution line, a
 * contributor link, the edit time, an HTML body with images and rerouted links, tag chips, and a
 * disclaimer picked by level, plus panels of related analyses and related posts. The constructor
 * inflates the layout, looks up the children and attaches the click handlers. Those handlers,
 * bindComplainWarnData and bindTags all read the dynamic field, so they depend on setList having
 * run first. When the viewer owns the post, bindTags registers this view and its tags with
 * PublishValueSingleton. editTagCallBackAction later reads the selected tags back from that
 * singleton, redraws them and posts them to the server, restoring the last saved tags if the
 * request fails. getUserState fetches the viewer's account flag in the background, and the add-tag
 * button checks it.
 */
package com.zalnetra.finance.function.detail.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.function.detail.controller.DetailLinkActivity;
import com.zalnetra.finance.function.detail.model.DynamicDetailModel;
import com.zalnetra.finance.function.publish.controller.PublishEditTagsActivity;
import com.zalnetra.finance.function.publish.view.tag.PublishAddTagView;
import com.zalnetra.finance.function.report.view.ComplainWarnView;
import com.zalnetra.finance.main.attention.model.AnalyzeModel;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;
import com.zalnetra.finance.main.homepage.controller.UAnalyzeActivity;
import com.zalnetra.finance.main.homepage.controller.UPersonActivity;
import com.zalnetra.finance.main.homepage.controller.UStockActivity;
import com.zalnetra.finance.main.homepage.view.HomepageAnalyzeCell;
import com.zalnetra.finance.main.homepage.view.HomepageViewCell;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.common.MyApp;
import com.zalnetra.finance.util.singleton.DetailLinkUrlSingleton;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.singleton.PublishValueSingleton;
import com.zalnetra.finance.util.tools.FindActivityUtil;
import com.zalnetra.finance.util.tools.HtmlGetImageUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.TextViewMyLineHeightUtil;
import com.zalnetra.finance.util.tools.ToDetailUtil;
import com.zalnetra.finance.util.tools.ToSpaceUtil;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Its children come from customview_detail_blog, which is inflated into this LinearLayout. bindUI
 * fills every view field below by id, so each id must exist in that layout.
 */
public class DetailBlogView extends LinearLayout {

    private ComplainWarnView warnView;//风险提示
    private TextView titleTextView;//标题
    private TextView readCountTextView;//编辑时间
    private TextView originTextView;//引用
    private TextView providerTextView;//提供者
    private TextView contentTextView;//内容

    private TextView sTipTextView;//s标识提示
    private TextView pdfTextView;//预览

    private FlowLayout flowLayout;//标签容器
    /**
     * Public so the hosting screen can reach the related-analysis view directly;
     * setRelatedAnaliseList and setPersonAnaliseMap both toggle its visibility.
     */
    public  DetailRelativeAnalyzeView relativeAnalyzeView;//相关渊见视图

    private LinearLayout upDwonLinearLayout;//展开收起按钮

    /**
     * Public so the hosting screen can reach it; setHotContentMap hides it when the
     * related-analysis list is empty.
     */
    public LinearLayout relateAnalyzeLinearLayout;//相关渊见容器
    public LinearLayout relateDynamicLinearLayout;//相关动态容器

    private HomepageAnalyzeCell relateAnalyzeCell1,relateAnalyzeCell2,relateAnalyzeCell3;//相关渊见
    private HomepageViewCell relateDynamicCell1,relateDynamicCell2,relateDynamicCell3;//相关动态

    private RelativeLayout moreAnalyzeRelativeLayout, moreDynamicRelativeLayout;//更多相关渊见/动态

    /**
     * Null until setList stores it. The origin, PDF, tag and warning code all dereference it.
     */
    private DynamicList.Dynamic dynamic;//动态数据

    /**
     * True means the tag area is collapsed to a fixed 40dp height with the arrow at rotation 0.
     * False means it wraps all tags with the arrow turned 180 degrees.
     */
    private boolean isup = true;

    private DynamicDetailModel.PersonAnaliseMap personAnaliseMap;

    /**
     * Set by setHotContentMap. The two "more" buttons take the stock id from the first item of its
     * lists, so they need it set and the matching list non-empty before they are tapped.
     */
    private DynamicDetailModel.HotContentMap hotContentMap;


    private List<AnalyzeModel.AnalyzeList> relatedAnaliseList;

    /**
     * Inflating must come first so that bindUI's findViewById calls succeed. bindUI must run
     * before the bind*Action methods, because those attach listeners to the fields it fills.
     * getUserState starts a network request as soon as the view is built.
     */
    public DetailBlogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_detail_blog, this);

        bindUI();
        bindOriginAction();
        bindUpDownAction();
        getUserState();
        bindPdfAction();
    }

    /**
     * Looks up every child view, gives the title and body fixed line heights, and makes the two
     * "more" panels open stock details.
     */
    public void bindUI(){
            warnView =  findViewById(R.id.DetailBlogView_ComplainWarnView);
            titleTextView = findViewById(R.id.DetailBlogView_titleTextView);
            readCountTextView = findViewById(R.id.DetailBlogView_readCountViewTextView);
            originTextView = findViewById(R.id.DetailBlogView_originTextView);
            providerTextView = findViewById(R.id.DetailBlogView_providerTextView);
            contentTextView = findViewById(R.id.DetailBlogView_contentTextView);
            flowLayout = findViewById(R.id.DetailBlogView_FlowLayout);

        relativeAnalyzeView = findViewById(R.id.DetailBlogView_DetailRelativeAnalyzeView);

        upDwonLinearLayout = findViewById(R.id.DetailBlogView_upDwonLinearLayout);

            sTipTextView = findViewById(R.id.DetailBlogView_sTipTextView);
            pdfTextView = findViewById(R.id.DetailBlogView_pdfTextView);

            relateAnalyzeLinearLayout = findViewById(R.id.DetailBlogView_relativeAnalyzeLinearLayout);
            relateDynamicLinearLayout = findViewById(R.id.DetailBlogView_relativeDynamicLinearLayout);

            relateAnalyzeCell1 = findViewById(R.id.DetailBlogView_relativeAnalyzeCell1);
            relateAnalyzeCell2 = findViewById(R.id.DetailBlogView_relativeAnalyzeCell2);
            relateAnalyzeCell3 = findViewById(R.id.DetailBlogView_relativeAnalyzeCell3);
            relateDynamicCell1 = findViewById(R.id.DetailBlogView_relativeDynamicCell1);
            relateDynamicCell2 = findViewById(R.id.DetailBlogView_relativeDynamicCell2);
            relateDynamicCell3 = findViewById(R.id.DetailBlogView_relativeDynamicCell3);

            moreAnalyzeRelativeLayout = findViewById(R.id.DetailBlogView_moreAnalyzeRelativeLayout);
            moreDynamicRelativeLayout = findViewById(R.id.DetailBlogView_moreDynamicRelativeLayout);


        // The title gets a 26dp line height and the body a 24dp one. The utility is applied once
        // here, not on each bind.
        TextViewMyLineHeightUtil.setMyLineHeight(titleTextView,this.getResources().getDimensionPixelSize(R.dimen.dp_26));

        TextViewMyLineHeightUtil.setMyLineHeight(contentTextView,this.getResources().getDimensionPixelSize(R.dimen.dp_24));


        // Opens the stock detail for the first related analysis's stockObjectId; the second
        // listener does the same with the first related post's stock_object_id.
        moreAnalyzeRelativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToStockDetailUtil.toStockDetailUtil(DetailBlogView.this.hotContentMap.getMyAnalyzeList().get(0).getStockObjectId(),v.getContext());
            }
        });

        moreDynamicRelativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToStockDetailUtil.toStockDetailUtil(DetailBlogView.this.hotContentMap.getMyContentList().get(0).getStock_object_id(),v.getContext());

            }
        });
    }

    /**
     * Attaches the expand/collapse toggle for the tag area; the toggle's button is shown only when
     * bindTags finds that the tags overflow.
     */
    public void bindUpDownAction(){
        upDwonLinearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap flips isup to false, animates the arrow from its current rotation
                // to 180 over 250ms and lets the flow layout wrap all tags. A second tap goes back
                // to 0 degrees and a 40dp height, hiding the tag rows below the first.
                isup = !isup;

                float toValue = isup?0:180;
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(upDwonLinearLayout,"rotation",toValue);
                objectAnimator.setDuration(250);
                objectAnimator.start();

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)flowLayout.getLayoutParams();
                layoutParams.height = isup? DetailBlogView.this.getResources().getDimensionPixelSize(R.dimen.dp_40):FlowLayout.LayoutParams.WRAP_CONTENT;
                flowLayout.setLayoutParams(layoutParams);
            }
        });

    }


    /**
     * Main binding entry point. The post is stored before anything else, because
     * bindComplainWarnData, bindTags and the click handlers read it from the field.
     */
    public void setList(DynamicList.Dynamic dynamic) {
        this.dynamic = dynamic;


        bindComplainWarnData();

        // Content type "1" gets a report icon before the title. The builder holds a space, then a
        // space replaced by the bitmap, then a space and the title, so the icon sits one space in
        // from the start with a gap before the text.
        if(dynamic.getContentType().equals("1")){
            SpanUtil.Builder builder = SpanUtil.getBuilder("");

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.report, null);

            builder.append(" ");
            builder.append(" ").setBitmap(bitmap);
            builder.append(" "+dynamic.getTitle());
            titleTextView.setText(builder.create());
        }else{
            titleTextView.setText(dynamic.getTitle());
        }

        // The attribution line is hidden only when both the origin author and the origin URL are
        // empty.
        if(dynamic.getBlogOriginAuthor().length() == 0 && dynamic.getBlogOriginUrl().length() == 0){
            originTextView.setVisibility(View.GONE);
        }else{
            originTextView.setVisibility(View.VISIBLE);

            // An author of "互联网" shows a short repost label. Any other author shows a prefix plus
            // the author in the deep font color. With no author but a URL, a link icon and a link
            // label are shown instead. Taps are handled in bindOriginAction, which does nothing
            // when the URL is empty, so an author-only line is not clickable.
            if(dynamic.getBlogOriginAuthor().length() != 0){
                if(dynamic.getBlogOriginAuthor().equals("互联网")){
                    originTextView.setText("转载");
                }else{
                    SpanUtil.Builder builder = SpanUtil.getBuilder("原文出处："  );
                    builder.append(dynamic.getBlogOriginAuthor()).setForegroundColor(getResources().getColor(R.color.color_deep_font));

                    originTextView.setText(builder.create());
                }
            }else{
                SpanUtil.Builder builder = SpanUtil.getBuilder(" ");

                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.blog_link, null);

                builder.append(" ").setBitmap(bitmap);
                builder.append("  原文链接");
                originTextView.setText(builder.create());
            }
        }

        // The preview button appears only for level "9" posts that have an origin URL; its click
        // handler opens that same URL.
        if(dynamic.getBlogOriginUrl().length() > 0 && dynamic.getLevelId().equals("9")){
            pdfTextView.setVisibility(View.VISIBLE);
        }else{
            pdfTextView.setVisibility(View.GONE);
        }

        // The contributor's name is a clickable span that opens their user space.
        // LinkMovementMethod is required, or a ClickableSpan inside a TextView never receives
        // taps.
        if(dynamic.getBlogProvideUser().length() == 0){
            providerTextView.setVisibility(View.GONE);
        }else{
            providerTextView.setVisibility(View.VISIBLE);
            SpanUtil.Builder builder = SpanUtil.getBuilder("贡献者："  );
            builder.append(dynamic.getBlogProvideUser()).setClickSpan(new nickNameClickableSpan(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToSpaceUtil.toNormalUserSpace( dynamic.getBlogProvideUserId(),getContext());
                }
            }));
            providerTextView.setText(builder.create());
            providerTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // An edit time of "无" counts as no edit time; the empty string then hides the row, and any
        // other value shows it with a prefix.
        String editTime = "";
        if(!dynamic.getEditTime().equals("无")){
            editTime = "编辑于："+dynamic.getEditTime();
        }
        if(editTime.length() == 0){
            readCountTextView.setVisibility(View.GONE);
        }else{
            readCountTextView.setVisibility(View.VISIBLE);
        }
        readCountTextView.setText(editTime);



        // The body is wrapped in a custom root tag and rewritten before rendering. Paragraph tags
        // become line breaks and each image is pushed onto its own line.
        String html = "<custom>"+dynamic.getContent()+"</custom>";

        // This must run before the bare "<p>" and "</p>" replacements. Otherwise "<p><br></p>"
        // would turn into "<br><br>", an extra blank line, instead of a single "<br>".
        html = html.replace("<p><br></p>","<br>");
        html = html.replace("<p>","");
        html = html.replace("</p>","<br>");
        html = html.replace("</br>","<br>");
        html = html.replace("<img","<br/><img");
        html = html.replace("<font style='font-weight:bold'>","<font style='font-weight:bold'><b>");
        html = html.replace("</font>","</b></font>");
        html = html.replace("<font style='font-size:14px'>","<font style='font-size:14px'><small>");
        html = html.replace("</font>","</small></font>");
        // This check covers the whole body. If no image source starts with https, every src=" gets
        // the site host prepended, so src="/img/a.png" becomes an absolute https URL. If any
        // source is already absolute, no relative source is changed.
        if(!html.contains("src=\"https://")){
            html = html.replace("src=\"","src=\"https://www.finance-site.example");
        }


       System.out.println(html);

      // Rendering, including image loading, is delegated to HtmlGetImageUtil together with the
      // activity that hosts this view.
      new  HtmlGetImageUtil(FindActivityUtil.findActivity(getContext()),contentTextView).setHtmlWithPic(html);


        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Must run after the text is set, because it reads the TextView's current text to swap
        // plain URL spans for MyURLSpan.
        SetLinkClickIntercept(contentTextView);

        if(html.length() == 0){
            contentTextView.setVisibility(View.GONE);
        }else{
            contentTextView.setVisibility(View.VISIBLE);
        }

        // Tags are stored as one comma-separated string. An empty string is mapped to an empty
        // array, because "".split(",") returns one blank element that would draw an empty chip.
        bindTags(Arrays.asList(dynamic.getTag().isEmpty() ? new String[0] : dynamic.getTag().split(",")));

        // The disclaimer depends on the level: "9" and "10" each have their own text, and every
        // other level falls back to a general one.
        if(dynamic.getLevelId().equals("9")){
            sTipTextView.setText("S标识的空间和信息并非相应的个人/组织在U财经创建和发表，而是其公开发表信息的转载和动态的报道，或由系统采集和生成，不保证准确性\u00a0、及时性和完整性，不代表U财经立场，不构成投资建议，据此操作，风险自担。如涉及版权或其它问题，请联系我们。");
        }else if(dynamic.getLevelId().equals("10")){
            sTipTextView.setText("N标识（AI网络节点/单元）的空间和信息由系统采集和生成，仅表示可能性之一，不具备独立参考价值，不代表U财经立场，不构成投资建议，据此操作，风险自担。如涉及版权或其它问题，请联系我们。");
        }else{
            sTipTextView.setText("所示信息由用户发表、系统采集和生成，不保证准确性\u00a0、及时性和完整性，不代表U财经立场，不构成投资建议，据此操作，风险自担。");

        }
    }

    /**
     * Shows the complaint banner only for flag "3". hasSettle "2" and "0" pick two fixed labels
     * and any other value a third. The post's author and object identity are then copied into the
     * banner's public fields for its own use.
     */
    public void bindComplainWarnData(){

        // Hidden first so that a view rebound with a post whose flag is not "3" does not keep a
        // banner from an earlier post.
        warnView.setVisibility(GONE);

        if(dynamic.getFlag().equals("3")){
            warnView.setVisibility(VISIBLE);
           if(dynamic.getHasSettle().equals("2")){
               warnView.setType("驳回");
           }else if(dynamic.getHasSettle().equals("0")){
               warnView.setType("已申诉");
           }else{
               warnView.setType("申诉");
           }

           String contentText = dynamic.getTranspondContent();
           String objectType = dynamic.getObjectType();
           String objectId = dynamic.getObjectId();

            warnView.nickName = dynamic.getNickName();
            warnView.userId = dynamic.getUserId();
            warnView.levelId = dynamic.getLevelId();

            warnView.content = contentText;
            warnView.objectType = objectType;
            warnView.objectId = objectId;
        }

    }

    /**
     * Called after tag editing. The selected tags are drawn straight away, then sent to the
     * server; upDataTags redraws the last saved tags if the request fails.
     */
    public void editTagCallBackAction(){
        PublishValueSingleton publishValueSingleton = PublishValueSingleton.getInstance();
        bindTags(publishValueSingleton.getSelectedtTags());

        upDataTags(publishValueSingleton.getSelectedtTags());
    }

    /**
     * Rebuilds the tag chips from scratch. It estimates their total width to decide whether the
     * expand button is needed, and it adds an add-tag button when the viewer owns the post.
     */
    public void bindTags(List<String> tags){
        flowLayout.removeAllViews();
        float tagsWidthTemp = 0;
        int isHasMore = 0;
        for(int i = 0; i < tags.size();i++){
            DynamicTagView dynamicTagView = new DynamicTagView(getContext(),null);
            dynamicTagView.setTitle(tags.get(i));
            flowLayout.addView(dynamicTagView);

            // A chip's width is estimated as its text width, measured with the chip's own paint,
            // plus 20dp of padding. For example, three tags whose text measures 90dp each add up
            // to 110, 220 and then 330, which passes 300dp on the third chip.
            float widthTemp = dynamicTagView.contentTextView.getPaint().measureText(tags.get(i)) +getResources().getDimensionPixelSize(R.dimen.dp_20);

            tagsWidthTemp += widthTemp;

            // Once the running total passes 300dp the expand button is needed. Later chips still
            // add to the total but cannot turn the button off again.
            if(tagsWidthTemp > getResources().getDimensionPixelSize(R.dimen.dp_300)){
                isHasMore = 1;
            }
        }

        if(isHasMore == 1){
            upDwonLinearLayout.setVisibility(View.VISIBLE);
        }else{
            upDwonLinearLayout.setVisibility(View.GONE);
        }

        // Only the post's author gets tag editing. The same new list object is passed to the
        // singleton as both the default and the selected tags.
        if(dynamic.getUserId().equals(LoginUserInfoValueSingleton.getInstance().getUserId())){
            PublishValueSingleton publishValueSingleton = PublishValueSingleton.getInstance();
            publishValueSingleton.setDetailBlogView(this);

            List<String> defaultTags = new ArrayList<>();
            defaultTags.addAll(tags);

            publishValueSingleton.setDefaultTags(defaultTags);
            publishValueSingleton.setSelectedtTags(defaultTags);

            PublishAddTagView publishAddTagView = new PublishAddTagView(getContext() ,null);
            publishAddTagView.setMore(false);
            publishAddTagView.setCallBack(new PublishAddTagView.PublishAddTagViewCallBack() {
                @Override
                public void action(PublishAddTagView publishAddTagView) {
                    // A true isUserAllowed here means getUserState found a restricted account. In
                    // that case the stored message is shown as a toast and the tag editor is not
                    // opened.
                    if( isUserAllowed){
                        ToastUtil.show(DetailBlogView.this.getContext(),msg);
                    }else{
                        Intent intent = new Intent(publishAddTagView.getContext(), PublishEditTagsActivity.class );
                        publishAddTagView.getContext().startActivity(intent);
                    }
                }
            });
            // Added after all tag chips, so the add button is always the last child of the flow
            // layout.
            flowLayout.addView(publishAddTagView);
        }
    }

    /**
     * The URL is handed to DetailLinkActivity through DetailLinkUrlSingleton rather than as an
     * intent extra, so it must be set before startActivity.
     */
    public void bindOriginAction(){
        originTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dynamic.getBlogOriginUrl().length() > 0){
                    DetailLinkUrlSingleton.getInstance().setUrl(dynamic.getBlogOriginUrl());

                    Intent intent = new Intent(v.getContext(),DetailLinkActivity.class);
                    v.getContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * Opens the same origin URL in the same way as the attribution line.
     */
    public void bindPdfAction(){
        pdfTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dynamic.getBlogOriginUrl().length() > 0){
                    DetailLinkUrlSingleton.getInstance().setUrl(dynamic.getBlogOriginUrl());

                    Intent intent = new Intent(v.getContext(),DetailLinkActivity.class);
                    v.getContext().startActivity(intent);
                }
            }
        });
    }


    /**
     * An empty list hides the shared related-analysis view. Otherwise the list is passed to it and
     * the view is shown.
     */
    public void setRelatedAnaliseList(List<AnalyzeModel.AnalyzeList> relatedAnaliseList){
        this.relatedAnaliseList = relatedAnaliseList;
        if(relatedAnaliseList.size() == 0){
            relativeAnalyzeView.setVisibility(View.GONE);
        }else{
            relativeAnalyzeView.setVisibility(View.VISIBLE);
            relativeAnalyzeView.setData(relatedAnaliseList);
        }

    }

    /**
     * Drives the same view as setRelatedAnaliseList, so whichever of the two is called last
     * decides whether it is visible.
     */
    public void setPersonAnaliseMap(DynamicDetailModel.PersonAnaliseMap personAnaliseMap){
        if(personAnaliseMap == null){
            relativeAnalyzeView.setVisibility(View.GONE);
        }else{
            relativeAnalyzeView.setVisibility(View.VISIBLE);
            relativeAnalyzeView.setMap(personAnaliseMap);
        }

    }

    /**
     * Each panel container is hidden when its list is empty. Then each of the three fixed cell
     * slots per panel is filled from the list item at the same position.
     */
    public void setHotContentMap(DynamicDetailModel.HotContentMap hotContentMap){
        this.hotContentMap = hotContentMap;


        if(hotContentMap.getMyAnalyzeList().size() == 0){
            relateAnalyzeLinearLayout.setVisibility(View.GONE);
        }else{
            relateAnalyzeLinearLayout.setVisibility(View.VISIBLE);

        }

        if(hotContentMap.getMyContentList().size() == 0){
            relateDynamicLinearLayout.setVisibility(View.GONE);
        }else{
            relateDynamicLinearLayout.setVisibility(View.VISIBLE);
        }

        // Slot i is filled only when the list has more than i items and is hidden otherwise. For
        // example, a related-analysis list of two fills cells 1 and 2 and hides cell 3.
        for(int i = 0; i < 3;i++){
            if(i == 0){
                if(hotContentMap.getMyAnalyzeList().size() >= 1){
                    relateAnalyzeCell1.setAnalyzeModel(hotContentMap.getMyAnalyzeList().get(0));
                }else{
                    relateAnalyzeCell1.setVisibility(View.GONE);
                }

                if(hotContentMap.getMyContentList().size() >= 1){
                    DynamicDetailModel.RelateDynamic relateDynamic = hotContentMap.getMyContentList().get(0);


                    relateDynamicCell1.setNickName(relateDynamic.getNick_name());
                    relateDynamicCell1.setContent(relateDynamic.getContent_nohtml());
                    String levelId = relateDynamic.getLevel_id();
                    // Related posts at level "9" are drawn with the shadow style; the same test is
                    // repeated for cells 2 and 3.
                    relateDynamicCell1.setShadow(levelId.equals("9"));
                    relateDynamicCell1.setEvenObjectId(relateDynamic.getEvent_object_id());
                    relateDynamicCell1.setEvenType(relateDynamic.getEvent_object());

                    relateDynamicCell1.setTime(relateDynamic.getAttim());
                    relateDynamicCell1.setTitle(relateDynamic.getTitle());
                }else{
                    relateDynamicCell1.setVisibility(View.GONE);
                }

            }else if(i  == 1) {
                if(hotContentMap.getMyAnalyzeList().size() >= 2){
                    relateAnalyzeCell2.setAnalyzeModel(hotContentMap.getMyAnalyzeList().get(1));
                }else{
                    relateAnalyzeCell2.setVisibility(View.GONE);
                }

                if(hotContentMap.getMyContentList().size() >= 2){
                    DynamicDetailModel.RelateDynamic relateDynamic = hotContentMap.getMyContentList().get(1);


                    relateDynamicCell2.setNickName(relateDynamic.getNick_name());
                    relateDynamicCell2.setContent(relateDynamic.getContent_nohtml());
                    String levelId = relateDynamic.getLevel_id();
                    relateDynamicCell2.setShadow(levelId.equals("9"));

                    relateDynamicCell2.setEvenObjectId(relateDynamic.getEvent_object_id());
                    relateDynamicCell2.setEvenType(relateDynamic.getEvent_object());

                    relateDynamicCell2.setTime(relateDynamic.getAttim());
                    relateDynamicCell2.setTitle(relateDynamic.getTitle());
                }else{
                    relateDynamicCell2.setVisibility(View.GONE);
                }
            }else{
                if(hotContentMap.getMyAnalyzeList().size() >= 3){
                    relateAnalyzeCell3.setAnalyzeModel(hotContentMap.getMyAnalyzeList().get(2));
                }else{
                    relateAnalyzeCell3.setVisibility(View.GONE);
                }

                if(hotContentMap.getMyContentList().size() >= 3){
                    DynamicDetailModel.RelateDynamic relateDynamic = hotContentMap.getMyContentList().get(2);


                    relateDynamicCell3.setNickName(relateDynamic.getNick_name());
                    relateDynamicCell3.setContent(relateDynamic.getContent_nohtml());
                    String levelId = relateDynamic.getLevel_id();
                    relateDynamicCell3.setShadow(levelId.equals("9"));
                    relateDynamicCell3.setEvenObjectId(relateDynamic.getEvent_object_id());
                    relateDynamicCell3.setEvenType(relateDynamic.getEvent_object());

                    relateDynamicCell3.setTime(relateDynamic.getAttim());
                    relateDynamicCell3.setTitle(relateDynamic.getTitle());
                }else{
                    relateDynamicCell3.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Joins the tags with commas and posts them as the post's free-tag text. Each tag is prefixed
     * with a comma and the leading one is then dropped, so ["a","b"] gives ",a,b" and then "a,b".
     * An empty list sends "".
     */
    public void upDataTags(List<String> tags) {

        Context context = getContext();

        String freeTag = "";
        for (int i = 0; i < tags.size(); i++) {
            freeTag += "," + tags.get(i);
        }
        if (freeTag.length() > 0) {
            freeTag = freeTag.substring(1);
        }

        Map<String, String> params = new HashMap<>();
        params.put("objectType", "3");
        params.put("objectId",  dynamic.getObjectId());
        params.put("freeTagText", freeTag);
        // A final copy so the success callback can store exactly the string that was sent.
        final String savedTags = freeTag;

        RequestDataUtils.postData("/mobile/common/updatedetailtag", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                System.out.println(result);
                // Only after the server accepts the change does the post's tag string change, so
                // it always holds the last saved tags.
                dynamic.setTag(savedTags);
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorMsg) {
                // On failure the chips are redrawn from the post's tag string, which still holds
                // the last accepted tags, undoing the optimistic redraw from
                // editTagCallBackAction.
                bindTags(Arrays.asList(dynamic.getTag().isEmpty() ? new String[0] : dynamic.getTag().split(",")));
                ToastUtil.show(getContext(), "标签修改失败");
            }
        }, context);
    }



    /**
     * Opens the tag editor directly; unlike the add-tag button, it does not check the account
     * state.
     */
    public void toEditTag(){
        Intent intent = new Intent(getContext(), PublishEditTagsActivity.class);
        getContext().startActivity(intent);
    }


    /**
     * msg and isUserAllowed are written by the getUserState callback. Until a response arrives the
     * flag stays false, so the add-tag button opens the editor.
     */
    private String msg;
    private boolean isUserAllowed= false;
    /**
     * Sends the logged-in user's id to the account-flag endpoint and parses the reply with Gson.
     * "NOT_DISPLAY" and "NOT_OPERATE" each set the flag and their own message. Any other reply
     * leaves both fields unchanged, and errors are ignored.
     */
    public void getUserState(){
        final Context context = this.getContext();

        Map<String, String> params = new HashMap<>();
        params.put("userId", LoginUserInfoValueSingleton.getInstance().getUserId());
        RequestDataUtils.getData("/ajax/checkUserFlag", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                MsgModel msgModel = new Gson().fromJson(result,MsgModel.class);

                if(msgModel.getMsg().equals("NOT_DISPLAY")){
                    isUserAllowed = true;
                    msg = "该账号已被屏蔽";
                }else if(msgModel.getMsg().equals("NOT_OPERATE")){
                    isUserAllowed = true;
                    msg = "该账号已被禁言";
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorMsg) {

            }
        },context);
    }




    /**
     * 去除a链接的下划线，设置链接颜色并给链接添加自定义点击事件
     */
    private void SetLinkClickIntercept(TextView textView) {
        // Only spannable text can carry URL spans. If there are none the text is left as it is, so
        // the view is not reset for nothing.
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) textView.getText();
            URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
            if (urlSpans.length == 0) {
                return;
            }
            // Edits are made on a copy that holds the same text and spans. Offsets read from the
            // original therefore line up, and the original URLSpan objects can be removed from the
            // copy.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            for (URLSpan urlSpan : urlSpans) {
                String url = urlSpan.getURL();
                //设置颜色
                style.setSpan(new MyURLSpan(url), sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //取消下划线
                style.removeSpan(urlSpan);
            }
            textView.setText(style);

        }

    }


    /**
     * Routes a tapped body link by substrings of its URL, tested in order, so the first match
     * wins. "ustock", "uanalyses" and "upeople" open list screens with fixed tags; blog and stock
     * detail URLs open those details by id; any other URL opens in an external viewer unless it
     * contains "shadow".
     */
    public static class MyURLSpan extends ClickableSpan {

        private String mUrl;

        public MyURLSpan(String url) {
            mUrl = url;
        }

        /**
         * Only the color is set and super is not called, so ClickableSpan's default underline is
         * never applied.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(MyApp.getInstance().getActiveActivity().getResources().getColor(R.color.color_link));
        }

        @Override
        public void onClick(View widget) {

            if(mUrl.contains("ustock")){
                // Screens are started from MyApp's active activity rather than from the tapped
                // widget's context.
                Intent intent = new Intent( MyApp.getInstance().getActiveActivity(), UStockActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("tag","买入");

                intent.putExtras(bundle);
                MyApp.getInstance().getActiveActivity().startActivity(intent);
            }else if(mUrl.contains("uanalyses")){
                Intent intent = new Intent( MyApp.getInstance().getActiveActivity(), UAnalyzeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("tag","");
                bundle.putString("tagId","");
                intent.putExtras(bundle);
                MyApp.getInstance().getActiveActivity().startActivity(intent);
            }else if(mUrl.contains("upeople")){
                Intent intent = new Intent( MyApp.getInstance().getActiveActivity(), UPersonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("tag","1M收益率");
                intent.putExtras(bundle);
                MyApp.getInstance().getActiveActivity().startActivity(intent);
            }else if(mUrl.contains("/blog/detail")){
                // The blog id is taken by removing the fixed detail-page prefix and the app_type
                // and page suffix. A URL ending in "?blogId=123" followed by that suffix yields
                // "123".
                ToDetailUtil.toDetail( "3",  mUrl.replace("https://www.finance-site.example/blog/detail.htm?blogId=","").replace("&app_type=2011#urlPageNo_1","") ,MyApp.getInstance().getActiveActivity());
            }else if(mUrl.contains("/stock/detail")){


                // Known prefixes and suffixes are stripped to leave the stockObjectId. A URL with
                // any other suffix leaves a long remainder.
                String stockId = mUrl.replace("https://www.finance-site.example/finance/stock/detail.htm?stockObjectId=","")
                        .replace("&plateNo=1#forecast/6-/1/1/urlPageNo_1","")
                        .replace("&plateNo=1#people/month/0/urlPageNo_1","")
                        .replace("&plateNo=1#people/month/0/urlPageNo_1","")
                        .replace("&plateNo=1#people/invest/0/urlPageNo_1","");

                // Only a result of 1 to 5 characters is used as a stock id; anything longer or
                // empty is ignored and the tap does nothing.
                if(stockId.length() > 0 && stockId.length() < 6){
                    ToStockDetailUtil.toStockDetailUtil(stockId,MyApp.getInstance().getActiveActivity());
                }



            }else if(!mUrl.contains("shadow")){
                Uri uri = Uri.parse(mUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                MyApp.getInstance().getActiveActivity().startActivity(intent);
            }

        }

    }





    /**
     * Forwards a tap on the contributor's name to the given listener. super is not called in
     * updateDrawState, so the name is drawn in the deep font color with no underline.
     */
    class nickNameClickableSpan extends ClickableSpan{

        private final View.OnClickListener mListener;

        public nickNameClickableSpan(View.OnClickListener listener){
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);

        }

        //设置昵称颜色
        @Override
        public void updateDrawState(TextPaint ds){
            ds.setColor(DetailBlogView.this.getContext().getResources().getColor(R.color.color_deep_font));

        }

    }




    private class ClickableImage extends ClickableSpan {

        private Context context;
        private String url;

        public ClickableImage(Context context , String url ){
            this.context = context;
            this.url = url;
        }


        @Override
        public void updateDrawState( TextPaint ds ){
            ds.setColor(getResources().getColor( R.color.color_nickName ));
            ds .setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {


            if(url.contains("userId=")){
                int  i = url.indexOf("userId=");

                ToSpaceUtil.toNormalUserSpace(url.substring(i+7),widget.getContext());
            }


        }
    }


}
