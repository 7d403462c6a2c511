/*
 * Renders HTML into a TextView with images downloaded on demand, through one cached instance per
 * process. The image getter answers from a URL-keyed drawable cache or starts a download and
 * returns null; each finished download sizes the drawable to the screen width, caches it on the UI
 * thread and parses the stored HTML again. After that reparse, links are swapped for app link
 * spans and image spans get click spans that open the photo preview. MyURLSpan routes a tapped
 * link to an in-app screen or the browser by substrings of its URL.
 */
package com.zalnetra.finance.util.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.detail.view.DetailBlogView;
import com.zalnetra.finance.function.photoshow.PhotoShowActivity;
import com.zalnetra.finance.main.homepage.controller.UAnalyzeActivity;
import com.zalnetra.finance.main.homepage.controller.UPersonActivity;
import com.zalnetra.finance.main.homepage.controller.UStockActivity;
import com.zalnetra.finance.util.common.CustomHtmlTagHandler;
import com.zalnetra.finance.util.common.CustomSpanTag;
import com.zalnetra.finance.util.common.MyApp;
import com.zalnetra.finance.util.singleton.PhotoUrlValueSingleton;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.XMLReader;

public class HtmlGetImageUtil {

    /**
     * Set by the first getInstance call; later calls ignore their arguments and return the
     * instance bound to the first activity and TextView.
     */
    private static HtmlGetImageUtil instance;

    private Activity activity;
    private String resource;
    private Map<String,Drawable> params;
    private TextView textView;

