/*
 * Lists the user's stock join records, filtered by one title chosen from seven rows of tags.
 * bindUI configures the bar and starts the first load. The filter screen reports back through the
 * bar callback, and screenAction turns the chosen title into an analysisType and optionName pair,
 * cancels any request still pending for the same path, and refreshes.
 */
package com.zalnetra.finance.main.option.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.StockJoinRecylerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.singleton.ScreenValueSingleton;
import com.zalnetra.finance.util.tools.CustomMovementMethod;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


public class OptionJoinFragment extends Fragment{

     private StockJoinRecylerView stockRecyclerView ;
    private ScreenBar screenBar;
    /**
     * Holds one empty baseline for the single filter row, handed to the filter screen together
     * with the current title.
     */
    private List<String> originValue;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_option_stockjoin, container, false);
        bindUI(view);
        return view;
    }

    public void bindUI(View view){
        stockRecyclerView = (StockJoinRecylerView)view.findViewById(R.id.option_StockRecyclerView);
        screenBar = (ScreenBar)view.findViewById(R.id.OptionPage_ScreenBar);
        screenBar.defaultText = "";
        screenBar.scrollerIndex = 1;
        screenBar.isCancelScrollTag = true;
        // There are seven rows, each a group label followed by its options. Whatever is picked
        // becomes title1, which screenAction maps to request params.
        String[][] tags = new String[][]{{"操作","买入","卖出"},{"趋势","看涨","看跌"},{"估值","低估","高估"},{"基本面","好评","差评"},{"1M收益率","3M收益率","12M收益率"},{"10P准确率","30P准确率","100P准确率"},{"操作奖章","趋势奖章"}};
        screenBar.setTags(tags);
        screenBar.setShowCount(1);
        // The bar starts with no title, which screenAction would map to an empty analysisType. The
        // first load instead uses analysisType 0 from setUp.
        screenBar.setTitle1("");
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
        originValue = new ArrayList<>();
        originValue.addAll(Arrays.asList(""));

        // setUp is called from bindUI, so the first load starts as soon as the view is built.
        setUp();


    }

    public void setUp(){
        stockRecyclerView.mAdapter.isLongAction = true;
        stockRecyclerView.setUrl("/mobile/user/getUserStockJoin.htm");

        // The initial request asks for analysisType 0 with no option name, and the auto-refresh
        // then sends it.
        stockRecyclerView.getParams().put("analysisType","0");
        stockRecyclerView.getParams().put("optionName","");
        stockRecyclerView.recyclerView.mRefreshLayout.autoRefresh();

        String noResultString = "啦啦啦啦";
        stockRecyclerView.recyclerView.noResultTipTextView.setText(noResultString);
        stockRecyclerView.recyclerView.noResultTipTextView.setMovementMethod(CustomMovementMethod.getInstance());


    }

    public void toScreenDetail() {
        // Opens one row of type 9 with no fixed options, with search enabled and an input hint.
        // The search type is set in the singleton beforehand.
        List typeValues = Arrays.asList(new String[]{"9"});
        List tagList = Arrays.asList(new String[]{"类型"});
        List tagContext = Arrays.asList(new String[]{""});

        List value = Arrays.asList(new String[]{screenBar.getTitle1()});
        ScreenValueSingleton.getInstance().setSearchType("参与");
        ToScreenDetailUtil.toScreenDetail(true, "输入股票名称/代码/简拼", typeValues, tagList, tagContext, value, originValue, screenBar, getContext());

    }

    public void screenAction(){

        // Any pending request for this path is cancelled first, so a slower earlier response
        // cannot replace the new filter's results.
        VolleyUtil.getVolleyUtil(getContext()).cancelRequest("/mobile/user/getUserStockJoin.htm");

        String title = screenBar.getTitle1();
        String analysisType; //6:估值;7:操作;8:基本面;1:看涨看跌
        String optionName = "" ;  //标签名，看涨时用 %2B 表示加号
        // A group label on its own sends only its analysisType, while an option also sets
        // optionName. For example, the title 3M收益率 gives 20 and earnings_90.
        if (title.equals("操作" )) {
            analysisType = "7";
        }
        else if (title.equals("买入" )) {
            analysisType = "7";
            optionName = "买";
        }
        else if (title.equals("卖出" )) {
            analysisType = "7";
            optionName = "卖";
        }
        else if (title.equals("趋势" )) {
            analysisType = "1";
        }
        else if (title.equals("看涨" )) {
            analysisType = "1";
            optionName = "%2B";
        }

        else if (title.equals("看跌" )) {
            analysisType = "1";
            optionName = "-";
        }
        else if (title.equals("估值" )){
            analysisType = "6";

        }
        else if (title.equals("高估" )){
            analysisType = "6";
            optionName = "高";
        }

        else if (title.equals("低估" )){

            analysisType = "6";
            optionName = "低";
        }
        else if (title.equals("基本面")){
            analysisType = "8";
        }
        else if (title.equals("好评" )){
            analysisType = "8";
            optionName = "好";
        }

        else if (title.equals("差评" )){
            analysisType = "8";
            optionName = "差";
        }
        else if (title.equals("本月收益")||title.equals("新10P")){
            analysisType = "8";
            optionName = "坏";
        }

        else if (title.equals("1M收益率")){
            analysisType = "20";
            optionName = "earnings_30";
        }
        else if (title.equals("3M收益率")){
            analysisType = "20";
            optionName = "earnings_90";
        }
        else if (title.equals("12M收益率")){
            analysisType = "20";
            optionName = "earnings_365";
        }
        else if (title.equals("10P准确率" )){
            analysisType = "21";
            optionName = "forecast_10";
        }
        else if (title.equals("30P准确率" )){
            analysisType = "21";
            optionName = "forecast_30";
        }
        else if (title.equals("100P准确率" )){
            analysisType = "21";
            optionName = "forecast_100";
        }


        else if (title.equals("操作奖章" )){
            analysisType = "22";
            optionName = "investhonor";
        }
        else if (title.equals("趋势奖章" )){
            analysisType = "22";
            optionName = "forecasthonor";
        }

        else {
            analysisType = "";
        }
        stockRecyclerView.getParams().put("analysisType",analysisType);
        stockRecyclerView.getParams().put("optionName",optionName);
        stockRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
        // The adapter receives the raw title after the refresh has already been started.
        stockRecyclerView.mAdapter.setScreenType(title);
    }


}
