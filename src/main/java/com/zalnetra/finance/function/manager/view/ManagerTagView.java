/*
 * Provides a tappable tag chip whose text view toggles a selected state and reports each toggle,
 * with its title and tag id, through ManagerTagViewCallBack. setTitle stores the title and gives
 * four fixed titles in myspecialTags a special background and a deep font colour. setSelected uses
 * the main colour for any selected chip; on deselection it restores the deep colour for the
 * special titles and a light colour for all others. The colour choice reads the stored title, so
 * setTitle should be called before the view is deselected.
 */
package com.zalnetra.finance.function.manager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

import java.util.Arrays;
import java.util.List;

public class ManagerTagView extends LinearLayout implements View.OnClickListener {

    //callBack
    private ManagerTagViewCallBack callBack;

    //content
    private TextView contentTextView;

    //title
    private String title;

    //保存tag的Id
    private String tagId;

    /**
     * These are the titles that get the special background and colour, matched against title with
     * equals.
     */
    private List<String> myspecialTags;

    public interface ManagerTagViewCallBack{

        void action(boolean isSelect, String title, String tagId,ManagerTagView managerTagView);
    }

    public ManagerTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the root attaches the layout before bindUI looks up its
        // children.
        LayoutInflater.from(context).inflate(R.layout.customview_manager_tagview,this);
        bindUI();
    }

    /**
     * bindUI
     */
    public void bindUI(){

        contentTextView = (TextView) findViewById(R.id.ManagerTagView_contentTextView);
        contentTextView.setOnClickListener(this);
        // Arrays.asList returns a fixed-size list; it is only read, through contains.
        myspecialTags = Arrays.asList("全部关注","互相关注","支持","反对");

    }


    /**
     * onClick
     * @param v
     */
    @Override
    public void onClick(View v) {

        // The state is flipped before the callback is called, so the callback receives the new
        // state: tapping an unselected chip reports true.
        setSelected(!isSelected());
        String myTagId = tagId;
        // A null tag id is sent as an empty string, so listeners never receive null.
        if (myTagId == null)
            myTagId = "";
        if (this.isSelected()){
            if (callBack != null)
                callBack.action(true,title,myTagId,this);
        }else {
            if (callBack != null)
                callBack.action(false,title,myTagId,this);
        }
    }

    /**
     * 自定义的选中
     * @param selected
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // A selected chip always takes the main colour, whether its title is special or not.
        if (selected){

            contentTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
            contentTextView.setSelected(true);

        }else {

            // A null title matches no special title, so it falls back to the light font.
            if (myspecialTags.contains(title)){
                contentTextView.setTextColor(getResources().getColor(R.color.color_deep_font));
            }else {
                contentTextView.setTextColor(getResources().getColor(R.color.color_light_font));
            }
            contentTextView.setSelected(false);
        }
    }

    /**
     * 修改view的内容
     * @param myTitle
     */
    public void setTitle(String myTitle){

        this.title = myTitle;
        contentTextView.setText(myTitle);
        // Only special titles change background and colour here; all other titles keep the layout
        // defaults.
        if (myspecialTags.contains(myTitle)){
            contentTextView.setBackgroundResource(R.drawable.tagview_special_selector);
            contentTextView.setTextColor(getResources().getColor(R.color.color_deep_font));
        }
    }

    /**
     * 设置回调
     * @param callBack
     */
    public void setCallBack(ManagerTagViewCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 获取标签的Id
     * @return
     */
    public String getTagId() {
        return tagId;
    }

    /**
     * 设置标签ID
     * @param tagId
     */
    public void setTagId(String tagId) {
        this.tagId = tagId;
    }
}
