/*
 * Lets a user cast a quick vote on one stock for one question type, then shows the share of votes
 * for their choice as a colored, sized bar. The host must call setStock and setType first, because
 * setVoted, onClick and voteRequest read both fields. A tapped option label goes to voteRequest
 * after a login check. The price field instead stores this view in FastAnalyzeGuzhiSingleton and
 * opens FastAnalyzeGuZhiActivity, and guzhiVote maps a typed price to a label. A successful vote,
 * or setResultMap with stored server data, fills the result bar and switches to the voted state.
 */
package com.zalnetra.finance.main.homepage.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.function.comment.FastAnalyzeGuZhiActivity;
import com.zalnetra.finance.function.detail.model.DynamicDetailModel;
import com.zalnetra.finance.function.stockdetail.model.VoteMap;
import com.zalnetra.finance.main.attention.model.newmodel.StockList;
import com.zalnetra.finance.main.homepage.model.FastVote;
import com.zalnetra.finance.util.singleton.FastAnalyzeGuzhiSingleton;
import com.zalnetra.finance.util.tools.GetLoginInfoUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToLoginUtil;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;
import com.zalnetra.finance.util.tools.ToastUtil;
import com.zalnetra.finance.util.tools.URLEncodingUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 操作界面的view
 */
public class StockOperateView extends LinearLayout implements View.OnClickListener {

    private TextView leftTextView;
    private TextView rightTextView;
    private TextView centerTextView;

    /**
     * Holds the user's estimated price; guzhiVote and the 估值 answer in voteRequest read it, and a
     * successful vote clears it.
     */
    public TextView priceEditText;
    private TextView submitTextView;

    private LinearLayout valueLinearLayout;
    private LinearLayout resultLinearLayout;

    private LinearLayout pencentLinearLayout;
    private TextView pencentTextView;
    private RelativeLayout bgRelativeLayout;

    public LinearLayout optionLinearLayout;

    public TextView tipTextView;

    /**
     * Stays null until setType runs; setType turns null into "", but setVoted and voteRequest call
     * equals on it directly.
     */
    private String type;

    /**
     * Must be set before setVoted runs for the 趋势 type and before any tap, since those paths read
     * getIsPan, getNewestPrice, the name and the id from it.
     */
    private StockList.Stock stock;
    public ImageView leftArrImageView;
    public ImageView rightArrImageView;

    private AVLoadingIndicatorView indicatorView;
    public TextView noOpenTextView;

    private TextView xiangxijieguoTextView;

    private boolean isVoted;

    private DynamicDetailModel.ResultMap resultMap;

