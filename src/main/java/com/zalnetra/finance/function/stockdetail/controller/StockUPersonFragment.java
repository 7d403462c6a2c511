/*
 * Shows a ranked list of users for the current stock, with a ScreenBar that picks the ranking
 * metric. onCreateView runs bindUI, bindScreenBar and setUp in that order, because the later two
 * use the views bindUI looks up. The stock type from StockDetailValuesSingleton switches every
 * default between the return-rate labels and the accuracy labels used for "plate" stocks.
 * screenAction turns the bar's chosen label into a server code, rewrites the list's request
 * parameters and triggers a refresh. refresh is the other way a load starts, and it also sets
 * isLoad.
 */
package com.zalnetra.finance.function.stockdetail.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.UserRankRecyclerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.singleton.StockDetailValuesSingleton;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockUPersonFragment extends Fragment implements View.OnClickListener  {

    private UserRankRecyclerView userRecyclerView;

    private LinearLayout screenItem;
    private TextView typeTextView;

    private ScreenBar screenBar;

    private String stockObjectId;


    /**
     * Becomes true only once refresh has started a load, and stays false until then.
     */
    public boolean isLoad = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_stock_person,container, false);
        bindUI(view);
        bindScreenBar();
        setUp();
        return view;
    }

    public void bindUI(View view) {

        screenBar = view.findViewById(R.id.StockUPersonFragment_ScreenBar);
        userRecyclerView = view.findViewById(R.id.StockUPersonFragment_UserRecyclerView);

        typeTextView =view.findViewById(R.id.StockUPersonFragment_typeTextView);

        // Both the list and its adapter are switched to this user mode before setUp gives the
        // adapter its type.
        userRecyclerView.setU_Users(true);
        userRecyclerView.mAdapter.setStockU_Users(true);

    }


    /**
     * Only fills request parameters and makes no request; loading starts when refresh or
     * screenAction calls autoRefresh. It reads stockObjectId, so setStockObjectId must be called
     * before the view is created.
     */
    public void setUp() {

        userRecyclerView.mAdapter.type = "1M收益率";
        String firstParamString = "month";
       // "plate" stocks start with peopletype "10", the code screenAction maps from "10P准确率".
       // Other stocks start with "month", the code for "1M收益率".
       if(StockDetailValuesSingleton.getInstance().getStockType().equals("plate")) {
           firstParamString = "10";
           userRecyclerView.mAdapter.type = "10P准确率";
       }

        userRecyclerView.setUrl("/mobile/finance/stock/detail/TalkPeopleDetail.htm");
        userRecyclerView.getParams().put("peopletype", firstParamString);
        // "0" is also the value screenAction sends when tickTextView is not selected.
        userRecyclerView.getParams().put("isorgtype", "0");
        userRecyclerView.getParams().put("stockObjectId", stockObjectId);

    }

    public void bindScreenBar() {

        screenBar.tickLinearLayout.setVisibility(View.VISIBLE);
        screenBar.defaultText = "1M收益率";
        screenBar.scrollerIndex = 1;
        // Each inner array is one group of labels the bar offers. Every label here is a key in
        // screenAction's screenMap, so any choice made on the bar maps to a peopletype code.
        String[][] s2D = new String[][]{{"1M收益率","3M收益率","12M收益率"},{"10P准确率","30P准确率","100P准确率"},{"操作奖章","趋势奖章"}};
        if(StockDetailValuesSingleton.getInstance().getStockType().equals("plate")) {
            screenBar.defaultText = "10P准确率";
            s2D = new String[][]{{"10P准确率","30P准确率","100P准确率"},{"趋势奖章"}};
        }
        screenBar.setTags(s2D);
        screenBar.setShowCount(1);
        screenBar.setTitle1("1M收益率");
        if(StockDetailValuesSingleton.getInstance().getStockType().equals("plate")) {
            screenBar.setTitle1("10P准确率");
        }
        screenBar.rightLinearLayout.setVisibility(View.VISIBLE);

        // action opens the detail screen, and screen applies the current choice through
        // screenAction.
        screenBar.setCallBack(new ScreenBar.ScreenBarCallBack() {
            @Override
            public void action() {

                toScreenDetail();

            }

            @Override
            public void screen() {
                screenAction();
            }
        });

        // Toggling the tick re-runs screenAction, so isorgtype follows the tick state at once.
        screenBar.setTickCallBack(new ScreenBar.TickCallBack() {
            @Override
            public void action() {
                screenAction();
            }
        });

        // Holds one entry, the same default as title1, because the bar shows a single title
        // (setShowCount(1)).
        originValue = new ArrayList<>();
        String[] originValueArray = new String[]{"1M收益率"};
        if(StockDetailValuesSingleton.getInstance().getStockType().equals("plate")) {
            originValueArray = new String[]{"10P准确率"};
        }
        originValue.addAll(Arrays.asList(originValueArray));

    }


    /**
     * Passes one-element lists to match the single title on the bar. The current title1 goes in as
     * the selected value, next to originValue.
     */
    public void toScreenDetail() {

        String[] numArray = new String[]{"7"};
        String[] titleArray = new String[]{"标签"};
        String[] strings2D = new String[]{""};
        String[] title1Array = new String[]{screenBar.getTitle1()};

        ToScreenDetailUtil.toScreenDetail(false,"", Arrays.asList(numArray),Arrays.asList(titleArray),Arrays.asList(strings2D),Arrays.asList(title1Array),originValue,screenBar, getContext());

    }

    public void screenAction() {

        // Cancels any in-flight request for this list's URL before the parameters change under it.
        VolleyUtil.getVolleyUtil(getContext()).cancelRequest("/mobile/finance/stock/detail/TalkPeopleDetail.htm");

        String title1 = screenBar.getTitle1();

        Map<String, String> screenMap = new HashMap<String, String>();
        screenMap.put("月积分","point30");
        screenMap.put("总积分","point");
        screenMap.put("月关注","focus30");
        screenMap.put("总关注","focus");
        screenMap.put("技术型","technology");
        screenMap.put("混合型","mix");
        screenMap.put("价值型","worth");
        screenMap.put("中短线","medium_short");
        screenMap.put("中长线","medium_long");
        screenMap.put("看多","many");
        screenMap.put("看空","kong");
        screenMap.put("趋势奖章","forecast");
        screenMap.put("操作奖章","invest");

        screenMap.put("10P准确率","10");
        screenMap.put("30P准确率","30");
        screenMap.put("100P准确率","100");

        screenMap.put("1M收益率","month");
        screenMap.put("3M收益率","season");
        screenMap.put("12M收益率","year");


        // A selected tick sends "1", otherwise "0".
        String isOrg = screenBar.tickTextView.isSelected()?"1":"0";



        // The adapter gets the raw label while the request gets its code; for example "3M收益率"
        // becomes peopletype "season".
        userRecyclerView.mAdapter.type = title1;

        userRecyclerView.getParams().put("peopletype", screenMap.get(title1));

        userRecyclerView.getParams().put("isorgtype", isOrg);

        userRecyclerView.recyclerView.mRefreshLayout.autoRefresh();

        // Labels in this list are shown with the "本股" prefix. For example "趋势奖章" is displayed as
        // "本股趋势奖章", while "1M收益率" is shown unchanged.
        List<String> ordinaryArray =Arrays.asList("趋势奖章","操作奖章","月积分","总积分");


        if(ordinaryArray.contains(title1)) {
            typeTextView.setText("本股"+title1);
        }else {
            typeTextView.setText(title1);
        }


    }


    /**
     * Set in bindScreenBar and passed to ToScreenDetailUtil on every toScreenDetail call.
     */
    private List<String> originValue;

    @Override
    public void onClick(View v) {
        toScreenDetail();
    }


    /**
     * Must run before onCreateView, because setUp copies this value into the list parameters only
     * once.
     */
    public void setStockObjectId(String stockObjectId) {
        this.stockObjectId = stockObjectId;
    }

    /**
     * Triggers the list's pull-to-refresh load using whatever parameters setUp or screenAction
     * last wrote.
     */
    public void refresh() {
        userRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
        isLoad = true;
    }
}
