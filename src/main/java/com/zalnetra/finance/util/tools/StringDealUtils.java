/*
 * Builds coloured SpannableStrings for display. Each regex match, or a fixed index range, gets a
 * ForegroundColorSpan. Analysis text gets red for words in one list and green for words in
 * another. The list overloads chain, so DealAnalyzeString passes one SpannableString through two
 * colouring passes, and a separate helper strips colour font tags from analysis HTML.
 */
package com.zalnetra.finance.util.tools;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.zalnetra.finance.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringDealUtils {
    /**
     * regStr is a regular expression, not plain text, so characters such as '.' or '(' need
     * escaping; the pattern is compiled on every call.
     */
    public static SpannableString StringAddColor(int mycolor, String orignalString, String regStr) {
        SpannableString spannableString;
        spannableString = new SpannableString(orignalString);
        Pattern patternRecommend = Pattern.compile(regStr);
        Matcher matcherRecommend = patternRecommend.matcher(spannableString);
        while (matcherRecommend.find()) {
            final int mstart = matcherRecommend.start();
            final int mend = matcherRecommend.end();
//        给正则匹配到的文字着色，参数：要转换颜色的起始位置，要转换颜色的终止位置
            spannableString.setSpan(new ForegroundColorSpan(mycolor), mstart, mend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Runs each pattern over the whole text in list order; a range matched by several patterns
     * gets several spans of the same colour.
     */
    public static SpannableString StringAddColor(int mycolor, String orignalString, String[] reglist) {
        SpannableString spannableString;
        spannableString = new SpannableString(orignalString);
        for (int i = 0; i < reglist.length; i++) {
            Pattern patternRecommend = Pattern.compile(reglist[i]);
            Matcher matcherRecommend = patternRecommend.matcher(spannableString);
            while (matcherRecommend.find()) {
                final int mstart = matcherRecommend.start();
                final int mend = matcherRecommend.end();
//        给正则匹配到的文字着色，参数：要转换颜色的起始位置，要转换颜色的终止位置
                spannableString.setSpan(new ForegroundColorSpan(mycolor), mstart, mend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * Adds spans to the passed SpannableString itself and returns that same object, which lets
     * calls chain without copying the text.
     */
    public static SpannableString StringAddColor(int mycolor, SpannableString orignalSpanString, String[] reglist) {
        SpannableString spannableString = orignalSpanString;
        for (int i = 0; i < reglist.length; i++) {
            Pattern patternRecommend = Pattern.compile(reglist[i]);
            Matcher matcherRecommend = patternRecommend.matcher(spannableString);
            while (matcherRecommend.find()) {
                final int mstart = matcherRecommend.start();
                final int mend = matcherRecommend.end();
//        给正则匹配到的文字着色，参数：要转换颜色的起始位置，要转换颜色的终止位置
                spannableString.setSpan(new ForegroundColorSpan(mycolor), mstart, mend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * Returns a new SpannableString; the view is used only to resolve the two colour resources.
     * For example, a text containing "上涨" gets that word coloured red.
     */
    public static SpannableString DealAnalyzeString(String orignalString, View view) {
        //解析内容处理
        //解析内容关键词处理
        //1.红色词汇处理
        String[] RedList = {"上涨", "强力买进", "适量买进", "重仓", "满仓", "极好", "较好"};
        String[] GreenList = {"下跌", "强力卖出", "适量卖出", "空仓", "轻仓", "极差", "较差"};
        String[] BlackList = {"不可说", "合理", "中等", "观望", "中仓"};
        SpannableString spanString;
        spanString = new SpannableString(orignalString);
        // Red words are spanned first and green words second, both on the same object.
        spanString = StringDealUtils.StringAddColor(view.getResources().getColor(R.color.color_red), spanString, RedList);
        spanString = StringDealUtils.StringAddColor(view.getResources().getColor(R.color.color_green), spanString, GreenList);
        return spanString;
    }
    /**
     * Removes only these exact tag spellings (no quotes, no other attributes) and keeps the text
     * between them; any other markup stays. A null html throws at the first replaceAll.
     */
    public static String ClearAnalyzeColorHtml(String html){
        String orignialHtml=html;
        orignialHtml=orignialHtml.replaceAll("<font class=cRed>","");
        orignialHtml=orignialHtml.replaceAll("<font class=cGreen>","");
        orignialHtml=orignialHtml.replaceAll("<font class=cBlack>","");
        orignialHtml=orignialHtml.replaceAll("</font>","");
        return orignialHtml;
    }

    /**
     * colorId goes straight into ForegroundColorSpan, so it must be a colour value, not a resource
     * id; 0 <= startIn <= endIn <= length is required. Example: "涨幅 5%" with 3 and 5 colours "5%".
     */
    public static SpannableString StringAddColorInRange(int colorId, String TargetTxt, int startIn, int endIn) {
        SpannableString spannableString = new SpannableString(TargetTxt);
        spannableString.setSpan(new ForegroundColorSpan(colorId), startIn, endIn, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }
}
