/*
 * Shows a header row for a post: round avatar, nickname, time, an optional "from" origin line,
 * badge labels and a target-range line, all inflated from customview_headimagenametimebar in the
 * constructor. Callers fill the row through the setters, and each setter stores its value and
 * updates the matching child view at once. Taps on the avatar, the nickname and the origin all
 * reach onClick. onClick reads the stored user id, origin type, origin text, stock id and both
 * user flags, so those setters must run before a tap. A tap opens a user space, the discussion
 * screen or a stock detail screen.
 */
package com.zalnetra.finance.classes.customview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.homepage.controller.UDiscussActivity;
import com.zalnetra.finance.util.singleton.DiscussValueSingleton;
import com.zalnetra.finance.util.singleton.StockDetailValuesSingleton;
import com.zalnetra.finance.util.tools.DomainNameUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.ToSpaceUtil;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;

/**
 * <p>头像，姓名，时间的横条<p/>
 *
 */
public class HeadImageNameTimeBar extends LinearLayout implements View.OnClickListener {
    public CircleImageView headphotoNetworkImageView;
    private TextView shadowLogoTextView;
    private TextView nickNameTextView;
    private TextView timeTextView;
    private TextView orginTextView;
    private ImageView analyzeEndTimeImageView;
    private TextView analyzeEndTimeTextView;
    private TextView nLogoTextView;

    private boolean isShadowUser;
    private boolean isNUser;//是否N用户
    private String headImageUrl;
    private String nickName;
    private String time;
    private String orgin;
    private String userId;
    private int nickNameColor;
    private String analyzeEndTime;

    // orginType：1-用户昵称；2-话题；3-股票
    private String orginType;
    private String stockObjectId;