    public StockOperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_homepage_stockoperate, this);

        bindUI();
    }

    public void bindUI()
    {
        tipTextView = (TextView) findViewById(R.id.StockOperateView_tipTextView);

        optionLinearLayout = (LinearLayout) findViewById(R.id.StockOperateView_optionLinearLayout);
        valueLinearLayout = (LinearLayout) findViewById(R.id.StockOperateView_valueLinearLayout);
        resultLinearLayout = (LinearLayout) findViewById(R.id.StockOperateView_resultLinearLayout);

        leftTextView = (TextView) findViewById(R.id.StockOperateView_leftTextView);
        centerTextView = (TextView) findViewById(R.id.StockOperateView_centerTextView);
        rightTextView = (TextView) findViewById(R.id.StockOperateView_rightTextView);

        priceEditText = (TextView) findViewById(R.id.StockOperateView_priceEditText);
        submitTextView = (TextView) findViewById(R.id.StockOperateView_submitTextView);

        pencentLinearLayout = (LinearLayout) findViewById(R.id.StockOperateView_percentLinearLayout);
        pencentTextView = (TextView) findViewById(R.id.StockOperateView_percentTextView);
        xiangxijieguoTextView = (TextView) findViewById(R.id.StockOperateView_xiangxijieguoTextView);

        leftArrImageView = (ImageView) findViewById(R.id.StockOperateView_arrLeftImageView);
        rightArrImageView = (ImageView) findViewById(R.id.StockOperateView_arrRightImageView);

        bgRelativeLayout = (RelativeLayout) findViewById(R.id.StockOperateView_percentRelativeLayout);
        indicatorView = (AVLoadingIndicatorView) findViewById(R.id.StockOperateView_AVLoadingIndicatorView);

        noOpenTextView = (TextView) findViewById(R.id.StockOperateView_noOpenTextView);

        // Only the option row is visible after inflation; setType or setVoted decide later which
        // panel replaces it.
        valueLinearLayout.setVisibility(GONE);
        resultLinearLayout.setVisibility(GONE);

        // Every view registered here is a TextView, which is what lets onClick cast its argument.
        priceEditText.setOnClickListener(this);
        leftTextView.setOnClickListener(this);
        centerTextView.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        submitTextView.setOnClickListener(this);
        xiangxijieguoTextView.setOnClickListener(this);
    }

    /**
     * The labels set here matter beyond display, because onClick passes the tapped label's text to
     * voteRequest, which maps it to a direction by string match. 估值 keeps whatever labels the
     * layout has and swaps the option row for the value panel. Any other value, including "", gets
     * the 仓位 prompt and labels, but type is still stored as given.
     */
    public void setType(String type){

        if(type == null){
            type = "";
        }

        this.type = type;

        if(type.equals("操作")){
            tipTextView.setText("你认为本股当前应如何操作？");
            leftTextView.setText("买入");
            centerTextView.setText("观望");
            rightTextView.setText("卖出");
        }
        else if(type.equals("趋势")){
            tipTextView.setText("你认为本股今日趋势如何?");
            leftTextView.setText("上涨");
            centerTextView.setText("不可说");
            rightTextView.setText("下跌");
        }
        else if(type.equals("估值")){
            tipTextView.setText("你认为本股当前估值如何？");
            optionLinearLayout.setVisibility(GONE);
            valueLinearLayout.setVisibility(VISIBLE);

        }
        else if(type.equals("基本面")){
            tipTextView.setText("你认为本股基本面如何？");
            leftTextView.setText("较好");
            centerTextView.setText("中等");
            rightTextView.setText("较差");
        } else {
            tipTextView.setText("你当前的A股仓位如何？");
            leftTextView.setText("重仓");
            centerTextView.setText("中仓");
            rightTextView.setText("轻仓");
        }
    }

    /**
     * Toggles between the result panel and the input panels. It does not set the bar itself;
     * voteRequest or setResultMap fill it.
     */
    public void setVoted(boolean voted){
        isVoted = voted;

        // Once voted, both input panels are hidden whatever the type.
        if(voted){
            resultLinearLayout.setVisibility(VISIBLE);
            optionLinearLayout.setVisibility(GONE);
            valueLinearLayout.setVisibility(GONE);
            if(type.equals("操作") || type.equals("趋势") || type.equals("估值")){
                //操作
            } else if(type.equals("基本面")){
                //基本面
            } else {
                //仓位
            }
        } else {
            resultLinearLayout.setVisibility(GONE);
            if(type.equals("估值")){
                valueLinearLayout.setVisibility(VISIBLE);
            } else if(type.equals("趋势")){
                // Trend voting is open only while getIsPan() returns "1". Otherwise the option row
                // is hidden and noOpenTextView is shown in its place. No other branch touches
                // noOpenTextView.
                if(stock.getIsPan().equals("1")){
                    tipTextView.setText("你认为本股下一交易日趋势如何？");
                    optionLinearLayout.setVisibility(VISIBLE);
                    noOpenTextView.setVisibility(GONE);
                } else {
                    tipTextView.setText("你认为本股今日趋势如何?");
                    optionLinearLayout.setVisibility(GONE);
                    noOpenTextView.setVisibility(VISIBLE);
                }
            } else {
                optionLinearLayout.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {

        // This cast holds because bindUI only registers TextViews as listeners.
        TextView textView = (TextView) v;

        switch (v.getId()){
            case R.id.StockOperateView_leftTextView:
            case R.id.StockOperateView_centerTextView:
            case R.id.StockOperateView_rightTextView:

                String optionName = textView.getText().toString();

                // The trend labels are accepted only while getIsPan() is "1", matching setVoted.
                // Labels of every other type need only a login.
                if(optionName.equals("上涨") || optionName.equals("不可说") || optionName.equals("下跌")){
                    if(stock.getIsPan().equals("1")){
                        if(GetLoginInfoUtil.isLogined(getContext())){
                           voteRequest(textView.getText().toString());
                        } else {
                            ToLoginUtil.toLogin(getContext());
                        }
                    } else {
                        ToastUtil.show(v.getContext(), "不在趋势投票有效期");
                    }
                } else {
                    if(GetLoginInfoUtil.isLogined(getContext())){
                        voteRequest(textView.getText().toString());
                    } else {
                        ToLoginUtil.toLogin(getContext());
                    }
                }



                break;
            // The price field and the submit button both lead, after login, to the separate price
            // screen rather than voting directly.
            case R.id.StockOperateView_priceEditText:
            case R.id.StockOperateView_submitTextView:
                if(GetLoginInfoUtil.isLogined(getContext())){
                    priceshow();
                } else {
                   ToLoginUtil.toLogin(getContext());
                }

                break;
            case R.id.StockOperateView_xiangxijieguoTextView:
                // Opens the stock detail screen for this stock's object id.
                ToStockDetailUtil.toStockDetailUtil(stock.getStockObjectId(), v.getContext());
                break;
        }
    }

    /**
     * Stores this view in FastAnalyzeGuzhiSingleton before starting FastAnalyzeGuZhiActivity from
     * this view's context.
     */
    public void priceshow(){
        FastAnalyzeGuzhiSingleton.getInstance().setOperateView(this);
        Intent intent = new Intent(getContext(), FastAnalyzeGuZhiActivity.class);
        getContext().startActivity(intent);
    }

    /**
     * 估值投票
     */
    public void guzhiVote(){
        // With an empty field nothing is sent and only the toast appears.
        if(priceEditText.getText().length() > 0){

            String  p = priceEditText.getText().toString();
            // A bare "0." is rewritten to "0" in both the field and the value being parsed.
            if(priceEditText.getText().toString().equals("0.")){
                priceEditText.setText("0");
                p = "0";
            }

            float price = Float.valueOf(p);

            DecimalFormat df = new DecimalFormat("##0.00");

            df.format(price);

            float newestPrice =  Float.valueOf(stock.getNewestPrice());

            // The bands are relative to the newest price. With a newest price of 10.00, 4 is below
            // 5 and gives 低估, 16 is above 15 and gives 高估, and anything from 5 to 15 inclusive
            // gives 合理.
            if(price < newestPrice / 2){
                voteRequest("低估");
            } else if(price > (newestPrice / 2) * 3){
                voteRequest("高估");
            } else {
                voteRequest("合理");
            }
        } else {
            ToastUtil.show(getContext(), "请填写估值再提交");
        }
    }

    /**
     * Shows the loading indicator. Both the success and error callbacks hide it again.
     */
    public void voteRequest(final String optionTitle){
        indicatorView.setVisibility(VISIBLE);

        // The price sent here is the stock's newest price, not the typed estimate.
        String price = stock.getNewestPrice();

        String cycleTypeName1 = "-";
        String[] changeArr = {"%2B","0","-"};
        String[] changeName1 = {"买入","上涨","较好","重仓","低估"};
        String[] changename2 = {"观望","不可说","中等","中仓","合理"};
        String[] changeName3 = {"卖出","下跌","较差","轻仓","高估"};

        // Maps a label to a direction by which list holds it: the first list gives "%2B", the
        // second "0", the third "-", and an unknown label falls back to "0". For example, "上涨"
        // gives "%2B" and "高估" gives "-".
        if(Arrays.asList(changeName1).contains(optionTitle)){//买入
            cycleTypeName1 = "%2B";
        } else if(Arrays.asList(changename2).contains(optionTitle)){//不可说
            cycleTypeName1 = "0";
        } else {
            if(Arrays.asList(changeName3).contains(optionTitle)){//下跌
                cycleTypeName1 = "-";
            } else {
                cycleTypeName1 = "0";
            }
        }

        // Defaults to 5. The plain "趋势" type that setType handles matches none of these names, so
        // it keeps 5.
        int cycleType = 5;

        if(type.equals("盘中")){
            cycleType = 4;
        } else if(type.equals("日趋势")){
            cycleType = 5;
        } else if(type.equals("周趋势")){
            cycleType = 10;
        } else if(type.equals("月趋势")){
            cycleType = 11;
        } else if(type.equals("季趋势")){
            cycleType = 14;
        } else if(type.equals("年趋势")){
            cycleType = 12;
        } else if(type.equals("估值")){
            cycleType = 6;
        } else if(type.equals("基本面")){
            cycleType = 8;
        } else if(type.equals("操作")){
            cycleType = 7;
        } else if(type.equals("仓位")){
            cycleType = 9;
        }

        // Builds answer from parts joined by %7C. 估值 sends the newest price, then the typed price.
        // Any type containing 趋势 sends the direction, then the price. Every other type appends the
        // URL-encoded label, so 操作 with "买入" at price "12.30" gives "%2B%7C12.30%7C" followed by
        // the encoded label.
        String answer = "";
        if(type.equals("估值")){
            answer = price + "%7C" + priceEditText.getText();
        } else if(type.contains("趋势")){
            answer = cycleTypeName1 + "%7C" + price;
        } else {
            answer = cycleTypeName1 + "%7C" + price + "%7C" + URLEncodingUtil.toURLEncoded(optionTitle);
        }

        Map<String, String> map = new HashMap<>();

        // The stock name and the label are URL-encoded before being put in the map; the id and
        // cycleType go in as they are.
        map.put("stockName", URLEncodingUtil.toURLEncoded(stock.getStockName()));
        map.put("stockObjectId", stock.getStockObjectId());
        map.put("cycleType", String.valueOf(cycleType));
        map.put("reason", "");
        map.put("optionTitle", URLEncodingUtil.toURLEncoded(optionTitle));
        map.put("answer", answer);

        Log.v("###", "/mobile/finance/stock/detail/fastPlateVote.htm");
        Log.v("$$$", map.toString());
        Log.v("$$$", optionTitle);

        RequestDataUtils.getData("/mobile/finance/stock/detail/fastPlateVote.htm", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String json) {
                FastVote fastVote = new Gson().fromJson(json, FastVote.class);

                // Hidden before msg is checked, so the indicator disappears whatever the server
                // answers.
                indicatorView.setVisibility(GONE);
                if(fastVote.getMsg().equals("success")){
                    // In this grouping 高估 takes the red background and 低估 the green one; a label
                    // found in no list leaves the background unchanged.
                    String[] changeName1 = {"买入","上涨","较好","重仓","高估"};
                    String[] changename2 = {"观望","不可说","中等","中仓","合理"};
                    String[] changeName3 = {"卖出","下跌","较差","轻仓","低估"};
                    if(Arrays.asList(changeName1).contains(optionTitle)){
                        pencentLinearLayout.setBackground(getResources().getDrawable(R.drawable.shape_stockoperate_red));
                    } else if(Arrays.asList(changename2).contains(optionTitle)){
                        pencentLinearLayout.setBackground(getResources().getDrawable(R.drawable.shape_stockoperate_yellow));
                    } else if(Arrays.asList(changeName3).contains(optionTitle)){
                        pencentLinearLayout.setBackground(getResources().getDrawable(R.drawable.shape_stockoperate_green));
                    }

                    // The rate defaults to "0". The loop keeps the vote rate of the option whose
                    // id equals curUserOption, and if several match, the last one wins.
                    String s = "0";
                    for(int i = 0; i < fastVote.getResult().getOptionSumList().size(); i++){
                        VoteMap.OptionSumList optionSumList = fastVote.getResult().getOptionSumList().get(i);

                        if(fastVote.getResult().getCurUserOption().equals(optionSumList.getOption_id())){
                            s = optionSumList.getVoteRate();
                        }
                    }

                    pencentTextView.setText(optionTitle + "  " + s + "%");

                    // The bar width is the dp_222 pixel size scaled by the rate. A rate of "40"
                    // with a 600 px dimension gives 0.4 × 600 = 240 px, and the int cast truncates
                    // any fraction.
                    float ss = Float.valueOf(s) / 100;
                    float width = getResources().getDimensionPixelSize(R.dimen.dp_222) * ss;
                    ViewGroup.LayoutParams layoutParams = pencentLinearLayout.getLayoutParams();
                    layoutParams.width = (int) width;
                    pencentLinearLayout.setLayoutParams(layoutParams);

                    // The field is cleared before setVoted(true) swaps the input panels for the
                    // result panel.
                    priceEditText.setText("");

                    setVoted(true);
                    ToastUtil.show(getContext(), "分析成功");
                } else if(fastVote.getMsg().equals("NOT_OPERATE")){
                    ToastUtil.show(getContext(), "该账号已被禁言");
                } else if(fastVote.getMsg().equals("NOT_DISPLAY")){
                    ToastUtil.show(getContext(), "该账号已被屏蔽");
                }

                Log.v("RRR", json + "@###");

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {
                // On a request error the indicator is hidden and a toast shown, and every panel
                // stays as it was.
                indicatorView.setVisibility(GONE);
                ToastUtil.show(getContext(), "分析失败，请稍后重试");
            }
        }, getContext());
    }

    public void setStock(StockList.Stock stock) {
        this.stock = stock;
    }

    public String getType(){
        // Returns "" in place of null, for callers that read the type before setType has run.
        return type == null ? "" : type;
    }

    /**
     * Rebuilds the result bar from a stored vote without any request, using the same rate lookup,
     * coloring and width steps as the success callback. It does not call setVoted, so the caller
     * decides which panel shows. If no option id equals curUserOption, the text becomes "  0%" and
     * the bar width becomes 0.
     */
    public void setResultMap(final DynamicDetailModel.ResultMap resultMap){
        this.resultMap = resultMap;
        String option = "";

        String s = "0";
        for(int i = 0; i < resultMap.getOptionSumList().size(); i++){
            VoteMap.OptionSumList optionSumList = resultMap.getOptionSumList().get(i);

            if(resultMap.getCurUserOption().equals(optionSumList.getOption_id())){
                s = optionSumList.getVoteRate();
                // "&nbsp;" is stripped so the title can match the plain labels below. If it
                // matches no label, the bar keeps its current background.
                option = optionSumList.getOption_title().replace("&nbsp;", "");
            }
        }

        // Same grouping as the success callback: 高估 is red and 低估 is green.
        String[] changeName1 = {"买入","上涨","较好","重仓","高估"};
        String[] changename2 = {"观望","不可说","中等","中仓","合理"};
        String[] changeName3 = {"卖出","下跌","较差","轻仓","低估"};

        if(Arrays.asList(changeName1).contains(option)){//买入
            pencentLinearLayout.setBackground(getResources().getDrawable(R.drawable.shape_stockoperate_red));
        } else if(Arrays.asList(changename2).contains(option)){//不可说
            pencentLinearLayout.setBackground(getResources().getDrawable(R.drawable.shape_stockoperate_yellow));
        } else if(Arrays.asList(changeName3).contains(option)){//下跌
            pencentLinearLayout.setBackground(getResources().getDrawable(R.drawable.shape_stockoperate_green));
        }

        pencentTextView.setText(option + "  " + s + "%");

        // Same scaling as after a vote: for example, a rate of "25" gives a quarter of the dp_222
        // pixel size.
        float ss = Float.valueOf(s) / 100;
        float width = getResources().getDimensionPixelSize(R.dimen.dp_222) * ss;
        ViewGroup.LayoutParams layoutParams = pencentLinearLayout.getLayoutParams();
        layoutParams.width = (int) width;
        pencentLinearLayout.setLayoutParams(layoutParams);
    }

}
