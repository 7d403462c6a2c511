/*
 * Holds two NormalTagsBgView children, normal and shadow; setNormal shows one of them and hides
 * the other. Taps in either child are forwarded unchanged to this view's listener. The tag-name
 * lists and the selected value are stored here and pushed into a child when its list is set.
 * setNormal clears the selected value and pushes the stored list again into the child it reveals.
 * The index set here is copied to both children.
 */
package com.zalnetra.finance.function.screen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.singleton.ScreenValueSingleton;

import java.util.List;

/**
 *二级标签涵盖的view
 */
public class TwoTagsBgView extends LinearLayout{
    public interface TwoTagsBgViewCallBack{
        public void action(String title,int index);
    }
    
    private TwoTagsBgViewCallBack callBack;
    public void setCallBack(TwoTagsBgViewCallBack callBack){
        this.callBack=callBack;
    }
    private int index;
    public void setIndex(int index){
        this.index=index;
        // Both children receive the index, because either one may be the visible child when a tag
        // is picked.
        normalView.setIndex(index);
        shadowView.setIndex(index);
    }
    public int getIndex(){
        return index;
    }
    private String selectedValue;
    public void setSelectedValue(String selectedValue){
        // The value is only stored here. It reaches a child at the next setNormalTagNames or
        // setShadowTagNames call, so set it before the list.
        this.selectedValue=selectedValue;
    }
    public NormalTagsBgView normalView;
    public NormalTagsBgView shadowView;
    public TwoTagsBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_tagsbgview_two, this);
        bindUI();
    }
    
    public void bindUI() {
        normalView = (NormalTagsBgView) findViewById(R.id.TwoTagsBgView_normal);
        // The system-tag flag is read from the shared screen singleton only once, at construction.
        // Both children start with the title 标签, and the shadow child starts hidden.
        normalView.setSystemTag(ScreenValueSingleton.getInstance().isSystemTag());
        normalView.setTitle("标签");
        shadowView = (NormalTagsBgView) findViewById(R.id.TwoTagsBgView_shadow);
        shadowView.setSystemTag(ScreenValueSingleton.getInstance().isSystemTag());
        shadowView.setTitle("标签");
        shadowView.setVisibility(View.GONE);
        
        normalView.setCallBack(new NormalTagsBgView.NormalTagsBgViewCallBack() {
            
            @Override
            public void action(String title, int index) {
                if (callBack!=null) {
                    callBack.action(title, index);
                }
            }
        });
        shadowView.setCallBack(new NormalTagsBgView.NormalTagsBgViewCallBack() {
            
            @Override
            public void action(String title, int index) {
                if (callBack!=null) {
                    callBack.action(title, index);
                }
            }
        });
    }
    private List<String> normalTagNames;
    public void setNormalTagNames(List<String>normalTagNames){
        this.normalTagNames=normalTagNames;
        // The child gets the selected value before the names, so the value is already in place
        // when the list arrives.
        normalView.setSelectedValue(selectedValue);
        normalView.setTagNames(normalTagNames);
    }
    private List<String> shadowTagNames;
    public void setShadowTagNames(List<String>shadowTagNames){
        this.shadowTagNames=shadowTagNames;
        shadowView.setSelectedValue(selectedValue);
        shadowView.setTagNames(shadowTagNames);
    }
    
    private boolean isNormal;
    public void setNormal(boolean isNormal) {
        this.isNormal = isNormal;
        // Switching sides clears the selected value and sends the stored list again, so the
        // revealed child starts with no selection. The matching list must have been set earlier;
        // otherwise the stored null is what gets passed.
        if (isNormal) {
            normalView.setVisibility(View.VISIBLE);
            shadowView.setVisibility(View.GONE);
            setSelectedValue("");
            setNormalTagNames(normalTagNames);
        }else{
            normalView.setVisibility(View.GONE);
            shadowView.setVisibility(View.VISIBLE);
            setSelectedValue("");
            setShadowTagNames(shadowTagNames);
        }
    }
    
}
