/*
 * Shows the logged-in user's recent honor records for one stock. It reads the stock id from
 * AchievementDetailSingleton and the user id from LoginUserInfoValueSingleton. onCreateView binds
 * the views, attaches click handlers, then requests the data. The response fills the list, medal
 * view, points, stock name and code, and stores achieve. The name and code click handlers and
 * share() all read achieve. share() offers forwarding, pushing, or a third-party share of an image
 * built from the top section.
 */
package com.zalnetra.finance.function.stockdetail.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.StockMyAchievementRecyclerView;
import com.zalnetra.finance.function.dialog.ShareDialog;
import com.zalnetra.finance.function.stockdetail.model.StockMyAchievementModel;
import com.zalnetra.finance.main.my.controller.HelpCenterDetailActivity;
import com.zalnetra.finance.main.my.view.AchievementMedalsView;
import com.zalnetra.finance.my.model.AchieveMapModel;
import com.zalnetra.finance.util.singleton.AchievementDetailSingleton;
import com.zalnetra.finance.util.singleton.HelpCenterSingleton;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.GetLoginInfoUtil;
import com.zalnetra.finance.util.tools.MosaicPictureUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StockLogoDealUitl;
import com.zalnetra.finance.util.tools.ToLoginUtil;
import com.zalnetra.finance.util.tools.ToPushUtil;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;
import com.zalnetra.finance.util.tools.ToThirdShare;
import com.zalnetra.finance.util.tools.ToTranspondUtil;

import java.util.HashMap;
import java.util.Map;

public class StockMyAchievementFragment extends Fragment{

    private LinearLayout topLinearLayout;
    private StockMyAchievementRecyclerView recyclerView;
    private TextView jifenValueTextView;
    private AchievementMedalsView achievementMedalsView;
    private LinearLayout shareLinearLayout;
    private TextView stockNameTextView;
    private TextView stockCodeTextView;
    private ImageView stockCodeLogoImageView;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private TextView infoTextView;
    /**
     * Set only when a response arrives with a non-null achieve map. Until then it is null, yet the
     * stock name and code handlers and share() dereference it.
     */
    private AchieveMapModel.Achieve achieve;


