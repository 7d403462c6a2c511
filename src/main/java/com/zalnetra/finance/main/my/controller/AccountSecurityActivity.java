/*
 * Shows the signed-in user's account bindings (login account, phone, mail, WeChat, QQ, Weibo) and
 * sends each row to a bind, change, unbind or password screen. getUserDeatilInfoData loads the
 * user info and setUserMap writes it into the cells. The literal "未绑定" in a cell's detail marks an
 * unbound entry, and onClick reads that detail back to choose between binding and changing or
 * unbinding. Third-party binding runs thirdLogin, which calls bindThird once ShareSDK returns user
 * info; QQ goes through getUnionId first. unBind posts a removal, and both paths reload the user
 * info on success. The same reload runs in onCreate and onRestart, so the rows reflect changes
 * made on screens opened from here.
 */
package com.zalnetra.finance.main.my.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.function.dialog.MakeSureDialog;
import com.zalnetra.finance.main.login.model.QQInfo;
import com.zalnetra.finance.main.login.model.QQUnionIdModel;
import com.zalnetra.finance.main.login.model.WeiXinInfo;
import com.zalnetra.finance.main.login.model.WeiboInfo;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.main.my.model.UserInfoModel;
import com.zalnetra.finance.main.my.view.SettingCell;
import com.zalnetra.finance.util.singleton.BindAccountSingleton;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class AccountSecurityActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolBar;//定制的toolbar
    /**
     * Rows filled by setUserMap; their detail text is the binding state that onClick tests.
     */
    private SettingCell loginAccountCell,phoneCell,mailCell,weixinCell,qqCell,weiboCell;
    /**
     * setUserMap switches the password row's title between "修改密码" and "设置密码", and onClick uses
     * that title to pick the screen to open.
     */
    private SettingCell changePasswordsTextView,cancelTextView;//修改密码，注销账号
    /**
     * Null until the first user-info response arrives; the password row ignores clicks while it is
     * null.
     */
    private  UserInfoModel.UserMap userMap;//数据结构信息
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountsecurity);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true); //沉浸式标题
        // bindUI runs first because setUserMap, reached from the load callback, writes into the
        // cells that bindUI looks up.
        bindUI();
        getUserDeatilInfoData();
    }
    //绑定控件
    public void bindUI(){
        toolBar =  (Toolbar)findViewById(R.id.accountSecurity_toolbar);//定制的toolbar
        loginAccountCell = (SettingCell) findViewById(R.id.accountSecurity_loginAccount);
        phoneCell = (SettingCell) findViewById(R.id.accountSecurity_phoneAccount);
        mailCell = (SettingCell) findViewById(R.id.accountSecurity_mailAccount);
        weixinCell = (SettingCell) findViewById(R.id.accountSecurity_weixinAccount);
        qqCell = (SettingCell) findViewById(R.id.accountSecurity_QQAccount);
        weiboCell = (SettingCell) findViewById(R.id.accountSecurity_WeiboAccount);
        changePasswordsTextView = (SettingCell) findViewById(R.id.accountSecurity_changePasswordsAccount);
        cancelTextView = (SettingCell) findViewById(R.id.accountSecurity_cancelAccount);


        toolBarAction();
        // The login-account row only displays the mobile or email and shows no more-indicator.
        loginAccountCell.hiddenMore();
        loginAccountCell.setOnClickListener(this);
        phoneCell.setOnClickListener(this);
        mailCell.setOnClickListener(this);
        weixinCell.setOnClickListener(this);
        qqCell.setOnClickListener(this);
        weiboCell.setOnClickListener(this);
        changePasswordsTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);


        loginAccountCell.setTitle("登录账号");
        phoneCell.setTitle("手机号");
        mailCell.setTitle("邮箱");
        weixinCell.setTitle("微信");
        qqCell.setTitle("QQ");
        weiboCell.setTitle("微博");
        cancelTextView.setTitle("注销账号");

    }

    //按钮的响应事件
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()){
            case R.id.accountSecurity_QQAccount:
                 // An unbound QQ row ("未绑定", as written by setUserMap) starts authorisation; a
                 // bound one asks for unbinding in a confirmation dialog.
                 if (qqCell.getDetail().equals("未绑定")){
                     Platform qq = ShareSDK.getPlatform(QQ.NAME);
                     thirdLogin(qq);
                 }else {
                     MakeSureDialog dialog = new MakeSureDialog(AccountSecurityActivity.this);
                     dialog.setCallBack(new MakeSureDialog.MakeSureDialogCallBack() {
                         @Override
                         public void sureAction() {
                            // Runs only when the user confirms; each platform sends its own
                            // jumpFlag value ("un_qq", "un_weibo", "un_webChat") to the unbind
                            // request.
                            unBind("un_qq");
                         }
                     });
                     dialog.show();
                     dialog.setTip("解绑后将无法使用QQ登录U财经，确定解绑?");
                 }
                break;
            case R.id.accountSecurity_WeiboAccount:
                if (weiboCell.getDetail().equals("未绑定")){
                    Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                    thirdLogin(weibo);
                }else {
                    MakeSureDialog dialog = new MakeSureDialog(AccountSecurityActivity.this);
                    dialog.setCallBack(new MakeSureDialog.MakeSureDialogCallBack() {
                        @Override
                        public void sureAction() {
                            unBind("un_weibo");
                        }
                    });
                    dialog.show();
                    dialog.setTip("解绑后将无法使用微博登录U财经，确定解绑?");
                }
                break;
            case R.id.accountSecurity_cancelAccount:
                intent = new Intent(this, CancelAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.accountSecurity_changePasswordsAccount:
                // Before user info has loaded there is no mobile or email to check, so the click
                // does nothing.
                if (userMap == null){
                    break;
                }
                // A password can be set or changed only when a mobile or an email is present; when
                // both are empty the user gets a toast instead.
                if ((userMap.getMobile().length() == 0) && (userMap.getEmail().length() == 0)){
                    ToastUtil.show(this,"设置密码前，请先绑定邮箱或手机");
                }else {
                    // The title mirrors password_flag: "修改密码" (a password exists) opens the change
                    // screen, otherwise the set-password screen opens.
                    if (changePasswordsTextView.getTitle().equals("修改密码")){
                        intent = new Intent(this, ChangePasswordsActivity.class);
                        startActivity(intent);
                    }else {
                        intent = new Intent(this, SettingPasswordsActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.accountSecurity_mailAccount:
                // Records in the shared singleton that the mail entry (false) was chosen rather
                // than phone (true), before the bind or change screen opens.
                BindAccountSingleton.getInstance().setPhoneType(false);
                // An unbound mail row opens the bind screen; a bound one opens the change screen.
                if (mailCell.getDetail().equals("未绑定")){
                    intent = new Intent(this, BindAccountActivity.class);
                    startActivity(intent);
                }else {
                    intent = new Intent(this, BindAccountChangeActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.accountSecurity_phoneAccount:
                // Same as the mail branch, with the phone flag set to true.
                BindAccountSingleton.getInstance().setPhoneType(true);
                if (phoneCell.getDetail().equals("未绑定")){
                    intent = new Intent(this, BindAccountActivity.class);
                    startActivity(intent);
                }else {
                    intent = new Intent(this, BindAccountChangeActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.accountSecurity_weixinAccount:
                // WeChat follows the QQ pattern: authorise when unbound, otherwise confirm and
                // then unbind.
                if (weixinCell.getDetail().equals("未绑定")){
                    Platform webChat = ShareSDK.getPlatform(Wechat.NAME);
                    thirdLogin(webChat);
                }else {
                    MakeSureDialog dialog = new MakeSureDialog(AccountSecurityActivity.this);
                    dialog.setCallBack(new MakeSureDialog.MakeSureDialogCallBack() {
                        @Override
                        public void sureAction() {
                            unBind("un_webChat");
                        }
                    });
                    dialog.show();
                    dialog.setTip("解绑后将无法使用微信登录U财经，确定解绑?");
                }
                break;

        }
    }


    //toolBar处理
    public void toolBarAction(){
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Shows the up arrow, which onOptionsItemSelected maps to finish().
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    //返回按钮判断
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    //第三方授权绑定
    //--------------------------------
    //解除绑定接口网络请求
    public void unBind(String jumpFlag ){
        // Unbinding is sent only when password_flag is "1", as the toast below states. The flag is
        // read from the map that getUserDeatilInfoData stores in the singleton.
        if (LoginUserInfoValueSingleton.getInstance().getUserMap().getPassword_flag().equals("1")){
            Map<String,String> params =  new HashMap<>();
            params.put("jumpFlag", jumpFlag);
            final Context context = this;
            RequestDataUtils.getData("/mobile/user/unBindThirdInfo.htm", params, new RequestDataUtils.RequestDataCallBack() {
                @Override
                public void returnResutlString(String resultString) {
                    MsgModel model = new Gson().fromJson(resultString,MsgModel.class);
                    // On "success" the user info is reloaded so the row shows the server's new
                    // state; any other msg only shows a generic toast.
                    if (model.getMsg().equals("success")){
                        ToastUtil.show(context,"已解除绑定");
                        getUserDeatilInfoData();
                    }else {
                        ToastUtil.show(context,"解除绑定异常");
                    }
                }
            }, new RequestDataUtils.ErrorCallBack() {
                @Override
                public void returnErrorString(String errorString) {

                }
            },this);
        }else {
            ToastUtil.show(this,"尚未设置账户密码，无法解除绑定");
        }
    }

    //第三方授权登录
    public void thirdLogin(Platform plat) {
        plat.removeAccount(true);//SDK 中对登录授权信息进行了缓存，如果想重新获取用户信息的话，应当先删除掉授权缓存。
        plat.showUser(null);//SDK 可以通过 Platform.showUser来显示授权页面，在此方法中的参数 userId 即为登录的用户id。
        plat.SSOSetting(false);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                for (Map.Entry<String, Object> entry : hashMap.entrySet()) {

                }
                // Only the user-info action leads to binding; other action codes are ignored.
                if (i == Platform.ACTION_USER_INFOR){
                    PlatformDb platDB = platform.getDb();
                    // WeChat binds with the unionid and nickname parsed from the exported JSON.
                    if (platform.getName().equals(Wechat.NAME) ) {
                        //微信获取信息
                        String userData = plat.getDb().exportData();
                        WeiXinInfo weiXinInfo = new Gson().fromJson(userData,WeiXinInfo.class);
                        String unionId = weiXinInfo.getUnionid(); //唯一码
                        String nickName = weiXinInfo.getNickname(); //昵称
                        bindThird(unionId,nickName,"webchat");
                    }else if (platform.getName().equals(SinaWeibo.NAME)){
                        //微博信息获取
                        String userData = plat.getDb().exportData();//将用户信息以 JSON 格式导出
                        WeiboInfo weiboInfo = new Gson().fromJson(userData,WeiboInfo.class);
                        // Weibo binds with the access token from the platform database rather than
                        // an id from the exported JSON.
                        String accessToken =  platDB.getToken();
                        String nickName = weiboInfo.getNickname();
                        bindThird(accessToken,nickName,"weibo");
                    }else if (platform.getName().equals(QQ.NAME)){
                        //QQ信息获取
                        String userData = plat.getDb().exportData();//将用户信息以 JSON 格式导出
                        QQInfo qqInfo = new Gson().fromJson(userData,QQInfo.class);
                        String accessToken = qqInfo.getToken();
                        String nickName = qqInfo.getNickname();
                        String genderString = qqInfo.getGender();
                        String icon = qqInfo.getIcon();
                        // QQ takes an extra request: the token goes to getUnionId, which binds
                        // once the union id comes back.
                        getUnionId(accessToken,nickName,icon,genderString);
                    }
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        }); // 设置授权事件回调
        plat.isClientValid();
        // If the platform already holds a valid authorisation the method returns here, so
        // ShareSDK.setActivity is reached only without one.
        if (plat.isAuthValid()) {
            return;
        }
        ShareSDK.setActivity(this);
    }

    //获取qq UnionId
    public void getUnionId(String access_token,String nickName,String icon,String gender){
        Map<String,String> params = new HashMap<>();
        params.put("access_token",access_token);
        // Asks the endpoint to include the union id in its reply.
        params.put("unionid","1");//获取唯一码
        RequestDataUtils.getData("https://graph.qq.com/oauth2.0/me", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                // Removing the "callback( " prefix and the " );" suffix leaves plain JSON for
                // Gson. For example, callback( {"unionid":"u1"} ); becomes {"unionid":"u1"}.
                String newString= resultString.replace("callback( ","");
                String newAllString = newString.replace(" );","");
                QQUnionIdModel model = new Gson().fromJson(newAllString, QQUnionIdModel.class);
                String unionId = model.getUnionid();
                // Binds with thirdType "qq", using the nickname captured from the earlier
                // user-info step.
                bindThird(unionId,nickName,"qq");
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
                System.out.println(errorString);
            }
        },this);
    }

    //第三方绑定接口
    // 1. 微信  unionId  webchat
    // 2. 微博 accessToken  weibo
    // 3. QQ unionId  qq
    public void bindThird(String third_login_info,String thirdName,String thirdType){
        // third_login_info carries the union id for WeChat and QQ but the access token for Weibo,
        // as the three callers pass them; thirdType tells the server which one it is.
        Map<String,String> params =  new HashMap<>();
        params.put("third_login_info",third_login_info);
        params.put("thirdName",thirdName);
        params.put("thirdType",thirdType);
        final Context context = this;
        RequestDataUtils.getData("/mobile/user/thirdBind.htm",params, new RequestDataUtils.RequestDataCallBack(){
            @Override
            public void returnResutlString(String resultString) {
                System.out.println(resultString);
                MsgModel model = new Gson().fromJson(resultString,MsgModel.class);
                // On success the user info is reloaded so the new binding appears in its cell;
                // otherwise the server's message text is shown.
                if (model.getMsg().equals("success")){
                    ToastUtil.show(context,"绑定成功");
                    getUserDeatilInfoData();
                }else {
                    ToastUtil.show(context,model.getMessage());

                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        },this);
    }



    //重新加载数据
    public void getUserDeatilInfoData(){
        Map<String,String> params = new HashMap<>();
        // The user id comes from the login singleton, so the screen shows whoever is currently
        // signed in.
        params.put("userId", LoginUserInfoValueSingleton.getInstance().getUserId());//读取登录者的id
        RequestDataUtils.getData("/mobile/user/lookinfo.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                UserInfoModel infoModel = new Gson().fromJson(resultString,UserInfoModel.class);
                // setUserMap assigns this.userMap, so it must run before the next line copies that
                // field into the singleton, where unBind later reads password_flag.
                setUserMap(infoModel.getUserinfo()); //赋值到控件
                LoginUserInfoValueSingleton.getInstance().setUserMap(userMap);
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
            }
        },this);
    }

    //数据填充
    public void setUserMap(UserInfoModel.UserMap userMap){
        this.userMap = userMap;
        // The login account shows the mobile when present, else the email.
        loginAccountCell.setDetail(userMap.getMobile().length() > 0 ? userMap.getMobile() : userMap.getEmail());
        // The mobile is masked to its first 3 and last 4 digits, so "13812345678" becomes
        // "138****5678".
        phoneCell.setDetail(userMap.getMobile().length() > 0 ?  (userMap.getMobile().substring(0,3) + "****" + userMap.getMobile().substring((userMap.getMobile()).length()-4)) : "未绑定");
        if (userMap.getEmail().length() > 0){
            // The email keeps its first 2 characters and everything from '@' onward, so "abcdef@x"
            // becomes "ab****@x".
            int index = userMap.getEmail().indexOf("@");
            mailCell.setDetail(userMap.getEmail().substring(0,2) + "****" + userMap.getEmail().substring(index));
        }else {
            mailCell.setDetail("未绑定");
        }
        // The social rows show the stored value itself, or "未绑定" when it is empty, which onClick
        // treats as unbound.
        weixinCell.setDetail(userMap.getWeixin().length() > 0 ?  userMap.getWeixin() : "未绑定");
        qqCell.setDetail(userMap.getQq().length() > 0 ?  userMap.getQq() : "未绑定");
        weiboCell.setDetail(userMap.getWeibo().length() > 0 ?  userMap.getWeibo() : "未绑定");
        // Any password_flag other than "0" counts as a password being set.
        boolean isSet = userMap.getPassword_flag().equals("0")?false:true;
        changePasswordsTextView.setTitle(isSet ?"修改密码" :"设置密码");

    }


    //读取信息后刷新
    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from a bind, change or password screen reloads the info so the rows show the
        // result.
        getUserDeatilInfoData();
    }
}
