/*
 * Two-step guide dialog that shows a remote guide image with a button label beneath it. The first
 * image loads when the dialog is created. A tap while the label reads 下一步 swaps in the second
 * image and changes the label to 我知道了. A tap on any other label records in shared preferences that
 * the guide has been seen and cancels the dialog.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.zalnetra.finance.R;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;

public class AnalyzeStepDialog extends Dialog implements View.OnClickListener {
    private NetworkImageView imageView;
    private TextView textView;
    public AnalyzeStepDialog(Context context) {
        super(context);
    }

    public AnalyzeStepDialog(Context context, int theme) {
        super(context, theme);
    }

    protected AnalyzeStepDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_analyzestep);
        bindUI();
        // Touches outside the window do not close it. The preference flag is saved only from the
        // button handler, so any other way of closing leaves it unsaved.
        this.setCanceledOnTouchOutside(false);
    }

    public void bindUI(){
        imageView = (NetworkImageView)findViewById(R.id.AnalyzeStepDialog_ImageView);
        textView = (TextView)findViewById(R.id.AnalyzeStepDialog_TextView);
        textView.setOnClickListener(this);
        // Images load through the shared Volley ImageLoader; FIT_START scales the image to fit and
        // aligns it to the start corner.
        VolleyUtil volleyUtil = VolleyUtil.getVolleyUtil(getContext());
        ImageLoader imageLoader = volleyUtil.getImageLoader();
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        imageView.setImageUrl("https://www.appsite.example/images/app/guide1.png",imageLoader);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.AnalyzeStepDialog_TextView) {
            // The label text is the step state; no other field records which step is showing.
            if (textView.getText().equals("下一步")) {
                VolleyUtil volleyUtil = VolleyUtil.getVolleyUtil(getContext());
                ImageLoader imageLoader = volleyUtil.getImageLoader();
                imageView.setScaleType(ImageView.ScaleType.FIT_START);
                imageView.setImageUrl("https://www.appsite.example/images/app/guide2.png",imageLoader);
                textView.setText("我知道了");
            }else{
                // Stores the string "false", not a boolean, under the key isFirstShowAnlyzeStep,
                // so whatever reads that key has to compare strings.
                SharedPreferencesUtil.saveToFile(v.getContext(),"isFirstShowAnlyzeStep","false");

                cancel();
            }
        }


    }
}
