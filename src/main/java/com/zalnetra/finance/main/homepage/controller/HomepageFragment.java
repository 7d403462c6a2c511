/*
 * Builds the home screen: it inflates the layout, wires the shortcut tiles and search bar to open
 * other screens, and starts up to three network requests in BindUI. Push messages come from one
 * request and are shown one dialog at a time by dialogShow. Each dismissal starts the next
 * message, so the list is walked in order. Logged-in users also get a slogan shown briefly in
 * messageBox after a delay, and one achievement-or-invite dialog. Both responses arrive through
 * RequestDataUtils callbacks and are parsed with Gson into the model classes.
 */
package com.zalnetra.finance.main.homepage.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.HomeRecyclerView;
import com.zalnetra.finance.function.dialog.HomeInviteDialog;
import com.zalnetra.finance.function.dialog.HomeMyAchieveDialog;
import com.zalnetra.finance.function.dialog.PushImageDialog;
import com.zalnetra.finance.function.dialog.PushMessageDialog;
import com.zalnetra.finance.main.attention.model.newmodel.PushMessageList;
import com.zalnetra.finance.main.homepage.model.HomeDialogModel;
import com.zalnetra.finance.main.homepage.model.HomeMessage;
import com.zalnetra.finance.main.message.view.MessageBox;
import com.zalnetra.finance.util.singleton.DiscussValueSingleton;
import com.zalnetra.finance.util.tools.GetLoginInfoUtil;
import com.zalnetra.finance.util.tools.PushMessageUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *首页Fragment
 */
public class HomepageFragment extends Fragment implements View.OnClickListener{
    private LinearLayout searchTextView;
    private LinearLayout stockItem ;
    private LinearLayout analyzeItem;
    private LinearLayout viewItem;
    private LinearLayout peopleItem;
    private LinearLayout discussItem;
    private MessageBox messageBox ;
    private ScrollView scrollView;
    private HomeRecyclerView homeRecyclerView;
    private View view ;
//展示我的成就的弹窗
    private HomeMyAchieveDialog myAchieveDialog;
    //邀请弹窗
    private HomeInviteDialog inviteDialog;
    private int count;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept in a field because BindUI looks up every child through it, so
        // it must be assigned before BindUI runs.
        view = inflater.inflate(R.layout.fragment_homepage, container, false) ;

        BindUI() ;
        bindRefresh();

