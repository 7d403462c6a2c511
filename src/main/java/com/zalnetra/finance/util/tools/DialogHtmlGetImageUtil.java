/*
 * Shows an HTML string in a TextView and fills in its images from the network. The image getter
 * answers from a cache keyed by source URL; on a miss it starts a download thread and returns
 * null. Each finished download sizes and caches its drawable on the UI thread, then parses the
 * stored HTML again with a tag handler that makes every image open the photo preview.
 * setHtmlWithPic must run first, since each download re-reads the resource it stored.
 */
package com.zalnetra.finance.util.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.photoshow.PhotoShowActivity;
import com.zalnetra.finance.util.singleton.PhotoUrlValueSingleton;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.XMLReader;

public class DialogHtmlGetImageUtil {

    private static HtmlGetImageUtil instance;

    private Activity activity;
    private String resource;
    /**
     * Drawables by img source URL, written only in getPic's UI-thread callback; once a URL is
     * here, later parses take it from the cache instead of downloading.
     */
    private Map<String,Drawable> params;
    private TextView textView;

    /**
     * Called by Html.fromHtml once per img tag while parsing; a null return leaves that image
     * without a drawable until the reparse after its download.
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

    public DialogHtmlGetImageUtil(Activity mActivity, TextView mTextView){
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

    /**
     * This first parse passes no tag handler, so images become clickable only after a download
     * finishes and triggers the reparse.
     */
    public void setHtmlWithPic(String mResource){
        resource=mResource;
        textView.setText(Html.fromHtml(resource,imageGetter,null));
    }

    /**
     * The network read blocks, so each cache miss gets its own thread; views are touched only back
     * on the UI thread via runOnUiThread.
     */
    private void getPic(String source) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        URL imgUrl = new URL(source);
                        // createFromStream returns null when it cannot decode the bytes; that case
                        // is skipped below, so the URL stays uncached and the next parse requests
                        // it again.
                        final Drawable drawable = Drawable.createFromStream(imgUrl.openStream(), "");
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(drawable!=null){
                                    WindowManager windowManager =
                                            (WindowManager) activity.getSystemService(activity.WINDOW_SERVICE);
                                    // URLs containing this path get a small square box; any other
                                    // image is drawn dp_260 wide with its height taken from its
                                    // own aspect ratio.
                                    if(!source.contains("/images/kuaiyu/")){
                                        DisplayMetrics metrics=new DisplayMetrics();
                                        windowManager.getDefaultDisplay().getMetrics(metrics);
                                        int defaultWidth=activity.getResources().getDimensionPixelSize(R.dimen.dp_260);
                                        // Example: a 400x200 image gives scale 2.0; if dp_260
                                        // resolves to 780 px the bounds become 780 by 390.
                                        float scale=(float)drawable.getIntrinsicWidth()/(float)drawable.getIntrinsicHeight();
                                        drawable.setBounds(0,0,defaultWidth,(int)(defaultWidth/scale));
                                    }else{
                                        int defaultWidth=activity.getResources().getDimensionPixelSize(R.dimen.dp_28);
                                        int padding=activity.getResources().getDimensionPixelSize(R.dimen.dp_3);
                                        // Bounds run from padding to defaultWidth on both axes, so
                                        // 84 px and 9 px give a 75 px square starting at 9.
                                        drawable.setBounds(padding,padding,defaultWidth,defaultWidth);
                                    }

                                    params.put(source,drawable);
                                    // Every finished download parses the whole HTML again. Images
                                    // fetched earlier come from the cache.
                                    // Html hands only tags it does not know to the TagHandler, so an
                                    // empty custom tag at the end is closed after every img span exists.
                                    textView.setText(Html.fromHtml(resource+"<imgclick></imgclick>",imageGetter,new Html.TagHandler() {
                                        @Override
                                        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                                            // Only the closing imgclick tag is handled; by then
                                            // every ImageSpan from the resource is already in
                                            // output.
                                            if(!opening && tag.equals("imgclick")) {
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
                                        }
                                    }));

                                }
                            }
                        });

                    }
                    catch (IOException e) {
                        // A failed download is only printed; nothing is cached and the text is not
                        // reparsed for this image.
                        e.printStackTrace();
                    }
                }
            }).start();
        }

}
