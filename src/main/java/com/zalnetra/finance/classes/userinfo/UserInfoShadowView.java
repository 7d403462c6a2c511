/*
 * Shows a profile header with an avatar, nickname, signature, two medal counters and the
 * attention, support and oppose counts. Each setter stores its value and updates the matching
 * child view. The constructor inflates the layout and then bindUI finds the children and wires the
 * clicks, so every setter depends on bindUI having run first. Tapping the avatar puts one full
 * image URL into PhotoUrlValueSingleton and opens PhotoShowActivity. Tapping a count opens a list
 * through ToFansUtil for the stored user id and name, and the statement and icon texts open a
 * StatementDialog. setQushiCount must be called before setCaozuocount, because setCaozuocount
 * reads the stored q count.
 */
package com.zalnetra.finance.classes.userinfo;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.UserTypesMedalView;
import com.zalnetra.finance.function.dialog.StatementDialog;
import com.zalnetra.finance.function.photoshow.PhotoShowActivity;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.singleton.PhotoUrlValueSingleton;
import com.zalnetra.finance.util.tools.DomainNameUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToFansUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 这是个人主页中设置用户信息的view
 */
public class UserInfoShadowView extends LinearLayout implements View.OnClickListener {

    //头像
    private CircleImageView headImageView;

    /**
     * Values last passed to the setters. Only photoUrl, qushiCount, userId and userName are read
     * back, by the click handlers and setCaozuocount; the other fields just record the last value
     * set.
     */
    private String userId,userName;
    private String photoUrl;
    private String nickName;
    private String signature;
    private String jifen;
    private String technology;
    private String invest;
    private String forecast;
    private String qushiCount;
    private String caozuocount;
    private String attentionCount;
    private String supportCount;
    private String opposeCount;

    //呢称
    private TextView nickNameTextView;

    private TextView signatureTextView;

    //勋章
    private UserTypesMedalView userTypesMedalView;

    //关注数
    private TextView attentionCountTextView;
    //反对数
    private TextView opposeCountTextView;
    //支持数
    private TextView supportCountTextView;

    //关注人容器
    private LinearLayout attentionCountLinearLayout;
    //支持人容器
    private LinearLayout supportCountLinearLayout;

    //反对人容器
    private LinearLayout opposeCountLinearLayout;

    //q勋章图标
    private ImageView medalQImageTextView;
    //q勋章
    private TextView medalQValueTextView;
    //c勋章图标
    private ImageView medalCImageTextView;
    //c勋章
    private TextView medalCValueTextView;
    //勋章容器
    private LinearLayout levelLinearLayout;
    //用户权力
    private TextView shengmingTextView;
    //v图标
    private TextView iconTextView;

    /**
     * Bound in bindUI but given no behaviour here; it is public so the host can set its image or
     * visibility.
     */
    public ImageView attentionStateImageView;