    public StockMyAchievementFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_stockdetail_myachievement, container, false);

        // bindUI must come first, since setUp and the response callback use the fields it assigns.
        bindUI(view);
        setUp();
        getMyAchievementData();

        return view;
    }

    public void bindUI(View view){
        topLinearLayout = (LinearLayout) view.findViewById(R.id.StockDetailMyAchievement_topLinearLayout);
        recyclerView = (StockMyAchievementRecyclerView) view.findViewById(R.id.StockDetailMyAchievement_RecyclerView);
        jifenValueTextView = (TextView) view.findViewById(R.id.StockDetailMyAchievement_jifenValueTextView);
        achievementMedalsView = (AchievementMedalsView)view.findViewById(R.id.StockDetailMyAchievement_AchievementMedalsView);
        shareLinearLayout = (LinearLayout)view.findViewById(R.id.StockDetailMyAchievement_shareLinearLayout);
        stockNameTextView = (TextView)view.findViewById(R.id.StockDetailMyAchievement_stockNameTextView);
        stockCodeTextView = (TextView)view.findViewById(R.id.StockDetailMyAchievement_stockCodeTextView);
        collapsingToolbarLayout = (CollapsingToolbarLayout)view.findViewById(R.id.StockDetailMyAchievement_collapsing_toolbar_layout);
        infoTextView = (TextView)view.findViewById(R.id.StockDetailMyAchievement_infoTextView);
        stockCodeLogoImageView = (ImageView)view.findViewById(R.id.stockCodeLogoImageView);


        shareLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        // Pull-to-refresh and load-more are turned off; the records all come from the single
        // request in getMyAchievementData.
        recyclerView.recyclerView.mRefreshLayout.setEnableRefresh(false);
        recyclerView.recyclerView.mRefreshLayout.setEnableLoadMore(false);
        recyclerView.mAdapter.setSum(false);

        // The collapsing header stays hidden until a response arrives. The callback shows it even
        // when the achieve map is null.
        collapsingToolbarLayout.setVisibility(View.GONE);

        infoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help-center type and show-more flag go into the singleton before the
                // activity starts, which is how the detail screen receives them.
                HelpCenterSingleton.getInstance().setType("成就总页面");
                HelpCenterSingleton.getInstance().setShowMore(true);
                Intent intent = new Intent(v.getContext(),HelpCenterDetailActivity.class);
                v.getContext().startActivity(intent);
            }
        });

    }

    public void setUp(){
        stockNameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the stock detail page for the stock id taken from the response.
                ToStockDetailUtil.toStockDetailUtil(achieve.getStockObjectId(), getContext());
            }
        });

        stockCodeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ToStockDetailUtil.toStockDetailUtil(achieve.getStockObjectId(), getContext());
            }
        });


    }

    public void getMyAchievementData(){
        Map<String,String> params = new HashMap<>();
        params.put("stockObjectId", AchievementDetailSingleton.getInstance().getStockObjectId());
        params.put("userId", LoginUserInfoValueSingleton.getInstance().getUserId());

        RequestDataUtils.getData("/mobile/user/getStockUserRecentHonorRecord.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                Log.v("",resultString);
                collapsingToolbarLayout.setVisibility(View.VISIBLE);
                StockMyAchievementModel model = new Gson().fromJson(resultString,StockMyAchievementModel.class);
                if(model.getAchieveMap() != null){
                    // Appends all recent records to the list's data, then calls loadMore on it.
                    recyclerView.mData.addAll(model.getAchieveMap().getRecentHonorRecord());
                    recyclerView.loadMore();
                }
                // A null map ends here, leaving the points, name and code views unset and achieve
                // null.
                if(model.getAchieveMap() == null){
                    return;
                }

                achievementMedalsView.setAchieve(model.getAchieveMap());
                achieve = model.getAchieveMap();
                jifenValueTextView.setText(model.getAchieveMap().getPoints());
                String stockName = model.getAchieveMap().getStockName();
                // Long names are cut to six characters plus "...", e.g. "ABCDEFGH" becomes
                // "ABCDEF...".
                if(stockName.length() > 6){
                    stockName = stockName.substring(0,6) + "...";
                }
                stockNameTextView.setText(stockName);
                stockCodeTextView.setText(model.getAchieveMap().getStockCodeEm());
                // The stock code goes to StockLogoDealUitl together with the code text view and
                // the logo view.
                StockLogoDealUitl.dealStockCode(model.getAchieveMap().getStockCodeEm(), stockCodeTextView, stockCodeLogoImageView, getContext());
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {

            }
        }, getContext());
    }

    public void share(){
        AchievementDetailSingleton singleton = AchievementDetailSingleton.getInstance();

        // Logged-out users are sent to login with setToHomePage(false), and no share dialog is
        // shown.
        if(!GetLoginInfoUtil.isLogined(getContext())){

            LoginUserInfoValueSingleton.getInstance().setToHomePage(false);
            ToLoginUtil.toLogin(getContext());
        }else{

            this.achieve.getShareUrl();
            // Captured as final so the dialog callback can send it when forwarding or pushing.
            final String pushContent = this.achieve.getTranspondContent();
            this.achieve.getShareQQWXTitle();

            final ShareDialog shareDialog = new ShareDialog(getContext());

            // Removes the decor padding and sets a full-width, wrap-content window before showing
            // the dialog.
            Window window = shareDialog.getWindow();
            window.getDecorView().setPadding(0,0,0,0);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            shareDialog.show();

            // The type and callback are set after show().
            shareDialog.setType("pushNoCollect");
            shareDialog.setCallBack(new ShareDialog.ShareDialogCallBack() {
                @Override
                public void action(String result) {
                    // "transmit" forwards and "push" creates a push post; both send "9" when the
                    // singleton marks the user as shadow and "1" otherwise. Any other result is
                    // treated as a third-party share target and given the rendered image.
                    if(result.equals("transmit")){

                        ToTranspondUtil.toTranspond(singleton.getNickName(), singleton.getUserId(), singleton.isShadow() ? "9" : "1", "", pushContent, "11", "", null, getContext());
                    }else if(result.equals("push")){
                        ToPushUtil.toAnalyzeAchievementPush("2", singleton.getNickName(), singleton.getUserId(), singleton.isShadow() ? "9" : "1", pushContent, "", getContext());
                    }else{
                        Bitmap bitmap = makeImage();
                        ToThirdShare.share(result,bitmap,getContext());
                    }
                }
            });
        }
    }

    /**
     * Composes a shareable bitmap from topLinearLayout with the title "成就报告" and the singleton's
     * nickname.
     */
    public Bitmap makeImage(){
        String userName = AchievementDetailSingleton.getInstance().getNickName();
        return MosaicPictureUtil.mosaic(getContext(), "成就报告", userName, topLinearLayout);
    }
}
