/*
 * Turns server HTML into styled text. It rewrites emoji tokens written as "[:" plus a name plus
 * "]" into img tags, and turns span classes into font colors. It also prefixes every href with a
 * fixed site base and normalizes "</br>". The text is then parsed with Html.fromHtml and a tag
 * handler that works over the whole output on each call. Image spans whose source matches a known
 * token become centered, square emoji drawables myWidth pixels wide, and links containing
 * "userId=" become clickable profile spans. The handler strips every other link, leaving its text
 * plain.
 */
package com.zalnetra.finance.util.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.zalnetra.finance.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.xml.sax.XMLReader;

/**
 *  处理超文本中的  表情 和 颜色
 */

public class DealHtmlStringUtil {

    public static CharSequence deal(String htmlStr, final Context  myContext ,final  int  myWidth) {

        // The position in this table decides the resource: the entry at index i maps to the mipmap
        // named "emoji" plus (i+1), so the first entry maps to emoji1. Identical entries share one
        // map key, so the later index wins.
        final String  [] emojiString = {
                "[:哈哈]","[:咧嘴笑]","[:笑哭]","[:尴尬]","[:大笑]","[:纯洁]","[:恶魔]","[:眨眼]","[:微笑]","[:嘴馋]"
                ,"[:释然]","[:喜欢]","[:扮酷]","[:假笑]","[:无表情]","[:鄙视]","[:冷汗]","[:沉思]","[:不爽]","[:困惑]"
                ,"???","[:飞吻]","[:亲亲]","[:鬼脸]","[:失望]","[:郁闷]","[:翻脸]","[:哭泣]","[:难受]","[:好气]"
                ,"[:惊愕]","[:厌倦]","[:困]","[:大哭]","[:惊恐]","[:吃惊]","[:脸红]","[:睡觉]","[:无话可说]","[:生病]"
                ,"[:井号]","???","[:零]","[:一]","[:二]","[:三]","[:四]","[:五]","[:六]","[:七]","[:八]","[:九]"
                ,"[:向上]","[:向下]","[:上]","[:下]","[:左]","[:右]","[:丝带]","[:爱心]","[:礼物]","[:派对]"
                ,"???","[:心]","[:心碎]","[:钱袋]","[:上升]","[:下降]","[:好的]","[:厉害]","[:垃圾]","[:强壮]"
                ,"[:鼓掌]","[:食指]","[:拳头]","[:胜利]","[:布]","[:合十]","[:正确]","[:错误]","[:问号]","[:叹号]"
                ,"[:加号]","???","[:减号]","[:乘号]","[:除号]"};

        // 表情文字 -> mipmap 资源名 (emoji1, emoji2, ...)
        Map<String, String> emojisMap = new HashMap<>();

        for(int  i =0;i<Arrays.asList(emojiString).size();i++){
            String  key  = Arrays.asList(emojiString).get(i);
            emojisMap.put(key,"emoji"+(i+1));
        }

        // Every "[:" opens an img tag and every "]" closes it, so "[:微笑]" becomes <img
        // src="[:微笑]">. The following replacements undo the closing for a "]" that follows 发, 论, 送
        // or 请, or that comes before "。".
        if(htmlStr.contains("[:")){
            htmlStr =  htmlStr.replaceAll("\\[\\:","<img src=\"\\[:").replaceAll("\\]","\\]\">").replaceAll("发\\]\">","发\\]").replaceAll("\\]\">。","\\]。").replaceAll("论\\]\">","论\\]").replaceAll("送\\]\">","送\\]").replaceAll("请\\]\">","请\\]");
        }
        // span becomes small plus font, and each listed class becomes a hex color attribute. The
        // cBlack replacements leave out the leading space that the others add.
        htmlStr = htmlStr
                .replaceAll("<span", "<small><font")
                .replaceAll("span>", "font></small>")
                .replaceAll("class=\"cGreen\"", " color="+"#1fc353")
                .replaceAll("class=cGreen"," color="+"#1fc353")
                .replaceAll("class=\"cRed\"", " color="+"#ff0000")
                .replaceAll("class=cRed", " color="+"#ff0000").replaceAll("class=\"lightGray\"", " color="+"#999999")
                .replaceAll("class=lightGray", " color="+"#999999")
                .replaceAll("class=cBlack", "color="+"#f9be46")
                .replaceAll("class=\"cBlack\"", "color="+"#f9be46")
                .replaceAll("href=\"","href=\"https://www.site.example")
                .replaceAll("</br>","<br>");
        System.out.println(htmlStr);

        // No image getter is passed, so each img that Html processes itself becomes an ImageSpan
        // that carries its src as the source.
        return Html.fromHtml(htmlStr, null, new Html.TagHandler() {
            @Override
            public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                if(tag.toLowerCase(Locale.getDefault()).equals("img")){
                    ImageSpan[] imageSpans = output.getSpans(0,output.length(),ImageSpan.class);

                    for(ImageSpan   imageSpan:imageSpans){
                        String  key = imageSpan.getSource();
                           // CustomImageSpan is also an ImageSpan but has no source, so spans
                           // converted on earlier calls come back null here and are skipped.
                           if(key!=null){
                               if(emojisMap.containsKey(key)){
                                   String  emoji  = emojisMap.get(key);
                                   // getIdentifier returns 0 when no such mipmap exists, and
                                   // getDrawable then throws Resources.NotFoundException.
                                   int  currentEmoji = myContext.getResources().getIdentifier(emoji,
                                           "mipmap",  myContext.getPackageName());
                                   Drawable drawable = myContext.getResources().getDrawable(currentEmoji);
                                   drawable.setBounds(0,0,myWidth,myWidth);
                                   int mStart = output.getSpanStart(imageSpan);
                                   int mEnd = output.getSpanEnd(imageSpan);
                                   // The new span takes the same range before the old one is
                                   // removed, so the emoji keeps its place in the text.
                                   output.setSpan(new CustomImageSpan(drawable), mStart, mEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                   output.removeSpan(imageSpan);
                               }
                           }
                       }
                }
                else {
                    // In this branch every URLSpan in the output is either replaced or removed, so
                    // no plain link survives a pass.
                    URLSpan[] urlSpans = output.getSpans(0,output.length(),URLSpan.class);
                    for (URLSpan  urlSpan:urlSpans){
                        String  url = urlSpan.getURL();
                        if(url.contains("userId=")){
                            output.setSpan(new ClickableImage(myContext,urlSpan.getURL()),output.getSpanStart(urlSpan),output.getSpanEnd(urlSpan),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            output.removeSpan(urlSpan);
                        }else {
                            output.removeSpan(urlSpan);
                        }
                    }
                }
            }
        });
    }


    /**
     * Draws a link in the nickname color with no underline, and on click opens a user space using
     * the text after "userId=".
     */
    private static   class   ClickableImage   extends ClickableSpan{

        private   String url;
        private    Context context;
        public ClickableImage(Context  myContext,String  url){
            this.context =myContext;
            this.url  =  url;
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(context.getResources().getColor(R.color.color_nickName));

            ds.setUnderlineText(false); //去掉下划线
        }
        @Override
        public void onClick(View widget) {
            if(url.contains("userId=")){
                int  index  =   url.indexOf("userId=");
                if(url.contains("shadow")){
                    // The id is everything after "userId=" (7 characters), so "a?userId=42" gives
                    // "42". A URL that contains "shadow" anywhere goes to the shadow space
                    // instead.
                    ToSpaceUtil.toShadowUserSpace(url.substring(index+7),widget.getContext());
                }else{
                    ToSpaceUtil.toNormalUserSpace(url.substring(index+7),widget.getContext());

                }

            }
        }
    }


    /**
     * Draws an emoji vertically centered on the text and widens the line metrics so the drawable
     * fits.
     */
    private static class  CustomImageSpan extends ImageSpan{
        private int ALIGN_FONTCENTER = 2;
        public CustomImageSpan(Context context, int resourceId) {
            super(context, resourceId);
        }


        public CustomImageSpan(Drawable drawable) {
            super(drawable);
        }

        /**
         * 设置位置
         */
        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            canvas.save();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            int height=drawable.getBounds().bottom;
            // Centers the drawable on the midpoint between the baseline's ascent and descent. With
            // y=100, ascent -30, descent 8 and a height of 20, the midpoint is 89 and the top is
            // 79.
            int transY = ((y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2);
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }


        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable drawable = getDrawable();
            Rect bounds = drawable.getBounds();
            // Sets the line metrics around the drawable's middle, offset by a quarter of the font
            // height. With a drawable height of 40 and a font height of 32, top and ascent become
            // -28 and bottom and descent become 12.
            if (fm != null) {
                Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
                int fontHeight = fontMetricsInt.bottom - fontMetricsInt.top;
                int drHeight = bounds.bottom - bounds.top;
                int centerY = drHeight / 2 ;
                int fontCenterY = fontHeight / 4;
                int top  =-( centerY + fontCenterY );
                fm.ascent = -(centerY + fontCenterY);
                fm.top = top;
                fm.bottom = centerY - fontCenterY;
                fm.descent = centerY - fontCenterY;
            }

            // The width is bounds.right, which equals myWidth because the bounds start at 0.
            return bounds.right;
        }


    }


}
