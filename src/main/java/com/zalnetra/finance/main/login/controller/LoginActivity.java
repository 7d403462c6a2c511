/*
 * Runs the login screen, where the user signs in in one of three ways: an email or mobile number
 * with a password, a mobile number with an SMS code, or QQ, Weibo or WeChat authorization through
 * ShareSDK. Text watchers on the two inputs keep the cached validity flags and the login button's
 * selected state in step, and that selected state is what lets a request go out. The form path and
 * the third-party path end in the same success handling. The profile is written to shared
 * preferences and to LoginUserInfoValueSingleton, and a JPush alias is queued through mHandler.
 * The screen then opens MainPageActivity or simply finishes. The mode flag isPasswordsLogin picks
 * the validation rules, the endpoint and the request fields.
 */
package com.zalnetra.finance.main.login.controller;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.login.model.GetVerificationCodeResultModel;
import com.zalnetra.finance.main.login.model.LoginUserModel;
import com.zalnetra.finance.main.login.model.QQInfo;
import com.zalnetra.finance.main.login.model.QQUnionIdModel;
import com.zalnetra.finance.main.login.model.WeiXinInfo;
import com.zalnetra.finance.main.login.model.WeiboInfo;
import com.zalnetra.finance.main.mainpage.MainPageActivity;
import com.zalnetra.finance.main.my.controller.PrivacyPolicyActivity;
import com.zalnetra.finance.main.my.controller.UserAgreementActivtity;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.AccountFormatUtil;
import com.zalnetra.finance.util.tools.DesUtils;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToLoginUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

