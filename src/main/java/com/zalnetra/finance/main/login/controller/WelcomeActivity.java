/*
 * Runs a three-page onboarding swipe sequence of full-screen images, with a page indicator and a
 * button that appears only on the last page. onCreate sets the layout and a transparent status
 * bar, binds the views, builds the pages, then shows a tip dialog on top. Tapping the button saves
 * "isFirstOpenAPP" as "false", opens the main page, and finishes this screen.
 */
package com.zalnetra.finance.main.login.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.jaeger.library.StatusBarUtil;
import com.zalnetra.finance.R;
import com.zalnetra.finance.function.dialog.WarmTipDialog;
import com.zalnetra.finance.main.homepage.view.PageControllerView;
import com.zalnetra.finance.main.mainpage.MainPageActivity;
import com.zalnetra.finance.util.common.WXXViewPageAdapter;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WelcomeActivity extends AppCompatActivity implements View.OnClickListener{

    private ViewPager viewPager;
    private TextView button;
    private PageControllerView pageControllerView;

    private List<ImageView> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        StatusBarUtil.setTransparent(this);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);

        bindUI();

        new WarmTipDialog(this).show();
    }

    public void bindUI(){
        viewPager=(ViewPager)findViewById(R.id.WelcomeActivity_ViewPager);
        button=(TextView)findViewById(R.id.WelcomeActivity_button);
        pageControllerView=(PageControllerView) findViewById(R.id.WelcomeActivity_PageControllerView);
        // Hides item4 and item5 of the indicator so that it fits the three pages built in
        // addImage.
        pageControllerView.item4.setVisibility(View.GONE);
        pageControllerView.item5.setVisibility(View.GONE);

        // The button starts hidden because the ViewPager opens on page 0 without calling
        // onPageSelected.
        button.setVisibility(View.GONE);
        button.setOnClickListener(this);

        addImage();
    }

    public void addImage(){
        mList=new ArrayList<>();

        // The order here is the page order; onPageSelected relies on the third image being the
        // last page.
        Integer[] imageIds=new Integer[]{
                R.mipmap.onboarding01_bg, R.mipmap.onboarding02_bg, R.mipmap.welcom_03
        };
        for (int i=0;i<imageIds.length;i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(Arrays.asList(imageIds).get(i));
            mList.add(imageView);
        }


        WXXViewPageAdapter adapter=new WXXViewPageAdapter(mList);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 2 is the last of the three images, so the literal must change if images
                // are added or removed; swiping back from it hides the button again.
                if(position==2){
                    button.setVisibility(View.VISIBLE);
                }else{
                    button.setVisibility(View.GONE);
                }

                pageControllerView.setCurrentIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Stores the string "false" rather than a boolean, so any reader of this key must compare
        // strings.
        SharedPreferencesUtil.saveToFile(this,"isFirstOpenAPP","false");
        startActivity(new Intent(this, MainPageActivity.class));
        // Finishing here means pressing back from the main page does not return to onboarding.
        finish();
    }
}
