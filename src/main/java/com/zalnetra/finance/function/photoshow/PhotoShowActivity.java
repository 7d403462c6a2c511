/*
 * Shows a swipeable pager of images whose URLs and starting index come from
 * PhotoUrlValueSingleton, which must be filled before this activity starts. addImage builds one
 * PhotoFragment per URL and hands them to a WXXFragmentPagerAdapter. It then jumps to the
 * singleton's current index and writes the initial "n/total" counter. The page listener set in
 * bindUI keeps that counter in step as the user swipes.
 */
package com.zalnetra.finance.function.photoshow;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.common.WXXFragmentPagerAdapter;
import com.zalnetra.finance.util.singleton.PhotoUrlValueSingleton;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoShowActivity extends AppCompatActivity {

    private ViewPager viewPager;

    private List<Fragment> mList;

    //num
    private TextView numTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoshow);
        StatusBarTextColorUtil.setStatusBarTextColor(PhotoShowActivity.this,true);
        bindUI();
        // bindUI must run first so that viewPager and numTextView exist when addImage sets the
        // adapter and the counter.
        addImage();
    }

    /**
     * bindUI
     */
    public void bindUI(){

        viewPager = (ViewPager) findViewById(R.id.PhotoShowActivity_ViewPager);
        numTextView = (TextView) findViewById(R.id.PhotoShowActivity_numTextView);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based, and position + 1 is added as integers before the string
                // is joined. For example, position 0 of 5 images shows "1/5".
                numTextView.setText(position + 1 + "/" + PhotoUrlValueSingleton.getInstance().getUrls().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("????????");
            }
        });

    }

    /**
     * 图片添加
     */
    public void addImage(){

        mList = new ArrayList<>();

        PhotoUrlValueSingleton singleton = PhotoUrlValueSingleton.getInstance();

        // Each URL gets its own fragment, in the singleton's order, so page index equals URL
        // index.
        for (int i = 0; i < singleton.getUrls().size(); i++){
            PhotoFragment fragment = (PhotoFragment) PhotoFragment.newInstance(singleton.getUrls().get(i));
            mList.add(fragment);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        WXXFragmentPagerAdapter adapter = new WXXFragmentPagerAdapter(fragmentManager,mList);
        viewPager.setAdapter(adapter);
        // The first page is chosen from the singleton's current index.
        viewPager.setCurrentItem(singleton.getCurrentIndex());
        // The initial counter is written directly, because the listener only updates it on page
        // changes. For example, index 2 of 6 images shows "3/6".
        numTextView.setText(singleton.getCurrentIndex() + 1 + "/" + singleton.getUrls().size());
    }
}
