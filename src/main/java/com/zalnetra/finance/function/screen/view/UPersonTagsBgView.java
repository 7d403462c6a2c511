/*
 * Presents nineteen tappable text tags from an inflated layout and tracks one of them as the
 * current selection. The constructor inflates the layout and runs bindUI, which looks up the tags,
 * routes every click to onClick and collects the tags in a list that setSelectedValue searches by
 * displayed text. onClick clears the previously selected tag, selects the tapped one, and reports
 * its text together with the stored index to the callback. Unlike StockUPersonTagsBgView, it has
 * no stock-type check and hides nothing.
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

public class UPersonTagsBgView extends LinearLayout implements View.OnClickListener {
    private TextView yuejifenTextView;
    private TextView zongjifenTextView;
    private TextView yueguanzhuTextView;
    private TextView zongguanzhuTextView;
    private TextView qushijiangzhangTextView;
    private TextView caozuojiangzhangTextView;
    private TextView zhunquelv_10TextView;
    private TextView zhunquelv_30TextView;
    private TextView zhunquelv_100TextView;
    private TextView yueshouyiTextView;
    private TextView jishouyiTextView;
    private TextView nianshouyiTextView;
    private TextView jishuxingTextView;
    private TextView hunhexingTextView;
    private TextView jiazhixingTextView;
    private TextView zhongchangxianTextView;
    private TextView zhongduanxingTextView;
    private TextView duofangTextView;
    private TextView kongfangTextView;
    /**
     * Tag currently treated as selected. It is null until the first click or the first matching
     * setSelectedValue, and onClick clears it before replacing it.
     */
    private TextView lastSelectTextView;
    /**
     * All nineteen tags in layout order, used only for text matching in setSelectedValue. bindUI
     * fills it during construction, so the list exists before any setter can run.
     */
    private List<TextView>items;
    /**
     * StockUPersonTagsBgView's setCallBack also accepts this type. The title is the tapped tag's
     * displayed text, and the index is whatever was last given to setIndex.
     */
    public interface UpersonTagsBgViewCallBack{
        public void action(String title,int index);
    }
    
    /**
     * Optional listener. When it is null, onClick still moves the selection but reports nothing.
     */
    private UpersonTagsBgViewCallBack callBack;
    public void setCallBack(UpersonTagsBgViewCallBack callBack){
        this.callBack=callBack;
    }
    /**
     * Stored only to be passed back unchanged with each callback, so one listener can serve
     * several of these views.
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
     * Selects every tag whose text equals the value, and the last match in list order becomes the
     * current one. Earlier selections are not cleared here. A value that matches no tag, such as
     * an empty string, changes nothing.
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
    public UPersonTagsBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout's children directly, which bindUI
        // relies on when it calls findViewById next.
        LayoutInflater.from(context).inflate(R.layout.customview_tagsbgview_uperson, this);
        bindUI();
    }
    
    public void bindUI() {
        yuejifenTextView = (TextView) findViewById(R.id.UPersonTagsBgView_yuejifen);
        zongjifenTextView = (TextView) findViewById(R.id.UPersonTagsBgView_zongjifen);
        yueguanzhuTextView = (TextView) findViewById(R.id.UPersonTagsBgView_yueguanzhu);
        zongguanzhuTextView = (TextView) findViewById(R.id.UPersonTagsBgView_zongguanzhu);
        qushijiangzhangTextView = (TextView) findViewById(R.id.UPersonTagsBgView_qushijiangzhang);
        caozuojiangzhangTextView = (TextView) findViewById(R.id.UPersonTagsBgView_caozuojiangzhang);
        zhunquelv_10TextView = (TextView) findViewById(R.id.UPersonTagsBgView_10p);
        zhunquelv_30TextView = (TextView) findViewById(R.id.UPersonTagsBgView_30p);
        zhunquelv_100TextView = (TextView) findViewById(R.id.UPersonTagsBgView_100p);
        yueshouyiTextView = (TextView) findViewById(R.id.UPersonTagsBgView_yueshouyi);
        jishouyiTextView = (TextView) findViewById(R.id.UPersonTagsBgView_jishouyi);
        nianshouyiTextView = (TextView) findViewById(R.id.UPersonTagsBgView_nianshouyi);
        jishuxingTextView = (TextView) findViewById(R.id.UPersonTagsBgView_jishuxing);
        // Field names and id names are spelled differently here (hunhexing against huanhexing, and
        // zhongduanxing against zhongduanxian below). onClick switches on the id, so a rename must
        // keep the ids and their cases in step.
        hunhexingTextView = (TextView) findViewById(R.id.UPersonTagsBgView_huanhexing);
        jiazhixingTextView = (TextView) findViewById(R.id.UPersonTagsBgView_jiazhixing);
        zhongchangxianTextView = (TextView) findViewById(R.id.UPersonTagsBgView_zhongchangxian);
        zhongduanxingTextView = (TextView) findViewById(R.id.UPersonTagsBgView_zhongduanxian);
        duofangTextView = (TextView) findViewById(R.id.UPersonTagsBgView_duofang);
        kongfangTextView = (TextView) findViewById(R.id.UPersonTagsBgView_kongfang);
        
        // Every tag shares this view as its listener, and onClick tells them apart by view id.
        yuejifenTextView.setOnClickListener(this);
        zongjifenTextView.setOnClickListener(this);
        yueguanzhuTextView.setOnClickListener(this);
        zongguanzhuTextView.setOnClickListener(this);
        qushijiangzhangTextView.setOnClickListener(this);
        caozuojiangzhangTextView.setOnClickListener(this);
        zhunquelv_10TextView.setOnClickListener(this);
        zhunquelv_30TextView.setOnClickListener(this);
        zhunquelv_100TextView.setOnClickListener(this);
        yueshouyiTextView.setOnClickListener(this);
        jishouyiTextView.setOnClickListener(this);
        nianshouyiTextView.setOnClickListener(this);
        jishuxingTextView.setOnClickListener(this);
        hunhexingTextView.setOnClickListener(this);
        jiazhixingTextView.setOnClickListener(this);
        zhongchangxianTextView.setOnClickListener(this);
        zhongduanxingTextView.setOnClickListener(this);
        duofangTextView.setOnClickListener(this);
        kongfangTextView.setOnClickListener(this);
        
        
        // The list order only matters when several tags share the same text: the last match wins
        // in setSelectedValue.
        items=new ArrayList<TextView>();
        items.add(yuejifenTextView);
        items.add(zongjifenTextView);
        items.add(yueguanzhuTextView);
        items.add(zongguanzhuTextView);
        items.add(qushijiangzhangTextView);
        items.add(caozuojiangzhangTextView);
        items.add(zhunquelv_10TextView);
        items.add(zhunquelv_30TextView);
        items.add(zhunquelv_100TextView);
        items.add(yueshouyiTextView);
        items.add(jishouyiTextView);
        items.add(nianshouyiTextView);
        items.add(jishuxingTextView);
        items.add(hunhexingTextView);
        items.add(jiazhixingTextView);
        items.add(zhongchangxianTextView);
        items.add(zhongduanxingTextView);
        items.add(duofangTextView);
        items.add(kongfangTextView);
    }
    @Override
    public void onClick(View v) {
        // Clearing the previous tag first keeps the click path to one selected tag at a time.
        // Tapping the already selected tag clears it, selects it again and still fires the
        // callback.
        if (lastSelectTextView!=null) {
            lastSelectTextView.setSelected(false);
        }
        // Maps the clicked id back to its field. For example, a tap on the 100p tag while yuejifen
        // is selected leaves yuejifen cleared and 100p selected. A new tag needs both a case here
        // and an entry in bindUI.
        switch (v.getId()) {
            case R.id.UPersonTagsBgView_100p:{
                lastSelectTextView=zhunquelv_100TextView;
            }
                break;
            case R.id.UPersonTagsBgView_10p:{
                lastSelectTextView=zhunquelv_10TextView;
            }
                break;
            case R.id.UPersonTagsBgView_30p:{
                lastSelectTextView=zhunquelv_30TextView;
            }
                break;
            case R.id.UPersonTagsBgView_caozuojiangzhang:{
                lastSelectTextView=caozuojiangzhangTextView;
            }
                break;
            case R.id.UPersonTagsBgView_duofang:{
                lastSelectTextView=duofangTextView;
            }
                break;
            case R.id.UPersonTagsBgView_huanhexing:{
                lastSelectTextView=hunhexingTextView;
            }
                break;
            case R.id.UPersonTagsBgView_jiazhixing:{
                lastSelectTextView=jiazhixingTextView;
            }
                break;
            case R.id.UPersonTagsBgView_jishouyi:{
                lastSelectTextView=jishouyiTextView;
            }
                break;
            case R.id.UPersonTagsBgView_jishuxing:{
                lastSelectTextView=jishuxingTextView;
            }
                break;
            case R.id.UPersonTagsBgView_kongfang:{
                lastSelectTextView=kongfangTextView;
            }
                break;
            case R.id.UPersonTagsBgView_nianshouyi:{
                lastSelectTextView=nianshouyiTextView;
            }
                break;
            case R.id.UPersonTagsBgView_qushijiangzhang:{
                lastSelectTextView=qushijiangzhangTextView;
            }
                break;
            case R.id.UPersonTagsBgView_yueguanzhu:{
                lastSelectTextView=yueguanzhuTextView;
            }
                break;
            case R.id.UPersonTagsBgView_yuejifen:{
                lastSelectTextView=yuejifenTextView;
            }
                break;
            case R.id.UPersonTagsBgView_yueshouyi:{
                lastSelectTextView=yueshouyiTextView;
            }
                break;
            case R.id.UPersonTagsBgView_zhongchangxian:{
                lastSelectTextView=zhongchangxianTextView;
            }
                break;
            case R.id.UPersonTagsBgView_zhongduanxian:{
                lastSelectTextView=zhongduanxingTextView;
            }
                break;
            case R.id.UPersonTagsBgView_zongguanzhu:{
                lastSelectTextView=zongguanzhuTextView;
            }
                break;
            case R.id.UPersonTagsBgView_zongjifen:{
                lastSelectTextView=zongjifenTextView;
            }
                break;
            default:
                break;
        }
        // The reported title is the tag's current displayed text, the same text that
        // setSelectedValue compares, so a listener can feed it back later to restore the
        // selection.
        lastSelectTextView.setSelected(true);
        if (callBack!=null) {
            callBack.action(lastSelectTextView.getText().toString(),index);
        }
    }
}
