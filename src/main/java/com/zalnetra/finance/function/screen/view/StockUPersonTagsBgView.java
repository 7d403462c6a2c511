/*
 * Presents twelve tappable text tags from an inflated layout and tracks one of them as the current
 * selection. The constructor inflates the layout and runs bindUI, which looks up the tags, routes
 * their clicks to onClick and collects them in a list that setSelectedValue searches by displayed
 * text. onClick moves the selection to the tapped tag and reports its text together with the
 * stored index to the callback. When the shared stock-detail singleton reports the stock type
 * "plate", bindUI calls setPlate, which hides one tag and two layouts.
 */
package com.zalnetra.finance.function.screen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.singleton.StockDetailValuesSingleton;

import java.util.ArrayList;
import java.util.List;

public class StockUPersonTagsBgView extends LinearLayout implements View.OnClickListener {
    private TextView yuejifenTextView;
    private TextView zongjifenTextView;
    private TextView qushijiangzhangTextView;
    private TextView caozuojiangzhangTextView;
    private TextView zhunquelv_10TextView;
    private TextView zhunquelv_30TextView;
    private TextView zhunquelv_100TextView;
    private TextView yueshouyiTextView;
    private TextView jishouyiTextView;
    private TextView nianshouyiTextView;
    private TextView duofangTextView;
    private TextView kongfangTextView;
    private LinearLayout caozuoshouyiBgLinearLayout;
    private LinearLayout caozuojiangzhangjiangeLinearLayout;
    /**
     * Tag currently treated as selected. onClick clears it before choosing a new one. It stays
     * null until a click or a matching setSelectedValue sets it.
     */
    private TextView lastSelectTextView;
    /**
     * All twelve tags in layout order, used only to match text in setSelectedValue. bindUI fills
     * it during construction, so it is never null once the view exists.
     */
    private List<TextView>items;
    public interface UpersonTagsBgViewCallBack{
        public void action(String title,int index);
    }
    
