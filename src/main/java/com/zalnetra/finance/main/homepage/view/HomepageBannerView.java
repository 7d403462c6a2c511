/*
 * Shows a stock's name with four score rings and their value labels, and opens a screen when
 * tapped. The constructor inflates the layout, and bindUI then finds the child views and styles
 * the rings. The host calls setStockObjectId to choose between the image and the ring panel and to
 * set the tap target, setStockName for the label, and setStockInfo to fill the rings. setStockInfo
 * reads a max_field and a field data value from each of the stock info's four maps. Empty or "--"
 * scores become a "- -" label and an empty ring; any other score is mapped to degrees out of 360
 * before all four rings animate.
 */
package com.zalnetra.finance.main.homepage.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.my.controller.AboutUsActivity;
import com.zalnetra.finance.main.option.model.OptionStockDetails;
import com.zalnetra.finance.util.common.CircleProgressView;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;

import java.math.BigDecimal;

public class HomepageBannerView extends LinearLayout {
	private TextView stockNameTextView;
    
	private RelativeLayout qushiLinearLayout;
	private CircleProgressView qushiCircleProgressView;
	private TextView qushiValueTextView;
	
	private RelativeLayout guzhiLinearLayout;
	private CircleProgressView guzhiCircleProgressView;
	private TextView guzhiValueTextView;
	
	private RelativeLayout caozuoLinearLayout;
	private CircleProgressView caozuoCircleProgressView;
	private TextView caozuoValueTextView;
	
	private RelativeLayout chicangLinearLayout;
	private CircleProgressView chicangiCircleProgressView;
	private TextView chicangValueTextView;
	
	private ImageView imageView;
	
	private String stockName;
	/**
	 * Set by setStockObjectId and read by onClick, so it must be set before the first tap; a null
	 * id would fail the equals call there.
	 */
	private String stockObjectId;
	
	public OptionStockDetails.itL stockInfo;
	private LinearLayout bgLinearLayout;
	
	public HomepageBannerView(Context context,AttributeSet attrs) {
		super(context,attrs);
		// The layout is inflated into this view itself, so bindUI can find the children with
		// findViewById on this.
		LayoutInflater.from(context).inflate(R.layout.customview_homepage_banner, this);		bindUI();
	}
	
