/*
 * Reports a login only when the stored isLogined entry exists and equals exactly "true"; a missing
 * entry or any other value gives false.
 */
package com.zalnetra.finance.util.tools;

import android.content.Context;

public class GetLoginInfoUtil {

    public static boolean isLogined(Context context){
        if(SharedPreferencesUtil.isContains(context,"isLogined")){
            String isLogined=SharedPreferencesUtil.getFromFile(context,"isLogined");
            if(isLogined.equals("true")){
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

}
