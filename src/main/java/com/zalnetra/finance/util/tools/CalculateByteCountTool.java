/*
 * Measures text in width units, where characters below 128 count 1 and all others count 2, and
 * uses that count to cap an input field at 20 units. For example, "ab中" counts as 4.
 */
package com.zalnetra.finance.util.tools;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;

public class CalculateByteCountTool {

    public static   int  deal(String string){
        int  count  =  0;
        for(int  i = 0;i<string.length();i++){
            char   a =string.charAt(i);

            if(a<128){
                count  =  count  + 1;
            }else{
                count =  count  + 2;
            }
        }
        return  count;
    }
    public  static   InputFilter  getInputFilter(){
        return   new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The cap is 20 units, which allows 20 ASCII characters or 10 wide characters.
                int leng = 20;
                int destCount = deal(dest.toString());
                int  sourceCount =  deal(source.toString());
                Log.v("","原字符:"+dest+"-"+destCount+"新输入:"+source+"-"+sourceCount);

                // Returning "" rejects the whole inserted text. With 18 units already entered,
                // typing "中文" (4 units) is dropped entirely instead of being cut down to one
                // character. The whole dest is counted, including any range being replaced.
                if(destCount>=leng) return  "";
                Log.v("","总长度:"+destCount+sourceCount);

                if(destCount+sourceCount>leng) return  "";
                return   source;
            }
        };
    }

}