	public void bindUI() {
		stockNameTextView = (TextView)findViewById(R.id.HomepageBannerView_stockNameTextView);
		
		qushiLinearLayout = (RelativeLayout)findViewById(R.id.HomepageBannerView_qushiLinearLayout);
		qushiCircleProgressView = (CircleProgressView)findViewById(R.id.HomepageBannerView_qushiCircleProgressView);
		qushiValueTextView = (TextView)findViewById(R.id.HomepageBannerView_qushiValueTextView);
		
		guzhiLinearLayout = (RelativeLayout)findViewById(R.id.HomepageBannerView_guzhiLinearLayout);
		guzhiCircleProgressView = (CircleProgressView)findViewById(R.id.HomepageBannerView_guzhiCircleProgressView);
		guzhiValueTextView = (TextView)findViewById(R.id.HomepageBannerView_guzhiValueTextView);
		
		caozuoLinearLayout = (RelativeLayout)findViewById(R.id.HomepageBannerView_caozuoLinearLayout);
		caozuoCircleProgressView = (CircleProgressView)findViewById(R.id.HomepageBannerView_caozuoCircleProgressView);
		caozuoValueTextView = (TextView)findViewById(R.id.HomepageBannerView_caozuoValueTextView);
		
		chicangLinearLayout = (RelativeLayout)findViewById(R.id.HomepageBannerView_chicangLinearLayout);
		chicangiCircleProgressView = (CircleProgressView)findViewById(R.id.HomepageBannerView_chicangCircleProgressView);
		chicangValueTextView = (TextView)findViewById(R.id.HomepageBannerView_chicangValueTextView);
		
		bgLinearLayout = (LinearLayout)findViewById(R.id.HomepageBannerView_bgLinearLayout);
		imageView = (ImageView)findViewById(R.id.HomepageBannerView_ImageView);

		// Stroke width in pixels comes from the dp_10 dimension, and all four rings share it.
		int dp_5 = this.getResources().getDimensionPixelSize(R.dimen.dp_10);
		
		qushiCircleProgressView.setRingStrokeWidth(dp_5);
		guzhiCircleProgressView.setRingStrokeWidth(dp_5);
		caozuoCircleProgressView.setRingStrokeWidth(dp_5);
		chicangiCircleProgressView.setRingStrokeWidth(dp_5);
		
		// Every ring gets the same no-data and inner-circle colors here, before any data is set.
		qushiCircleProgressView.setNoDataPaintColor("#e2e2e2");
		qushiCircleProgressView.setInnerCirclePaintColor("#ffffff");
		guzhiCircleProgressView.setNoDataPaintColor("#e2e2e2");
		guzhiCircleProgressView.setInnerCirclePaintColor("#ffffff");
		caozuoCircleProgressView.setNoDataPaintColor("#e2e2e2");
		caozuoCircleProgressView.setInnerCirclePaintColor("#ffffff");
		chicangiCircleProgressView.setNoDataPaintColor("#e2e2e2");
		chicangiCircleProgressView.setInnerCirclePaintColor("#ffffff");
		
		this.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// An empty id opens AboutUsActivity; any other id goes to the stock detail screen
				// for that id.
				if(stockObjectId.equals("")){
					Intent targetIntent = new Intent(view.getContext(), AboutUsActivity.class);
					view.getContext().startActivity(targetIntent);
				}else{
					ToStockDetailUtil.toStockDetailUtil(stockObjectId, getContext());
				}
			}
		});
	}
	
	public void setStockObjectId(String stockObjectId) {
		this.stockObjectId = stockObjectId;
		
		// For the id "9710" the chicang row is hidden.
		if(stockObjectId.equals("9710")){
			chicangLinearLayout.setVisibility(View.GONE);
		}
		
		// An empty id swaps the ring panel for the image view, and any other id does the reverse,
		// so exactly one of the two is visible after each call.
		if(stockObjectId.equals("")){
			bgLinearLayout.setVisibility(View.GONE);
			imageView.setVisibility(View.VISIBLE);
		}else{
			bgLinearLayout.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.GONE);
		}
	}
	
	public void setStockName(String stockName) {
		this.stockName = stockName;
		stockNameTextView.setText(stockName);
	}
	
	public void setStockInfo(OptionStockDetails.itL stockInfo) {
		this.stockInfo = stockInfo;
		// Label fallback: an empty max_field becomes "- -". stockInfo and its four maps must be
		// non-null, because their getters are called directly.
		String max_qushi = "";
		String max_guzhi = "";
		String max_caozuo = "";
		String max_chicang = "";
		if (!"".equals(stockInfo.getQSMap().getMax_field())) {
			max_qushi = stockInfo.getQSMap().getMax_field();
		}else {
			max_qushi = "- -";
		}
		if (!"".equals(stockInfo.getGZMap().getMax_field())) {
			max_guzhi = stockInfo.getGZMap().getMax_field();
		}else {
			max_guzhi = "- -";
		}
		if (!"".equals(stockInfo.getCZMap().getMax_field())) {
			max_caozuo = stockInfo.getCZMap().getMax_field();
		}else {
			max_caozuo = "- -";
		}
		if (!"".equals(stockInfo.getCCMap().getMax_field())) {
			max_chicang = stockInfo.getCCMap().getMax_field();
		}else {
			max_chicang = "- -";
		}
		
		
		// Score fallback: an empty field data becomes "0", and the "--" checks below also turn
		// that marker into "0", so both cases take the same "0" path.
		String qushi = "";
		String guzhi = "";
		String caozuo = "";
		String chicang = "";
		if (!"".equals(stockInfo.getQSMap().getFieldData())) {
			qushi = stockInfo.getQSMap().getFieldData();
		}else {
			qushi = "0";
		}
		if (!"".equals(stockInfo.getGZMap().getFieldData())) {
			guzhi = stockInfo.getGZMap().getFieldData();
		}else {
			guzhi = "0";
		}
		if (!"".equals(stockInfo.getCZMap().getFieldData())) {
			caozuo = stockInfo.getCZMap().getFieldData();
		}else {
			caozuo = "0";
		}
		if (!"".equals(stockInfo.getCCMap().getFieldData())) {
			chicang = stockInfo.getCCMap().getFieldData();
		}else {
			chicang = "0";
		}

		if(qushi.equals("--")){
			qushi = "0";
		}
		if(guzhi.equals("--")){
			guzhi = "0";
		}
		if(caozuo.equals("--")){
			caozuo = "0";
		}
		if(chicang.equals("--")){
			chicang = "0";
		}
		// A "0" score shows "- -" instead of a number; any other score goes to dealInfo, which
		// writes it as given.
		if(qushi.equals("0")){
			qushiValueTextView.setText("- -");
		}else {
			dealInfo(qushiValueTextView, max_qushi, qushi);
		}
		if(guzhi.equals("0")){
			guzhiValueTextView.setText("- -");
		}else {
			dealInfo(guzhiValueTextView, max_guzhi, guzhi);
		}
		if(caozuo.equals("0")){
			caozuoValueTextView.setText("- -");
		}else {
			dealInfo(caozuoValueTextView, max_caozuo, caozuo);
		}
		if(chicang.equals("0")){
			chicangValueTextView.setText("- -");
		}else {
			dealInfo(chicangValueTextView, max_chicang, chicang);
		}
		
		// Score out of 10 mapped onto a full 360 degree ring
		Float qushiFloat = Float.parseFloat(qushi)/10*360;
		// Float.parseFloat throws on any text that is not a number and is not one of the markers
		// already replaced above.
		Float guzhiFloat = Float.parseFloat(guzhi)/10*360;
		Float caozuoFloat = Float.parseFloat(caozuo)/10*360;
		Float chicangFloat = Float.parseFloat(chicang)/10*360;
		// Each float goes through its String form into BigDecimal and is rounded half up to a
		// whole degree. For example, "7.5" gives 7.5/10*360 = 270.0, which becomes 270, so that
		// ring fills three quarters.
		int qushiInt = new BigDecimal(String.valueOf(qushiFloat)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
		int guzhiInt = new BigDecimal(String.valueOf(guzhiFloat)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
		int caozuoInt = new BigDecimal(String.valueOf(caozuoFloat)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
		int chicangInt = new BigDecimal(String.valueOf(chicangFloat)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
		// Each ring gets its rounded angle and the rest of 360 degrees, for example 270 and 90.
		dealCircleProgress(qushiCircleProgressView,max_qushi,qushiInt);
		dealCircleProgress(guzhiCircleProgressView,max_guzhi,guzhiInt);
		dealCircleProgress(caozuoCircleProgressView,max_caozuo,caozuoInt);
		dealCircleProgress(chicangiCircleProgressView,max_chicang,chicangInt);
		
		// Animation starts only after all four rings have their angles set.
		qushiCircleProgressView.showViewWithAnimation();
		guzhiCircleProgressView.showViewWithAnimation();
		caozuoCircleProgressView.showViewWithAnimation();
		chicangiCircleProgressView.showViewWithAnimation();
	}
	
	/**
	 * Gives the ring two colors and two angles, curValue and 360 minus curValue, so the two angles
	 * always add up to 360.
	 */
	public void dealCircleProgress(CircleProgressView view,String type,int curValue){
		String[] red_notations = {"上涨","低估","买入","重仓","满仓","极好","较好"};  
		String[] blue_notations = {"下跌","高估","卖出","空仓","轻仓","极差","较差"};  
		String[] black_notations = {"不可说","合理","中等","观望","中仓"};
					
	    view.initPaint(new String[]{"#5f67a6","#e2e2e2"});
        view.setAngles(curValue, 360-curValue);
        
	}
	
	/**
	 * Writes the score text unchanged, for example "7.5".
	 */
	public void dealInfo(TextView view,String type,String value){
		String[] red_notations = {"上涨","低估","买入","重仓","满仓","极好","较好"};  
		String[] blue_notations = {"下跌","高估","卖出","空仓","轻仓","极差","较差"};  
		String[] black_notations = {"不可说","合理","中等","观望","中仓"};
		view.setText(value);
	}
}
