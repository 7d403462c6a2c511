/*
 * Shows another user's profile. The constructor inflates the layout and resolves its views, and
 * each setUserId call stores the id and at once requests /mobile/otheruser/othersUserInfo.htm with
 * it. The success callback parses the JSON with Gson into UserInfoModel and writes the nickname,
 * star rating, intro and the attention, fans, support and oppose counts into the views. It also
 * passes the technology, invest and forecast values and the two honor counts to
 * UserTypesMedalView, and loads the photo through Volley's ImageLoader. The error callback does
 * nothing, so a failed request leaves the views as they were.
 */
package com.zalnetra.finance.main.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.UserTypesMedalView;
import com.zalnetra.finance.main.my.model.UserInfoModel;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;

import java.util.HashMap;
import java.util.Map;

public class UserInfoView extends LinearLayout {

    private NetworkImageView headphotoNetworkImageView;
    private RatingBar ratingBar;
    private TextView nickNameTextView, jifenTextView, signatureTextView;
    private TextView attentionCountTextView, fansCountTextView, opposeCountTextView, supportCountTextView;
    private UserTypesMedalView userTypesMedalView;

    public UserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.customview_my_userinfoview, this);

        bindUI();
    }

    public void bindUI() {
        nickNameTextView = findViewById(R.id.userInfo_nickNameTextView);
        ratingBar = findViewById(R.id.userInfo_ratingBar);
        jifenTextView = findViewById(R.id.userInfo_jifenTextView);
        userTypesMedalView = findViewById(R.id.userInfo_userTypesMedalView);
        signatureTextView = findViewById(R.id.userInfo_signatureTextView);
        attentionCountTextView = findViewById(R.id.userInfo_attentionCountsTextView);
        fansCountTextView = findViewById(R.id.userInfo_fansCountsTextView);
        supportCountTextView = findViewById(R.id.userInfo_supportCountsTextView);
        opposeCountTextView = findViewById(R.id.userInfo_opposeCountsTextView);
        headphotoNetworkImageView = findViewById(R.id.userInfo_headphotoNetworkImageView);
    }

    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
        // The fetch starts as soon as the id is set; calling getData before any setUserId puts a
        // null userId into the params.
        getData();
    }

    public String getUserId() {
        return userId;
    }

    public void getData() {

        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserId());
        RequestDataUtils.getData("/mobile/otheruser/othersUserInfo.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {

                Gson gson = new Gson();
                UserInfoModel userInfoModel = gson.fromJson(result, UserInfoModel.class);
                // If the response has no userMap this is null and the next line throws a
                // NullPointerException.
                UserInfoModel.UserInfoDetail userInfoDetail = userInfoModel.getUserMap();

                nickNameTextView.setText(userInfoDetail.getNickName());
                // The star level arrives as a string and is parsed here: "3.5" gives a rating of
                // 3.5f, while a non-numeric value throws NumberFormatException.
                ratingBar.setRating(Float.parseFloat(userInfoDetail.getStarLevelId()));
                // The jifen text is always cleared rather than filled from the response.
                jifenTextView.setText("");
                signatureTextView.setText(userInfoDetail.getIntro());
                attentionCountTextView.setText(userInfoDetail.getAttentionCount());
                fansCountTextView.setText(userInfoDetail.getFansCount());
                supportCountTextView.setText(userInfoDetail.getSupportCount());
                opposeCountTextView.setText(userInfoDetail.getOpposeCount());

                userTypesMedalView.setTechnologyValue(userInfoDetail.getTechnology());
                userTypesMedalView.setInvestValue(userInfoDetail.getInvest());
                userTypesMedalView.setForecastValue(userInfoDetail.getForcast());
                userTypesMedalView.setMedalCCount(userInfoDetail.getInvestHonorCount());
                userTypesMedalView.setMedalQCount(userInfoDetail.getForecastHonorCount());

                // The photo field is appended to the domain_name string resource as a path; FIT_XY
                // stretches the image to the view bounds regardless of aspect ratio.
                String urlString = getResources().getString(R.string.domain_name) + userInfoDetail.getPhoto();
                ImageLoader imageLoader = VolleyUtil.getVolleyUtil(getContext()).getImageLoader();
                headphotoNetworkImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                headphotoNetworkImageView.setImageUrl(urlString, imageLoader);
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        }, getContext());
    }
}
