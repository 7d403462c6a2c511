/*
 * Routes the app at launch and then closes itself. If the "isFirstOpenAPP" key is absent from
 * SharedPreferences it opens WelcomeActivity. A logged-in user whose stored "loginTime" is under
 * 90 days old and who has a stored "cookie" has their saved profile fields copied into
 * LoginUserInfoValueSingleton and goes straight to MainPageActivity. Other logged-in cases go
 * through ToLoginUtil with the home-page flag set, and a user who is not logged in also opens
 * MainPageActivity. After routing it puts a Volley queue into RequestQueueSingleton, follows any
 * VIEW deep link, sets up the SnackBar helper and finishes.
 */
package com.zalnetra.finance;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zalnetra.finance.main.login.controller.WelcomeActivity;
import com.zalnetra.finance.main.mainpage.MainPageActivity;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.singleton.RequestQueueSingleton;
import com.zalnetra.finance.util.tools.GetLoginInfoUtil;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;
import com.zalnetra.finance.util.tools.SnackBarHelper;
import com.zalnetra.finance.util.tools.ToDetailUtil;
import com.zalnetra.finance.util.tools.ToLoginUtil;
import com.zalnetra.finance.util.tools.ToSpaceUtil;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * 获取context
         */
        LoginUserInfoValueSingleton.getInstance().setContext(this);

        /**
         * 判断是否使用过app
         */
        if (SharedPreferencesUtil.isContains(this, "isFirstOpenAPP")) {


            // Only a logged-in user has a stored login time and cookie to check, so the 90-day
            // rule applies only inside this branch.
            if (GetLoginInfoUtil.isLogined(this)) {

                /**
                 * 判断这次登录与上次登录的时间间隔
                 */
                if (SharedPreferencesUtil.isContains(this, "loginTime")) {

                    // The stored value must match the "yyyy-MM-dd HH:mm:ss" pattern, because
                    // getLoginTimeDifference parses it with that pattern.
                    String lastLoginTime = SharedPreferencesUtil.getFromFile(this, "loginTime");

                    try {
                        long timeDifference = getLoginTimeDifference(lastLoginTime);

                        LoginUserInfoValueSingleton loginUserInfoValueSingleton = LoginUserInfoValueSingleton.getInstance();
                        // This reads through the singleton's context, which was set to this
                        // activity at the start of onCreate, so it checks the same preferences as
                        // the calls above.
                        boolean iscookie = SharedPreferencesUtil.isContains(loginUserInfoValueSingleton.getContext(), "cookie");

                        //超过90天
                        if (timeDifference >= 60 * 24 * 90 || !iscookie) {
                            //正常跳转
                            LoginUserInfoValueSingleton.getInstance().setToHomePage(true);
                            // 60 * 24 * 90 = 129600 minutes, which is 90 days, so a gap of exactly
                            // 90 days already sends the user to log in again. A missing cookie
                            // sends them there too, however recent the login was.
                            ToLoginUtil.toLogin(this);
                        } else {
                            //未超过90天直接进入首页
                            /**
                             * 直接进入首页的参数
                             */
                            LoginUserInfoValueSingleton loginUserInfoValueSingleton1 = LoginUserInfoValueSingleton.getInstance();
                            // The home page reads the user id, nick name, photo and signature from
                            // the singleton, so they are copied there from preferences before it
                            // starts.
                            loginUserInfoValueSingleton1.setUserId(SharedPreferencesUtil.getFromFile(this, "userId"));
                            loginUserInfoValueSingleton1.setNickName(SharedPreferencesUtil.getFromFile(this, "nickName"));
                            loginUserInfoValueSingleton1.setPhoto(SharedPreferencesUtil.getFromFile(this, "photo"));
                            loginUserInfoValueSingleton1.setSignature(SharedPreferencesUtil.getFromFile(this, "signature"));

                            Intent intent = new Intent(this, MainPageActivity.class);
                            startActivity(intent);

                        }
                    } catch (ParseException e) {
                        // If the stored time cannot be parsed, no screen is started here, but the
                        // activity still finishes below.
                        e.printStackTrace();
                    }
                } else {
                    //不存在登录时间
                    LoginUserInfoValueSingleton.getInstance().setToHomePage(true);
                    ToLoginUtil.toLogin(this);
                }
            } else {
                /**
                 * 1、直接进入首页
                 */
                Intent intent = new Intent(this, MainPageActivity.class);
                // A user who is not logged in still reaches the home page and skips the login
                // screen.
                startActivity(intent);
            }
        } else {//提示欢迎页面
            Intent intent = new Intent(this, WelcomeActivity.class);
            startActivity(intent);
        }

        //初始化requestqueue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // The queue is stored in the singleton so other screens reuse this one queue instead of
        // each creating its own.
        RequestQueueSingleton requestQueueSingleton = RequestQueueSingleton.getInstance();
        requestQueueSingleton.setRequestQueue(requestQueue);

        /**
         * 链接跳转参数
         */
        linkOpen();
        confiFastLogin();
        //创建最外层的SnackBar
        SnackBarHelper.init(getApplication());
        // Finishing removes this routing screen, so Back from the opened screen does not return to
        // it.
        finish();
    }


    //获得当前时间
    public String getCurrentTime() {
        // This changes the process-wide default time zone, not only this formatter's, so later
        // date code in the app also uses it.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTime = simpleDateFormat.format(new Date());
        return currentTime;
    }


    //获得两个时间的时间差（分钟）
    public long getLoginTimeDifference(String lastLoginTime) throws ParseException {

        // The difference is taken in whole minutes, so the seconds in both strings only count
        // through the millisecond subtraction.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //String转Date
        Date lastLoginTimeDate = df.parse(lastLoginTime);
        Date currentTimeDate = df.parse(getCurrentTime());
        //Date转毫秒
        long lastLoginTimeDate_ms = lastLoginTimeDate.getTime();
        long currentTimeDate_ms = currentTimeDate.getTime();
        // Integer division drops partial minutes. For example, 7,259,000 ms gives 120 minutes. If
        // the stored time is later than now, the result is negative and stays under the 90-day
        // limit.
        long timeDifference = (currentTimeDate_ms - lastLoginTimeDate_ms) / 60000;
        System.out.println("上次登录时间为" + lastLoginTime + "          已登录" + timeDifference + "分钟");
        return timeDifference;
    }

    private void confiFastLogin() {

    }


    /**
     * 链接跳转
     */
    public void linkOpen() {
        // The launch intent is read after the routing screen has been started, so a deep link
        // opens its own screen in addition to it.
        Intent intent = getIntent();
        String action = intent.getAction();

        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                System.out.println(uri.toString() + "????????????$$$$$$$$$");
                System.out.println(uri.getPath() + "????????????$$$$$$$$$");
                System.out.println(uri.getQuery() + "????????????$$$$$$$$$");
                // "/vblogDetail" must be tested before "/blogDetail", because a "/vblogDetail"
                // path also contains "/blogDetail" and would otherwise open the wrong type.
                if (uri.getPath().contains("/vblogDetail")) {
                    // The first argument is the content type code passed to ToDetailUtil, and the
                    // id comes from the query parameter that the path names. A missing parameter
                    // is passed on as null.
                    ToDetailUtil.toDetail("7", uri.getQueryParameter("vblogId"), this);
                } else if (uri.getPath().contains("/blogDetail")) {
                    ToDetailUtil.toDetail("3", uri.getQueryParameter("blogId"), this);
                } else if (uri.getPath().contains("/voteDetail")) {
                    ToDetailUtil.toDetail("1", uri.getQueryParameter("voteId"), this);
                } else if (uri.getPath().contains("/analyzeDetail")) {
                    ToDetailUtil.toDetail("30", uri.getQueryParameter("analysId"), this);
                } else if (uri.getPath().contains("/stockDetail")) {
                    ToStockDetailUtil.toStockDetailUtil(uri.getQueryParameter("stockObjectId"), this);
                } else if (uri.getPath().contains("userSpace")) {
                    ToSpaceUtil.toNormalUserSpaceAchievement(uri.getQueryParameter("userId"), this);
                } else if (uri.getPath().contains("userShadowSpace")) {
                    ToSpaceUtil.toShadowUserSpaceAchievement(uri.getQueryParameter("userId"), this);
                }
            }
        }
    }
}
