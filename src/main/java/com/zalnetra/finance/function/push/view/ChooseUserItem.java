/*
 * A LinearLayout row that shows one user's avatar and nickname from its own inflated layout.
 * Tapping the background area passes the whole item to a registered callback, so the owner can
 * read its user id. The setters fill the views directly, and the user id is only held for that
 * callback's receiver.
 */
package com.zalnetra.finance.function.push.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.tools.DomainNameUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 选择的用户
 */

public class ChooseUserItem  extends LinearLayout implements View.OnClickListener {

    private String userId;

    private LinearLayout bgLinearLayout;//背景
    private CircleImageView photoImageView;//头像
    private TextView nickNameTextView;//昵称

    private String photoURL;//头像URL
    private String nickName;//用户昵称

    /**
     * Receives the tapped item itself, so the listener can call getUserId on it.
     */
    public interface ChooseUserItemCallBack{
        void action(ChooseUserItem item);
    }

    private ChooseUserItemCallBack callBack;

    public ChooseUserItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the parent attaches the layout's children here, where bindUI
        // then looks them up; bindUI must run after this line or findViewById returns null.
        LayoutInflater.from(context).inflate(R.layout.customview_chooseuseritem, this);
        bindUI();
    }

    public void bindUI(){
        photoImageView = (CircleImageView) findViewById(R.id.ChooseUserItem_photoView);
        nickNameTextView = (TextView) findViewById(R.id.ChooseUserItem_nickNameTextView);
        bgLinearLayout = (LinearLayout) findViewById(R.id.ChooseUserItem_bgLinearLayout);
        bgLinearLayout.setOnClickListener(this);
    }

    /**
     * 设置用户昵称
     */
    public void setNickName(String nickName){
        this.nickName = nickName;
        nickNameTextView.setText(nickName);
    }

    /**
     * 设置头像
     */
    public void setPhotoURL(String photoURL){
        this.photoURL =  photoURL;
        // The stored value is a path joined to the shared domain prefix with no separator added,
        // so "/a.png" becomes the domain followed by "/a.png".
        String URL  =  DomainNameUtil.domainName+photoURL;
        RequestDataUtils.setCircleImageViewImage(photoImageView,URL,getContext());
    }

    @Override
    public void onClick(View v) {
        // setCallBack must be called before the item can be tapped, because the callback is
        // invoked directly here.
        callBack.action(this);
    }

    public void setCallBack(ChooseUserItemCallBack callBack) {
        this.callBack = callBack;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