    public HeadImageNameTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_headimagenametimebar, this);
        bindUI();
    }

    /**
     * Looks up the child views in the inflated layout and makes this bar their click listener, so
     * it must run after inflation, as the constructor does. The N badge starts hidden until
     * setNUser(true) is called.
     */
    public void bindUI() {
        headphotoNetworkImageView = (CircleImageView) findViewById(R.id.HeadImageNameTimeBar_headphotoNetworkImageView);
        shadowLogoTextView = (TextView) findViewById(R.id.HeadImageNameTimeBar_shadowLogTextView);
        nickNameTextView = (TextView) findViewById(R.id.HeadImageNameTimeBar_nickNameTextView);
        timeTextView = (TextView) findViewById(R.id.HeadImageNameTimeBar_timeTextView);
        orginTextView = (TextView) findViewById(R.id.HeadImageNameTimeBar_oriTextView);
        analyzeEndTimeImageView = (ImageView) findViewById(R.id.HeadImageNameTimeBar_analyzeEndTimeImageView);
        analyzeEndTimeTextView = (TextView) findViewById(R.id.HeadImageNameTimeBar_analyzeEndTimeTextView);
        nLogoTextView = (TextView)findViewById(R.id.HeadImageNameTimeBar_nLogoTextView);
        headphotoNetworkImageView.setOnClickListener(this);
        nickNameTextView.setOnClickListener(this);
        orginTextView.setOnClickListener(this);

        nLogoTextView.setVisibility(GONE);
    }

    /**
     * The path is relative: it is appended to DomainNameUtil.domainName to build the address that
     * RequestDataUtils loads into the round avatar.
     */
    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
        String pathString = DomainNameUtil.domainName + headImageUrl;
        RequestDataUtils.setCircleImageViewImage(headphotoNetworkImageView, pathString, getContext());
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        nickNameTextView.setText(nickName);
    }

    /**
     * The flag is kept for onClick, where it picks the user type sent to the space screen, as well
     * as toggling the shadow badge.
     */
    public void setShadowUser(boolean shadowUser) {
        isShadowUser = shadowUser;
        if (isShadowUser) {
            shadowLogoTextView.setVisibility(VISIBLE);
        } else {
            shadowLogoTextView.setVisibility(GONE);
        }
    }

    /**
     * The flag also overrides the user type in onClick: when it is true, "10" is sent whatever the
     * shadow flag says.
     */
    public void setNUser(boolean nUser) {
        isNUser = nUser;
        if( isNUser ){
            nLogoTextView.setVisibility(VISIBLE);
        } else {
            nLogoTextView.setVisibility(GONE);
        }
    }

    public void setTime(String time) {
        this.time = time;
        timeTextView.setText(time);
    }

    public void setOrgin(String orgin) {
        this.orgin = orgin;

        // A non-empty origin is shown as styled text joining the fixed 来自 prefix and the origin,
        // with color_time given to the builder after the prefix and color_nickName after the
        // origin. A null or empty origin clears the text.
        if( orgin != null && orgin.length() > 0 ) {
            orginTextView.setText(SpanUtil.getBuilder("来自")
                .setForegroundColor(getResources().getColor(R.color.color_time))
                .append(orgin)
                .setForegroundColor(getResources().getColor(R.color.color_nickName))
                .create());
        } else {
            orginTextView.setText(orgin);
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        // The user type is chosen in order: "9" for a shadow user, otherwise "1", and then "10"
        // replaces either one when the N flag is set. For example, shadow and N both true gives
        // "10".
        String userType = isShadowUser ? "9" : "1";
        if(isNUser){
            userType = "10";
        }

        switch (v.getId()) {
            case R.id.HeadImageNameTimeBar_nickNameTextView:
            case R.id.HeadImageNameTimeBar_headphotoNetworkImageView:
                if( userId != null ) {
                    ToSpaceUtil.toSpace(userType, userId, getContext());
                }
                break;
            case R.id.HeadImageNameTimeBar_oriTextView:
                // What a tap on the origin view does depends on the type given to setOrginType:
                // "1" opens the user space, "2" the discussion screen and "3" a stock detail
                // screen.
                if( orginType.equals("1")) {
                    ToSpaceUtil.toSpace(userType, userId,getContext());
                }
                else if( orginType.equals("2")) {
                    // 每次走到这里时，先把正在编辑的的内容值清空
                    DiscussValueSingleton.getInstance().setuDiscussValue("");

                    Intent intent = new Intent(getContext(), UDiscussActivity.class);
                    getContext().startActivity(intent);
                }
                else if( orginType.equals("3")) {
                    // The origin text is stored as the stock name in the shared singleton before
                    // the navigation call, so the name is already set when the stock detail
                    // navigation runs.
                    StockDetailValuesSingleton.getInstance().setStockName(orgin);

                    ToStockDetailUtil.toStockDetailUtil(stockObjectId,getContext());
                }
                break;
            default:
                break;
        }
    }

    public void setNickNameColor(int nickNameColor) {
        this.nickNameColor = nickNameColor;
        // The argument is a colour resource id, not a colour value, and it is resolved through
        // getResources() before it is applied.
        nickNameTextView.setTextColor(getResources().getColor(nickNameColor));
    }

    public void setOrginType( String orginType ) {
        this.orginType = orginType;

        // Only the types "1", "2" and "3" show the origin view; any other value, including null,
        // hides it.
        if( Arrays.asList(new String[]{"1", "2", "3"}).contains(orginType) ) {
            orginTextView.setVisibility(VISIBLE);
        } else {
            orginTextView.setVisibility(GONE);
        }
    }

    public void setStockObjectId( String stockObjectId )
    {
        this.stockObjectId = stockObjectId;
    }

    public void setAnalyzeEndTime(String analyzeEndTime) {
        // Null is stored as an empty string, so the length check below always has a string to
        // test. A non-empty value shows the label prefixed with 目标区间：, and an empty one hides it.
        this.analyzeEndTime = analyzeEndTime==null?"":analyzeEndTime;
        if( this.analyzeEndTime.length()>0 ) {
            analyzeEndTimeTextView.setVisibility(VISIBLE);
            analyzeEndTimeImageView.setVisibility(GONE);
            analyzeEndTimeTextView.setText("目标区间："+analyzeEndTime);
        } else {
            analyzeEndTimeTextView.setVisibility(GONE);
            analyzeEndTimeImageView.setVisibility(GONE);
        }
    }
}
