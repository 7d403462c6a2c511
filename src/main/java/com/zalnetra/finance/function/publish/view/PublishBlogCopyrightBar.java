package com.zalnetra.finance.function.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.dialog.CopyrightDialog;

// 版权的定制
public class PublishBlogCopyrightBar extends LinearLayout implements View.OnClickListener {

    private TextView yuanchuangTextView;
    private TextView zhuanzaiTextView;
    private LinearLayout detailinfoLinearLayout;

    private TextView zuozeTextView;
    private TextView dizhiTextView;

    // 是否转载
    private boolean iszhuanzai;
    // 作者
    public String author = "";
    // 地址
    public String adress = "";



    public PublishBlogCopyrightBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_publish_blog_copyrightbar,this);
        bindUI();
    }

    public void bindUI(){
        yuanchuangTextView = (TextView)findViewById(R.id.PublishBlogCopyrightBar_yuanchuangTextView);
        zhuanzaiTextView = (TextView)findViewById(R.id.PublishBlogCopyrightBar_zhuanzaiTextView);
        dizhiTextView = (TextView)findViewById(R.id.PublishBlogCopyrightBar_dizhiTextView);
        zuozeTextView = (TextView)findViewById(R.id.PublishBlogCopyrightBar_zuozeTextView);
        detailinfoLinearLayout = (LinearLayout)findViewById(R.id.PublishBlogCopyrightBar_detailinfoBgLinearLayout);


        yuanchuangTextView.setOnClickListener(this);
        zhuanzaiTextView.setOnClickListener(this);

        // Starts in the original state: the original tab is selected and highlighted and the
        // detail panel is hidden.
        yuanchuangTextView.setSelected(true);
        yuanchuangTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
        zhuanzaiTextView.setTextColor(getResources().getColor(R.color.color_light_font));
        detailinfoLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Each branch sets both tabs' selection and colour so that only one tab ever looks
            // chosen.
            case R.id.PublishBlogCopyrightBar_yuanchuangTextView:
                yuanchuangTextView.setSelected(true);
                zhuanzaiTextView.setSelected(false);
                yuanchuangTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
                zhuanzaiTextView.setTextColor(getResources().getColor(R.color.color_light_font));
                detailinfoLinearLayout.setVisibility(View.GONE);
                break;
            case R.id.PublishBlogCopyrightBar_zhuanzaiTextView:
                yuanchuangTextView.setSelected(false);
                zhuanzaiTextView.setSelected(true);
                yuanchuangTextView.setTextColor(getResources().getColor(R.color.color_light_font));
                zhuanzaiTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
                detailinfoLinearLayout.setVisibility(View.VISIBLE);


                // 展示转载信息输入框
                final CopyrightDialog dialog = new CopyrightDialog(v.getContext());
                dialog.show();
                dialog.setAuthor(author);
                dialog.setAdress(adress);
                dialog.setCallBack(new CopyrightDialog.CopyrightDialogCallBack(){
                    @Override
                    public void sureAction(String author, String adress) {
                        // Goes through the setters rather than the fields so the labels refresh
                        // and hide for empty values.
                        setAuthor(author);
                        setAdress(adress);

                        if(PublishBlogCopyrightBar.this.author.length() == 0 || PublishBlogCopyrightBar.this.adress.length() == 0){

                        }

                    }
                });

                break;
        }
    }

    public void setIszhuanzai(boolean iszhuanzai) {
        this.iszhuanzai = iszhuanzai;

        // Only true changes the UI; false just records the flag and leaves the tabs as they are.
        if(iszhuanzai){
            yuanchuangTextView.setSelected(false);
            zhuanzaiTextView.setSelected(true);
            yuanchuangTextView.setTextColor(getResources().getColor(R.color.color_light_font));
            zhuanzaiTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
            detailinfoLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setAuthor(String author) {
        this.author = author;
        zuozeTextView.setText(author);
        // The value must not be null, since length() is called on it. An empty author hides the
        // label and "abc" shows it.
        if(author.length() > 0)
            zuozeTextView.setVisibility(View.VISIBLE);
        else
            zuozeTextView.setVisibility(View.GONE);
    }

    public void setAdress(String adress) {
        this.adress = adress;
        dizhiTextView.setText(adress);
        // Follows the same rule as setAuthor: an empty address hides dizhiTextView, and a
        // non-empty one shows it.
        if(adress.length() > 0)
            dizhiTextView.setVisibility(View.VISIBLE);
        else
            dizhiTextView.setVisibility(View.GONE);
    }
}
