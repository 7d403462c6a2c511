/*
 * Shows a bottom bar of attention, fans, support and oppose counts, and each count setter writes
 * its text straight into a public TextView. The setNormalUserSpace and setNSpace calls restyle the
 * same views with different colour and icon sets, and the later call overwrites any view both of
 * them touch. Clicks use the id and nick stored by setUserId and setNickName, so those must be set
 * before the user can tap. Tapping attention on the logged-in user's own profile opens
 * AttentionUsersActivity, while every other count goes through ToFansUtil.
 */
package com.zalnetra.finance.classes.userinfo;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.controller.AttentionUsersActivity;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.ToFansUtil;

public class UserinfoBottomView extends LinearLayout implements View.OnClickListener {

    //关注人数
    private String attentionCount;
    /**
     * The views are public so the host can restyle or hide them directly, alongside the two style
     * methods.
     */
    public  TextView attentionCountTextView;

    //粉丝人数
    private String fansCount;
    public TextView fansCountTextView;

    //支持人数
    private String supportCount;
    public TextView supportCountTextView;

    //反对人数
    private String opposeCount;
    public TextView opposeCountTextView;

    //关注人
    public TextView attentionTitleTextView;

    //粉丝
    public TextView fansTitleTextView;

    //笑脸
    public TextView supportImageTextView;

    //哭脸
    public TextView opposeImageTextView;

    //分割线
    public TextView lineTextView;

    //关注人容器
    public LinearLayout attentionCountLinearLayout;

    //粉丝容器
    public LinearLayout fansCountLinearLayout;

    //支持人容器
    public LinearLayout supportCountLinearLayout;

    //反对人容器
    public LinearLayout opposeCountLinearLayout;

    public TextView supportTextView;
    public TextView opposeTextView;

    /**
     * Stores the last flag passed to setNormalUserSpace; nothing in this class reads it back.
     */
    private boolean isNormalUserSpace;

    private String nickName;
    private String userId;

    /**
     * Stores the last setNSpace argument; nothing in this class reads it back.
     */
    private boolean isNSpace;