    /**
     * Runs once per img tag while Html.fromHtml parses; a null return leaves that image without a
     * drawable until the reparse after its download.
     */
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            if(params.containsKey(source)){
                return params.get(source);
            }else{
                getPic(source);
                return null;
            }

        }
    };

    public HtmlGetImageUtil(Activity mActivity, TextView mTextView){
        activity = mActivity;
        textView=mTextView;
        params=new HashMap<>();
    }

    public static HtmlGetImageUtil getInstance(Activity mActivity,TextView mTextView) {
        if (instance == null) {
            instance = new HtmlGetImageUtil(mActivity,mTextView);
        }
        return instance;
    }

    public void setHtmlWithPic(String mResource){
        resource=mResource;
        // The flags overload of fromHtml exists from API 24; flags 0 is the legacy mode, and the
        // handler registered for span is used only on that path. Older versions parse with no tag
        // handler.
        if (Build.VERSION.SDK_INT >= 24) {
            CustomHtmlTagHandler htmlTagHandler = new CustomHtmlTagHandler();
            htmlTagHandler.registerTag("span", new CustomSpanTag());
            textView.setText(Html.fromHtml(resource, 0, imageGetter, htmlTagHandler));
        } else {
            textView.setText(Html.fromHtml(resource, imageGetter, null));
        }


    }

    /**
     * One thread per cache miss does the blocking read; all sizing, caching and setText happen
     * back on the UI thread. createFromStream returns null when it cannot decode the bytes, and
     * such a URL is not cached, so the next parse requests it again.
     */
    private void getPic(String source) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL imgUrl = new URL(source);
                    final Drawable drawable = Drawable.createFromStream(imgUrl.openStream(), "");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(drawable!=null){
                                WindowManager windowManager =
                                        (WindowManager) activity.getSystemService(activity.WINDOW_SERVICE);
                                // URLs with this path get a small square box offset by dp_3;
                                // others fill the screen width.
                                if(!source.contains("/images/kuaiyu/")){
                                    DisplayMetrics metrics=new DisplayMetrics();
                                    windowManager.getDefaultDisplay().getMetrics(metrics);
                                    // 按屏幕宽度和图片比例设置图片大小
                                    int defaultWidth=metrics.widthPixels;
                                    // Height follows the aspect ratio: on a 1080 px wide screen a
                                    // 400x300 image gives scale 1.333 and bounds 1080 by 810.
                                    float scale=(float)drawable.getIntrinsicWidth()/(float)drawable.getIntrinsicHeight();
                                    drawable.setBounds(0,0,defaultWidth,(int)(defaultWidth/scale));
                                }else{
                                    int defaultWidth=activity.getResources().getDimensionPixelSize(R.dimen.dp_28);
                                    int padding=activity.getResources().getDimensionPixelSize(R.dimen.dp_3);
                                    drawable.setBounds(padding,padding,defaultWidth,defaultWidth);
                                }

                                params.put(source,drawable);
                                // The reparse uses the three-argument overload on every API level,
                                // so the span handler from setHtmlWithPic is not applied here.
                                // This handler adds a preview click span over each ImageSpan
                                // whenever it is handed an img tag, and prints every tag it
                                // receives.
                                textView.setText(Html.fromHtml(resource,imageGetter,new Html.TagHandler() {
                                    @Override
                                    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                                        if(tag.equals("img")) {
                                            int len = output.length();

                                            ImageSpan[] images = output.getSpans(0, len, ImageSpan.class);

                                            for(ImageSpan image : images) {

                                                //image.getSource()：是当前图片的路径
                                                String imgURL = image.getSource();

                                                System.out.println(imgURL);

                                                //start、end：可以使用来设置item点击的事件
                                                int start = output.getSpanStart(image);
                                                int end = output.getSpanEnd(image);

                                                System.out.println(start + ":" + end);

                                                output.setSpan(new ClickableSpan() {
                                                    @Override
                                                    public void onClick(View widget) {
                                                        //点击图片跳转到图片预览页面
                                                        List<String> urls=new ArrayList<String>();
                                                        urls.add(imgURL);
                                                        PhotoUrlValueSingleton.getInstance().setUrls(urls);
                                                        PhotoUrlValueSingleton.getInstance().setCurrentIndex(0);
                                                        Intent intent1 = new Intent(activity,PhotoShowActivity.class);
                                                        activity.startActivity(intent1);

                                                    }
                                                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            }
                                        }
                                        System.out.println(tag);
                                    }
                                }));
                                // Order matters: the link pass replaces the text first, then the
                                // image pass reads that new text, so its copy keeps the replaced
                                // links. Both passes act only if getText() returns Spannable;
                                // otherwise the text stays as parsed.
                                SetLinkClickIntercept(textView);
                                SetImgIntercept(textView);
                            }
                        }
                    });

                }
                catch (IOException e) {
                    // A failed download is only printed; the image stays without a drawable and no
                    // reparse happens for it.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Copies the current text into a builder, which carries its spans at the same offsets, adds a
     * ClickableSpan over each ImageSpan's range that opens the preview for that one URL, and sets
     * the builder as the new text. With no image spans the text is left alone.
     */
    private void SetImgIntercept(TextView nContent){
        CharSequence text = nContent.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) nContent.getText();
            ImageSpan[] img = sp.getSpans(0, end, ImageSpan.class);
            if(img.length==0){
                return;
            }

            final SpannableStringBuilder style = new SpannableStringBuilder(text);
            for (ImageSpan span : img) {
                System.out.println(span + "??????");
//设置监听事件
                String imgURL = span.getSource();
                ClickableSpan tagSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        //点击图片跳转到图片预览页面
                        List<String> urls=new ArrayList<String>();
                        urls.add(imgURL);
                        PhotoUrlValueSingleton.getInstance().setUrls(urls);
                        PhotoUrlValueSingleton.getInstance().setCurrentIndex(0);
                        Intent intent1 = new Intent(activity, PhotoShowActivity.class);
                        activity.startActivity(intent1);
                    }
                };
                style.setSpan(tagSpan, sp.getSpanStart(span), sp.getSpanEnd(span),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            nContent.setText(style);
        }
    }

    /**
     * Replaces every URLSpan with DetailBlogView.MyURLSpan for the same URL and range, not the
     * MyURLSpan nested below, then sets the result as the text; with no URLSpan nothing changes.
     */
    private void SetLinkClickIntercept(TextView nContent){
        CharSequence text = nContent.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) nContent.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            if(urls.length==0){
                return;
            }
            //处理有url的text
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            for (URLSpan urlSpan : urls) {
                String url = urlSpan.getURL();
                DetailBlogView.MyURLSpan myURLSpan = new DetailBlogView.MyURLSpan(url);
                style.setSpan(myURLSpan, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The builder holds the span objects copied from sp, so removing urlSpan here
                // drops the original link and only the replacement handles the tap.
                style.removeSpan(urlSpan);
            }
            nContent.setText(style);

        }
    }

    /**
     * Link span colored with color_link from the active activity's resources. onClick tests the
     * URL's substrings in a fixed order and the first match wins, so a URL containing both ustock
     * and /blog/detail opens the stock screen.
     */
    public static class MyURLSpan extends ClickableSpan {
        private String mUrl;
        public MyURLSpan(String url) {
            mUrl = url;
        }
        /**
         * Does not call super, so ClickableSpan's default underline is not applied; only the color
         * is set.
         */
        public void updateDrawState(TextPaint ds) {
            ds.setColor(MyApp.getInstance().getActiveActivity().getResources().getColor(R.color.color_link));
        }
        @Override
        public void onClick(View widget) {
            // 根据链接跳转到对应页面或浏览器
            if(mUrl.contains("ustock")){
                Intent intent=new Intent(MyApp.getInstance().getActiveActivity(), UStockActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("tag","买入");
                intent.putExtras(bundle);
                MyApp.getInstance().getActiveActivity().startActivity(intent);
            }else if(mUrl.contains("uanalyses")){
                Intent intent=new Intent(MyApp.getInstance().getActiveActivity(), UAnalyzeActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("tag","");
                bundle.putString("tagId","");
                intent.putExtras(bundle);
                MyApp.getInstance().getActiveActivity().startActivity(intent);
            }else if(mUrl.contains("upeople")){
                Intent intent=new Intent(MyApp.getInstance().getActiveActivity(), UPersonActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("tag","1M收益率");
                intent.putExtras(bundle);
                MyApp.getInstance().getActiveActivity().startActivity(intent);
            }else if(mUrl.contains("/blog/detail")){
                // The blog id is what remains after stripping the fixed prefix and the fixed
                // suffix; prefix, then 123, then suffix gives "123", opened as detail type "3".
                // Any other URL shape leaves extra text in the id.
                ToDetailUtil.toDetail("3",mUrl.replace("https://www.finhub.example/blog/detail.htm?blogId=","").replace("&app_type=2011#urlPageNo_1",""),MyApp.getInstance().getActiveActivity());
            }else if(mUrl.contains("/stock/detail")){
                String stockId="";
                // Known tails are stripped one after another; the id is used only if 1 to 5
                // characters remain, so prefix, then 600, then the forecast tail gives "600" and
                // opens, while a URL with an unknown tail is ignored with no message.
                stockId=mUrl.replace("https://www.finhub.example/finance/stock/detail.htm?stockObjectId=","").replace("&plateNo=1#forecast/6-/1/1/urlPageNo_1","");
                stockId=stockId.replace("&plateNo=1#people/month/0/urlPageNo_1","");
                stockId=stockId.replace("&plateNo=1#people/month/0/urlPageNo_1","");
                stockId=stockId.replace("&plateNo=1#people/invest/0/urlPageNo_1","");
                if(stockId.length()>0&&stockId.length()<6){
                    ToStockDetailUtil.toStockDetailUtil(stockId,MyApp.getInstance().getActiveActivity());
                }
            }else if(!mUrl.contains("shadow")){
                Uri uri = Uri.parse(mUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                MyApp.getInstance().getActiveActivity().startActivity(intent);
            }



        }
    }
}