    /**
     * Takes the callback type declared in UPersonTagsBgView, so a listener written for that view
     * can be passed here unchanged. It may stay null, and onClick then only updates the selection.
     */
    private UPersonTagsBgView.UpersonTagsBgViewCallBack callBack;
    public void setCallBack(UPersonTagsBgView.UpersonTagsBgViewCallBack callBack){
        this.callBack=callBack;
    }
    /**
     * Not interpreted here. onClick hands it back with each callback, so one listener can tell
     * several of these views apart.
     */
    private int index;
    public void setIndex(int index){
        this.index=index;
    }
    public int getIndex(){
        return index;
    }
    private String selectedValue;
    /**
     * Selects every tag whose text equals the value and makes the last such match in list order
     * the current one. Tags selected earlier are not cleared here. A value that matches no tag
     * changes nothing.
     */
    public void setSelectedValue(String selectedValue){
        this.selectedValue=selectedValue;
        for (int i = 0; i <items.size(); i++) {
            TextView tagString=items.get(i);
            if (tagString.getText().equals(selectedValue)) {
                tagString.setSelected(true);
                lastSelectTextView=tagString;
            }
        }
    }
    public StockUPersonTagsBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout's children directly, so bindUI can
        // find them with findViewById right afterwards.
        LayoutInflater.from(context).inflate(R.layout.customview_tagsbgview_stockuperson, this);
        bindUI();
    }
    
    public void bindUI() {
        yuejifenTextView = (TextView) findViewById(R.id.StockUPersonTagsBgView__yuejifen);
        zongjifenTextView = (TextView) findViewById(R.id.StockUPersonTagsBgView_zongjifen);
        qushijiangzhangTextView = (TextView) findViewById(R.id.StockUPersonTagsBgView_qushijiangzhang);
        caozuojiangzhangTextView = (TextView) findViewById(R.id.StockUPersonTagsBgView_caozuojiangzhang);
        zhunquelv_10TextView = (TextView) findViewById(R.id.StockUPersonTagsBgView_10p);
        zhunquelv_30TextView = (TextView) findViewById(R.id.StockUPersonTagsBgView_30p);
        zhunquelv_100TextView = (TextView) findViewById(R.id.StockUPersonTagsBgView_100p);
        yueshouyiTextView = (TextView) findViewById(R.id.StockUPersonTagsBgView_yueshouyi);
        jishouyiTextView = (TextView) findViewById(R.id.StockUPersonTagsBgView_jishouyi);
        nianshouyiTextView = (TextView) findViewById(R.id.StockUPersonTagsBgView_nianshouyi);
        duofangTextView = (TextView) findViewById(R.id.StockUPersonTagsBgView_duofang);
        kongfangTextView = (TextView) findViewById(R.id.StockUPersonTagsBgView_kongfang);
        caozuoshouyiBgLinearLayout=(LinearLayout) findViewById(R.id.StockUPersonTagsBgView_caozuoshouyiBgLinearLayout);
        caozuojiangzhangjiangeLinearLayout=(LinearLayout) findViewById(R.id.StockUPersonTagsBgView_caozuojiangzhangjiangeLinearLayout);
        
        
        // Every tag shares this view as its listener, and onClick tells them apart by view id.
        yuejifenTextView.setOnClickListener(this);
        zongjifenTextView.setOnClickListener(this);
        qushijiangzhangTextView.setOnClickListener(this);
        caozuojiangzhangTextView.setOnClickListener(this);
        zhunquelv_10TextView.setOnClickListener(this);
        zhunquelv_30TextView.setOnClickListener(this);
        zhunquelv_100TextView.setOnClickListener(this);
        yueshouyiTextView.setOnClickListener(this);
        jishouyiTextView.setOnClickListener(this);
        nianshouyiTextView.setOnClickListener(this);
        duofangTextView.setOnClickListener(this);
        kongfangTextView.setOnClickListener(this);
        
        
        items=new ArrayList<TextView>();
        items.add(yuejifenTextView);
        items.add(zongjifenTextView);
        items.add(qushijiangzhangTextView);
        items.add(caozuojiangzhangTextView);
        items.add(zhunquelv_10TextView);
        items.add(zhunquelv_30TextView);
        items.add(zhunquelv_100TextView);
        items.add(yueshouyiTextView);
        items.add(jishouyiTextView);
        items.add(nianshouyiTextView);
        items.add(duofangTextView);
        items.add(kongfangTextView);
        //判断是否是板块
        if(StockDetailValuesSingleton.getInstance().getStockType().equals("plate")){
            setPlate(true);
        }
    }
    @Override
    public void onClick(View v) {
        // The previous tag is cleared first, so a tap moves the selection rather than adding to
        // it. Tapping the selected tag again clears it, selects it again and still fires the
        // callback.
        if (lastSelectTextView!=null) {
            lastSelectTextView.setSelected(false);
        }
        // Maps the clicked view's id back to its field. For example, a tap on the 30p tag while
        // 10p is selected leaves 10p cleared and 30p selected, and reports 30p's text.
        switch (v.getId()) {
            case R.id.StockUPersonTagsBgView_100p:{
                lastSelectTextView=zhunquelv_100TextView;
            }
                break;
            case R.id.StockUPersonTagsBgView_10p:{
                lastSelectTextView=zhunquelv_10TextView;
            }
                break;
            case R.id.StockUPersonTagsBgView_30p:{
                lastSelectTextView=zhunquelv_30TextView;
            }
                break;
            case R.id.StockUPersonTagsBgView__yuejifen:{
                lastSelectTextView=yuejifenTextView;
            }
                break;
            case R.id.StockUPersonTagsBgView_caozuojiangzhang:{
                lastSelectTextView=caozuojiangzhangTextView;
            }
                break;
            case R.id.StockUPersonTagsBgView_duofang:{
                lastSelectTextView=duofangTextView;
            }
                break;
            case R.id.StockUPersonTagsBgView_jishouyi:{
                lastSelectTextView=jishouyiTextView;
            }
                break;
            case R.id.StockUPersonTagsBgView_kongfang:{
                lastSelectTextView=kongfangTextView;
            }
                break;
            case R.id.StockUPersonTagsBgView_nianshouyi:{
                lastSelectTextView=nianshouyiTextView;
            }
                break;
            case R.id.StockUPersonTagsBgView_qushijiangzhang:{
                lastSelectTextView=qushijiangzhangTextView;
            }
                break;
            case R.id.StockUPersonTagsBgView_yueshouyi:{
                lastSelectTextView=yueshouyiTextView;
            }
                break;
            case R.id.StockUPersonTagsBgView_zongjifen:{
                lastSelectTextView=zongjifenTextView;
            }
                break;
            default:
                break;
        }
        // The reported title is the tag's current displayed text, which is the same text that
        // setSelectedValue matches against.
        lastSelectTextView.setSelected(true);
        if (callBack!=null) {
            callBack.action(lastSelectTextView.getText().toString(),index);
        }
    }
    private boolean isPlate;
    /**
     * Hides caozuoshouyiBgLinearLayout, caozuojiangzhangTextView and
     * caozuojiangzhangjiangeLinearLayout. Passing false only records the flag and does not make
     * them visible again.
     */
    public void setPlate(boolean isPlate){
        this.isPlate=isPlate;
        if (isPlate) {
            caozuoshouyiBgLinearLayout.setVisibility(View.GONE);
            caozuojiangzhangTextView.setVisibility(View.GONE);
            caozuojiangzhangjiangeLinearLayout.setVisibility(View.GONE);
        }
    }
}
