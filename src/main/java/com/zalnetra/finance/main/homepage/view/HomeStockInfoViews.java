/*
 * Fills a row of stock index views from one network request, made as soon as the view is built.
 * The constructor inflates the layout, bindUI looks up the child views, and getStockData fetches
 * the index list. The success callback parses the list with Gson, hands entries to the views by
 * position, and stores the parsed list in HomeTopStockInfosSingleton.
 */
package com.zalnetra.finance.main.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.model.newmodel.StockList;
import com.zalnetra.finance.util.singleton.HomeTopStockInfosSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;

public class HomeStockInfoViews extends LinearLayout {


    
    /**
     * The three main index views take list positions 0 to 2, and the four cyView fields take
     * positions 3 to 6.
     */
    private HomeStockInfoView shangzhengView, shenzhengsView, chuangyeView, cyView1, cyView2, cyView3, cyView4 ;
    private LinearLayout bgLinearLayout ;

    public HomeStockInfoViews(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.customview_homepage_stockinfos, this);
        bindUI();
        // The fetch starts inside the constructor, so each inflation of this view sends one
        // request. bindUI has to run first because the callback writes into the views it binds.
        getStockData();
    }

    public void bindUI() {
        shangzhengView = (HomeStockInfoView) findViewById(R.id.HomeStockInfos_szStockInfoView);
        shenzhengsView = (HomeStockInfoView) findViewById(R.id.HomeStockInfos_ssStockInfoView);
        chuangyeView = (HomeStockInfoView) findViewById(R.id.HomeStockInfos_cyStockInfoView);
        cyView1 = (HomeStockInfoView) findViewById(R.id.HomeStockInfos_cyStockInfoView1);
        cyView2 = (HomeStockInfoView) findViewById(R.id.HomeStockInfos_cyStockInfoView2);
        cyView3 = (HomeStockInfoView) findViewById(R.id.HomeStockInfos_cyStockInfoView3);
        cyView4 = (HomeStockInfoView) findViewById(R.id.HomeStockInfos_cyStockInfoView4);

        bgLinearLayout = (LinearLayout) findViewById(R.id.HomeStockInfos_stockInfoLinearLayout);
    }

    public void getStockData() {
        // The request passes null parameters. Its result arrives through exactly one of the two
        // callbacks: the success callback or the error callback.
        RequestDataUtils.getData("/mobile/common/getSystemStockIndex.htm", null, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultsString) {
               Gson gson = new Gson();
                StockList list = gson.fromJson(resultsString, StockList.class);
                
                // With fewer than three entries, no view is updated. For example, a response with
                // five entries fills the three main views and leaves the four extra views as they
                // were.
                if (list.getList().size() >= 3) {
                    StockList.Stock stock1 = list.getList().get(0);
                    StockList.Stock stock2 = list.getList().get(1);
                    StockList.Stock stock3 = list.getList().get(2);
                    shangzhengView.setStock(stock1);
                    shenzhengsView.setStock(stock2);
                    chuangyeView.setStock(stock3);

                    // the four extra index views need seven entries in total
                    if (list.getList().size() >= 7) {
                        StockList.Stock cyModel1 = list.getList().get(3);
                        StockList.Stock cyModel2 = list.getList().get(4);
                        StockList.Stock cyModel3 = list.getList().get(5);
                        StockList.Stock cyModel4 = list.getList().get(6);

                        cyView1.setStock(cyModel1);
                        cyView2.setStock(cyModel2);
                        cyView3.setStock(cyModel3);
                        cyView4.setStock(cyModel4);
                    }

                }

               

                // This runs for any parsed list, whatever its size, so the singleton holds the
                // latest successful response even when it was too short to fill the views.
                HomeTopStockInfosSingleton.getInstance().setList(list);

            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
                // A toast appears only when the error string equals this exact text, and the toast
                // shows that same text. Any other error string is dropped without feedback.
                if (errorString.equals("网络异常")) {
                    ToastUtil.show(getContext(), "网络异常");
                }
            }
        }, getContext());
    }


}
