/*
 * Shows one vote post in detail: setList takes a DynamicList.Dynamic and fills in the complaint
 * banner, title, edit time, HTML body, vote detail, tag row and disclaimer. Tags sit in a
 * FlowLayout that switches between one fixed row and full height when the arrow layout is tapped.
 * When the post belongs to the logged-in user, bindTags hands this view and the tags to
 * PublishValueSingleton, so the tag editor can later call editTagCallBackAction. That call redraws
 * the tags, posts them to the server and restores the last saved tags if the post fails. A
 * user-flag request started in the constructor decides whether the add-tag button opens the editor
 * or shows a toast.
 */
package com.zalnetra.finance.function.detail.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.function.publish.controller.PublishEditTagsActivity;
import com.zalnetra.finance.function.publish.view.tag.PublishAddTagView;
import com.zalnetra.finance.function.report.view.ComplainWarnView;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.singleton.PublishValueSingleton;
import com.zalnetra.finance.util.tools.FindActivityUtil;
import com.zalnetra.finance.util.tools.HtmlGetImageUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.TextViewMyLineHeightUtil;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

public class DetailVoteView extends LinearLayout {

    private ComplainWarnView warnView;
    private TextView titleTextView;
    private TextView readCountTextView;
    public TextView contentTextView;
    public DynamicDetailVoteDetailView voteDetailView;
    private FlowLayout flowLayout;
    private LinearLayout upDwonLinearLayout;
    /**
     * True means the tag row is collapsed to dp_40 with the arrow at rotation 0; false means
     * wrap-content with the arrow at 180.
     */
    private boolean isup = true;
    private TextView sTipTextView;

    /**
     * The layout must be inflated before bindUI, because bindUI looks the child views up by id.
     * getUserState sends its request at once, so isUserAllowed keeps its false default until the
     * reply arrives.
     */
    public DetailVoteView(Context context, AttributeSet attrs){
        super(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_detail_vote, this);
        //绑定ui控件
        bindUI();
        //绑定向上箭头方法
        bindUpDownAction();
        //检查用户状态
        getUserState();
    }

    public void bindUI() {
        warnView = (ComplainWarnView) findViewById(R.id.DetailVoteView_ComplainWarnView);
        titleTextView = (TextView) findViewById(R.id.DetailVoteView_titleTextView);
        readCountTextView = (TextView) findViewById(R.id.DetailVoteView_readCountViewTextView);
        contentTextView = (TextView) findViewById(R.id.DetailVoteView_contentTextView);
        voteDetailView = (DynamicDetailVoteDetailView) findViewById(R.id.DetailVoteView__voteDetailView);
        flowLayout = (FlowLayout) findViewById(R.id.DetailVoteView_FlowLayout);
        upDwonLinearLayout = (LinearLayout) findViewById(R.id.DetailVoteView_upDwonLinearLayout);
        sTipTextView = (TextView) findViewById(R.id.DetailVoteView_sTipTextView);


        //设置行高
        TextViewMyLineHeightUtil.setMyLineHeight(titleTextView, getResources().getDimensionPixelSize(R.dimen.dp_26));
        TextViewMyLineHeightUtil.setMyLineHeight(contentTextView, getResources().getDimensionPixelSize(R.dimen.dp_24));
    }

    /**
     * Reads the tags that the editor left in PublishValueSingleton. setList must already have run,
     * because both calls dereference dynamic. bindTags also overwrites the singleton's default and
     * selected tags with a copy of this list.
     */
    public void editTagCallBackAction() {
        PublishValueSingleton publishValueSingleton = PublishValueSingleton.getInstance();
        //绑定tag
        bindTags(publishValueSingleton.getSelectedtTags());
        //远端刷新数据
        upDataTags(publishValueSingleton.getSelectedtTags());
    }

