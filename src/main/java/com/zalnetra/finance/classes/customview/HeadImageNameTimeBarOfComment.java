/*
 * Shows the header row used on comments: round avatar, nickname cut to five characters, time,
 * shadow badge and an optional "from" origin, inflated from
 * customview_headimagenametimebar_comment. Each setter stores its value and updates its child view
 * at once. onClick reads the stored user id, shadow flag, origin type and stock id, so these must
 * be set before the user taps. A tap on the avatar or nickname opens the user space. A tap on the
 * origin opens the user space, the discussion screen or the stock discussion screen, depending on
 * the origin type.
 */
package com.zalnetra.finance.classes.customview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.stockdetail.controller.StockDiscusionActivity;
import com.zalnetra.finance.main.homepage.controller.UDiscussActivity;
import com.zalnetra.finance.util.singleton.DiscussValueSingleton;
import com.zalnetra.finance.util.tools.DomainNameUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.ToSpaceUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;

public class HeadImageNameTimeBarOfComment extends LinearLayout implements View.OnClickListener {
    private CircleImageView headphotoNetworkImageView;
    private TextView shadowLogoTextView;
    private TextView nickNameTextView;
    private TextView timeTextView;
    private TextView orginTextView;

    private boolean isShadowUser;
    private String headImageUrl;
    private String nickName;
    private String time;
    private String orgin;
    private String userId;
    private int nickNameColor;
    // orginType：1-用户昵称；2-话题；3-股票
    private String orginType;
    private String stockObjectId;

    public HeadImageNameTimeBarOfComment(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_headimagenametimebar_comment, this);
        bindUI();
    }

    /**
     * Uses the same view ids as HeadImageNameTimeBar but looks them up in the comment layout, and
     * makes this bar the click listener of the avatar, nickname and origin views.
     */
    public void bindUI() {
        headphotoNetworkImageView = (CircleImageView) findViewById(R.id.HeadImageNameTimeBar_headphotoNetworkImageView);
        shadowLogoTextView = (TextView) findViewById(R.id.HeadImageNameTimeBar_shadowLogTextView);
        nickNameTextView = (TextView) findViewById(R.id.HeadImageNameTimeBar_nickNameTextView);
        timeTextView = (TextView) findViewById(R.id.HeadImageNameTimeBar_timeTextView);
        orginTextView = (TextView) findViewById(R.id.HeadImageNameTimeBar_oriTextView);

        headphotoNetworkImageView.setOnClickListener(this);
        nickNameTextView.setOnClickListener(this);
        orginTextView.setOnClickListener(this);
    }

    /**
     * The avatar path is relative and is appended to DomainNameUtil.domainName before it is
     * loaded.
     */
    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
        String pathString = DomainNameUtil.domainName + headImageUrl;
        RequestDataUtils.setCircleImageViewImage(headphotoNetworkImageView, pathString, getContext());
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        String nicknameString = nickName;
        // Names longer than five characters are cut and marked: "ABCDEFG" becomes "ABCDE...",
        // while "ABCDE" is shown unchanged.
        if (nickName.length() > 5) {
            nicknameString = nickName.substring(0, 5) + "...";
        }
        nickNameTextView.setText(nicknameString);
    }

    public void setShadowUser(boolean shadowUser) {
        isShadowUser = shadowUser;
        if (isShadowUser) {
            shadowLogoTextView.setVisibility(VISIBLE);
        } else {
            shadowLogoTextView.setVisibility(GONE);
        }
    }

    public void setTime(String time) {
        this.time = time;
        timeTextView.setText(time);
    }

    public void setOrgin(String orgin) {
        this.orgin = orgin;
        // Uses the same styled 来自 prefix plus origin as the other header bar; a null or empty
        // origin clears the text.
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
        // Here only the shadow flag decides the user type: "9" for shadow users and "1" otherwise.
        String userType = isShadowUser ? "9" : "1";
        switch (v.getId()) {
            case R.id.HeadImageNameTimeBar_nickNameTextView:
            case R.id.HeadImageNameTimeBar_headphotoNetworkImageView:
                if( userId != null ) {
                    ToSpaceUtil.toSpace(userType, userId, getContext());
                }
                break;

            case R.id.HeadImageNameTimeBar_oriTextView:
                // Branches on the type given to setOrginType; strings other than "1", "2" and "3"
                // match no branch.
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
                    // For a stock origin, the stored stock id is passed under the "stockObjectId"
                    // extra, and the stock discussion draft in the singleton is blanked before
                    // StockDiscusionActivity starts.
                    Bundle bundle = new Bundle();
                    bundle.putString("stockObjectId",stockObjectId);

                    // 每次走到这里时，先把正在编辑的的内容值清空
                    DiscussValueSingleton.getInstance().setStockUDiscussValue("");

                    Intent intent = new Intent(getContext(), StockDiscusionActivity.class);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    public void setNickNameColor(int nickNameColor) {
        this.nickNameColor = nickNameColor;
        // Takes a colour resource id and resolves it through getResources() before applying it.
        nickNameTextView.setTextColor(getResources().getColor(nickNameColor));
    }

    public void setOrginType( String orginType ) {
        this.orginType = orginType;

        // Values other than "1", "2" and "3", null included, hide the origin view.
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

}
