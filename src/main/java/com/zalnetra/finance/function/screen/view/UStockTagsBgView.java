/*
 * A tag picker that inflates its layout into itself and offers two single-choice groups of
 * TextView tags: three stock-category tags and sixteen other tags. Every tag click goes to
 * onClick, which deselects the group's previous tag, stores the new one, marks both current tags
 * selected and passes both tag texts to the registered callback. The two setters seed the first
 * selection by matching tag text, and the chosen category also shows or hides the two inner
 * background layouts. Call setCallBack and both setters before any tag can be clicked, because
 * onClick uses the callback and both remembered tags directly.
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
 * Custom View，股票标签
 * 
 */
public class UStockTagsBgView extends LinearLayout implements View.OnClickListener {
	/**
	 * These lists are used only by the setters to find the tag whose text matches a given string;
	 * onClick works by view id instead.
	 */
	private List<TextView> stockTypes;
	private List<TextView> otherTypes;
	
	/**
	 * The three category tags, of which one is selected at a time and is remembered in
	 * lastStockTextView.
	 */
	private TextView geguTextView;
	private TextView bankuaiTextView;
	private TextView zhishuTextView;
	
	private TextView diguTextView;
	private TextView gaoguTextView;
	private TextView youpingTextView;
	private TextView chapingTextView;
	
	private TextView maijinTextView;
	private TextView maichuTextView;
	
	private TextView rikanzhangTextView;
	private TextView rikandieTextView;
	private TextView zhoukanzhangTextView;
	private TextView zhoukandieTextView;
	private TextView yuekanzhangTextView;
	private TextView yuekandieTextView;
	private TextView jikanzhangTextView;
	private TextView jikandieTextView;
	private TextView niankanzhangTextView;
	private TextView niankandieTextView;
	
	/**
	 * These containers are toggled by category: 个股 shows both, 板块 hides guzhiBg, and 指数 hides
	 * suzhiBg, both in onClick and in setStockTypeSelectedValue.
	 */
	private LinearLayout guzhiBg;
	private LinearLayout suzhiBg;
	
	/**
	 * The currently selected tag of each group. These stay null until a setter finds a matching
	 * text, and onClick dereferences both on every click.
	 */
	private TextView lastStockTextView;
	private TextView lastOtherTextView;
	/**
	 * These hold the raw strings passed to the setters, while the live selection is kept in the
	 * two view fields above.
	 */
	private String stockTypeSelectedValue;
	private String otherTypeSelectedValue;
	private UStockTagsBgViewCallBack callBack;
	
	/**
	 * Receives the displayed text of the selected category tag and of the selected other tag after
	 * each click.
	 */
	public interface UStockTagsBgViewCallBack {
		public void action(String stockType, String otherType);
	}
	
	public UStockTagsBgView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this as root attaches the layout's children to this view, so bindUI can
		// look them up with findViewById.
		LayoutInflater.from(context).inflate(R.layout.customview_tagsbgview_ustock, this);
		