//登录、第三方登陆
public class LoginActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Log tag shared by the alias handler and the alias callback.
     */
    public static final String TAG = "LoginRquest";


    private TextView registeTextView;//注册
    private TextView backPassWordsTextView;//忘记密码
    private EditText accountEditText;
    private EditText passwordsEditText;
    private TextView loginTextView;//登录
    private TextView weixinTextView;//微信登陆
    private TextView qqTextView;//QQ登录
    private TextView weiboTextView;//微博登录
    private ProgressBar progressBar;//登陆时的进度条
    private TextView agreementTextView;//同意协议
    private TextView loginTypeTextView;//登录类型修改
    /**
     * True for account plus password mode and false for phone plus SMS-code mode. It is changed
     * only through setPasswordsLogin, which also clears both inputs and resets the flags below.
     */
    private boolean isPasswordsLogin = true;//是否密码登录
    /**
     * Cached validity of the account input, set by the account watcher and reset by
     * loginTypeChange. The login button is selected only when this and the password flag both
     * hold.
     */
    private boolean isAccountTrue;
    /**
     * Cached validity of the password or code input, set by the password watcher and reset by
     * loginTypeChange.
     */
    private boolean isPasswordsTrue;
    private TextView getVerificationCodeTextView;//获取验证码
    /**
     * True while the 60-second resend countdown runs. It stops the account watcher from
     * re-enabling the code button before onFinish does.
     */
    private boolean isOnCountDown;
    private TextView fastTextView;//快速登录
    private TextView agreementTickTextView;//协议勾选按钮
    private Toolbar toolBar;//标题栏

    /**极光推送**/
    private static final int MSG_SET_ALIAS = 1001;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Views must be bound and saved credentials restored before the watchers are attached.
        // Because of this order, the restored text does not fire the watchers, and setUpUI sets
        // the button state directly instead.
        setUpUI();
        //账号输入框变化监听
        accountChangeListen();
        //密码输入框变化监听
        passwordsChangeListen();
        //登陆按钮点击效果
        loginAction(LoginActivity.this);
        // 设置字体颜色
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);



    }


    /**
     * Binds every view, sends most clicks to onClick, restores saved credentials, and then sets up
     * the toolbar, the agreement text and the tick toggle.
     */
    public void setUpUI() {
        accountEditText = findViewById(R.id.loginActivity_accountEditText);
        passwordsEditText = findViewById(R.id.loginActivity_passwordEditText);
        loginTextView = findViewById(R.id.loginActivity_loginTextView);
        progressBar = findViewById(R.id.loginActivity_progressBar);
        registeTextView = findViewById(R.id.loginActivity_registeTextView);
        backPassWordsTextView = findViewById(R.id.loginActivity_backPassWordsTextView);
        weixinTextView = findViewById(R.id.loginActivity_weixinTextView);
        qqTextView = findViewById(R.id.loginActivity_qqTextView);
        weiboTextView = findViewById(R.id.loginActivity_weiboTextView);
        agreementTextView = findViewById(R.id.loginActivity_agreementTextView);
        loginTypeTextView = findViewById(R.id.loginActivity_loginTypeTextView);
        getVerificationCodeTextView = findViewById(R.id.loginActivity_getVerificationCodeTextView);
        fastTextView = findViewById(R.id.loginActivity_fastPhoneTextView);
        agreementTickTextView = findViewById(R.id.loginActivity_agreementTickTextView);
        toolBar = findViewById(R.id.loginActivity_toolbar);


        // The progress bar shows only while a form login request is in flight.
        progressBar.setVisibility(View.GONE);


        registeTextView.setOnClickListener(this);
        backPassWordsTextView.setOnClickListener(this);
        weixinTextView.setOnClickListener(this);
        qqTextView.setOnClickListener(this);
        weiboTextView.setOnClickListener(this);
        agreementTextView.setOnClickListener(this);
        loginTypeTextView.setOnClickListener(this);
        getVerificationCodeTextView.setOnClickListener(this);
        fastTextView.setOnClickListener(this);
        // Hidden in the default password mode; loginTypeChange shows it when the user switches to
        // SMS-code mode.
        getVerificationCodeTextView.setVisibility(View.GONE);

        // When an earlier login saved an account, both fields are pre-filled and the login button
        // starts selected without any format or length check, because the watchers are not
        // attached yet.
        if (SharedPreferencesUtil.isContains(this, "account")) {
            accountEditText.setText(SharedPreferencesUtil.getFromFile(this, "account"));
            passwordsEditText.setText(SharedPreferencesUtil.getFromFile(this, "password"));
            loginTextView.setSelected(true);
        }else {
            loginTextView.setSelected(false);
        }


        toolBarAction();

        bindAgreement();

        // The tick is a plain toggle on its selected state, and loginAction reads that state
        // before it sends anything.
        agreementTickTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setSelected(!view.isSelected());
            }
        });

    }


    /**
     * Makes the toolbar the action bar, so its up arrow reaches onOptionsItemSelected as
     * android.R.id.home.
     */
    public void toolBarAction() {
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //给左上角图标的左边加上一个返回的图标
            actionBar.setDisplayHomeAsUpEnabled(true);
            //去除默认Title显示
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }


    //协议和隐私协议设置
    public void bindAgreement() {
        // Builds one line of text with two clickable spans, one for each agreement screen, joined
        // by a separator.
        SpanUtil.Builder builder = SpanUtil.getBuilder("已阅读并同意");

        builder.append("服务协议").setClickSpan(new AgreeClickableSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), UserAgreementActivtity.class);
                startActivity(intent);
            }
        }));
        builder.append("、");
        builder.append("隐私政策").setClickSpan(new AgreeClickableSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        }));
        agreementTextView.setText(builder.create());
        // Without LinkMovementMethod, taps on the ClickableSpan parts would not be dispatched to
        // their listeners.
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }



    //账户输入框监听
    public void accountChangeListen() {
        accountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In password mode an email or a mobile number is a valid account. The button
                // turns on only if the password field already holds at least 6 characters, and
                // that is checked live through isPasswordsTrue() rather than through the cached
                // flag.
                if (isPasswordsLogin) {
                    if (AccountFormatUtil.isEmail(s.toString()) || AccountFormatUtil.isMobileNumber(s.toString())) {
                        isAccountTrue = true;
                        if (isPasswordsTrue()) {
                            loginTextView.setSelected(true);
                        }
                    } else {
                        isAccountTrue = false;
                        loginTextView.setSelected(false);
                    }
                } else {
                    // In code mode only a mobile number counts, and the cached password flag is
                    // used, because any non-empty code is enough there.
                    if (AccountFormatUtil.isMobileNumber(s.toString())) {
                        isAccountTrue = true;
                        if (isPasswordsTrue) {
                            loginTextView.setSelected(true);
                        }
                        // The code button is enabled for a valid number unless a countdown is
                        // running. For example, editing the number 20 seconds into the countdown
                        // leaves the button off.
                        getVerificationCodeTextView.setSelected(!isOnCountDown);
                    } else {
                        isAccountTrue = false;
                        loginTextView.setSelected(false);
                        getVerificationCodeTextView.setSelected(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the account also clears the password or code. That fires the password
                // watcher, which deselects the login button.
                if (s.toString().length() == 0) {
                    passwordsEditText.setText("");
                }
            }
        });
    }


    //密码输入框监听
    public void passwordsChangeListen() {
        passwordsEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isPasswordsLogin) {
                    // Password mode needs at least 6 characters. For example, "abc12" keeps the
                    // button off, and "abc123" turns it on once the account is valid.
                    if (s.length() >= 6) {
                        isPasswordsTrue = true;
                        if (isAccountTrue()) {
                            loginTextView.setSelected(true);
                        }
                    } else {
                        isPasswordsTrue = false;
                        loginTextView.setSelected(false);
                    }
                } else {
                    // Code mode accepts any non-empty code; whether the code is right is decided
                    // only by the server response.
                    if (s.length() > 0) {
                        isPasswordsTrue = true;
                        if (isAccountTrue) {
                            loginTextView.setSelected(true);
                        }
                    } else {
                        isPasswordsTrue = false;
                        loginTextView.setSelected(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //登录按钮点击
    public void loginAction(Context context) {
        // A tap sends the request only when the agreement tick is selected and the button itself
        // is selected, meaning both inputs passed validation. A tap on a deselected button with
        // the tick set does nothing at all.
        loginTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agreementTickTextView.isSelected()) {
                    if (loginTextView.isSelected()) {
                        hideInput();
                        sendRequest(context);
                    }
                } else {
                    hideInput();
                    ToastUtil.show(context, "请阅读并同意服务协议、隐私政策");
                }
            }
        });


    }


    //登陆
    private void sendRequest(Context context) {
        // Shown here and hidden again in both the success and the error callbacks.
        progressBar.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        String account = accountEditText.getText().toString();
        String password = passwordsEditText.getText().toString();
        String url;
        // In password mode both fields are DES-encoded with the fixed key string. If encoding
        // throws, the plain text already held in account and password is sent instead.
        if (isPasswordsLogin) {
            try {
                account = DesUtils.encode("YOUR_KEY", accountEditText.getText().toString());
                password = DesUtils.encode("YOUR_KEY", passwordsEditText.getText().toString());
            } catch (Exception e) {
            }
            // Password mode sends the account under "email" even when the typed account is a phone
            // number.
            map.put("email", account);
            map.put("password", password);
            url = "/mobile/user/login.htm";
        } else {
            // Code mode sends the plain phone number and code without encoding.
            map.put("userinfo.phone", account);
            map.put("code", password);
            url = "/mobile/user/phoneLogin";
        }
        RequestDataUtils.getData(url, map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String response) {
                Log.v("---", response);

                progressBar.setVisibility(View.GONE);
                // Success is decided only by msg being exactly "success"; any other value goes to
                // the failure toast below.
                LoginUserModel loginUserModel = new Gson().fromJson(response, LoginUserModel.class);
                if (loginUserModel.getMsg().equals("success")) {

                    // Stores the typed text, not the encoded form, so setUpUI can pre-fill both
                    // fields on the next visit.
                    SharedPreferencesUtil.saveToFile(context, "account", accountEditText.getText().toString());
                    SharedPreferencesUtil.saveToFile(context, "password", passwordsEditText.getText().toString());
                    SharedPreferencesUtil.saveToFile(context, "isLogined", "true");
                    SharedPreferencesUtil.saveToFile(context, "userId", loginUserModel.getUserId());
                    SharedPreferencesUtil.saveToFile(context, "nickName", loginUserModel.getNickName());
                    SharedPreferencesUtil.saveToFile(context, "photo", loginUserModel.getPhoto());
                    SharedPreferencesUtil.saveToFile(context, "signature", loginUserModel.getSignature());
                    SharedPreferencesUtil.saveToFile(context, "loginTime", getCurrentTime());
                    // The same profile values also go to the singleton, so other screens can read
                    // them without going to preferences.
                    LoginUserInfoValueSingleton.getInstance().setUserId(loginUserModel.getUserId());
                    LoginUserInfoValueSingleton.getInstance().setNickName(loginUserModel.getNickName());
                    LoginUserInfoValueSingleton.getInstance().setPhoto(loginUserModel.getPhoto());
                    LoginUserInfoValueSingleton.getInstance().setSignature(loginUserModel.getSignature());
                    // Queues the user id as the push alias through mHandler, so the JPush call is
                    // made from handleMessage.
                    setAlias(loginUserModel.getUserId());

                    //登录成功之后进入首页或关闭登录页
                    if (LoginUserInfoValueSingleton.getInstance().isToHomePage()) {
                        Intent intent = new Intent(LoginActivity.this, MainPageActivity.class);
                        startActivity(intent);
                        finish();

                    } else {
                        finish();
                    }
                } else {
                    // Password failures show the server's own message, while code failures always
                    // show a fixed wrong-code toast.
                    if (isPasswordsLogin) {
                        ToastUtil.show(context, loginUserModel.getMessage());
                    } else {
                        ToastUtil.show(context, "验证码错误");
                    }

                }


            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {
                // On a network error the bar is hidden and the error text is shown; the form keeps
                // what was typed.
                progressBar.setVisibility(View.GONE);
                ToastUtil.show(context, error);
            }
        }, context);
    }


    @Override
    public void onClick(View view) {
        // Handles every view that setUpUI gave this listener. The login button and the agreement
        // tick have their own listeners. agreementTextView has no case here, so only its spans
        // react to taps.
        switch (view.getId()) {
            case R.id.loginActivity_backPassWordsTextView://忘记密码
                startActivity(new Intent(this, BackPasswordsActivity.class));
                break;
            case R.id.loginActivity_fastPhoneTextView:
                //快速登陆
                ToLoginUtil.toLogin(this, "登录页进入");
                break;
            case R.id.loginActivity_getVerificationCodeTextView://获取验证码
                getVerificationCode();
                break;
            case R.id.loginActivity_loginTypeTextView://登录类型修改
                // Toggles between the two modes, and setPasswordsLogin clears the form as part of
                // the switch.
                setPasswordsLogin(!isPasswordsLogin);
                break;
            case R.id.loginActivity_qqTextView://QQ
                thirdLogin(ShareSDK.getPlatform(QQ.NAME));
                break;
            case R.id.loginActivity_registeTextView://注册
                startActivity(new Intent(this, RegisteActivity.class));
                break;
            case R.id.loginActivity_weiboTextView://微博
                thirdLogin(ShareSDK.getPlatform(SinaWeibo.NAME));
                break;
            case R.id.loginActivity_weixinTextView://微信
                thirdLogin(ShareSDK.getPlatform(Wechat.NAME));
                break;
        }
    }


    /**
     * 第三方登录
     *
     * @param plat 第三方平台对象
     */
    public void thirdLogin(Platform plat) {
        // Only Weibo gets SSOSetting(false); the other platforms skip that setting.
        if (plat.getName().equals(SinaWeibo.NAME)) {
            plat.SSOSetting(false);
        } else {
            plat.isAuthValid();
        }
        //授权回调
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Set<Map.Entry<String, Object>> entries = hashMap.entrySet();
                Iterator<Map.Entry<String, Object>> iterator = entries.iterator();
                // Only the user-info action is handled. Each platform's exported DB JSON is parsed
                // into its own model class.
                if (i == Platform.ACTION_USER_INFOR) {
                    PlatformDb platDB = platform.getDb();         //获取数平台数据DB
                    if (platform.getName().equals(Wechat.NAME)) {
                        String userInfoString = plat.getDb().exportData();
                        Gson gson = new Gson();
                        WeiXinInfo weiXinInfo = gson.fromJson(userInfoString, WeiXinInfo.class);
                        // WeChat identifies the user by unionid and sends "webchat" as the
                        // third-party type.
                        String third_login_info = weiXinInfo.getUnionid();
                        String nickname = weiXinInfo.getNickname();
                        String sex = weiXinInfo.getGender();
                        String figureurl_qq_2 = weiXinInfo.getIcon();
                        sendThirdLogin(third_login_info, nickname, figureurl_qq_2, sex, "webchat");

                    } else if (platform.getName().equals(SinaWeibo.NAME)) {
                        String userInfoString = plat.getDb().exportData();
                        System.out.println(userInfoString);
                        Gson gson = new Gson();
                        WeiboInfo weiboInfo = gson.fromJson(userInfoString, WeiboInfo.class);
                        // Weibo sends the platform DB token as its identifier, not a field from
                        // the parsed model.
                        String third_login_info = platDB.getToken();
                        String nickname = weiboInfo.getNickname();
                        String sex = weiboInfo.getGender();
                        String figureurl_qq_2 = weiboInfo.getIcon();
                        sendThirdLogin(third_login_info, nickname, figureurl_qq_2, sex, "weibo");

                    } else if (platform.getName().equals(QQ.NAME)) {
                        String userInfoString = plat.getDb().exportData();
                        System.out.println(userInfoString);
                        Gson gson = new Gson();
                        QQInfo qqInfo = gson.fromJson(userInfoString, QQInfo.class);
                        // QQ first needs a union id, so its access token goes to getUnionId, which
                        // then calls sendThirdLogin itself with type "qq".
                        String third_login_info = qqInfo.getToken();
                        String nickname = qqInfo.getNickname();
                        String sex = qqInfo.getGender();
                        String figureurl_qq_2 = qqInfo.getIcon();
                        getUnionId(third_login_info, nickname, figureurl_qq_2, sex);

                    }
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // Starts authorization and asks for the authorized user's own profile; the result comes
        // back to the listener set above.
        plat.showUser(null);//授权并获取用户信息
    }

    /**
     * 第三方登录网络请求
     *
     * @param third_login_info 标识
     * @param nickname         昵称
     * @param figureurl_qq_2   头像地址
     * @param sex              性别
     * @param thirdType        第三方类型
     */
    public void sendThirdLogin(String third_login_info, String nickname, String figureurl_qq_2, String sex, String thirdType) {
        // Posts the third-party identifier and profile. The reply is parsed into the same
        // LoginUserModel that form login uses.
        Map<String, String> map = new HashMap<>();
        map.put("third_login_info", third_login_info);//第三方标识
        map.put("nickname", nickname);//第三方昵称
        map.put("figureurl_qq_2", figureurl_qq_2);//用户头像地址
        map.put("sex", sex);//性別
        map.put("thirdType", thirdType);//第三方类型
        LoginActivity context = this;
        RequestDataUtils.postData("/mobile/user/thirdLogin.htm", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String response) {
                System.out.println(response);
                LoginUserModel loginUserModel = new Gson().fromJson(response, LoginUserModel.class);
                // Success here means any response that contains the text "userId", unlike the msg
                // check in sendRequest.
                if (response.contains("userId")) {
                    // Whatever is in the form fields is stored as the account and password, which
                    // is empty text if the user never typed.
                    SharedPreferencesUtil.saveToFile(context, "account", accountEditText.getText().toString());
                    SharedPreferencesUtil.saveToFile(context, "password", passwordsEditText.getText().toString());
                    SharedPreferencesUtil.saveToFile(context, "isLogined", "true");
                    SharedPreferencesUtil.saveToFile(context, "userId", loginUserModel.getUserId());
                    SharedPreferencesUtil.saveToFile(context, "nickName", loginUserModel.getNickName());
                    SharedPreferencesUtil.saveToFile(context, "photo", loginUserModel.getPhoto());
                    SharedPreferencesUtil.saveToFile(context, "signature", loginUserModel.getSignature());
                    SharedPreferencesUtil.saveToFile(context, "loginTime", getCurrentTime());
                    LoginUserInfoValueSingleton.getInstance().setUserId(loginUserModel.getUserId());
                    LoginUserInfoValueSingleton.getInstance().setNickName(loginUserModel.getNickName());
                    LoginUserInfoValueSingleton.getInstance().setPhoto(loginUserModel.getPhoto());
                    LoginUserInfoValueSingleton.getInstance().setSignature(loginUserModel.getSignature());
                    setAlias(loginUserModel.getUserId());
                    //登录成功之后进入首页或关闭登录页
                    if (LoginUserInfoValueSingleton.getInstance().isToHomePage()) {
                        Intent intent = new Intent(LoginActivity.this, MainPageActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    // Any response without "userId" shows a fixed login-error toast, and the
                    // screen stays open.
                    ToastUtil.show(getApplicationContext(), "登录异常");
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {

            }
        }, LoginActivity.this);
    }


    /**
     * 获取QQ的unionId
     *
     * @param access_Token QQ的标识accesstoken
     * @param nickName     第三方昵称
     * @param figureUrl    头像地址
     * @param sex          性别
     */
    public void getUnionId(String access_Token, final String nickName, final String figureUrl, final String sex) {
        // Asks QQ's OAuth "me" endpoint for the user's identity, with unionid set to "1" so the
        // reply includes the union id.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", access_Token);
        map.put("unionid", "1");
        RequestDataUtils.getData("https://graph.qq.com/oauth2.0/me", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String response) {
                // The reply comes wrapped as a JSONP call, so the "callback( " prefix and " );"
                // suffix are stripped before Gson parses it. For example, "callback( {...} );"
                // becomes "{...}".
                String string = response.replace("callback( ", "");
                String string1 = string.replace(" );", "");
                QQUnionIdModel unionIdModel = new Gson().fromJson(string1, QQUnionIdModel.class);
                sendThirdLogin(unionIdModel.getUnionid(), nickName, figureUrl, sex, "qq");
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {

            }
        }, LoginActivity.this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow is the only way off this screen, because dispatchKeyEvent swallows
        // the back key. It uses the same home-page-or-finish choice as a completed login.
        if (id == android.R.id.home) {
            if (LoginUserInfoValueSingleton.getInstance().isToHomePage()) {
                Intent intent = new Intent(LoginActivity.this, MainPageActivity.class);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * 禁止app字体大小跟随系统改变
     */
    @Override
    public Resources getResources() {
        // Runs on every resource lookup and writes fontScale 1.0 back into the configuration, so
        // any scale change is undone the next time resources are read.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.fontScale = 1.0f;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }


    /**
     * Posts a MSG_SET_ALIAS message. The handler makes the JPush call, and the callback can post
     * the same message again later to retry.
     */
    private void setAlias(String alias) {
        //调用 Handler 来异步设置别名
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    /**
     * Code 0 is logged as success, and 6002 is logged as a timeout and retried. Any other code is
     * only logged as an error.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    // The retry is delayed by 1000 * 60 ms, which is 60 s. It repeats for as long
                    // as timeouts keep coming back.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }

        }

    };

    /**
     * Created with no explicit Looper, so it binds to the thread that constructs the activity, and
     * the JPush call is made from that thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    // msg.obj carries the alias string; tags are passed as null.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Re-checks the current account text directly instead of the cached field. The password
     * watcher calls it in password mode.
     */
    public boolean isAccountTrue() {
        return AccountFormatUtil.isEmail(accountEditText.getText().toString()) || AccountFormatUtil.isMobileNumber(accountEditText.getText().toString());
    }

    /**
     * Uses the same rule as the password watcher, 6 or more characters. For example, a 5-character
     * password gives false. The account watcher calls it in password mode.
     */
    public boolean isPasswordsTrue() {
        if (passwordsEditText.getText().toString().length() >= 6) {
            return true;
        } else {
            return false;
        }
    }


    public void setPasswordsLogin(boolean isPassword) {
        // The flag must be set before loginTypeChange, which reads it to pick the hints, labels
        // and visibility.
        isPasswordsLogin = isPassword;
        loginTypeChange();
    }

    //登录类型变化
    public void loginTypeChange() {
        // The strings start at the password-mode values. The type label names the other mode the
        // user can switch to: in password mode it reads as the SMS-code option.
        String loginTypeString = "邮箱手机号密码登录";
        String accountString = "请输入手机号/邮箱账号";
        String passwordString = "请输入密码";
        if (isPasswordsLogin) {//密码登陆
            backPassWordsTextView.setVisibility(View.VISIBLE);
            getVerificationCodeTextView.setVisibility(View.GONE);
            loginTypeString = "手机验证码登录";
            accountString = "请输入手机号/邮箱账号";
            passwordString = "请输入密码";
        } else {//快速登陆
            loginTypeTextView.setText("邮箱手机号密码登录");
            backPassWordsTextView.setVisibility(View.GONE);
            getVerificationCodeTextView.setVisibility(View.VISIBLE);
            accountString = "请输入手机号";
            passwordString = "请输入验证码";
        }

        // Clearing both inputs fires the watchers under the new mode. The button and both flags
        // are then reset explicitly, so nothing carries over from the old mode.
        accountEditText.setText("");
        passwordsEditText.setText("");
        loginTypeTextView.setText(loginTypeString);
        accountEditText.setHint(accountString);
        passwordsEditText.setHint(passwordString);
        loginTextView.setSelected(false);
        isAccountTrue = false;
        isPasswordsTrue = false;

    }


    public void getVerificationCode() {
        // The code button's selected state works as its enabled flag. A valid number sets it, a
        // running countdown keeps it off, and onFinish turns it back on.
        if (getVerificationCodeTextView.isSelected()) {
            getVerificationCodeRequestAction();
        }
    }


    //获取验证码
    public void getVerificationCodeRequestAction() {
        Map<String, String> map = new HashMap<>();
        // Sends the typed phone number together with a fixed userId value.
        map.put("phone", accountEditText.getText().toString());
        map.put("userId", "-2");
        RequestDataUtils.getData("/mobile/user/getActiveCode.htm", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String response) {
                GetVerificationCodeResultModel resultModel = new Gson().fromJson(response, GetVerificationCodeResultModel.class);
                // On success the countdown starts and the button is turned off until onFinish
                // selects it again. On failure the server's msg is shown and the button stays
                // usable.
                if (resultModel.getMsg().equals("success")) {
                    countDown();
                    getVerificationCodeTextView.setSelected(false);
                } else {
                    ToastUtil.show(getApplicationContext(), resultModel.getMsg());
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {

            }
        }, this);
    }

    public void countDown() {
        isOnCountDown = true;
        // Runs for 60 000 ms with 1 000 ms ticks. l / 1000 truncates, so 58 700 ms left shows 58
        // in the resend label.
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                getVerificationCodeTextView.setText("重新获取(" + String.valueOf(l / 1000) + ")");
            }

            @Override
            public void onFinish() {
                // Ending the countdown lets the account watcher enable the button again and
                // selects it right away.
                isOnCountDown = false;
                getVerificationCodeTextView.setSelected(true);
                getVerificationCodeTextView.setText("重新获取");
            }
        }.start();
    }

    /**
     * Forwards span clicks to the given listener and draws the text in the app's main color. It
     * never calls super.updateDrawState, so the default link underline is not applied.
     */
    class AgreeClickableSpan extends ClickableSpan {
        private final View.OnClickListener mListener;

        public AgreeClickableSpan(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.color_mainColor));
        }
    }

    //获取当前系统时间
    public String getCurrentTime() {
        // Sets the process-wide default time zone to Asia/Shanghai, so all later default-zone date
        // formatting in the app uses it too. The returned text follows the "yyyy-MM-dd HH:mm:ss"
        // pattern.
        TimeZone timeZoneSH = TimeZone.getTimeZone("Asia/Shanghai");
        TimeZone.setDefault(timeZoneSH);
        // 获取当前系统时间
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        return df.format(new Date()); // new Date()为获取当前系统时间
    }



    // 隐藏软键盘
    protected void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window has a decor view; in that case the keyboard
        // is left as it is.
        View currentFocus = getWindow().peekDecorView();
        if (currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }



    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Every back key event, both down and up, is consumed here, so the system back does
        // nothing on this screen. The user leaves only through the toolbar or a completed login.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
