/*
 * Builds the settings screen from a column of SettingCell rows plus a logout text, gives each row
 * its title, and fills in the cache-size and notification-status details. Every row shares one
 * click handler that switches on the view id: most rows open another screen, the message row opens
 * the system notification settings, and the cache row clears the cache and then shows the new
 * size. Logout goes through a confirmation dialog whose callback clears cookies, login state and
 * stored preferences, then sends the user to login. onRestart refreshes the notification detail
 * when the user comes back to this screen.
 */
package com.zalnetra.finance.main.my.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.dialog.MakeSureDialog;
import com.zalnetra.finance.main.my.view.SettingCell;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.DataCleanManager;
import com.zalnetra.finance.util.tools.NotificationCheckUtil;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToLoginUtil;

/**
 * The activity itself is the single click listener for all rows, so adding a row means adding both
 * a setOnClickListener call in bindUI and a case in onClick.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener{

    private Toolbar toolBar;

    /**
     * 个人资料Cell
     */
    private SettingCell personInfomationCell;

    /**
     * 账号与安全Cell
     */
    private SettingCell accountSecurityCell;

    /**
     * 消息提醒Cell
     */
    private SettingCell messageCell;

    /**
     * 清理缓存Cell
     */
    private SettingCell clearCacheCell;

    /**
     * 关于Cell
     */
    private SettingCell aboutCell;

    /**
     * 帮助中心Cell
     */
    private SettingCell helpCenterCell;

    /**
     * 屏蔽与隐藏Cell
     */
    private SettingCell pingbiCell;

    /**
     * 退出登录
     */
    private TextView quiteLoginTextView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before bindUI, because every findViewById there would return
        // null without it and the setTitle calls would then throw.
        setContentView(R.layout.activity_setting);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);
        bindUI();
    }

    /**
     * Looks up every view, sets the row titles and details, attaches the shared listener, and sets
     * up the toolbar last. It assumes each id exists in activity_setting.
     */
    public void bindUI(){
        personInfomationCell = (SettingCell) findViewById(R.id.setting_personInfomationCell);
        accountSecurityCell = (SettingCell) findViewById(R.id.setting_accountsecurityCell);
        messageCell = (SettingCell) findViewById(R.id.setting_messageCell);
        clearCacheCell = (SettingCell) findViewById(R.id.setting_clearCacheCell);
        aboutCell = (SettingCell) findViewById(R.id.setting_aboutCell);
        helpCenterCell = (SettingCell) findViewById(R.id.setting_helpCenterCell);
        quiteLoginTextView = (TextView) findViewById(R.id.setting_quiteTextView);
        pingbiCell = (SettingCell) findViewById(R.id.setting_pingbiCell);

        personInfomationCell.setTitle("个人资料");
        accountSecurityCell.setTitle("账号与安全");
        pingbiCell.setTitle("屏蔽与隐藏");
        messageCell.setTitle("消息提醒");
        clearCacheCell.setTitle("清理缓存");
        // The cache size is read once here and read again after each clear in onClick, so the
        // detail is only as current as the last of those two reads.
        clearCacheCell.setDetail(getCacheSize());
        helpCenterCell.setTitle("帮助中心");
        aboutCell.setTitle("关于");

        personInfomationCell.setOnClickListener(this);
        accountSecurityCell.setOnClickListener(this);
        pingbiCell.setOnClickListener(this);
        messageCell.setOnClickListener(this);
        clearCacheCell.setOnClickListener(this);
        helpCenterCell.setOnClickListener(this);
        aboutCell.setOnClickListener(this);
        // Each of these views reports its own id to onClick, and that id picks the action.
        quiteLoginTextView.setOnClickListener(this);
        /**
         * 显示消息推送是否已开启
         */
        boolean isOpened = NotificationCheckUtil.isNotificationEnabled(this);
        // This shows the state at creation time only; onRestart repeats the check so the label
        // follows changes the user makes in system settings.
        messageCell.setDetail(isOpened ? "已开启" : "未开启");
        toolBar = (Toolbar) findViewById(R.id.setting_toolbar);
        toolBarAction();
    }

    /**
     * setSupportActionBar has to run first, because getSupportActionBar returns the bar installed
     * by that call. Enabling the home-as-up button is what produces the android.R.id.home item
     * handled in onOptionsItemSelected.
     */
    public void toolBarAction()
    {
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);//设置返回键可用
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }


    @Override
    public void onClick(View v) {
        // Ids without a case fall through to default and do nothing.
        switch (v.getId()){
            case R.id.setting_personInfomationCell:
                startActivity(new Intent(SettingActivity.this,PersonInfomationActivity.class));
                break;
            case R.id.setting_accountsecurityCell:
                startActivity(new Intent(SettingActivity.this,AccountSecurityActivity.class));
                break;
            case R.id.setting_pingbiCell:
                startActivity(new Intent(SettingActivity.this,MyPingbiActivity.class));
                break;
            case R.id.setting_messageCell:
                // This leaves the app for the system settings screen; the new state is shown when
                // the user returns and onRestart runs.
                NotificationCheckUtil.gotoSet(this);
                break;
            case R.id.setting_clearCacheCell:
                // Clearing happens before the size is re-read, so the detail shows the size left
                // after the clear rather than the old value.
                cleanCache();
                clearCacheCell.setDetail(getCacheSize());
                break;
            case R.id.setting_helpCenterCell:
                startActivity(new Intent(SettingActivity.this,HelpCenterActivity.class));
                break;
            case R.id.setting_aboutCell:
                startActivity(new Intent(SettingActivity.this,AboutActivity.class));
                break;
            case R.id.setting_quiteTextView:
                MakeSureDialog makeSureDialog = new MakeSureDialog(SettingActivity.this);
                // The dialog is shown first and then given its text and callback; nothing is
                // logged out until the dialog calls sureAction.
                makeSureDialog.show();
                makeSureDialog.setTip("确定要退出此次登录吗");
                makeSureDialog.setCallBack(new MakeSureDialog.MakeSureDialogCallBack() {
                    @Override
                    public void sureAction() {

                        // Logout order: remove the WebView cookies and the stored "cookie" entry,
                        // flag the shared singleton to go to the home page, open login, store
                        // isLogined as the string "false", delete the saved filter and search
                        // entries, and finish so that Back does not return to this screen.
                        CookieManager.getInstance().removeAllCookie();
                        SharedPreferencesUtil.deleteToFile(v.getContext(), "cookie");
                        LoginUserInfoValueSingleton.getInstance().setToHomePage(true);

                        ToLoginUtil.toLogin(v.getContext());
                        SharedPreferencesUtil.saveToFile(v.getContext(),"isLogined","false");
                        dealCacheData();
                        finish();
                    };
                });

                break;
            default:
                break;
        }
    }

    //应用返回键
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow enabled in toolBarAction closes the screen here; every other menu item
        // is passed on to the superclass.
        if (item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Deletes the stored selection keys for the option and attention groups, both their dynamic
     * and analyze variants with their titles, and the three search histories. It runs only from
     * the logout confirmation. Keys are removed one by one, so a new stored key must be added here
     * to be cleared on logout.
     */
    public void dealCacheData()
    {
        SharedPreferencesUtil.deleteToFile(getApplicationContext(),"option_stock_seqType");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(),"option_stock_stockTypeId");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(),"option_stock_seqType_title");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(),"option_stock_stockType_title");

        SharedPreferencesUtil.deleteToFile(getApplicationContext(),"option_dynamic_contentType");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(),"option_dynamic_stockChannelId");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(),"option_dynamic_selectStockMode");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(),"option_dynamic_selectStockMode_title");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(),"option_dynamic_contentType_title");

        SharedPreferencesUtil.deleteToFile(getApplicationContext(),"option_analyze_contentType");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(),"option_analyze_stockChannelId");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(),"option_analyze_title");

        SharedPreferencesUtil.deleteToFile(getApplicationContext(),"attention_dynamic_contentType");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(),"attention_dynamic_tagChannelId");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(),"attention_dynamic_eventType");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(),"attention_dynamic_contentType_title");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(),"attention_dynamic_eventType_title");

        SharedPreferencesUtil.deleteToFile(getApplicationContext(),"attention_analyze_contentType");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(),"attention_analyze_tagChannelId");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(),"attention_analyze_classType");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(),"attention_analyze_contentType_title");

        SharedPreferencesUtil.deleteToFile(getApplicationContext(),"searchStock");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(),"searchPeople");
        SharedPreferencesUtil.deleteToFile(getApplicationContext(),"searchContent");

    }


    /**
     * 获取缓存大小
     */
    private String getCacheSize() {
        // If DataCleanManager throws, the exception is only logged and the initial value is
        // returned, so a failed size lookup never stops the screen from being built.
        String cacheSize = "";
        try {
            cacheSize = DataCleanManager.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }


    /**
     * 清除缓存
     */
    private void cleanCache() {
        // Unlike getCacheSize, this has no try block, so anything clearAllCache throws reaches
        // onClick unhandled.
        DataCleanManager.clearAllCache(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Skips the refresh when the message cell has not been bound; otherwise it re-reads the
        // notification state on every return to this screen.
        if(messageCell !=null)
        {
            boolean isOpened = NotificationCheckUtil.isNotificationEnabled(this);
            messageCell.setDetail(isOpened ? "已开启" : "未开启");
        }

    }
}
