/*
 * A single selectable tag made of a text label and a delete marker that is visible only while the
 * tag is selected. setSystemTag must run before setTitle or any selection change, because both
 * read the list it creates. A click on either child toggles selection. The overridden setSelected
 * then recolours the label, shows or hides the marker, and reports the change to the callback.
 */
package com.zalnetra.finance.function.screen.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.tools.SpanUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 子tag以及背景 
 */
public class TagView extends LinearLayout implements View.OnClickListener{
    
    private TextView contentTextView;
    private TextView deleteTextView;
    
    public interface TagViewCallBack{
        public void action(boolean isSelected,String title,TagView currentTag);
    }
    private TagViewCallBack callBack;
    public void setCallBack(TagViewCallBack callBack){
        this.callBack=callBack;
    }
    
    private boolean isSystemTag;//是否是神奇标签
    /**
     * Titles that get the special background and the darker unselected text colour. For system
     * tags it is a fixed-size empty list; otherwise it is a growable empty one.
     */
    private List<String>myspecialTags;
    public void setSystemTag(boolean isSystemTag){
        this.isSystemTag=isSystemTag;
        if (isSystemTag) {
            myspecialTags=Arrays.asList(new String[0]);
        }else{
            myspecialTags=new ArrayList<String>();
        }
    }
    private String title;
    public void setTitle(String title){
        this.title=title;
        // A title containing the arrow loses its first character and is shown after a small red
        // "New" prefix. For example, "↑Growth" is displayed as New Growth. The stored title keeps
        // the arrow, so callbacks and the special-tag lookup use the full string. The title must
        // not be null.
        if (title.contains("↑")) {
            String shownTitle=title.substring(1);
            SpanUtil.Builder builder = SpanUtil.getBuilder(Html.fromHtml("<small>New</small> "))
                    .setForegroundColor(getResources().getColor(R.color.color_red));
            builder.append(shownTitle);
            contentTextView.setText(builder.create());
        }else{
            contentTextView.setText(title);
        }
        if (myspecialTags.contains(title)) {
            contentTextView.setBackgroundResource(R.drawable.tagview_special_selector);
            contentTextView.setTextColor(getResources().getColor(R.color.color_light_font));
        }
    }
    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_tagview, this);
        bindUI();
    }
    
    public void bindUI() {
        contentTextView = (TextView) findViewById(R.id.TagView_contentTextView);
        deleteTextView = (TextView) findViewById(R.id.TagView_deleteTextView);
        deleteTextView.setVisibility(GONE);
        
        contentTextView.setOnClickListener(this);
        // Both children toggle the same state, so tapping the delete marker on a selected tag
        // deselects it.
        deleteTextView.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        setSelected(!isSelected());
    }
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            deleteTextView.setVisibility(VISIBLE);
            contentTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
            if (callBack!=null) {
                callBack.action(true,title,this);
            }
        }else{
            deleteTextView.setVisibility(GONE);
            if (myspecialTags.contains(title)) {
                contentTextView.setTextColor(getResources().getColor(R.color.color_deep_font));
            }else{
                contentTextView.setTextColor(getResources().getColor(R.color.color_light_font));
            }
            
            if (callBack!=null) {
                callBack.action(false,"",this);
            }
        }
    }
    
}
