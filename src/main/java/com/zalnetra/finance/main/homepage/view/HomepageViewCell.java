/*
 * Shows one feed entry with a nickname, a time, an optional bold title, cleaned content text and a
 * badge shown when flagged; tapping the entry opens a detail screen. Each setter writes a field
 * and the matching view, except setEvenType and setEvenObjectId, which only store the values that
 * onClick later passes to the detail router. Those two must therefore be set before a tap.
 */
package com.zalnetra.finance.main.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.StringDelTagUtil;
import com.zalnetra.finance.util.tools.TextViewMyLineHeightUtil;
import com.zalnetra.finance.util.tools.ToDetailUtil;

public class HomepageViewCell extends LinearLayout implements View.OnClickListener {
    private TextView titleTextView;
    private TextView contentTextView;
    private TextView nickNameTextView;
    private TextView shadowLogTextView;
    private TextView timeTextView;

    private String title;
    private String content;
    private String nickName;
    private String time;
    private String evenType;
    private String evenObjectId;
    boolean isShadow;
    public LinearLayout bottomLine;
    private LinearLayout viewCell;

    public HomepageViewCell(Context context, AttributeSet attrs){
        super(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_homepage_viewcell,this);
        bindUI();
    }
    /**
     * Applies a dp_24 line height to the title and content after the views are found. bottomLine
     * is left public so the containing section can hide it.
     */
    public void bindUI(){
        titleTextView = findViewById(R.id.titleTextView);
        contentTextView = findViewById(R.id.contentTextView);
        nickNameTextView = findViewById(R.id.viewCell_nickNameTextView);
        shadowLogTextView = findViewById(R.id.viewCell_shadowLogTextView);
        timeTextView = findViewById(R.id.viewCell_timeTextView);
        viewCell = findViewById(R.id.ViewCell_bgLinearLayout);
        bottomLine = findViewById(R.id.viewCell_bottomLine);
        viewCell.setOnClickListener(this);
        TextViewMyLineHeightUtil.setMyLineHeight(titleTextView,getResources().getDimensionPixelSize(R.dimen.dp_24));
        TextViewMyLineHeightUtil.setMyLineHeight(contentTextView,getResources().getDimensionPixelSize(R.dimen.dp_24));
    }


    /**
     * Puts the first argument in the nickname view and the second in the title view, skipping the
     * bold styling and visibility handling that setTitle applies.
     */
    public void confiVblog(String title,String content){
        nickNameTextView.setText(title);
        titleTextView.setText(content);
    }

    /**
     * An empty title hides the title view; any other title is made bold through SpanUtil and
     * shown. The title must be non-null, because length() is called on it.
     */
    public void setTitle(String title) {
        this.title = title;
        if(title.length() > 0){
            SpanUtil.Builder builder = SpanUtil.getBuilder(title);
            builder.setBold();
            titleTextView.setText(builder.create());
            titleTextView.setVisibility(VISIBLE);
        }
        else {
            titleTextView.setVisibility(GONE);
        }
    }

    /**
     * Removes "&emsp;&emsp;", strips anything shaped like an HTML tag, then drops all whitespace.
     * For example, "<p>a b</p>\n" becomes "ab". Visibility follows the cleaned length, so content
     * made only of tags or spaces is hidden. The stored field keeps the raw text.
     */
    public void setContent(String content) {
        this.content = content;
        content = content.replace("&emsp;&emsp;","").replaceAll("</?[^<]+>","").replaceAll("\\s*|\t|\r|\n","");
        contentTextView.setText(content);
        if(content.length() == 0){
            contentTextView.setVisibility(GONE);
        }else{
            contentTextView.setVisibility(VISIBLE);
        }
        // The cleaned text is set again after passing through StringDelTagUtil.delHtmlTags, and
        // this second result replaces the earlier setText on screen.
        contentTextView.setText(StringDelTagUtil.delHtmlTags(content));

    }

    /**
     * Shows the badge only when the flag is true and hides it otherwise.
     */
    public void setShadow(boolean shadow) {
        isShadow = shadow;
        if(isShadow){
            shadowLogTextView.setVisibility(VISIBLE);
        }
        else{
            shadowLogTextView.setVisibility(GONE);
        }
    }

    public void setEvenType(String evenType) {
        this.evenType = evenType;
    }

    public void setEvenObjectId(String evenObjectId) {
        this.evenObjectId = evenObjectId;
    }

    /**
     * Only the background layout is registered as a click source in bindUI. The stored type and id
     * are passed to ToDetailUtil, and both stay null until their setters run.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ViewCell_bgLinearLayout:
                ToDetailUtil.toDetail(evenType,evenObjectId,getContext());
                break;
        }
    }
    /**
     * The field falls back to "" when the argument is null, but the view receives the argument
     * exactly as given. setTime below works the same way.
     */
    public void setNickName(String nickName){
        this.nickName = nickName == null ? "" : nickName;
        nickNameTextView.setText(nickName);
    }
    public void setTime(String time){
        this.time = time == null ? "" : time;
        timeTextView.setText(time);
    }
}
