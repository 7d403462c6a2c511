/*
 * Presents a fixed set of 22 labels as a single-choice group, where each label has its own delete
 * marker that is shown only while that label is chosen. bindUI looks up every label and marker,
 * pairs them in a list of maps, and registers this view as the click listener of every label.
 * onClick moves or toggles the selection, which is tracked by lastSelectTextView and
 * lastSelectTextViewD. It then reports the chosen label's text, or an empty string when the choice
 * is cleared. setSelectedValue marks a label from outside by matching its text and makes it the
 * tracked one.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionJoinTagsBgView extends LinearLayout implements View.OnClickListener {

	/**
	 * Each label field is paired with a field of the same name ending in D, which is its delete
	 * marker; the pairing is fixed in bindUI and in each onClick case.
	 */
	private TextView caozuoTextView;
	private TextView caozuoTextViewD;
	private TextView mairuTextView;
	private TextView mairuTextViewD;
	private TextView maichuTextView;
	private TextView maichuTextViewD;
	private TextView qushiTextView;
	private TextView qushiTextViewD;
	private TextView kanzhanTextView;
	private TextView kanzhanTextViewD;
	private TextView kandieTextView;
	private TextView kandieTextViewD;
	private TextView guzhiTextView;
	private TextView guzhiTextViewD;
	private TextView diguTextView;
	private TextView diguTextViewD;
	private TextView gaoguTextView;
	private TextView gaoguTextViewD;
	private TextView suzhiTextView;
	private TextView suzhiTextViewD;
	private TextView haopingTextView;
	private TextView haopingTextViewD;
	private TextView chapingTextView;
	private TextView chapingTextViewD;
	private TextView benyueshouyiTextView;
	private TextView benyueshouyiTextViewD;
	private TextView xin10pTextView;
	private TextView xin10pTextViewD;
	private TextView shouyilv1MTextView;
	private TextView shouyilv1MTextViewD;
	private TextView shouyilv3MTextView;
	private TextView shouyilv3MTextViewD;
	private TextView shouyilv12MTextView;
	private TextView shouyilv12MTextViewD;
	private TextView zhunquelv10p;
	private TextView zhunquelv10pD;
	private TextView zhunquelv30p;
	private TextView zhunquelv30pD;
	private TextView zhunquelv100p;
	private TextView zhunquelv100pD;
	private TextView caozuojiangzhangTextView;
	private TextView caozuojiangzhangTextViewD;
	private TextView qushijiangzhangTextView;
	private TextView qushijiangzhangTextViewD;
	/**
	 * Optional; onClick checks for null before calling it.
	 */
	private OptionJoinTagsBgViewCallBack callBack;
	private int index;
	/**
	 * Holds one map per label: key "1" holds the label and key "2" its delete marker, in the same
	 * order as the fields. Only setSelectedValue reads it.
	 */
	private List<Map> items;
	/**
	 * Label treated as the current choice. It has a value from the end of bindUI on, starting with
	 * the first label, so onClick can read it without a null check.
	 */
	private TextView lastSelectTextView;
	/**
	 * Delete marker of lastSelectTextView; both fields are always assigned together.
	 */
	private TextView lastSelectTextViewD;
	private String selectedValue = "";
	
	public OptionJoinTagsBgView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		
		// Inflates into this view itself, so the ids looked up in bindUI are children of this
		// view.
		LayoutInflater.from(context).inflate(R.layout.customview_tagsbgview_optionjoin, this);
		
		bindUI();
	}
	
	public void bindUI()
	{
		// Each cast assumes the layout gives these ids to TextView elements or subclasses; any
		// other widget type fails here with a ClassCastException.
		caozuoTextView = (TextView)findViewById(R.id.OptionJoinTagsBgView_caozuo);
		mairuTextView = (TextView)findViewById(R.id.OptionJoinTagsBgView_mairu);
		maichuTextView = (TextView)findViewById(R.id.OptionJoinTagsBgView_maichu);
		qushiTextView = (TextView)findViewById(R.id.OptionJoinTagsBgView_qushi);
		kanzhanTextView = (TextView)findViewById(R.id.OptionJoinTagsBgView_kanzhan);
		kandieTextView = (TextView)findViewById(R.id.OptionJoinTagsBgView_kandie);
		guzhiTextView = (TextView)findViewById(R.id.OptionJoinTagsBgView_guzhi);
		diguTextView = (TextView)findViewById(R.id.OptionJoinTagsBgView_digu);
		gaoguTextView = (TextView)findViewById(R.id.OptionJoinTagsBgView_gaogu);
		suzhiTextView = (TextView)findViewById(R.id.OptionJoinTagsBgView_suzhi);
		haopingTextView = (TextView)findViewById(R.id.OptionJoinTagsBgView_haoping);
		chapingTextView = (TextView)findViewById(R.id.OptionJoinTagsBgView_chaping);
		benyueshouyiTextView = (TextView)findViewById(R.id.OptionJoinTagsBgView_benyueshouyi);
		xin10pTextView = (TextView)findViewById(R.id.OptionJoinTagsBgView_xin10p);
		shouyilv1MTextView = (TextView)findViewById(R.id.OptionJoinTagsBgView_1shouyilv);
		shouyilv3MTextView = (TextView)findViewById(R.id.OptionJoinTagsBgView_3shouyilv);
		shouyilv12MTextView = (TextView)findViewById(R.id.OptionJoinTagsBgView_12shouyilv);
		zhunquelv10p = (TextView)findViewById(R.id.OptionJoinTagsBgView_10p);
		zhunquelv30p = (TextView)findViewById(R.id.OptionJoinTagsBgView_30p);
		zhunquelv100p = (TextView)findViewById(R.id.OptionJoinTagsBgView_100p);
		caozuojiangzhangTextView = (TextView)findViewById(R.id.OptionJoinTagsBgView_caozuojiangzhang);
		qushijiangzhangTextView = (TextView)findViewById(R.id.OptionJoinTagsBgView_qushijiangzhang);
		
		// Markers are found separately so that onClick can show or hide each one on its own.
		caozuoTextViewD = (TextView)findViewById(R.id.OptionJoinTagsBgView_caozuoDelete);
		mairuTextViewD = (TextView)findViewById(R.id.OptionJoinTagsBgView_mairuDelete);
		maichuTextViewD = (TextView)findViewById(R.id.OptionJoinTagsBgView_maichuDelete);
		qushiTextViewD = (TextView)findViewById(R.id.OptionJoinTagsBgView_qushiDelete);
		kanzhanTextViewD = (TextView)findViewById(R.id.OptionJoinTagsBgView_kanzhanDelete);
		kandieTextViewD = (TextView)findViewById(R.id.OptionJoinTagsBgView_kandieDelete);
		guzhiTextViewD = (TextView)findViewById(R.id.OptionJoinTagsBgView_guzhiDelete);
		diguTextViewD = (TextView)findViewById(R.id.OptionJoinTagsBgView_diguDelete);
		gaoguTextViewD = (TextView)findViewById(R.id.OptionJoinTagsBgView_gaoguDelete);
		suzhiTextViewD = (TextView)findViewById(R.id.OptionJoinTagsBgView_suzhiDelete);
		haopingTextViewD = (TextView)findViewById(R.id.OptionJoinTagsBgView_haopingDelete);
		chapingTextViewD = (TextView)findViewById(R.id.OptionJoinTagsBgView_chapingDelete);
		benyueshouyiTextViewD = (TextView)findViewById(R.id.OptionJoinTagsBgView_benyueshouyigDelete);
		xin10pTextViewD = (TextView)findViewById(R.id.OptionJoinTagsBgView_xin10pDelete);
		shouyilv1MTextViewD = (TextView)findViewById(R.id.OptionJoinTagsBgView_1shouyilvDelete);
		shouyilv3MTextViewD = (TextView)findViewById(R.id.OptionJoinTagsBgView_3shouyilvDelete);
		shouyilv12MTextViewD = (TextView)findViewById(R.id.OptionJoinTagsBgView_12shouyilvDelete);
		zhunquelv10pD = (TextView)findViewById(R.id.OptionJoinTagsBgView_10pDelete);
		zhunquelv30pD = (TextView)findViewById(R.id.OptionJoinTagsBgView_30pDelete);
		zhunquelv100pD = (TextView)findViewById(R.id.OptionJoinTagsBgView_100pDelete);
		caozuojiangzhangTextViewD = (TextView)findViewById(R.id.OptionJoinTagsBgView_caozuojiangzhangDelete);
		qushijiangzhangTextViewD = (TextView)findViewById(R.id.OptionJoinTagsBgView_qushijiangzhangDelete);
		
		// The list is filled in field order, so index 0 is the first pair; setSelectedValue walks
		// it in this order.
		items = new ArrayList<Map>();
		// A fresh HashMap is created for each pair; reusing one instance would make every entry
		// point to the last pair.
		Map map = null;
		map = new HashMap();
		map.put("1", caozuoTextView);
		map.put("2", caozuoTextViewD);
		items.add(map);
		map = new HashMap();
		map.put("1", mairuTextView);
		map.put("2", mairuTextViewD);
		items.add(map);
		map = new HashMap();
		map.put("1", maichuTextView);
		map.put("2", maichuTextViewD);
		items.add(map);
		map = new HashMap();
		map.put("1", qushiTextView);
		map.put("2", qushiTextViewD);
		items.add(map);
		map = new HashMap();
		map.put("1", kanzhanTextView);
		map.put("2", kanzhanTextViewD);
		items.add(map);
		map = new HashMap();
		map.put("1", kandieTextView);
		map.put("2", kandieTextViewD);
		items.add(map);
		map = new HashMap();
		map.put("1", guzhiTextView);
		map.put("2", guzhiTextViewD);
		items.add(map);
		map = new HashMap();
		map.put("1", diguTextView);
		map.put("2", diguTextViewD);
		items.add(map);
		map = new HashMap();
		map.put("1", gaoguTextView);
		map.put("2", gaoguTextViewD);
		items.add(map);
		map = new HashMap();
		map.put("1", suzhiTextView);
		map.put("2", suzhiTextViewD);
		items.add(map);
		map = new HashMap();
		map.put("1", haopingTextView);
		map.put("2", haopingTextViewD);
		items.add(map);
		map = new HashMap();
		map.put("1", chapingTextView);
		map.put("2", chapingTextViewD);
		items.add(map);
		map = new HashMap();
		map.put("1", benyueshouyiTextView);
		map.put("2", benyueshouyiTextViewD);
		items.add(map);
		map = new HashMap();
		map.put("1", xin10pTextView);
		map.put("2", xin10pTextViewD);
		items.add(map);
		map = new HashMap();
		map.put("1", shouyilv1MTextView);
		map.put("2", shouyilv1MTextViewD);
		items.add(map);
		map = new HashMap();
		map.put("1", shouyilv3MTextView);
		map.put("2", shouyilv3MTextViewD);
		items.add(map);
		map = new HashMap();
		map.put("1", shouyilv12MTextView);
		map.put("2", shouyilv12MTextViewD);
		items.add(map);
		map = new HashMap();
		map.put("1", zhunquelv10p);
		map.put("2", zhunquelv10pD);
		items.add(map);
		map = new HashMap();
		map.put("1", zhunquelv30p);
		map.put("2", zhunquelv30pD);
		items.add(map);
		map = new HashMap();
		map.put("1", zhunquelv100p);
		map.put("2", zhunquelv100pD);
		items.add(map);
		map = new HashMap();
		map.put("1", caozuojiangzhangTextView);
		map.put("2", caozuojiangzhangTextViewD);
		items.add(map);
		map = new HashMap();
		map.put("1", qushijiangzhangTextView);
		map.put("2", qushijiangzhangTextViewD);
		items.add(map);
		
		// Only the labels get this listener, so every click the framework delivers to onClick
		// comes from a label listed in the switch.
		caozuoTextView.setOnClickListener(this);
		mairuTextView.setOnClickListener(this);
		maichuTextView.setOnClickListener(this);
		qushiTextView.setOnClickListener(this);
		kanzhanTextView.setOnClickListener(this);
		kandieTextView.setOnClickListener(this);
		guzhiTextView.setOnClickListener(this);
		diguTextView.setOnClickListener(this);
		gaoguTextView.setOnClickListener(this);
		suzhiTextView.setOnClickListener(this);
		haopingTextView.setOnClickListener(this);
		chapingTextView.setOnClickListener(this);
		benyueshouyiTextView.setOnClickListener(this);
		xin10pTextView.setOnClickListener(this);
		shouyilv1MTextView.setOnClickListener(this);
		shouyilv3MTextView.setOnClickListener(this);
		shouyilv12MTextView.setOnClickListener(this);
		zhunquelv10p.setOnClickListener(this);
		zhunquelv30p.setOnClickListener(this);
		zhunquelv100p.setOnClickListener(this);
		caozuojiangzhangTextView.setOnClickListener(this);
		qushijiangzhangTextView.setOnClickListener(this);
		
		// Starts tracking the first pair so that onClick always has a previous label to clear; its
		// selected state is whatever the layout gave it.
		lastSelectTextView = caozuoTextView;
		lastSelectTextViewD = caozuoTextViewD;
	}

	/**
	 * Works in three steps: clear the previous choice, pick the tapped pair, then either select it
	 * or, when the same label was tapped, toggle it. Tapping a label while another is chosen moves
	 * the choice and reports the new text. Tapping the chosen label again clears it and reports
	 * "", and tapping it once more selects it again.
	 */
	@Override
	public void onClick(View view) 
	{
		// Saved before the clear below, because the toggle branch needs the state from before this
		// click.
		boolean isSelected = lastSelectTextView.isSelected();
		
		// The previous label is always cleared first, even when it is the one tapped; the toggle
		// branch then restores it as needed.
		lastSelectTextView.setSelected(false);
		lastSelectTextViewD.setVisibility(View.GONE);
		
		// Kept so that the code after the switch can tell a new choice from a repeat tap by
		// reference.
		TextView lastSelectTextView2 = lastSelectTextView;
		
		// Each case moves both tracked fields to the tapped pair. An id not listed leaves them on
		// the previous pair, so the click is handled as a repeat tap.
		switch (view.getId()) 
		{
				case R.id.OptionJoinTagsBgView_caozuo:
					lastSelectTextView = caozuoTextView;
					lastSelectTextViewD = caozuoTextViewD;
					break;
				case R.id.OptionJoinTagsBgView_mairu:
					lastSelectTextView = mairuTextView;
					lastSelectTextViewD = mairuTextViewD;
					break;
				case R.id.OptionJoinTagsBgView_maichu:
					lastSelectTextView = maichuTextView;
					lastSelectTextViewD = maichuTextViewD;
					break;
				case R.id.OptionJoinTagsBgView_qushi:
					lastSelectTextView = qushiTextView;
					lastSelectTextViewD = qushiTextViewD;
					break;
				case R.id.OptionJoinTagsBgView_kanzhan:
					lastSelectTextView = kanzhanTextView;
					lastSelectTextViewD = kanzhanTextViewD;
					break;
				case R.id.OptionJoinTagsBgView_kandie:
					lastSelectTextView = kandieTextView;
					lastSelectTextViewD = kandieTextViewD;
					break;
				case R.id.OptionJoinTagsBgView_guzhi:
					lastSelectTextView = guzhiTextView;
					lastSelectTextViewD = guzhiTextViewD;
					break;
				case R.id.OptionJoinTagsBgView_digu:
					lastSelectTextView = diguTextView;
					lastSelectTextViewD = diguTextViewD;
					break;
				case R.id.OptionJoinTagsBgView_gaogu:
					lastSelectTextView = gaoguTextView;
					lastSelectTextViewD = gaoguTextViewD;
					break;
				case R.id.OptionJoinTagsBgView_suzhi:
					lastSelectTextView = suzhiTextView;
					lastSelectTextViewD = suzhiTextViewD;
					break;
				case R.id.OptionJoinTagsBgView_haoping:
					lastSelectTextView = haopingTextView;
					lastSelectTextViewD = haopingTextViewD;
					break;
				case R.id.OptionJoinTagsBgView_chaping:
					lastSelectTextView = chapingTextView;
					lastSelectTextViewD = chapingTextViewD;
					break;
				case R.id.OptionJoinTagsBgView_benyueshouyi:
					lastSelectTextView = benyueshouyiTextView;
					lastSelectTextViewD = benyueshouyiTextViewD;
					break;
				case R.id.OptionJoinTagsBgView_xin10p:
					lastSelectTextView = xin10pTextView;
					lastSelectTextViewD = xin10pTextViewD;
					break;
				case R.id.OptionJoinTagsBgView_1shouyilv:
					lastSelectTextView = shouyilv1MTextView;
					lastSelectTextViewD = shouyilv1MTextViewD;
					break;
				case R.id.OptionJoinTagsBgView_3shouyilv:
					lastSelectTextView = shouyilv3MTextView;
					lastSelectTextViewD = shouyilv3MTextViewD;
					break;
				case R.id.OptionJoinTagsBgView_12shouyilv:
					lastSelectTextView = shouyilv12MTextView;
					lastSelectTextViewD = shouyilv12MTextViewD;
					break;
				case R.id.OptionJoinTagsBgView_10p:
					lastSelectTextView = zhunquelv10p;
					lastSelectTextViewD = zhunquelv10pD;
					break;
				case R.id.OptionJoinTagsBgView_30p:
					lastSelectTextView = zhunquelv30p;
					lastSelectTextViewD = zhunquelv30pD;
					break;
				case R.id.OptionJoinTagsBgView_100p:
					lastSelectTextView = zhunquelv100p;
					lastSelectTextViewD = zhunquelv100pD;
					break;
				case R.id.OptionJoinTagsBgView_caozuojiangzhang:
					lastSelectTextView = caozuojiangzhangTextView;
					lastSelectTextViewD = caozuojiangzhangTextViewD;
					break;
				case R.id.OptionJoinTagsBgView_qushijiangzhang:
					lastSelectTextView = qushijiangzhangTextView;
					lastSelectTextViewD = qushijiangzhangTextViewD;
					break;
			default:
				break;
		}
		
		// A new label becomes chosen regardless of its earlier state.
		if(lastSelectTextView!=lastSelectTextView2)
		{
			lastSelectTextView.setSelected(true);
			lastSelectTextViewD.setVisibility(View.VISIBLE);
		}
		else
		{
			// Same label: if it was selected, isSelected is true, so it ends up not selected with
			// its marker hidden; if it was not selected, it ends up selected with its marker
			// shown.
			lastSelectTextView.setSelected(!isSelected);
			// Reads the state just set, so the marker and the label stay in step.
			lastSelectTextViewD.setVisibility(lastSelectTextView.isSelected()?View.VISIBLE:View.GONE);
		}
		
		
		
		// The selection visuals change even when no listener is set; only the report is skipped.
		if(callBack!=null)
		{
			if(lastSelectTextView!=lastSelectTextView2)
			{
				callBack.action(lastSelectTextView.getText().toString());
			}
			else
			{
				// A repeat tap on a chosen label reports an empty string to signal that nothing is
				// chosen; otherwise it reports the label text.
				callBack.action(isSelected?"":lastSelectTextView.getText().toString());
			}
		}
		
	}

	public void setCallBack(OptionJoinTagsBgViewCallBack callBack) {
		this.callBack = callBack;
	}
	/**
	 * The listener gets only the label text, not this view's index.
	 */
	public interface OptionJoinTagsBgViewCallBack
	{
		public void action(String title);
	}

	/**
	 * Kept for getIndex; onClick does not pass it on.
	 */
	public void setIndex(int index) {
		this.index = index;
	}
	public int getIndex() {
		return index;
	}
	/**
	 * Marks every label whose text equals value, without calling the listener. A null value
	 * matches no label. Other labels, including the one chosen before, keep their selected state
	 * and markers.
	 */
	public void setSelectedValue(String value) {
		this.selectedValue = value;
		for(int i = 0; i < items.size();i ++)
		{
			Map map = items.get(i);
			// Casts back from the raw map, relying on bindUI having stored labels under "1" and
			// markers under "2".
			TextView selectTextView = (TextView)map.get("1");
			TextView selectTextViewD = (TextView)map.get("2");
			if(selectTextView.getText().equals(value))
			{
				selectTextView.setSelected(true);
				selectTextViewD.setVisibility(VISIBLE);
				// When several labels match, the last one in list order becomes the tracked
				// choice, and the next click clears it.
				lastSelectTextView = selectTextView;
				lastSelectTextViewD = selectTextViewD;
			}
		}
	}

	
}