    public void bindUpDownAction() {
        upDwonLinearLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The state flips first, so the rotation target and the height below describe the
                // new state. The animator starts from the current rotation.
                isup = (!isup);
                //动画效果
                float rotation;
                if (isup) {
                    rotation = 0;
                } else {
                    rotation = 180;
                }
                ObjectAnimator animator = ObjectAnimator.ofFloat(upDwonLinearLayout, "rotation", rotation);
                animator.setDuration(250);
                animator.start();
                //修改布局高度
                LayoutParams lParams = (LayoutParams) flowLayout.getLayoutParams();
                // In the collapsed state only one dp_40 high row of tags stays visible.
                lParams.height = isup ? getResources().getDimensionPixelSize(R.dimen.dp_40) : LayoutParams.WRAP_CONTENT;
                flowLayout.setLayoutParams(lParams);
            }
        });
    }

    private DynamicList.Dynamic dynamic;

    /**
     * Must be called before bindTags or upDataTags, since both read dynamic. For tags, an empty
     * string becomes an empty list, because splitting "" on "," would give one empty tag.
     */
    public void setList(DynamicList.Dynamic dynamic) {
        this.dynamic = dynamic;
        //如果数据被投诉，需要显示
        bindComplainWarnData();

        //标题
        titleTextView.setText(this.dynamic.getTitle());
        //多次编辑
        String s;
        // The value "无" marks a post that was never edited. It yields an empty string, and the
        // edit-time line is then hidden.
        if (this.dynamic.getEditTime().equals("无")) {
            s = "";
        }
        else {
            s = "编辑于：" + this.dynamic.getEditTime();
        }
        if (s.length() == 0) {
            readCountTextView.setVisibility(GONE);
        }
        else {
            readCountTextView.setVisibility(VISIBLE);
        }
        readCountTextView.setText(s);
        //内容
        String content = this.dynamic.getContent()
                .replace("<img src=\"", "<img src=\"https://www.newsportal.example")
                .replace("<p>", "")
                .replace("</p>", "<br>")
                .replace("</br>", "<br>")
                ;
        // The content was rewritten before this line: every img src gets a host prefix, <p> is
        // dropped, and both </p> and </br> become <br>. For example, "<p>a</p><p>b</p>" becomes
        // "a<br>b<br>". The helper needs the hosting activity, found from the view's context.
        HtmlGetImageUtil imageUtil = new HtmlGetImageUtil(FindActivityUtil.findActivity(getContext()), contentTextView);
        imageUtil.setHtmlWithPic(content);
        //投票详情
        voteDetailView.setDynamic(this.dynamic);
        //标签
        bindTags(Arrays.asList(this.dynamic.getTag().isEmpty() ? new String[0] : this.dynamic.getTag().split(",")));

        //显示S标识还是普通标识
        if (this.dynamic.getLevelId().equals("9")) {
            // A levelId of "9" selects the longer S-label disclaimer text; any other level gets
            // the general one.
            sTipTextView.setText("S标识的空间和信息并非相应的个人/组织在U财经创建和发表，而是其公开发表信息的转载和动态的报道，或由系统采集和生成，不保证准确性\u00a0、及时性和完整性，不代表U财经立场，不构成投资建议，据此操作，风险自担。如涉及版权或其它问题，请联系我们。");
        } else {
            sTipTextView.setText("所示信息由用户发表、系统采集和生成，不保证准确性\u00a0、及时性和完整性，不代表U财经立场，不构成投资建议，据此操作，风险自担。");
        }



    }


    /**
     * The banner is hidden first on every call, so a view that shows a new post does not keep an
     * old banner. Flag "3" shows it. hasSettle "2" gives the rejected label, "0" the appealed
     * label, and any other value the appeal action. The author and object fields are copied into
     * warnView's public fields for its own use.
     */
    public void bindComplainWarnData() {
        warnView.setVisibility(GONE);
        if (dynamic.getFlag().equals("3")) {
            warnView.setVisibility(VISIBLE);

            if (dynamic.getHasSettle().equals("2")) {
                warnView.setType("驳回");
            }
            else if (dynamic.getHasSettle().equals("0")) {
                warnView.setType("已申诉");
            }
            else {
                warnView.setType("申诉");
            }
            String content = dynamic.getTranspondContent();
            String objectType = dynamic.getObjectType();
            String objectId = dynamic.getObjectId();

            warnView.nickName = dynamic.getNickName();
            warnView.userId = dynamic.getUserId();
            warnView.levelId = dynamic.getLevelId();
            warnView.content = content;
            warnView.objectType = objectType;
            warnView.objectId = objectId;


        }
    }

    //绑定标签
    public void bindTags(List<String> strings) {
        // Clears the old tags and any earlier add-tag button before the row is rebuilt.
        flowLayout.removeAllViews();
        float wid = 0;
        int hasDown = 0;
        for (int i = 0; i < strings.size(); i++) {
            DynamicTagView dynamicTagView = new DynamicTagView(getContext(), null);
            dynamicTagView.setTitle(strings.get(i));
            flowLayout.addView(dynamicTagView);
            // Estimates the row width as each tag's text width plus dp_20 of padding. At a density
            // of 2, dp_20 is 40px and dp_300 is 600px, so five tags with 90px of text each add up
            // to 650px and the arrow is shown. The add-tag button is not counted.
            wid = wid + dynamicTagView.contentTextView.getPaint().measureText(strings.get(i)) + getResources().getDimensionPixelSize(R.dimen.dp_20);
            if (wid > getResources().getDimensionPixelSize(R.dimen.dp_300)) {
                hasDown = 1;
            }
        }
        if (hasDown == 1) {
            upDwonLinearLayout.setVisibility(VISIBLE);
        }
        else {
            upDwonLinearLayout.setVisibility(GONE);
        }

        //添加tag按钮
        if (dynamic.getUserId().equals(LoginUserInfoValueSingleton.getInstance().getUserId())) {
            PublishValueSingleton publishValueSingleton = PublishValueSingleton.getInstance();
            publishValueSingleton.setDetailVoteView(this);
            List<String> stringss = new ArrayList<>();
            stringss.addAll(strings);
            publishValueSingleton.setDefaultTags(stringss);
            publishValueSingleton.setSelectedtTags(stringss);

            PublishAddTagView publishAddTagView = new PublishAddTagView(getContext(), null);
            publishAddTagView.setMore(false);
            publishAddTagView.setCallBack(new PublishAddTagView.PublishAddTagViewCallBack() {
                @Override
                public void action(PublishAddTagView obj) {
                    // isUserAllowed turns true only when getUserState reports NOT_DISPLAY or
                    // NOT_OPERATE. In that case the toast shows the matching message instead of
                    // opening the editor.
                    if (!isUserAllowed) {
                        Intent intent = new Intent(obj.getContext(), PublishEditTagsActivity.class);
                        obj.getContext().startActivity(intent);
                    }
                    else {
                        ToastUtil.show(getContext(), msg);
                    }

                }
            });
            flowLayout.addView(publishAddTagView);
        }

    }

    //更改标签在远端数据
    public void upDataTags(List<String> stringList) {

        Context context = getContext();
        String tagsDescription = "";
        // Each tag is added with a leading comma, and the first comma is cut off afterwards. For
        // example, ["a","b"] becomes ",a,b" and then "a,b". An empty list stays "".
        for (int i = 0; i < stringList.size(); i++) {
            tagsDescription = tagsDescription + "," + stringList.get(i);
        }
        String urlPath = "/mobile/common/updatedetailtag";
        if (tagsDescription.length() > 0) {
            tagsDescription = tagsDescription.substring(1);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("objectType", "1");
        params.put("objectId", this.dynamic.getObjectId());
        params.put("freeTagText", tagsDescription);
        // The joined string is kept in a final variable for the callback. dynamic's tags change
        // only on success, so the error path can still redraw the last saved tags.
        final String savedTags = tagsDescription;
        RequestDataUtils.RequestDataCallBack requestDataCallBack = new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                // Only success is assumed here. The response body is printed and not parsed.
                System.out.println(result);
                dynamic.setTag(savedTags);
            }

        };
        RequestDataUtils.ErrorCallBack errorCallBack = new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String result) {
                // dynamic.getTag() still holds the tags from before this edit. Rebinding from it
                // redraws the row and also resets the singleton's tags to those values.
                bindTags(Arrays.asList(dynamic.getTag().isEmpty() ? new String[0] : dynamic.getTag().split(",")));
                ToastUtil.show(getContext(), "标签修改失败");
            }

        };
        RequestDataUtils.postData(urlPath, params, requestDataCallBack, errorCallBack, context);

    }

    /**
     * Opens the tag editor directly, without checking isUserAllowed as the add-tag button does.
     */
    public void toEditTag() {
        Intent intent = new Intent(getContext(), PublishEditTagsActivity.class);
        getContext().startActivity(intent);
    }

    /**
     * Sends the logged-in user's id. The replies NOT_DISPLAY (blocked) and NOT_OPERATE (muted) set
     * the flag and the toast text. Any other reply, and any error, leave the flag false.
     */
    public void getUserState(){
        String path = "/ajax/checkUserFlag";
        Map<String,String > map =new HashMap<>();
        map.put("userId", LoginUserInfoValueSingleton.getInstance().getUserId());
        RequestDataUtils.getData(path, map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                MsgModel bean= new Gson().fromJson(result, MsgModel.class);
                if(bean.getMsg().equals("NOT_DISPLAY")){
                    isUserAllowed=true;
                    msg="该账号已被屏蔽";
                }else if (bean.getMsg().equals("NOT_OPERATE")){
                    isUserAllowed=true;
                    msg="该账号已被禁言";
                }
            }

        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String result) {

            }
        }, getContext());
    }

    /**
     * Stays false until the user-flag reply arrives. msg is set only together with it.
     */
    private boolean isUserAllowed=false;
    private String msg;
}
