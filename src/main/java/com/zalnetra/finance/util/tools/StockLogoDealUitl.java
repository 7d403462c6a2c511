/*
 * Shows a stock code in a TextView with a market flag icon in an optional ImageView. There are
 * three variants: one takes a StockList.Stock, one takes a raw code string, and a dark one picks
 * the *_dark mipmaps. Each splits the code into a two-letter prefix and the rest, then takes one
 * of three cases. A known market prefix shows the rest with that market's icon. A known index code
 * shows the whole code with its country's icon. Anything else shows the whole code and hides the
 * icon. The methods share no state; each rebuilds its lookup arrays and decodes the chosen bitmap
 * on every call.
 */
package com.zalnetra.finance.util.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.model.newmodel.StockList;

import java.util.Arrays;

public class StockLogoDealUitl {
    /**
     * Same flow as the String overload below, plus verbose logging of the prefix, name, code and
     * chosen resource id. The Stock and the stockCode TextView must be non-null; countryLogo may
     * be null and is then skipped.
     */
    public static void dealStockCode(final StockList.Stock stock, final TextView stockCode, final ImageView countryLogo, Context context) {
            // Market prefixes are compared case-sensitively against the first two characters, so
            // "sh600000" matches none of them and falls to the last branch.
            String[] markets={"SH","SZ","BJ","HK","US","TW","JP","KR","UK","FR","DE"};
            // Whole-code index symbols; each one maps to the flag of the market it belongs to.
            String[] indexs={"TWII","N225","KS11","FTSE","FCHI","GDAXI"};
            // Codes of two characters or fewer change nothing: neither the text nor the icon is
            // written.
            if(stock.getStockCode().length()>2){
                // Example: "SH600000" gives prefix "SH" and remainder "600000"; "N225" gives "N2",
                // which is not a market, so it reaches the index test.
                String countryId = stock.getStockCode().substring(0,2);
                String countryTemp = stock.getStockCode().substring(2);
                Log.v("aaaaa", countryId+"||"+stock.getStockName()+"||"+stock.getStockCode());
                // The two-letter market prefix is tested before the index list, so any code that
                // starts with a listed market takes this branch, unless it is a listed index
                // ("TWII" starts with "TW").
                if(Arrays.asList(markets).contains(countryId) && !Arrays.asList(indexs).contains(stock.getStockCode())) {
                    // This is only a starting value. Every prefix that passes the markets check
                    // matches one branch below, so it is always replaced or already equal to the
                    // DE icon.
                    int logoId=R.mipmap.de;
                    if(countryId.equals("SH")){
                        logoId=R.mipmap.sh;
                    }else if(countryId.equals("BJ")){
                        logoId=R.mipmap.bj;
                    } else if (countryId.equals("SZ")) {
                        logoId=R.mipmap.sz;
                    }else if (countryId.equals("HK")) {
                        logoId=R.mipmap.hk;
                    }else if (countryId.equals("US")) {
                        logoId=R.mipmap.us;
                    }else if (countryId.equals("TW")) {
                        logoId=R.mipmap.tw;
                    }else if (countryId.equals("JP")) {
                        logoId=R.mipmap.jp;
                    }else if (countryId.equals("KR")) {
                        logoId=R.mipmap.kr;
                    }else if (countryId.equals("UK")) {
                        logoId=R.mipmap.uk;
                    }else if (countryId.equals("FR")) {
                        logoId=R.mipmap.fr;
                    }else if (countryId.equals("DE")) {
                        logoId=R.mipmap.de;
                    }
                    // Only the part after the prefix is shown, since the flag stands for the
                    // market; "US" followed by "AAPL" shows "AAPL".
                    stockCode.setText(countryTemp);
                    Log.v("aaaaa", String.valueOf(logoId));

                    // Decoded even when countryLogo is null, because the null check comes after
                    // the decode.
                    Bitmap bm = BitmapFactory.decodeResource(context.getResources(), logoId, null);
                    if (null != countryLogo) {
                        Log.v("bbbb", String.valueOf(logoId));
                        countryLogo.setVisibility(View.VISIBLE);
                        countryLogo.setImageBitmap(bm);
                    }
                }else if(Arrays.asList(indexs).contains(stock.getStockCode())){
                    int logoId=R.mipmap.de;
                    if(stock.getStockCode().equals("TWII")){
                        logoId=R.mipmap.tw;
                    } else if (stock.getStockCode().equals("N225")) {
                        logoId=R.mipmap.jp;
                    }else if (stock.getStockCode().equals("KS11")) {
                        logoId=R.mipmap.kr;
                    }else if (stock.getStockCode().equals("FTSE")) {
                        logoId=R.mipmap.uk;
                    }else if (stock.getStockCode().equals("FCHI")) {
                        logoId=R.mipmap.fr;
                    }else if (stock.getStockCode().equals("GDAXI")) {
                        logoId=R.mipmap.de;
                    }
                    // Index codes keep their full text, as they have no market prefix to strip.
                    stockCode.setText(stock.getStockCode());

                    Bitmap bm = BitmapFactory.decodeResource(context.getResources(), logoId, null);
                    if (null != countryLogo) {
                        countryLogo.setVisibility(View.VISIBLE);
                        countryLogo.setImageBitmap(bm);
                    }
                } else {
                    // Unknown prefixes hide the flag with GONE rather than INVISIBLE, so the icon
                    // takes no layout space.
                    if (null != countryLogo) {
                        countryLogo.setVisibility(View.GONE);
                    }
                    stockCode.setText(stock.getStockCode());
                }
            }
    }
    /**
     * Same three-case mapping as the Stock overload, working on the raw code string and without
     * logging; stockCodes must be non-null.
     */
    public static void dealStockCode(final String stockCodes, final TextView stockCode, final ImageView countryLogo, Context context) {
            String[] markets={"SH","SZ","BJ","HK","US","TW","JP","KR","UK","FR","DE"};
            String[] indexs={"TWII","N225","KS11","FTSE","FCHI","GDAXI"};
            if(stockCodes.length()>2){
                String countryId = stockCodes.substring(0,2);
                String countryTemp = stockCodes.substring(2);
                // Example: "HK00700" passes this test and shows "00700" with the HK icon.
                if(Arrays.asList(markets).contains(countryId) && !Arrays.asList(indexs).contains(stockCodes)) {
                    int logoId=R.mipmap.de;
                    if(countryId.equals("SH")){
                        logoId=R.mipmap.sh;
                    }else if(countryId.equals("BJ")){
                        logoId=R.mipmap.bj;
                    } else if (countryId.equals("SZ")) {
                        logoId=R.mipmap.sz;
                    }else if (countryId.equals("HK")) {
                        logoId=R.mipmap.hk;
                    }else if (countryId.equals("US")) {
                        logoId=R.mipmap.us;
                    }else if (countryId.equals("TW")) {
                        logoId=R.mipmap.tw;
                    }else if (countryId.equals("JP")) {
                        logoId=R.mipmap.jp;
                    }else if (countryId.equals("KR")) {
                        logoId=R.mipmap.kr;
                    }else if (countryId.equals("UK")) {
                        logoId=R.mipmap.uk;
                    }else if (countryId.equals("FR")) {
                        logoId=R.mipmap.fr;
                    }else if (countryId.equals("DE")) {
                        logoId=R.mipmap.de;
                    }
                    // Text is set before the bitmap is decoded, so the code still shows if
                    // decoding throws.
                    stockCode.setText(countryTemp);

                    Bitmap bm = BitmapFactory.decodeResource(context.getResources(), logoId, null);
                    if (null != countryLogo) {
                        countryLogo.setVisibility(View.VISIBLE);
                        countryLogo.setImageBitmap(bm);
                    }
                }else if(Arrays.asList(indexs).contains(stockCodes)){
                    int logoId=R.mipmap.de;
                    if(stockCodes.equals("TWII")){
                        logoId=R.mipmap.tw;
                    } else if (stockCodes.equals("N225")) {
                        logoId=R.mipmap.jp;
                    }else if (stockCodes.equals("KS11")) {
                        logoId=R.mipmap.kr;
                    }else if (stockCodes.equals("FTSE")) {
                        logoId=R.mipmap.uk;
                    }else if (stockCodes.equals("FCHI")) {
                        logoId=R.mipmap.fr;
                    }else if (stockCodes.equals("GDAXI")) {
                        logoId=R.mipmap.de;
                    }
                    stockCode.setText(stockCodes);

                    Bitmap bm = BitmapFactory.decodeResource(context.getResources(), logoId, null);
                    if (null != countryLogo) {
                        countryLogo.setVisibility(View.VISIBLE);
                        countryLogo.setImageBitmap(bm);
                    }
                } else {
                    // Any other code, such as "AAPL", shows unchanged with no icon.
                    if (null != countryLogo) {
                        countryLogo.setVisibility(View.GONE);
                    }
                    stockCode.setText(stockCodes);
                }
            }
    }
    /**
     * Identical branching to the String overload, but every resource id, including the fallback,
     * is the *_dark variant. The two arrays and the if-chains in all three methods must stay in
     * step when a market or index is added.
     */
    public static void dealDarkStockCode(final String stockCodes, final TextView stockCode, final ImageView countryLogo, Context context) {
            String[] markets={"SH","SZ","BJ","HK","US","TW","JP","KR","UK","FR","DE"};
            String[] indexs={"TWII","N225","KS11","FTSE","FCHI","GDAXI"};
            if(stockCodes.length()>2){
                String countryId = stockCodes.substring(0,2);
                String countryTemp = stockCodes.substring(2);
                // A market added to markets without a matching branch here would keep the de_dark
                // fallback icon.
                if(Arrays.asList(markets).contains(countryId) && !Arrays.asList(indexs).contains(stockCodes)) {
                    int logoId=R.mipmap.de_dark;
                    if(countryId.equals("SH")){
                        logoId=R.mipmap.sh_dark;
                    }else if(countryId.equals("BJ")){
                        logoId=R.mipmap.bj_dark;
                    } else if (countryId.equals("SZ")) {
                        logoId=R.mipmap.sz_dark;
                    }else if (countryId.equals("HK")) {
                        logoId=R.mipmap.hk_dark;
                    }else if (countryId.equals("US")) {
                        logoId=R.mipmap.us_dark;
                    }else if (countryId.equals("TW")) {
                        logoId=R.mipmap.tw_dark;
                    }else if (countryId.equals("JP")) {
                        logoId=R.mipmap.jp_dark;
                    }else if (countryId.equals("KR")) {
                        logoId=R.mipmap.kr_dark;
                    }else if (countryId.equals("UK")) {
                        logoId=R.mipmap.uk_dark;
                    }else if (countryId.equals("FR")) {
                        logoId=R.mipmap.fr_dark;
                    }else if (countryId.equals("DE")) {
                        logoId=R.mipmap.de_dark;
                    }
                    // Shows the remainder; for example, "JP7203" shows "7203" with jp_dark.
                    stockCode.setText(countryTemp);

                    Bitmap bm = BitmapFactory.decodeResource(context.getResources(), logoId, null);
                    if (null != countryLogo) {
                        countryLogo.setVisibility(View.VISIBLE);
                        countryLogo.setImageBitmap(bm);
                    }
                }else if(Arrays.asList(indexs).contains(stockCodes)){
                    int logoId=R.mipmap.de_dark;
                    if(stockCodes.equals("TWII")){
                        logoId=R.mipmap.tw_dark;
                    } else if (stockCodes.equals("N225")) {
                        logoId=R.mipmap.jp_dark;
                    }else if (stockCodes.equals("KS11")) {
                        logoId=R.mipmap.kr_dark;
                    }else if (stockCodes.equals("FTSE")) {
                        logoId=R.mipmap.uk_dark;
                    }else if (stockCodes.equals("FCHI")) {
                        logoId=R.mipmap.fr_dark;
                    }else if (stockCodes.equals("GDAXI")) {
                        logoId=R.mipmap.de_dark;
                    }
                    // For example, "GDAXI" shows as is with de_dark.
                    stockCode.setText(stockCodes);

                    Bitmap bm = BitmapFactory.decodeResource(context.getResources(), logoId, null);
                    if (null != countryLogo) {
                        countryLogo.setVisibility(View.VISIBLE);
                        countryLogo.setImageBitmap(bm);
                    }
                } else {
                    // The null check is needed because callers may pass no ImageView; only the
                    // TextView is written unconditionally.
                    if (null != countryLogo) {
                        countryLogo.setVisibility(View.GONE);
                    }
                    stockCode.setText(stockCodes);
                }
            }
    }
}