    /**
     * Inflates the layout before bindUI, because the lookups in bindUI search the inflated
     * children.
     */
    public UserinfoBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_userinfo_bottom, this);
        bindUI();
    }

    public void bindUI(){
        attentionCountTextView = (TextView) findViewById(R.id.userInfoBottom_attentionCountsTextView);
        fansCountTextView = (TextView) findViewById(R.id.userInfoBottom_fansCountsTextView);
        supportCountTextView = (TextView) findViewById(R.id.userInfoBottom_supportCountsTextView);
        opposeCountTextView = (TextView) findViewById(R.id.userInfoBottom_opposeCountsTextView);

        attentionTitleTextView = (TextView) findViewById(R.id.userInfoBottom_attentionTitleTextView);
        fansTitleTextView = (TextView) findViewById(R.id.userInfoBottom_fansTitleTextView);
        supportImageTextView = (TextView) findViewById(R.id.userInfoBottom_supportImageTextView);
        opposeImageTextView = (TextView) findViewById(R.id.userInfoBottom_opposeImageTextView);

        lineTextView = (TextView) findViewById(R.id.userInfoBottom_lineTextView);

        attentionCountLinearLayout = (LinearLayout) findViewById(R.id.userInfoBottom_attentionCountsLinearLayout);
        fansCountLinearLayout = (LinearLayout) findViewById(R.id.userInfoBottom_fansCountsLinearLayout);
        supportCountLinearLayout = (LinearLayout) findViewById(R.id.userInfoBottom_supportCountsLinearLayout);
        opposeCountLinearLayout = (LinearLayout) findViewById(R.id.userInfoBottom_opposeCountsLinearLayout);

        supportTextView = (TextView) findViewById(R.id.userInfoBottom_supportTextView);
        opposeTextView = (TextView) findViewById(R.id.userInfoBottom_opposeTextView);

        attentionCountLinearLayout.setOnClickListener(this);
        fansCountLinearLayout.setOnClickListener(this);
        supportCountLinearLayout.setOnClickListener(this);
        opposeCountLinearLayout.setOnClickListener(this);
    }


    public void setAttentionCount(String attentionCount) {
        this.attentionCount = attentionCount;
        attentionCountTextView.setText(attentionCount);
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
        fansCountTextView.setText(fansCount);
    }

    public void setSupportCount(String supportCount) {
        this.supportCount = supportCount;
        supportCountTextView.setText(supportCount);
    }

    public void setOpposeCount(String opposeCount) {
        this.opposeCount = opposeCount;
        opposeCountTextView.setText(opposeCount);
    }

    /**
     * Only true applies a style. Passing false after true leaves the white and pink colours in
     * place rather than restoring the layout defaults.
     */
    public void setNormalUserSpace(boolean normalUserSpace) {
        isNormalUserSpace = normalUserSpace;

        if (isNormalUserSpace){
            supportCountTextView.setTextColor(getResources().getColor(R.color.color_white));
            opposeCountTextView.setTextColor(getResources().getColor(R.color.color_white));
            attentionCountTextView.setTextColor(getResources().getColor(R.color.color_white));
            fansCountTextView.setTextColor(getResources().getColor(R.color.color_white));

            attentionTitleTextView.setTextColor(getResources().getColor(R.color.color_pink));
            fansTitleTextView.setTextColor(getResources().getColor(R.color.color_pink));

            lineTextView.setBackgroundColor(getResources().getColor(R.color.color_white));

            supportTextView.setTextColor(getResources().getColor(R.color.color_white));
            opposeTextView.setTextColor(getResources().getColor(R.color.color_pink));

            // The pink face icons go with the coloured support and oppose labels set just above.
            supportImageTextView.setBackgroundResource(R.mipmap.smile_pink);
            opposeImageTextView.setBackgroundResource(R.mipmap.cry_pink);

        }
    }

    @Override
    public void onClick(View v) {
        // userId must be set first. A null userId throws NullPointerException in the attention
        // case, before anything opens.
        switch (v.getId()){
            case R.id.userInfoBottom_attentionCountsLinearLayout:
                // The attention case compares the stored userId with the logged-in user's id. On
                // your own profile it opens your attention list; for anyone else it opens that
                // user's list by id and nick.
                if (userId.equals(LoginUserInfoValueSingleton.getInstance().getUserId())) {
                    Intent intent = new Intent(getContext(), AttentionUsersActivity.class);
                    getContext().startActivity(intent);
                }
                else {
                    ToFansUtil.toAttentioners(userId,nickName,getContext());
                }
                break;

            case R.id.userInfoBottom_fansCountsLinearLayout:
                // Passes the nick, an empty name and false, which is the opposite of
                // UserInfoShadowView. The fans container passes the same title text that the
                // shadow view uses for attention.
                ToFansUtil.toFans(userId,nickName,"",false,"关注者",getContext());
                break;

            case R.id.userInfoBottom_supportCountsLinearLayout:
                ToFansUtil.toFans(userId,nickName,"",false,"支持者",getContext());
                break;

            case R.id.userInfoBottom_opposeCountsLinearLayout:
                ToFansUtil.toFans(userId,nickName,"",false,"反对者",getContext());
                break;

        }
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The argument is only stored, and the deep and light styling below is applied whatever its
     * value. INVISIBLE keeps the attention container's space, so the other three counts do not
     * shift.
     */
    public void setNSpace(boolean NSpace) {
        isNSpace = NSpace;
        attentionCountLinearLayout.setVisibility(INVISIBLE);
        // Counts and the oppose label take the deep colour, while the fans title takes the light
        // one.
        int deepColor = getResources().getColor(R.color.color_deep_font);
        int lightColor = getResources().getColor(R.color.color_light_font);
        fansCountTextView.setTextColor(deepColor);
        fansTitleTextView.setTextColor(lightColor);
        supportCountTextView.setTextColor(deepColor);
        opposeCountTextView.setTextColor(deepColor);
        opposeTextView.setTextColor(deepColor);
        supportImageTextView.setBackgroundResource(R.mipmap.smile_white_icon);
        opposeImageTextView.setBackgroundResource(R.mipmap.cry_white_icon);
    }
}
