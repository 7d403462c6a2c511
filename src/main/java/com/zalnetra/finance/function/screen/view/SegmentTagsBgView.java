/*
 * Single-choice tag bar under a title: up to six tags are filled from a list, a tapped tag becomes
 * the only selected one, and its text is passed to a SegmentTagsBgViewCallBack together with the
 * index set through setIndex. lastSelectedTextView links setTagNames, which may preselect a tag,
 * and onClick, which deselects it before selecting the tapped one. setSelectedValue has to be
 * called before setTagNames for the default to apply, since only setTagNames compares against it.
 */
package com.zalnetra.finance.function.screen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的分类标签单选视图
 */
public class SegmentTagsBgView extends LinearLayout implements View.OnClickListener{

    private SegmentTagsBgViewCallBack callBack;

    private int index;//角标(作用于筛选)
    private String title;//用于赋值分类的名称

    //分类控件 1
    private TextView titleTextView;
    private TextView lastSelectedTextView;//最近一次被选中的textview

    //tags标签 1
    private TextView item1,item2,item3,item4,item5,item6;
    /**
     * Six tags in layout order, matched index by index with the tag name list.
     */
    private List<TextView> items;
    private LinearLayout line1,line2,line3,line4,line5;
    /**
     * Separator lines; line i-1 sits before item i, so five lines serve six tags.
     */
    private List<LinearLayout> lines;

    private List<String> tagNames;//外界给的标签名组

    private String selectedValue;//默认选中的值


    public SegmentTagsBgView(Context context,AttributeSet attrs){
        super(context,attrs);
        // Inflates with this view as parent before bindUI, which needs the inflated children.
        LayoutInflater.from(context).inflate(R.layout.customview_tagsbgview_segment,this);
        bindUI();
    }

    public void bindUI(){
        titleTextView  =  (TextView)findViewById(R.id.SegmentTagsBgView_titleTextView);

        //tags标签 1
        item1  =  (TextView)findViewById(R.id.SegmentTagsBgView_item1TextView);
        item2  =  (TextView)findViewById(R.id.SegmentTagsBgView_item2TextView);
        item3  =  (TextView)findViewById(R.id.SegmentTagsBgView_item3TextView);
        item4  =  (TextView)findViewById(R.id.SegmentTagsBgView_item4TextView);
        item5  =  (TextView)findViewById(R.id.SegmentTagsBgView_item5TextView);
        item6  =  (TextView)findViewById(R.id.SegmentTagsBgView_item6TextView);

        line1  =  (LinearLayout)findViewById(R.id.SegmentTagsBgView_line1);
        line2  =  (LinearLayout)findViewById(R.id.SegmentTagsBgView_line2);
        line3  =  (LinearLayout)findViewById(R.id.SegmentTagsBgView_line3);
        line4  =  (LinearLayout)findViewById(R.id.SegmentTagsBgView_line4);
        line5  =  (LinearLayout)findViewById(R.id.SegmentTagsBgView_line5);

        //多控件存入集合
        items = new ArrayList<>();
        lines = new ArrayList<>();

        items.add(item1);
        items.add(item2);
        items.add(item3);
        items.add(item4);
        items.add(item5);
        items.add(item6);

        lines.add(line1);
        lines.add(line2);
        lines.add(line3);
        lines.add(line4);
        lines.add(line5);

        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
        item4.setOnClickListener(this);
        item5.setOnClickListener(this);
        item6.setOnClickListener(this);
    }

    //设置标签组
    public void setTagNames(List<String> tagNs){
        tagNames = tagNs;
        for(int i=0; i<items.size(); i++){
            TextView item = items.get(i);
            if(i<tagNs.size()){
                item.setText(tagNs.get(i));

                //标签内容 和 默认值相同时 选中默认项
                if(item.getText().equals(selectedValue)){
                    item.setSelected(true);
                    lastSelectedTextView = item;
                }
            }else{
                item.setVisibility(GONE);
                //第一个标签前没有分隔线
                if(i > 0){
                    lines.get(i-1).setVisibility(GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewid = v.getId();
        // Deselects the previous choice first so only the tapped tag stays selected; tapping the
        // selected tag again keeps it selected and still reports it.
        if (lastSelectedTextView != null) {
            lastSelectedTextView.setSelected(false);
        }
        switch (viewid) {
            case R.id.SegmentTagsBgView_item1TextView:
                item1.setSelected(true);
                lastSelectedTextView = item1;
                break;
            case R.id.SegmentTagsBgView_item2TextView:
                item2.setSelected(true);
                lastSelectedTextView = item2;
                break;
            case R.id.SegmentTagsBgView_item3TextView:
                item3.setSelected(true);
                lastSelectedTextView = item3;
                break;
            case R.id.SegmentTagsBgView_item4TextView:
                item4.setSelected(true);
                lastSelectedTextView = item4;
                break;
            case R.id.SegmentTagsBgView_item5TextView:
                item5.setSelected(true);
                lastSelectedTextView = item5;
                break;
            case R.id.SegmentTagsBgView_item6TextView:
                item6.setSelected(true);
                lastSelectedTextView = item6;
                break;
            default:
                break;
        }

        // callBack is dereferenced here, so setCallBack has to be called before the first tap.
        callBack.action(lastSelectedTextView.getText().toString(),getIndex());
    }

    /**
     * The title is kept in a field and shown in the title view.
     */
    public void setTitle(String title) {
        this.title = title;
        titleTextView.setText(title);
    }

    public void setCallBack(SegmentTagsBgViewCallBack cb) {
        callBack = cb;
    }

    /**
     * The view does not use index itself; it is only echoed back in every callback so a shared
     * handler can tell which bar fired.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    //设置默认选中的值
    public void setSelectedValue(String selected) {
        // Only stored; it takes effect the next time setTagNames runs.
        selectedValue = selected;
    }

    //自定义点击事件接口
    public interface SegmentTagsBgViewCallBack {
        /**
         * Receives the selected tag's text and this view's index.
         */
        void action(String text, int index);
    }
}
