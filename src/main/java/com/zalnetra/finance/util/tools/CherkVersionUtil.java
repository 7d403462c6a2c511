/*
 * Reads the installed version name and asks the server for the latest app version. It strips the
 * dots from both versions, compares them as integers, and reports the result to a callback.
 */
package com.zalnetra.finance.util.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.zalnetra.finance.main.mainpage.MsgModel;

public class CherkVersionUtil {
    public static   String  getVersionName(Context context)  {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        // Stays null when the package lookup fails, and the caller then calls replace on it.
        String versionName=null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(),0);
            versionName= packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  versionName;
    }



    public static   void  isNewestVersion(final Context context, final NewVersionCallBack callBack){
        RequestDataUtils.getData("/ajax/appLastVersion.htm?type=0", null, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String msg) {
                System.out.println(msg);
                MsgModel msgModel = new Gson().fromJson(msg, MsgModel.class);
                // Dots are removed, so "1.2.3" becomes 123. An empty server version falls back to
                // "100" so that parsing still works.
                String version =msgModel.getVersion().replace(".","");
                String forceUpdate =msgModel.getForce_update().toString();
                if(version.length()==0){
                    version = "100";

                }
                String thisVersionName =  getVersionName(context).replace(".","");
                // Integer.valueOf throws if either stripped version contains anything other than
                // digits.
                int  currentVersion  = Integer.valueOf(version);
                int  thisVersion = Integer.valueOf(thisVersionName);
                if(callBack!=null){
                    // The first argument is true only when the server number is strictly greater.
                    // The raw version, its name and the force-update flag are passed through as
                    // they are.
                    callBack.action(currentVersion>thisVersion,msgModel.getVersion(),msgModel.getVersion_name(),forceUpdate);
                }

            }
        }, new RequestDataUtils.ErrorCallBack() {
            // Request errors are ignored, so the callback is never called when the request fails.
            @Override
            public void returnErrorString(String msg) {

            }
        },context);
    }



    /**
     * Receives the update decision along with the server's version string, its display name and
     * the force-update flag as text.
     */
    public   interface   NewVersionCallBack{
        public  void    action(boolean  versionUpdate,String  version,String content,String  forceUpdate);
    }
}
