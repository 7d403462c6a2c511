/*
 * Dialog that shows a stock's name, code and market and closes on its confirm button. Each setter
 * turns null into an empty string, keeps the raw value in a field, and writes a trimmed form to
 * its text view. The setters must therefore be called after onCreate has bound those views.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalnetra.finance.R;

/**
 * 股票详细信息
 */
public class StockInfoDetailDialog extends Dialog implements View.OnClickListener {

    private TextView sureTextView;
    public TextView nameTextView;
    private TextView codeTextView;

    /**
     * 市场名
     */
    private TextView marketTextView;


    /**
     * 名字
     */
    private String name;

    /**
     * 代码
     */
    private String code;

    /**
     * 市场
     */
    private String market;


    public StockInfoDetailDialog(Context context) {
        super(context);
    }

    public StockInfoDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected StockInfoDetailDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_stockinfodetail);

        bindUI();
    }


    /**
     * 绑定UI
     */
    public void bindUI(){
        nameTextView = (TextView)findViewById(R.id.StockInfoDetailDialog_nameTextView);
        codeTextView = (TextView)findViewById(R.id.StockInfoDetailDialog_codeTextView);
        marketTextView = (TextView)findViewById(R.id.StockInfoDetailDialog_marketTextView);
        sureTextView =  (TextView)findViewById(R.id.StockInfoDetailDialog_makeSureTextView);

        //事件
        sureTextView.setOnClickListener(this);
    }


    /**
     * button事件
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.StockInfoDetailDialog_makeSureTextView:
                // cancel() rather than dismiss(), so any cancel listener set by the caller is
                // notified.
                cancel();
                break;
        }
    }

    public void setName(String name) {
        if(name == null)
            name = "";
        this.name = name;
        nameTextView.setText(name);
    }

    public void setCode(String code) {

        if(code == null)
            code = "";
        this.code = code;

        // Codes longer than two characters lose their first two: "xy1234" shows "1234". Shorter
        // codes are shown as given. The stored field keeps the untrimmed value.
        if(code.length() > 2){
            code = code.substring(2);
            codeTextView.setText(code);
        }else{
            codeTextView.setText(code);
        }
    }

    public void setMarket(String market) {
        if(market == null)
            market = "";
        this.market = market;

        // Only the first two characters of a longer market string are shown, so "abcd" shows "ab".
        // A value of two characters or fewer, including an empty one, shows "??".
        if(market.length() > 2){
            market = market.substring(0,2);
            marketTextView.setText(market);
        }else{
            marketTextView.setText("??");
        }
    }

}
