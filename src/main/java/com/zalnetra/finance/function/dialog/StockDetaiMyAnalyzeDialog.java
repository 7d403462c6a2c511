/*
 * Dialog that lists the logged-in user's own analyses for one stock. After the dialog has been
 * created, the caller sets stockObjectId and voteType and calls load, which passes both to the
 * list view as request parameters and starts the fetch.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.StockMyAnalyzeDialogRecylerView;

/**
 * 个股我的分析评论
 */
public class StockDetaiMyAnalyzeDialog extends Dialog {

    private TextView titleView;
    private StockMyAnalyzeDialogRecylerView recordRecylerView;

    public String stockObjectId;
    public String voteType;

    public StockDetaiMyAnalyzeDialog(Context context) {
        super(context);
    }

    public StockDetaiMyAnalyzeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected StockDetaiMyAnalyzeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        setContentView(R.layout.dialog_stockdetail_myanalyze);


        bindUI();
    }


    /**
     * 绑定UI
     */
    public void bindUI() {

        titleView = (TextView) findViewById(R.id.StockDetailMyAnalyzeDialog_titleTextView);
        recordRecylerView = (StockMyAnalyzeDialogRecylerView) findViewById(R.id.StockDetailMyAnalyzeDialog_StockMyAnalyzeDialogRecylerView);
    }


    /**
     * 载入
     */
    public void load() {

        //请求
        recordRecylerView.setUrl("/mobile/finance/stock/community/getLoginUserAnalysise.htm");
        // load must run after onCreate, because recordRecylerView is assigned only in bindUI. The
        // public fields are read when load is called, so they must be set before that.
        recordRecylerView.getParams().put("stockObjectId", stockObjectId);
        recordRecylerView.getParams().put("voteType", voteType);
        recordRecylerView.request();

    }

}
