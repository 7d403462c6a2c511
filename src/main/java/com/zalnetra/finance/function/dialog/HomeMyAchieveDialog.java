/*
 * Shows up to three of the user's achievements, each with its text and a medal image, plus links
 * to the full achievement list and to a report for each achievement. onCreate inflates the layout
 * and binds the cells and handlers. setDialogAch writes into those bound views, so it must run
 * after the dialog is shown. It also stores the list that the cell handlers read, so it must also
 * run before any cell is tapped. Tapping a cell hands that achievement's object id to
 * AchieveReportSingleton and then opens AchieveReportActivity.
 */
package com.zalnetra.finance.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.homepage.controller.AchieveReportActivity;
import com.zalnetra.finance.main.homepage.model.HomeDialogModel;
import com.zalnetra.finance.main.message.controller.MessageDetailActivity;
import com.zalnetra.finance.util.singleton.AchieveReportSingleton;
import com.zalnetra.finance.util.tools.ToastUtil;

import java.util.List;

public class HomeMyAchieveDialog extends Dialog {
    private TextView contentTextView1;
    private TextView contentTextView2;
    private TextView contentTextView3;
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private ImageView closeImageView;
    private TextView moreTextView;
    private RelativeLayout rightRelativeLayout1;
    private RelativeLayout rightRelativeLayout2;
    private RelativeLayout rightRelativeLayout3;

    /**
     * Achievement list stored by setDialogAch; cell N reads index N-1.
     */
    private List<HomeDialogModel.Ach> dialogAch;

    public HomeMyAchieveDialog(Context context) {
        super(context);
    }

    public HomeMyAchieveDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected HomeMyAchieveDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_homemyachieve);
        bindUI();
    }


    public void bindUI(){
        contentTextView1=findViewById(R.id.cell1_contentTextView);
        contentTextView2=findViewById(R.id.cell2_contentTextView);
        contentTextView3=findViewById(R.id.cell3_contentTextView);
        imageView1=findViewById(R.id.cell1_ImageView);
        imageView2=findViewById(R.id.cell2_ImageView);
        imageView3=findViewById(R.id.cell3_ImageView);
        closeImageView=findViewById(R.id.closeImageView);
        moreTextView=findViewById(R.id.moreTextView);
        rightRelativeLayout1=findViewById(R.id.cell1_rightRelativeLayout);
        rightRelativeLayout2=findViewById(R.id.cell2_rightRelativeLayout);
        rightRelativeLayout3=findViewById(R.id.cell3_rightRelativeLayout);

        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        moreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the list screen from the clicked view's context and then cancels, so the
                // dialog is gone when the user returns.
                Intent intent=new Intent(v.getContext(), MessageDetailActivity.class);
                Bundle bundle=new Bundle();
                // Passes the achievement category label as the "type" extra.
                bundle.putString("type","我的成就");
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
                cancel();
            }
        });
        rightRelativeLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first cell reads index 0 without a size check, so it needs the list to hold
                // at least one entry. An empty object id shows a no-data toast instead of opening
                // the report.
                HomeDialogModel.Ach ach=dialogAch.get(0);
                if (ach.getObject_id().length()>0){
                    // The id goes into the singleton before the activity starts, since the intent
                    // itself carries no extras.
                    AchieveReportSingleton.getInstance().setHonorId(ach.getObject_id());
                    Intent intent=new Intent(v.getContext(), AchieveReportActivity.class);
                    v.getContext().startActivity(intent);
                }else {
                    ToastUtil.show(v.getContext(),"无数据");
                }
            }
        });
        rightRelativeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cells two and three ignore taps when the list is too short to have their entry;
                // for example, a list of two makes the third cell do nothing.
                if (dialogAch.size()<2){
                    return;
                }
                HomeDialogModel.Ach ach=dialogAch.get(1);
                if (ach.getObject_id().length()>0){
                    AchieveReportSingleton.getInstance().setHonorId(ach.getObject_id());
                    Intent intent=new Intent(v.getContext(), AchieveReportActivity.class);
                    v.getContext().startActivity(intent);
                }else {
                    ToastUtil.show(v.getContext(),"无数据");
                }

            }
        });
        rightRelativeLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogAch.size()<3){
                    return;
                }
                HomeDialogModel.Ach ach=dialogAch.get(2);
                if (ach.getObject_id().length()>0){
                    AchieveReportSingleton.getInstance().setHonorId(ach.getObject_id());
                    Intent intent=new Intent(v.getContext(), AchieveReportActivity.class);
                    v.getContext().startActivity(intent);
                }else {
                    ToastUtil.show(v.getContext(),"无数据");
                }

            }
        });
    }

    public void  setDialogAch(List<HomeDialogModel.Ach> dialogAch){
        this.dialogAch=dialogAch;
        // Only indexes 0 to 2 have a cell, so entries past the third are skipped, and cells with
        // no entry keep their layout defaults.
        for (int i=0;i<dialogAch.size();i++){
            HomeDialogModel.Ach ach=dialogAch.get(i);
            if (i==0){
                contentTextView1.setText(ach.getContent());
                // The medal image is picked by getId from keywords in the achievement text.
                Bitmap bitmap=BitmapFactory.decodeResource(getContext().getResources(),getId(ach.getContent()),null);
                imageView1.setImageBitmap(bitmap);
            }else if (i==1){
                contentTextView2.setText(ach.getContent());
                Bitmap bitmap=BitmapFactory.decodeResource(getContext().getResources(),getId(ach.getContent()),null);
                imageView2.setImageBitmap(bitmap) ;
            }else if (i==2){
                contentTextView3.setText(ach.getContent());
                Bitmap bitmap=BitmapFactory.decodeResource(getContext().getResources(),getId(ach.getContent()),null);
                imageView3.setImageBitmap(bitmap);
            }
        }
    }


    // Picks the medal image for an achievement text
    public int getId(String content){
        // Falls back to c_gold_get when no keyword matches. The checks run in order and the first
        // match wins; for example, text containing the trend-blue keyword passes every earlier
        // branch and returns q_blue_get. The text must not be null.
        int id=R.mipmap.c_gold_get;
        if (content.contains("操作金章")||content.contains("操作金章")){
            id=R.mipmap.c_gold_get;
        }else if (content.contains("操作红章")||content.contains("操作红章")){
            id=R.mipmap.c_red_get;
        }else if (content.contains("操作黄章")||content.contains("操作蓝章")){
            id=R.mipmap.c_blue_get;
        }else if (content.contains("趋势金章")||content.contains("趋势金章")){
            id=R.mipmap.q_gold_get;
        }else if (content.contains("趋势红章")||content.contains("趋势红章")){
            id=R.mipmap.q_red;
        }else if (content.contains("趋势黄章")||content.contains("趋势黄章")){
            id=R.mipmap.q_yellow_get;
        }else if (content.contains("趋势蓝章")||content.contains("趋势蓝章")){
            id=R.mipmap.q_blue_get;
        }
        return id;
    }


}
