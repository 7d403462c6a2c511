/*
 * Hosts the app's five main tabs and the checks that run when it opens. onCreate records network
 * state, binds the tab buttons, adds all five fragments in one transaction and shows the first,
 * then listens for connectivity changes and asks whether a newer version exists. Tabs share one
 * index space: a position in tabTextViews is the same position in fragments, and currentIndex
 * remembers the shown one. NetStatusSingleton, NoticesSingleton and PushInfoSingleton carry state
 * between this screen and other code.
 */
package com.zalnetra.finance.main.mainpage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.dialog.ForcedUpgradeDialog;
import com.zalnetra.finance.function.dialog.MakeSureDialog;
import com.zalnetra.finance.function.dialog.NewVersionDialog;
import com.zalnetra.finance.main.attention.controller.AttentionFragment;
import com.zalnetra.finance.main.homepage.controller.HomepageFragment;
import com.zalnetra.finance.main.message.controller.MessageFragment;
import com.zalnetra.finance.main.my.controller.MyFragment;
import com.zalnetra.finance.main.option.controller.OptionFragment;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.singleton.NetStatusSingleton;
import com.zalnetra.finance.util.singleton.NoticesSingleton;
import com.zalnetra.finance.util.singleton.PushInfoSingleton;
import com.zalnetra.finance.util.tools.CherkVersionUtil;
import com.zalnetra.finance.util.tools.GetLoginInfoUtil;
import com.zalnetra.finance.util.tools.PushMessageUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToLoginUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab host: 首页, 关注, 自选, 消息 and 我的. All tabs are added at once and shown or hidden;
 * tapping the current tab again scrolls it to the top.
 */