    /**
     * Only the XML-style constructor exists. The layout is inflated into this view first, because
     * bindUI's findViewById calls search the inflated children.
     */
    public UserInfoShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_userinfo_shadow, this);
        bindUI();
    }

    /**
     * Runs the lookups in one place. It must run before any setter, since every setter writes to a
     * child found here; calling it again re-finds the children and re-registers the same
     * listeners.
     */
    public void bindUI(){
        headImageView = (CircleImageView) findViewById(R.id.UserInfoShadow_headphotoNetworkImageView);
        nickNameTextView = (TextView) findViewById(R.id.UserInfoShadow_nickNameTextView);
        signatureTextView = (TextView) findViewById(R.id.UserInfoShadow_signatureTextView);
        userTypesMedalView = (UserTypesMedalView) findViewById(R.id.UserInfoShadow_UserTypesMedalView);
        attentionCountTextView = (TextView) findViewById(R.id.UserInfoShadow_attentionCountTextView);
        opposeCountTextView = (TextView) findViewById(R.id.UserInfoShadow_opposeCountsTextView);
        supportCountTextView = (TextView) findViewById(R.id.UserInfoShadow_supportCountsTextView);

        attentionCountLinearLayout = (LinearLayout) findViewById(R.id.UserInfoShadow_attentionCountLinearLayout);
        supportCountLinearLayout = (LinearLayout) findViewById(R.id.UserInfoShadow_supportCountsLinearLayout);
        opposeCountLinearLayout = (LinearLayout) findViewById(R.id.UserInfoShadow_opposeCountsLinearLayout);

        medalQImageTextView = (ImageView) findViewById(R.id.medal_q_image_TextView);
        medalQValueTextView = (TextView) findViewById(R.id.medal_q_value_TextView);
        medalCImageTextView = (ImageView) findViewById(R.id.medal_c_image_TextView);
        medalCValueTextView = (TextView) findViewById(R.id.medal_c_value_TextView);
        levelLinearLayout = (LinearLayout) findViewById(R.id.UserInfoShadow_levelLinearLayout);

        shengmingTextView = (TextView) findViewById(R.id.UserInfoShadow_shengmingTextView);
        iconTextView = (TextView) findViewById(R.id.UserInfoShadow_iconTextView);

        attentionStateImageView = (ImageView) findViewById(R.id.UserInfoShadow_attentionStateImageView);

        attentionCountLinearLayout.setOnClickListener(this);
        supportCountLinearLayout.setOnClickListener(this);
        opposeCountLinearLayout.setOnClickListener(this);
        shengmingTextView.setOnClickListener(this);
        iconTextView.setOnClickListener(this);

        userTypesMedalView.setNormalUserSpace(true);

        headImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local shadows the field. It reads the field through
                // UserInfoShadowView.this, so it picks up the latest setPhotoUrl value at tap
                // time. If setPhotoUrl was never called, string concatenation yields the domain
                // followed by "null".
                String  photoUrl = DomainNameUtil.domainName + UserInfoShadowView.this.photoUrl;
                // A fresh list replaces any earlier one, so the singleton holds exactly this one
                // URL, with the current index set to 0, before the activity starts.
                PhotoUrlValueSingleton.getInstance().setUrls(new ArrayList<String>());
                PhotoUrlValueSingleton.getInstance().getUrls().add(photoUrl);
                PhotoUrlValueSingleton.getInstance().setCurrentIndex(0);
                Intent intent = new Intent(getContext(), PhotoShowActivity.class);
                getContext().startActivity(intent);

            }
        });
    }


    /**
     * The argument is a path relative to DomainNameUtil.domainName. The raw path is kept so the
     * avatar click can build the same full URL again.
     */
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        String  urlStr = DomainNameUtil.domainName + photoUrl;
        VolleyUtil.getVolleyUtil(getContext()).getImageLoader();
        RequestDataUtils.setCircleImageViewImage(headImageView, urlStr, getContext());

    }

    public void setJifen(String jifen){
        this.jifen = jifen;
    }

    public void setSignature(String signature) {
        this.signature = signature;
        signatureTextView.setText(signature);
    }

    /**
     * Each of the three medal setters passes its value to userTypesMedalView and then hides it, so
     * after any of these calls that view stays GONE.
     */
    public void setTechnology(String technology) {
        this.technology = technology;
         userTypesMedalView.setTechnologyValue(technology);
        userTypesMedalView.setVisibility(View.GONE);
    }

    public void setInvest(String invest) {
        this.invest = invest;
        userTypesMedalView.setInvestValue(invest);
        userTypesMedalView.setVisibility(View.GONE);
    }

    public void setForecast(String forecast) {
        this.forecast = forecast;
        userTypesMedalView.setForecastValue(forecast);
        userTypesMedalView.setVisibility(View.GONE);
    }

    public void setQushiCount(String qushiCount) {
        this.qushiCount = qushiCount;
        // The medal view always receives "0" for the q count, because the real number is shown by
        // this view's own q icon and text instead.
        userTypesMedalView.setMedalQCount("0");

        // Shows the medal only for a non-empty value other than "0": for example, "5" shows the
        // icon and the text "5", while "0" or "" hides both. A null argument throws
        // NullPointerException.
        if (!qushiCount.equals("0") && !qushiCount.equals("")){
            medalQImageTextView.setVisibility(View.VISIBLE);
            medalQValueTextView.setVisibility(View.VISIBLE);
            medalQValueTextView.setText(qushiCount);
        }
        else {
            medalQImageTextView.setVisibility(View.GONE);
            medalQValueTextView.setVisibility(GONE);
        }
    }

    public void setCaozuocount(String caozuocount) {
        this.caozuocount = caozuocount;

        userTypesMedalView.setMedalCCount("0");

        // Same visibility rule as the q medal, applied to the c icon and text.
        if (!caozuocount.equals("0")  && !caozuocount.equals("")){
            medalCImageTextView.setVisibility(View.VISIBLE);
            medalCValueTextView.setVisibility(View.VISIBLE);
            medalCValueTextView.setText(caozuocount);
        }
        else {
            medalCImageTextView.setVisibility(View.GONE);
            medalCValueTextView.setVisibility(View.GONE);
        }

        // The container is hidden only when both counts are exactly "0". For example, q "" with c
        // "0" keeps the container visible even though both medals are hidden. The stored
        // qushiCount is read here, so a missing earlier setQushiCount call throws
        // NullPointerException.
        if (qushiCount.equals("0") && caozuocount.equals("0")){
            levelLinearLayout.setVisibility(View.GONE);
        }
        else {
            levelLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setAttentionCount(String attentionCount) {
        this.attentionCount = attentionCount;
        attentionCountTextView.setText(attentionCount);
    }

    public void setSupportCount(String supportCount) {
        this.supportCount = supportCount;
        supportCountTextView.setText(supportCount);
    }

    public void setOpposeCount(String opposeCount) {
        this.opposeCount = opposeCount;
        opposeCountTextView.setText(opposeCount);
    }

    @Override
    public void onClick(View v) {
        // The statement text and the icon share one case, so both open the same dialog.
        switch (v.getId()){
            case R.id.UserInfoShadow_shengmingTextView:
            case R.id.UserInfoShadow_iconTextView:

                StatementDialog statementDialog = new StatementDialog(getContext());
                statementDialog.show();
                break;

            case R.id.UserInfoShadow_attentionCountLinearLayout:
                // Uses the ids from setUserId and setUserName, which must be set before a tap. The
                // empty nick and true are the opposite of what UserinfoBottomView passes, and the
                // last text is the list title.
                ToFansUtil.toFans(userId,"",userName,true,"关注者",getContext());
                break;

            case R.id.UserInfoShadow_supportCountsLinearLayout:
                ToFansUtil.toFans(userId,"",userName,true,"支持者",getContext());
                break;

            case R.id.UserInfoShadow_opposeCountsLinearLayout:
                ToFansUtil.toFans(userId,"",userName,true,"反对者",getContext());
                break;
        }
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        nickNameTextView.setText(nickName);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