		bindUI();
	}
	
	/**
	 * Looks up every child, fills both lists and registers this view as the click listener for all
	 * nineteen tags; a second call would rebuild the lists and re-register the listeners.
	 */
	public void bindUI() {
		geguTextView = (TextView) findViewById(R.id.UStockTagsBgView_gegu);
		bankuaiTextView = (TextView) findViewById(R.id.UStockTagsBgView_bankuai);
		zhishuTextView = (TextView) findViewById(R.id.UStockTagsBgView_zhishu);
		
		diguTextView = (TextView) findViewById(R.id.UStockTagsBgView_digu);
		gaoguTextView = (TextView) findViewById(R.id.UStockTagsBgView_gaogu);
		youpingTextView = (TextView) findViewById(R.id.UStockTagsBgView_youping);
		chapingTextView = (TextView) findViewById(R.id.UStockTagsBgView_chaping);
		
		maijinTextView = (TextView) findViewById(R.id.UStockTagsBgView_maijin);
		maichuTextView = (TextView) findViewById(R.id.UStockTagsBgView_maichu);
		
		rikanzhangTextView = (TextView) findViewById(R.id.UStockTagsBgView_rikanzhang);
		rikandieTextView = (TextView) findViewById(R.id.UStockTagsBgView_rikandie);
		zhoukanzhangTextView = (TextView) findViewById(R.id.UStockTagsBgView_zhoukanzhang);
		zhoukandieTextView = (TextView) findViewById(R.id.UStockTagsBgView_zhoukandie);
		yuekanzhangTextView = (TextView) findViewById(R.id.UStockTagsBgView_yuekanzhang);
		yuekandieTextView = (TextView) findViewById(R.id.UStockTagsBgView_yuekandie);
		jikanzhangTextView = (TextView) findViewById(R.id.UStockTagsBgView_jikanzhang);
		jikandieTextView = (TextView) findViewById(R.id.UStockTagsBgView_jikandie);
		niankanzhangTextView = (TextView) findViewById(R.id.UStockTagsBgView_niankanzhang);
		niankandieTextView = (TextView) findViewById(R.id.UStockTagsBgView_niankandie);
		
		guzhiBg = (LinearLayout) findViewById(R.id.UStockTagsBgView_guzhuBg);
		suzhiBg = (LinearLayout) findViewById(R.id.UStockTagsBgView_suzhibg);
		
		// The list order is the search order used by the setters. If two tags share a text, both
		// are selected, but the later one in the list becomes the remembered tag.
		stockTypes = new ArrayList<TextView>();
		otherTypes = new ArrayList<TextView>();
		stockTypes.add(geguTextView);
		stockTypes.add(bankuaiTextView);
		stockTypes.add(zhishuTextView);
		otherTypes.add(diguTextView);
		otherTypes.add(gaoguTextView);
		otherTypes.add(youpingTextView);
		otherTypes.add(chapingTextView);
		otherTypes.add(maijinTextView);
		otherTypes.add(maichuTextView);
		otherTypes.add(rikanzhangTextView);
		otherTypes.add(rikandieTextView);
		otherTypes.add(zhoukanzhangTextView);
		otherTypes.add(zhoukandieTextView);
		otherTypes.add(yuekanzhangTextView);
		otherTypes.add(yuekandieTextView);
		otherTypes.add(jikanzhangTextView);
		otherTypes.add(jikandieTextView);
		otherTypes.add(niankanzhangTextView);
		otherTypes.add(niankandieTextView);
		
		// All tags share one listener, so onClick tells them apart by view id.
		geguTextView.setOnClickListener(this);
		bankuaiTextView.setOnClickListener(this);
		zhishuTextView.setOnClickListener(this);
		diguTextView.setOnClickListener(this);
		gaoguTextView.setOnClickListener(this);
		youpingTextView.setOnClickListener(this);
		chapingTextView.setOnClickListener(this);
		maijinTextView.setOnClickListener(this);
		maichuTextView.setOnClickListener(this);
		rikanzhangTextView.setOnClickListener(this);
		rikandieTextView.setOnClickListener(this);
		zhoukanzhangTextView.setOnClickListener(this);
		zhoukandieTextView.setOnClickListener(this);
		yuekanzhangTextView.setOnClickListener(this);
		yuekandieTextView.setOnClickListener(this);
		jikanzhangTextView.setOnClickListener(this);
		jikandieTextView.setOnClickListener(this);
		niankanzhangTextView.setOnClickListener(this);
		niankandieTextView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A category click also resets the other group to 买进. For example, with 个股 and 优评
		// selected, clicking 板块 deselects 个股, hides guzhiBg, deselects 优评 and selects 买进, and
		// after the switch 板块 and 买进 are reported.
		case R.id.UStockTagsBgView_gegu:
			lastStockTextView.setSelected(false);
			lastStockTextView = geguTextView;
			guzhiBg.setVisibility(VISIBLE);
			suzhiBg.setVisibility(VISIBLE);
			lastOtherTextView.setSelected(false);
			maijinTextView.setSelected(true);
			lastOtherTextView = maijinTextView;
			break;

		case R.id.UStockTagsBgView_bankuai:
			lastStockTextView.setSelected(false);
			lastStockTextView = bankuaiTextView;
			guzhiBg.setVisibility(GONE);
			suzhiBg.setVisibility(VISIBLE);
			lastOtherTextView.setSelected(false);
			maijinTextView.setSelected(true);
			lastOtherTextView = maijinTextView;
			break;

		case R.id.UStockTagsBgView_zhishu:
			lastStockTextView.setSelected(false);
			lastStockTextView = zhishuTextView;
			guzhiBg.setVisibility(VISIBLE);
			suzhiBg.setVisibility(GONE);
			lastOtherTextView.setSelected(false);
			maijinTextView.setSelected(true);
			lastOtherTextView = maijinTextView;
			break;

		// An other-tag click only swaps the remembered other tag and leaves the category
		// unchanged.
		case R.id.UStockTagsBgView_digu:
			lastOtherTextView.setSelected(false);
			lastOtherTextView = diguTextView;
			break;

		case R.id.UStockTagsBgView_gaogu:
			lastOtherTextView.setSelected(false);
			lastOtherTextView = gaoguTextView;
			break;

		case R.id.UStockTagsBgView_youping:
			lastOtherTextView.setSelected(false);
			lastOtherTextView = youpingTextView;
			break;

		case R.id.UStockTagsBgView_chaping:
			lastOtherTextView.setSelected(false);
			lastOtherTextView = chapingTextView;
			break;

		// Clicking the tag that is already selected deselects it here, reselects it after the
		// switch and still fires the callback.
		case R.id.UStockTagsBgView_maijin:
			lastOtherTextView.setSelected(false);
			lastOtherTextView = maijinTextView;
			break;

		case R.id.UStockTagsBgView_maichu:
			lastOtherTextView.setSelected(false);
			lastOtherTextView = maichuTextView;
			break;

		case R.id.UStockTagsBgView_rikanzhang:
			lastOtherTextView.setSelected(false);
			lastOtherTextView = rikanzhangTextView;
			break;

		case R.id.UStockTagsBgView_rikandie:
			lastOtherTextView.setSelected(false);
			lastOtherTextView = rikandieTextView;
			break;

		case R.id.UStockTagsBgView_zhoukanzhang:
			lastOtherTextView.setSelected(false);
			lastOtherTextView = zhoukanzhangTextView;
			break;

		case R.id.UStockTagsBgView_zhoukandie:
			lastOtherTextView.setSelected(false);
			lastOtherTextView = zhoukandieTextView;
			break;

		case R.id.UStockTagsBgView_yuekanzhang:
			lastOtherTextView.setSelected(false);
			lastOtherTextView = yuekanzhangTextView;
			break;

		case R.id.UStockTagsBgView_yuekandie:
			lastOtherTextView.setSelected(false);
			lastOtherTextView = yuekandieTextView;
			break;

		case R.id.UStockTagsBgView_jikanzhang:
			lastOtherTextView.setSelected(false);
			lastOtherTextView = jikanzhangTextView;
			break;

		case R.id.UStockTagsBgView_jikandie:
			lastOtherTextView.setSelected(false);
			lastOtherTextView = jikandieTextView;
			break;

		case R.id.UStockTagsBgView_niankanzhang:
			lastOtherTextView.setSelected(false);
			lastOtherTextView = niankanzhangTextView;
			break;

		case R.id.UStockTagsBgView_niankandie:
			lastOtherTextView.setSelected(false);
			lastOtherTextView = niankandieTextView;
			break;

		// An unknown id changes no selection, but the current pair is still marked selected and
		// reported.
		default:
			break;
		}
		// Selecting after the switch means each case only has to deselect the old tag and reassign
		// the field.
		lastStockTextView.setSelected(true);
		lastOtherTextView.setSelected(true);
		
		// This reports the visible texts, not ids, so the receiver gets the same strings that the
		// setters match against.
		callBack.action(lastStockTextView.getText().toString(), lastOtherTextView.getText().toString());
	}
	
	/**
	 * 设置股票分类标签选中
	 * @param stockTypeSelectedValue
	 */
	public void setStockTypeSelectedValue(String stockTypeSelectedValue) {
		this.stockTypeSelectedValue = stockTypeSelectedValue;
		
		for (int i=0; i<stockTypes.size(); i++) {
			TextView stockType = stockTypes.get(i);
			if (stockType.getText().equals(stockTypeSelectedValue)) {
				stockType.setSelected(true);
				lastStockTextView = stockType;
			}
		}
		// This mirrors the visibility rules of the category cases in onClick; any other string
		// leaves both containers as they are.
		if (stockTypeSelectedValue.equals("个股")) {
			guzhiBg.setVisibility(VISIBLE);
			suzhiBg.setVisibility(VISIBLE);
		} else if (stockTypeSelectedValue.equals("板块")) {
			guzhiBg.setVisibility(GONE);
			suzhiBg.setVisibility(VISIBLE);
		} else if (stockTypeSelectedValue.equals("指数")) {
			guzhiBg.setVisibility(VISIBLE);
			suzhiBg.setVisibility(GONE);
		}
	}
	
	/**
	 * 设置其他类型标签选中
	 * @param otherTypeSelectedValue
	 */
	public void setOtherTypeSelectedValue(String otherTypeSelectedValue) {
		// Works like the category setter: matching tags are selected and the last match is
		// remembered, no other tag is deselected, and the container visibility is not touched.
		this.otherTypeSelectedValue = otherTypeSelectedValue;
		
		for (int i=0; i<otherTypes.size(); i++) {
			TextView otherType = otherTypes.get(i);
			if (otherType.getText().equals(otherTypeSelectedValue)) {
				otherType.setSelected(true);
				lastOtherTextView = otherType;
			}
		}
	}
	
	/**
	 * Must be set before the first tag click, because onClick calls it unconditionally.
	 */
	public void setCallBack(UStockTagsBgViewCallBack callBack) {
		this.callBack = callBack;
	}
	
}