public class MainPageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Positions in tabTextViews and fragments; both lists are filled in the same order, so one
     * index picks a button and its fragment alike.
     */
    private static final int MESSAGE_INDEX = 3;
    private static final int MY_INDEX = 4;

    private HomepageFragment homepageFragment;
    private AttentionFragment attentionFragment;
    private OptionFragment optionFragment;
    private MessageFragment messageFragment;
    private MyFragment myFragment;
    private List<Fragment> fragments;

    private List<TextView> tabTextViews;
    private TextView noticeTextView;
    /**
     * -1 means no tab shown yet; showTab writes the real index, starting with 0 from setUp.
     */
    private int currentIndex = -1;

    private BroadcastReceiver netReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setUp makes the five tabs anew, so no saved fragment is restored beside them.
        super.onCreate(null);
        setContentView(R.layout.activity_mainpage);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        // Requests are refused while haveNet is false, so it is set before any tab loads.
        NetStatusSingleton.getInstance().setHaveNet(RequestDataUtils.isNetworkAvailable(this));
        // bindUI must run before setUp, since showTab colours tabTextViews; the receiver is
        // registered after the fragments exist because its callback calls three of them.
        bindUI();
        setUp();
        registerNetReceiver();
        cherkVersion();
    }

    public void bindUI() {
        tabTextViews = new ArrayList<>();
        tabTextViews.add((TextView) findViewById(R.id.MainPageActivity_homeTextView));
        tabTextViews.add((TextView) findViewById(R.id.MainPageActivity_attentionTextView));
        tabTextViews.add((TextView) findViewById(R.id.MainPageActivity_optionTextView));
        tabTextViews.add((TextView) findViewById(R.id.MainPageActivity_messageTextView));
        tabTextViews.add((TextView) findViewById(R.id.MainPageActivity_myTextView));
        for (TextView tabTextView : tabTextViews) {
            tabTextView.setOnClickListener(this);
        }
        // The message tab's unread badge; MessageSection.cherkNotices shows or hides it.
        noticeTextView = (TextView) findViewById(R.id.MainPageActivity_noticeTextView);
        // Handed to the singleton so code outside this activity can reach the badge through it.
        NoticesSingleton.getInstance().setNoticeTextView(noticeTextView);
    }

    public void setUp() {
        homepageFragment = new HomepageFragment();
        attentionFragment = new AttentionFragment();
        optionFragment = new OptionFragment();
        messageFragment = new MessageFragment();
        myFragment = new MyFragment();
        fragments = new ArrayList<>();
        fragments.add(homepageFragment);
        fragments.add(attentionFragment);
        fragments.add(optionFragment);
        fragments.add(messageFragment);
        fragments.add(myFragment);

        // All five are added once and never replaced; switching tabs later only shows and hides,
        // so each fragment keeps its loaded data and scroll position.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.MainPageActivity_container, fragment);
        }
        transaction.commit();
        // This transaction is begun after the add commit, and the fragment manager runs commits in
        // order, so the hides and shows act on fragments already added.
        showTab(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A push notification was opened: show the messages, once.
        if (PushInfoSingleton.getInstance().isPushMessageOpen()) {
            // Cleared first, so a later resume does not switch tabs again; for a guest the flag is
            // still cleared and the current tab stays.
            PushInfoSingleton.getInstance().setPushMessageOpen(false);
            if (GetLoginInfoUtil.isLogined(this)) {
                showTab(MESSAGE_INDEX);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration from onCreate, so the receiver no longer calls into fragments of
        // a destroyed screen.
        unregisterReceiver(netReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // indexOf finds the tapped view in tabTextViews; every listened view is a tab button, so
        // index is 0 to 4.
        int index = tabTextViews.indexOf(v);
        if (index == currentIndex) {
            toTop(index);
            return;
        }
        // The message and my tabs belong to a user; a guest is sent to log in and stays where he
        // is.
        if ((index == MESSAGE_INDEX || index == MY_INDEX) && !GetLoginInfoUtil.isLogined(this)) {
            // The flag is written before toLogin runs, so whatever the login flow reads from the
            // singleton is already false.
            LoginUserInfoValueSingleton.getInstance().setToHomePage(false);
            ToLoginUtil.toLogin(this);
            return;
        }
        showTab(index);
    }

    public void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every fragment gets show or hide in one transaction, so exactly one is visible after
        // commit; index 2, for example, shows optionFragment and hides the other four.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
            // setSelected sets the button's selected state for any state-based resources, while
            // the text colour is set directly: main colour for the chosen tab, deep font colour
            // for the rest.
            tabTextViews.get(i).setSelected(i == index);
            tabTextViews.get(i).setTextColor(getResources().getColor(i == index ? R.color.color_mainColor : R.color.color_deep_font));
        }
        transaction.commit();
        // Updated right away even though commit runs later, so a quick second tap already compares
        // against the new tab.
        currentIndex = index;
    }

    public void toTop(int index) {
        // Indices follow the order of setUp; any other value does nothing.
        switch (index) {
            case 0:
                homepageFragment.toTop();
                break;
            case 1:
                attentionFragment.toTop();
                break;
            case 2:
                optionFragment.toTop();
                break;
            case MESSAGE_INDEX:
                messageFragment.toTop();
                break;
            case MY_INDEX:
                myFragment.toTop();
                break;
            default:
                break;
        }
    }

    /**
     * Follows connectivity: each change is written to NetStatusSingleton, and the tabs that
     * reload on a change are told.
     */
    public void registerNetReceiver() {
        netReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean haveNet = RequestDataUtils.isNetworkAvailable(context);
                // The broadcast also comes when availability did not change, such as right after
                // registration for this sticky action or on a switch between networks; equal
                // values are ignored so tabs reload only when availability flips.
                if (haveNet == NetStatusSingleton.getInstance().isHaveNet()) {
                    return;
                }
                NetStatusSingleton.getInstance().setHaveNet(haveNet);
                // Only these three tabs are told; the homepage and message fragments are not
                // notified here.
                attentionFragment.changeNetStatus();
                optionFragment.changeNetStatus();
                myFragment.changeNetStatus();
            }
        };
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Asks the backend for the newest version. A forced update leaves the app only through the
     * store; otherwise the prompt can be declined, or silenced for that version.
     */
    public void cherkVersion() {
        CherkVersionUtil.isNewestVersion(this, new CherkVersionUtil.NewVersionCallBack() {
            @Override
            public void action(boolean versionUpdate, final String version, String content, String forceUpdate) {
                // The check answers asynchronously, so the activity may already be finishing; no
                // dialog is shown then, nor when the version is current.
                if (!versionUpdate || isFinishing()) {
                    return;
                }
                // Compared as a string: only "1" forces the update, and any other value, ""
                // included, takes the optional path.
                if (forceUpdate.equals("1")) {
                    ForcedUpgradeDialog dialog = new ForcedUpgradeDialog(MainPageActivity.this);
                    dialog.setCallBack(new MakeSureDialog.MakeSureDialogCallBack() {
                        @Override
                        public void sureAction() {
                            toUpdate();
                            // Finishing right after the store launch means a user who confirms the
                            // forced dialog cannot go on using the main screen.
                            finish();
                        }
                    });
                    dialog.show();
                    dialog.setContent(version);
                } else if (PushMessageUtil.isShowNewVersionUpDate(MainPageActivity.this, version)) {
                    NewVersionDialog dialog = new NewVersionDialog(MainPageActivity.this);
                    dialog.setCallBack(new NewVersionDialog.MakeSureDialogCallBack() {
                        @Override
                        public void sureAction() {
                            toUpdate();
                        }

                        // Passes !isSelect, so a ticked box stores false for this version and an
                        // unticked one stores true.
                        @Override
                        public void selectAction(boolean isSelect) {
                            // The tick box means "don't remind me of this version again".
                            PushMessageUtil.changeNewVersionUpDateTip(MainPageActivity.this, version, !isSelect);
                        }
                    });
                    dialog.show();
                    dialog.setContent(version);
                }
            }
        });
    }

    /**
     * Opens this app's page in the app store.
     */
    public void toUpdate() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        // resolveActivity is null when no installed app handles market: links; then nothing
        // happens, and startActivity, which would throw ActivityNotFoundException, is not called.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
