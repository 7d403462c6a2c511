/*
 * Shows four filter tabs and an avatar button for the analysis section. Taps work only while
 * isVote is set; otherwise a toast asks the user to take part first. A tab tap moves the selection
 * and reports the tab's label through action, or through newAnalyzeAction once setNewAnalyze(true)
 * has been called. setVote restyles the tabs for the voted and unvoted states. setNewAnalyze(true)
 * also enters vote mode but leaves no tab highlighted.
 */
package com.zalnetra.finance.function.stockdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.dialog.StockDetaiMyAnalyzeDialog;
import com.zalnetra.finance.util.tools.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class StockAnalyzeSegmentView extends LinearLayout implements View.OnClickListener {

    private LinearLayout allItem;
    private LinearLayout attentionItem;
    private LinearLayout shadowItem;
    private LinearLayout uItem;
    private TextView allIcon;
    private TextView attentionIcon;
    private TextView shadowIcon;
    private TextView uIcon;
    public TextView allTextView;
    public TextView attentionTextView;
    public TextView shadowTextView;
    public TextView uTextView;

    /**
     * Tab currently shown as selected. It starts at the 全部 tab, so the deselect at the start of
     * setVote or onClick never meets null.
     */
    private LinearLayout lastSelectItem;
    private TextView lastSelectIcon;
    /**
     * Hidden after binding; when clicked in vote mode it opens StockDetaiMyAnalyzeDialog.
     */
    private CircleImageView circleImageView;

    private boolean isVote;
    private boolean isNewAnalyze;

    public StockAnalyzeSegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_stockdetail_stockanalyze_segment,this);
        bindUI();
    }

    public void bindUI(){
        allItem=(LinearLayout) findViewById(R.id.StockAnalyzeSegment_all);
        attentionItem=(LinearLayout) findViewById(R.id.StockAnalyzeSegment_attention);
        shadowItem=(LinearLayout) findViewById(R.id.StockAnalyzeSegment_shadow);
        uItem=(LinearLayout) findViewById(R.id.StockAnalyzeSegment_u);
        allIcon=(TextView) findViewById(R.id.StockAnalyzeSegment_all_icon);
        attentionIcon=(TextView) findViewById(R.id.StockAnalyzeSegment_attention_icon);
        shadowIcon=(TextView) findViewById(R.id.StockAnalyzeSegment_shadow_icon);
        uIcon=(TextView) findViewById(R.id.StockAnalyzeSegment_u_icon);
        allTextView=(TextView) findViewById(R.id.StockAnalyzeSegment_all_TextView);
        shadowTextView=(TextView) findViewById(R.id.StockAnalyzeSegment_shadow_TextView);
        attentionTextView=(TextView) findViewById(R.id.StockAnalyzeSegment_attention_TextView);
        uTextView=(TextView) findViewById(R.id.StockAnalyzeSegment_u_TextView);
        circleImageView=(CircleImageView)findViewById(R.id.StockAnalyzeSegment_CircleImageView);

        allItem.setOnClickListener(this);
        attentionItem.setOnClickListener(this);
        shadowItem.setOnClickListener(this);
        uItem.setOnClickListener(this);
        circleImageView.setOnClickListener(this);
        lastSelectItem=allItem;

        circleImageView.setVisibility(GONE);
    }

    /**
     * Both values are handed to the dialog opened from the avatar, so the owner must set them
     * before that tap.
     */
    public String voteType;
    public String stockObjectId;

    @Override
    public void onClick(View view) {
        // callBack is used without a null check, so setCallBack must be called before any tab is
        // tapped in vote mode.
        if(isVote){
            switch (view.getId()){
                case R.id.StockAnalyzeSegment_all:
                    // Each tab case follows the same order: deselect the previous tab, select the
                    // new tab and its icon, record them, then report the label.
                    lastSelectItem.setSelected(false);
                    allItem.setSelected(true);
                    allIcon.setSelected(true);
                    lastSelectItem=allItem;
                    lastSelectIcon=allIcon;
                    if(!isNewAnalyze){
                        callBack.action("全部");
                    } else {
                        callBack.newAnalyzeAction("全部");
                    }
                    break;
                case R.id.StockAnalyzeSegment_attention:
                    lastSelectItem.setSelected(false);
                    attentionItem.setSelected(true);
                    attentionIcon.setSelected(true);
                    lastSelectItem=attentionItem;
                    lastSelectIcon=attentionIcon;
                    if(!isNewAnalyze){
                        callBack.action("关注");
                    } else {
                        callBack.newAnalyzeAction("关注");
                    }
                    break;
                case R.id.StockAnalyzeSegment_shadow:
                    lastSelectItem.setSelected(false);
                    shadowItem.setSelected(true);
                    shadowIcon.setSelected(true);
                    lastSelectItem=shadowItem;
                    lastSelectIcon=shadowIcon;
                    if(!isNewAnalyze) {
                        callBack.action("机构");
                    } else {
                        callBack.newAnalyzeAction("机构");
                    }
                    break;
                case R.id.StockAnalyzeSegment_u:
                    lastSelectItem.setSelected(false);
                    uItem.setSelected(true);
                    uIcon.setSelected(true);
                    lastSelectItem=uItem;
                    lastSelectIcon=uIcon;
                    if(!isNewAnalyze){
                        callBack.action("小U");
                    } else {
                        callBack.newAnalyzeAction("小U");
                    }
                    break;
                case R.id.StockAnalyzeSegment_CircleImageView:
                    // The dialog's fields are filled before show and load, and load runs after
                    // show.
                    StockDetaiMyAnalyzeDialog dialog=new StockDetaiMyAnalyzeDialog(getContext());
                    dialog.stockObjectId=stockObjectId;
                    dialog.voteType=voteType;
                    dialog.show();
                    dialog.load();
                    break;
            }
        } else {
            // Outside vote mode, every tap, including the avatar, only shows this toast.
            ToastUtil.show(view.getContext(),"参与分析查看结果");
        }

    }

    private StockAnalyzeSegmentCallBack callBack;

    public void setCallBack(StockAnalyzeSegmentCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Deselects the current tab. In vote mode it then selects 全部 and uses the shadow_group_l icon;
     * otherwise it leaves 全部 unselected and uses the shadow_group_t icon.
     */
    public void setVote(boolean vote) {
        isVote = vote;
        lastSelectItem.setSelected(false);
        if(vote){
            allItem.setSelected(true);
            allIcon.setSelected(true);
            lastSelectItem=allItem;
            lastSelectIcon=allIcon;
            // A ColorStateList lets each tab's text color follow its selected state, while the
            // unvoted branch sets one fixed color.
            allTextView.setTextColor(getResources().getColorStateList(R.drawable.stockanalyze_segment_text_selector));
            shadowTextView.setTextColor(getResources().getColorStateList(R.drawable.stockanalyze_segment_text_selector));
            attentionTextView.setTextColor(getResources().getColorStateList(R.drawable.stockanalyze_segment_text_selector));
            uTextView.setTextColor(getResources().getColorStateList(R.drawable.stockanalyze_segment_text_selector));
            shadowIcon.setBackground(getResources().getDrawable(R.mipmap.shadow_group_l));
        } else {
            allItem.setSelected(false);
            allIcon.setSelected(false);
            allTextView.setTextColor(getResources().getColor(R.color.color_labelborder));
            shadowTextView.setTextColor(getResources().getColor(R.color.color_labelborder));
            attentionTextView.setTextColor(getResources().getColor(R.color.color_labelborder));
            uTextView.setTextColor(getResources().getColor(R.color.color_labelborder));
            shadowIcon.setBackground(getResources().getDrawable(R.mipmap.shadow_group_t));
        }
    }

    /**
     * Turning it on enters vote mode and then clears the 全部 highlight, so no tab looks selected
     * although lastSelectItem still points at 全部. Turning it off changes only the flag that routes
     * taps.
     */
    public void setNewAnalyze(boolean newAnalyze) {
        isNewAnalyze = newAnalyze;
        if(newAnalyze){
            setVote(true);
            allItem.setSelected(false);
            allIcon.setSelected(false);
        }
    }


    /**
     * action serves the normal state and newAnalyzeAction the new-analysis state; both receive the
     * tab's label as shown in onClick.
     */
    public interface StockAnalyzeSegmentCallBack{
        void action(String type);
        void newAnalyzeAction(String type);
    }

}