        return view ;
    }

    /**
     * 初始化区域
     * */
    public void BindUI(){
       searchTextView = view.findViewById(R.id.homepage_searchTextView);
       stockItem = view.findViewById(R.id.homepage_uStockItem) ;
       analyzeItem = view.findViewById(R.id.homepage_uAnalyzeItem) ;
       viewItem = view.findViewById(R.id.homepage_uViewItem) ;
       peopleItem = view.findViewById(R.id.homepage_uPersonItem) ;
       discussItem = view.findViewById(R.id.homepage_discussItem) ;
       messageBox = view.findViewById(R.id.homePage_MessageBox) ;
        messageBox = view.findViewById(R.id.homePage_MessageBox) ;
        homeRecyclerView = view.findViewById(R.id.homepage_HomeRecyclerView) ;
        //隐藏宣传语
        messageBox.setVisibility(View.GONE);
        searchTextView.setOnClickListener(this);
        stockItem.setOnClickListener(this);
        analyzeItem.setOnClickListener(this);
        viewItem.setOnClickListener(this);
        peopleItem.setOnClickListener(this);
        discussItem.setOnClickListener(this);
        searchTextView.setOnClickListener(this);
        // Push messages are requested for every user, but the slogan and achievement/invite
        // requests below need a login.
        getPushMessage();
        if(GetLoginInfoUtil.isLogined(getContext())){
            getMessage();

            getStockAnalyzeInviateMessage();

        }

        // Both dialogs are built once here and reused by the response handler in
        // getStockAnalyzeInviateMessage, which calls show on these fields.
        myAchieveDialog = new HomeMyAchieveDialog(getContext());
        inviteDialog = new HomeInviteDialog(getContext()) ;

    }
    /**
     * A Scroller that ignores any requested duration and always animates over mDuration (3000 ms).
     * Both startScroll overloads pass that fixed value to the superclass.
     */
    public class FixedSpeedScroller extends Scroller {

        private int mDuration = 3000;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator, boolean flywheel) {
            super(context, interpolator, flywheel);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }

    /**
     * Scrolls the page back to the origin, and does nothing while scrollView has not been set.
     */
    public void toTop(){
        if(scrollView!=null){
            scrollView.scrollTo(0,0);
        }

    }

    /**
     * Fetches the push list with no parameters and hands the parsed list to dialogShow starting at
     * index 0. The error callback takes no action for any error string.
     */
    public void getPushMessage(){
        RequestDataUtils.getData("/ajax/getAppPushList", null, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String inputString) {
                PushMessageList pushMessageList = new Gson().fromJson(inputString, PushMessageList.class);
                 dialogShow(pushMessageList.getList(),0) ;

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

                if(errorString.equals("网络异常")){

                }
            }
        }, getContext());
    }



    /**
     * 显示弹窗
     * */
    public void dialogShow(final List<PushMessageList.PushMessage> list, final int index){
        // Stops the chain past the end of the list, or once the fragment is no longer attached and
        // has no Context.
        if(index<list.size() && getContext()!=null){
            final PushMessageList.PushMessage mesage = list.get(index);
            // Type 1 is a text dialog filled with the title and content.
            if(mesage.getPush_type()==1){
                if(PushMessageUtil.isShowMessage(getContext(),String.valueOf(mesage.getId()),mesage.getSingle_flag())){
                    PushMessageDialog pushMessageDialog = new PushMessageDialog(getContext()) ;
                    pushMessageDialog.setCallBack(new PushMessageDialog.PushMessageDialogCallBack() {
                        @Override
                        public void dismissAction() {
                            dialogShow(list, index+1);
                            // The read count is recorded on dismissal, after the next dialog has
                            // been started, so a message counts as read only once the user closes
                            // it.
                            PushMessageUtil.addReadCount(getContext(),String.valueOf(mesage.getId()));
                        }
                    });
                    // show() is called before the title and content are set, so the setters act on
                    // a dialog that is already displayed.
                    pushMessageDialog.show();
                    pushMessageDialog.setTitle(mesage.getTitle());
                    pushMessageDialog.setContent(mesage.getContent());
                }else {
                     dialogShow(list,index+1);
                }

            }else if(mesage.getPush_type()==2){

                if(PushMessageUtil.isShowMessage(getContext(),String.valueOf(mesage.getId()),mesage.getSingle_flag())) {
                    PushImageDialog pushImageDialog = new PushImageDialog(getContext());
                    pushImageDialog.setCallBack(new PushImageDialog.PushImageDialogCallBack() {
                        @Override
                        public void dismissAction() {

                            dialogShow(list, index+1);
                            PushMessageUtil.addReadCount(getContext(),String.valueOf(mesage.getId()));

                        }
                    });
                    pushImageDialog.show();
                    pushImageDialog.setUrl(mesage.getPicture());
                    pushImageDialog.setLinkUrl(mesage.getUrl());
                }else {
                    dialogShow(list,index+1);
                }

            }else if(mesage.getPush_type()==3){
            }
        }

    }


    /**
     * 获取并设置宣传语
     * */
    public void getMessage(){
        Map<String,String> value = new HashMap<>();
        value.put("type_define","1");
        RequestDataUtils.getData("/mobile/common/send.htm", value, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String inputString) {
                HomeMessage homeMessage = new Gson().fromJson(inputString, HomeMessage.class);
               if(homeMessage.getPutMessage()!=null){
                   messageBox.setMess(homeMessage.getPutMessage());
                   // The delays are in milliseconds: it appears after 3*60*1000 = 180000 ms (3
                   // minutes) and hides at 180000 + 5000 = 185000 ms, so it stays visible for 5
                   // seconds.
                   int startTime = 3*60*1000 ;
                   int endTime = startTime +5*1000 ;
                   //延时执行 在指定时间后显示
                   new Handler().postDelayed(new Runnable() {
                       @Override
                       public void run() {
                           messageBox.setVisibility(View.VISIBLE);

                       }
                   } ,startTime);
                   //延时执行 在指定时间后隐藏
                   new Handler().postDelayed(new Runnable() {
                       @Override
                       public void run() {
                           messageBox.setVisibility(View.GONE);

                       }
                   } ,endTime);

               }

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

                if(errorString.equals("网络异常")){

                }
            }
        }, getContext());
    }

    /**
     * Shows at most one dialog, and only when msg is "success". An achievement payload takes
     * precedence, and the invite dialog is used only when there is no achievement.
     */
    public void getStockAnalyzeInviateMessage(){
        RequestDataUtils.getData("/mobile/common/dialogSend.htm", null, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String inputString) {
                HomeDialogModel homeDialogModel = new Gson().fromJson(inputString,HomeDialogModel.class) ;
                if(homeDialogModel.getMsg().equals("success")){
                    //成就弹窗显示的内容
                    if(homeDialogModel.getDialogAch()!=null){
                        myAchieveDialog.show();
                        myAchieveDialog.setDialogAch(homeDialogModel.getDialogAch());
                    }
                    //邀请
                   else if(homeDialogModel.getDialogStock()!=null){
                        inviteDialog.show();
                        inviteDialog.setDialogStock(homeDialogModel.getDialogStock());
                    }

                }

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

                if(errorString.equals("网络异常")){

                }
            }
        }, getContext());
    }

    //控件点击
    @Override
    public void onClick(View v) {
        // Each tile opens its own Activity. Some pass a "tag" string (and "tagId") in the extras,
        // which the target screen reads as its initial filter. For example, the stock tile sends
        // "买入" and the people tile sends "1M收益率".
        switch (v.getId()){
            case R.id.homepage_searchTextView:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.homepage_uStockItem:

                Intent stockIntent = new Intent(getActivity(), UStockActivity.class);
                Bundle stockBundle = new Bundle() ;
                stockBundle.putString("tag","买入");
                stockIntent.putExtras(stockBundle);
                startActivity(stockIntent);
                break;

            case R.id.homepage_uAnalyzeItem:
                Intent analyzeIntent = new Intent(getActivity(), UAnalyzeActivity.class) ;
                Bundle analyzeBundle = new Bundle() ;
                analyzeBundle.putString("tag","");
                analyzeBundle.putString("tagId","");
                analyzeIntent.putExtras(analyzeBundle);
                startActivity(analyzeIntent);
                break;
            case R.id.homepage_uViewItem:
                Intent viewIntent = new Intent(getActivity(), UVIewActivity.class) ;
                Bundle viewBundle = new Bundle() ;
                viewBundle.putString("tag","");
                viewBundle.putString("tagId","");
                viewIntent.putExtras(viewBundle);
                startActivity(viewIntent);
                break;
            case R.id.homepage_uPersonItem:
                Intent peopleIntent = new Intent(getActivity(), UPersonActivity.class) ;
                Bundle peopleBundle = new Bundle() ;
                peopleBundle.putString("tag","1M收益率");
                peopleIntent.putExtras(peopleBundle);
                startActivity(peopleIntent);
                break;
            case R.id.homepage_discussItem:
                // The shared discuss value is reset to an empty string before the discuss screen
                // opens, so it starts without a carried-over filter.
                DiscussValueSingleton.getInstance().setuDiscussValue("");
                startActivity(new Intent(getActivity(), UDiscussActivity.class));
                break;
            default:
                break;
        }
    }

    public void bindRefresh(){

    }

}
