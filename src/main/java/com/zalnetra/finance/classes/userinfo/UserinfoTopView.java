/*
 * Renders the header of a user profile from a fixed layout. The constructor inflates it, and
 * bindUI caches every child view, hides the title, disclaimer and icon views, and wires the click
 * handlers. Callers then push string values through the setters, which store them in fields and
 * update the matching views. Some setters read fields that other setters fill, so setTechnology
 * and setInvest must run before setForecast, and setLevel and setQushiCount must run before
 * setCaozuocount; otherwise a null field is dereferenced. Tapping the avatar opens a full-screen
 * photo viewer through a shared URL singleton.
 */
package com.zalnetra.finance.classes.userinfo;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.UserTypesMedalView;
import com.zalnetra.finance.function.dialog.StatementDialog;
import com.zalnetra.finance.function.photoshow.PhotoShowActivity;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.singleton.PhotoUrlValueSingleton;
import com.zalnetra.finance.util.tools.DomainNameUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class UserinfoTopView extends LinearLayout {

    public CircleImageView headImageView;
    /**
     * Relative avatar path kept so the click handler can rebuild the full URL; both places prefix
     * it with DomainNameUtil.domainName.
     */
    private String photoUrl;
    private TextView iconTextView;
    public ImageView attentionStateImageView;
    public ImageView cancelBlockImageView;
    public RatingBar ratingBar;
    public TextView signatureTextView;
    public UserTypesMedalView userTypesMedalView;
    public TextView levelTitleTextView;
    /**
     * Raw rating string; setCaozuocount compares it with "0" when deciding whether the level row
     * is shown, so it must be set first.
     */
    private String level;
    private String jifen;
    private String signature;
    /**
     * technology, invest and forecast are tested together for empty strings in setForecast, so the
     * first two must be non-null by the time it runs.
     */
    private String technology;
    private String invest;
    private String forecast;
    public ImageView medalQImageTextView;
    public TextView medalQValueTextView;
    public ImageView medalCImageTextView;
    public TextView medalCValueTextView;
    /**
     * Read by setCaozuocount for the level row decision, so setQushiCount must be called before
     * it.
     */
    private String qushiCount;
    private String caozuocount;
    private boolean isNormalUserSpace;

    public TextView nickNameTextView;
    public LinearLayout levelLinearLayout;
    public String attentionState;
    private boolean isNSpace;
    private String nickName;

    //N标识相关
    public ImageView nLogoImageView;
    public TextView jinyanTextView;
    private TextView shengmingTextView;

    /**
     * Inflating with this as the root attaches the layout's children directly to this
     * LinearLayout, which is what lets findViewById in bindUI find them; bindUI must come after
     * the inflate.
     */
    public UserinfoTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_userinfo_top,this);
        bindUI();
    }
    public void bindUI(){
        headImageView = (CircleImageView) findViewById(R.id.userInfoTop_headphotoNetworkImageView);
        ratingBar = (RatingBar) findViewById(R.id.userInfoTop_ratingBar);
        signatureTextView = (TextView) findViewById(R.id.userInfoTop_signatureTextView);
        userTypesMedalView = (UserTypesMedalView) findViewById(R.id.userInfoTop_userTypesMedalView);
        levelTitleTextView = (TextView) findViewById(R.id.userInfoTop_levelTitleTextView);
        levelTitleTextView.setVisibility(GONE);
        medalQImageTextView = (ImageView) findViewById(R.id.medal_q_image_TextView);
        medalQValueTextView = (TextView) findViewById(R.id.medal_q_value_TextView);
        medalCImageTextView = (ImageView) findViewById(R.id.medal_c_image_TextView);
        medalCValueTextView = (TextView) findViewById(R.id.medal_c_value_TextView);
        nickNameTextView = (TextView) findViewById(R.id.userInfoTop_nickNameTextView);
        levelLinearLayout = (LinearLayout) findViewById(R.id.userInfoTop_levelLinearLayout);
        attentionStateImageView = (ImageView) findViewById(R.id.userInfoTop_attentionStateImageView);
        cancelBlockImageView = (ImageView) findViewById(R.id.userInfoTop_cancelBlockImageView);
        jinyanTextView = (TextView) findViewById(R.id.userInfoTop_jinyanTextView);

        //N标识相关
        nLogoImageView = (ImageView) findViewById(R.id.userInfoTop_NLogoImageView);
        shengmingTextView = (TextView) findViewById(R.id.userInfoTop_shengmingTextView);
        iconTextView = (TextView) findViewById(R.id.userInfoTop_iconTextView);

        // Both disclaimer triggers start hidden and are only made visible by setNSpace(true).
        shengmingTextView.setVisibility(GONE);
        iconTextView.setVisibility(GONE);
        headImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces any URL list in the shared singleton with a single entry at index 0, so
                // the viewer started next shows only this avatar; the path is whatever setPhotoUrl
                // last stored.
                String url= DomainNameUtil.domainName + photoUrl;
                PhotoUrlValueSingleton.getInstance().setUrls(new ArrayList<String>());
                PhotoUrlValueSingleton.getInstance().getUrls().add(url);
                PhotoUrlValueSingleton.getInstance().setCurrentIndex(0);
                Intent intent = new Intent(getContext(), PhotoShowActivity.class);
                getContext().startActivity(intent);
            }
        });
        shengmingTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This view and iconTextView open the same statement dialog with the same fixed
                // disclaimer text.
                StatementDialog dialog = new StatementDialog(getContext());
                dialog.show();
                dialog.setContent("N标识（AI网络节点/单元）的空间和信息由系统采集和生成，仅表示可能性之一，不具备独立参考价值，不代表U财经立场，不构成投资建议，据此操作，风险自担。如涉及版权或其它问题，请联系我们。\n");
            }
        });
        iconTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatementDialog dialog = new StatementDialog(getContext());
                dialog.show();
                dialog.setContent("N标识（AI网络节点/单元）的空间和信息由系统采集和生成，仅表示可能性之一，不具备独立参考价值，不代表U财经立场，不构成投资建议，据此操作，风险自担。如涉及版权或其它问题，请联系我们。\n");
            }
        });
    }

    public void setPhotoUrl(String photoUrl) {
        // Stores the path for the click handler, then loads the domain-prefixed image into the
        // circular avatar through RequestDataUtils.
        this.photoUrl = photoUrl;
        String url= DomainNameUtil.domainName + photoUrl;
        VolleyUtil.getVolleyUtil(getContext()).getImageLoader();
        RequestDataUtils.setCircleImageViewImage(headImageView,url,getContext());
    }
    //设置评分
    public void setLevel(String level) {
        // An empty string or "0" hides the stars. Any other value must parse as an integer, which
        // becomes both the star count and the rating: "3" gives three stars, all filled. A
        // non-integer such as "2.5" makes Integer.parseInt throw NumberFormatException, and a null
        // level throws on equals.
        this.level = level;
        if (level.equals("0") || level.equals("")){
            ratingBar.setVisibility(GONE);
        }else {
            ratingBar.setVisibility(VISIBLE);
            int rating = 0;
            if (level.equals("0")){
                rating = 1;
            }else {
                rating = Integer.parseInt(level);
            }
            ratingBar.setNumStars(rating);
            ratingBar.setRating(Float.parseFloat(level));
        }
    }

    public void setJifen(String jifen) {
        // Only stored; nothing in this class reads it back or shows it.
        this.jifen = jifen;
    }

    public void setSignature(String signature) {
        this.signature = signature;
        signatureTextView.setText(signature);
    }

    public void setTechnology(String technology) {
        // Passes the value on to the medal view but keeps the view hidden; the value is kept so
        // setForecast can test it.
        this.technology = technology;
        userTypesMedalView.setTechnologyValue(technology);
        userTypesMedalView.setVisibility(GONE);
    }

    public void setInvest(String invest) {
        this.invest = invest;
        userTypesMedalView.setInvestValue(invest);
        userTypesMedalView.setVisibility(GONE);
    }

    public void setForecast(String forecast) {
        // Reads technology and invest stored by the earlier setters; calling this before them
        // throws NullPointerException on this.technology.
        this.forecast = forecast;
        userTypesMedalView.setForecastValue(forecast);
        if (this.technology.equals("") && this.invest.equals("") && this.forecast.equals("")){
            userTypesMedalView.setVisibility(GONE);
        }else {
            userTypesMedalView.setVisibility(VISIBLE);
        }
        userTypesMedalView.setVisibility(GONE);
    }

    public void setQushiCount(String qushiCount) {
        // The medal view's own Q count is always reset to "0". The count that is shown comes from
        // the separate Q icon and text, which appear only for a value other than "" or "0".
        this.qushiCount = qushiCount;
        userTypesMedalView.setMedalQCount("0");
        if (qushiCount.equals("0") || qushiCount.equals("")){
            medalQImageTextView.setVisibility(GONE);
            medalQValueTextView.setVisibility(GONE);
        }else {
            medalQImageTextView.setVisibility(VISIBLE);
            medalQValueTextView.setVisibility(VISIBLE);
            medalQValueTextView.setText(qushiCount);
        }
    }

    public void setCaozuocount(String caozuocount) {
        // As in setQushiCount, the medal view's C count is reset to "0" and the separate icon and
        // text show any value other than "" or "0".
        this.caozuocount = caozuocount;
        userTypesMedalView.setMedalCCount("0");
        if (caozuocount.equals("0") || caozuocount.equals("")){
            medalCImageTextView.setVisibility(GONE);
            medalCValueTextView.setVisibility(GONE);
        }else {
            medalCImageTextView.setVisibility(VISIBLE);
            medalCValueTextView.setVisibility(VISIBLE);
            medalCValueTextView.setText(caozuocount);
        }
        // The level row is hidden only when the Q count, C count and level are all exactly "0". An
        // empty string counts as non-zero here, so qushi "0", caozuo "0" and level "" leave the
        // row visible.
        if (qushiCount.equals("0") && caozuocount.equals("0") && level.equals("0")){
            levelLinearLayout.setVisibility(GONE);
        }else {
            levelLinearLayout.setVisibility(VISIBLE);
        }
    }

    public void setNormalUserSpace(boolean isNormalUserSpace){
        // Only the true case changes anything: the texts turn white and the medal view gets the
        // same flag. Passing false leaves whatever colours were set earlier.
        this.isNormalUserSpace = isNormalUserSpace;
        if (isNormalUserSpace){
            signatureTextView.setTextColor(getResources().getColor(R.color.color_white));
            levelTitleTextView.setTextColor(getResources().getColor(R.color.color_white));
            nickNameTextView.setTextColor(getResources().getColor(R.color.color_white));
            medalCValueTextView.setTextColor(getResources().getColor(R.color.color_white));
            medalQValueTextView.setTextColor(getResources().getColor(R.color.color_white));
            userTypesMedalView.setNormalUserSpace(true);
        }
    }

    /**
     * The colours and N-badge visibility below are applied only when the flag is true.
     */
    public void setNSpace(boolean isNSpace) {
        this.isNSpace = isNSpace;
        if (!isNSpace){
            return;
        }
        // One deep font colour goes to the name, the signature and both medal counts. The N logo
        // and both disclaimer triggers then become visible, undoing the GONE set in bindUI.
        int color = getResources().getColor(R.color.color_deep_font);
        nickNameTextView.setTextColor(color);
        signatureTextView.setTextColor(color);
        medalCValueTextView.setTextColor(color);
        medalQValueTextView.setTextColor(color);

        nLogoImageView.setVisibility(VISIBLE);
        shengmingTextView.setVisibility(VISIBLE);
        iconTextView.setVisibility(VISIBLE);
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        nickNameTextView.setText(nickName);
    }
}
