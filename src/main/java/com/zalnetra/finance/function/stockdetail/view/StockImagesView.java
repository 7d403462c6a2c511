/*
 * Presents four chart images from a StockDetail.StockMap as swipeable ViewPager pages, with four
 * text tabs above them and an underline that slides to the active tab. The constructor inflates
 * the layout, builds four ImageViews and wires the pager; setStockMap must then be called to store
 * the four URLs and load them with Glide. Tab taps and page swipes both end in action, which
 * recolours the tabs and moves the underline, so the two stay in step. Tapping an image puts all
 * four URLs and the tapped index into PhotoUrlValueSingleton and opens PhotoShowActivity.
 */
package com.zalnetra.finance.function.stockdetail.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalnetra.finance.R;
import com.zalnetra.finance.function.photoshow.PhotoShowActivity;
import com.zalnetra.finance.function.stockdetail.model.StockDetail;
import com.zalnetra.finance.util.common.WXXViewPageAdapter;
import com.zalnetra.finance.util.singleton.PhotoUrlValueSingleton;

import java.util.ArrayList;
import java.util.List;

public class StockImagesView extends LinearLayout implements View.OnClickListener{

    private TextView timeTextView, daykTextView, weekkTextView, monthkTextView;
    private LinearLayout bottomLine;
    private ViewPager viewPager;
    private StockDetail.StockMap stockMap;

    /**
     * Null until setStockMap runs; toImageDetail copies them in this order, so the list index
     * matches the page index.
     */
    private String timeUrl,daykUrl,weekkUrl,monthkUrl;

    /**
     * Holds the four page views in the order time, day, week, month; that index is the pager
     * position, the view id and the index passed to toImageDetail.
     */
    private List<ImageView> mList;

    public StockImagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_stockdetail_stockimageview, this);

        // Order matters: bindUI creates mList and finds viewPager, addImage then fills the list
        // and sets the adapter, and only then does pageChange attach the swipe listener.
        bindUI();
        addImage();
        pageChange();

    }
    public void bindUI(){
        timeTextView = findViewById(R.id.StockImageView_timeTextView);
        daykTextView = findViewById(R.id.StockImageView_dayKTextView);
        weekkTextView= findViewById(R.id.StockImageView_weekKTextView);
        monthkTextView= findViewById(R.id.StockImageView_monthKTextView);
        bottomLine= findViewById(R.id.StockImageView_bottomLinearLayout);
        viewPager= findViewById(R.id.StockImageView_ViewPager);

        timeTextView.setOnClickListener(this);
        daykTextView.setOnClickListener(this);
        weekkTextView.setOnClickListener(this);
        monthkTextView.setOnClickListener(this);

        mList=new ArrayList<ImageView>();

    }
    public void addImage(){
        for (int i=0;i<4;i++){
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(this);
            // Ids 0 to 3 let onClick tell an image tap from a tab tap and pass the page index
            // straight to toImageDetail.
            imageView.setId(i);
            mList.add(imageView);

        }

        WXXViewPageAdapter wxxViewPageAdapter = new WXXViewPageAdapter(mList);
        viewPager.setAdapter(wxxViewPageAdapter);
    }

    @Override
    public void onClick(View v) {
        // Every click, tab or image, hands the singleton a new empty list, so toImageDetail
        // appends its four URLs to that fresh list rather than to entries from earlier taps.
        PhotoUrlValueSingleton.getInstance().setUrls(new ArrayList<String>());
        switch (v.getId()){
            // Tab taps call action directly and then move the pager; when the page changes,
            // onPageSelected calls action again with the same page, repeating the same colours and
            // target.
            case R.id.StockImageView_timeTextView:
                action(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.StockImageView_dayKTextView:
                action(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.StockImageView_weekKTextView:
                action(2);
                viewPager.setCurrentItem(2);
                break;
            case R.id.StockImageView_monthKTextView:
                action(3);
                viewPager.setCurrentItem(3);
                break;
            case 0:
                toImageDetail(0);
                break;
            case 1:
                toImageDetail(1);
                break;
            case 2:
                toImageDetail(2);
                break;
            case 3:
                toImageDetail(3);
                break;

        }
    }

    public void setStockMap(StockDetail.StockMap stockMap) {
        this.stockMap = stockMap;
        timeUrl=stockMap.getTimeImgUrl();
        daykUrl=stockMap.getDayImgUrl();
        weekkUrl=stockMap.getWeekImgUrl();
        monthkUrl=stockMap.getMonthImgUrl();


        ImageView timeImageView = mList.get(0);
        ImageView daykImageView = mList.get(1);
        ImageView weekkImageView = mList.get(2);
        ImageView monthkImageView = mList.get(3);

        //给控件赋值
        if(isValidContextForGlide(getContext())) {
            // activity还活着
            RequestOptions options = new RequestOptions();
            // Memory and disk caching are both off, so each setStockMap call downloads all four
            // images again; one options object serves the four requests, and no load starts when
            // the context is a destroyed or finishing Activity.
            options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(getContext())
                    .load(timeUrl)
                    .apply(options)
                    .into(timeImageView);

            Glide.with(getContext())
                    .load(daykUrl)
                    .apply(options)
                    .into(daykImageView);

            Glide.with(getContext())
                    .load(weekkUrl)
                    .apply(options)
                    .into(weekkImageView);

            Glide.with(getContext())
                    .load(monthkUrl)
                    .apply(options)
                    .into(monthkImageView);

        }

    }

    /**
     * Maps a page to one highlighted tab and an underline offset; any value other than 0, 1 or 2
     * takes the last branch and highlights the month tab. For example, page 2 gives the week tab
     * the main colour, the other three the deep font colour, and an offset of the dp_120
     * dimension.
     */
    public void action(int page){
        float xx=0;
        if (page==0){
            timeTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
            daykTextView.setTextColor(getResources().getColor(R.color.color_deep_font));
            weekkTextView.setTextColor(getResources().getColor(R.color.color_deep_font));
            monthkTextView.setTextColor(getResources().getColor(R.color.color_deep_font));
            xx=0;
        }else if (page==1){
            timeTextView.setTextColor(getResources().getColor(R.color.color_deep_font));
            daykTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
            weekkTextView.setTextColor(getResources().getColor(R.color.color_deep_font));
            monthkTextView.setTextColor(getResources().getColor(R.color.color_deep_font));
            xx=getResources().getDimensionPixelSize(R.dimen.dp_60);
        }
        else if (page==2){
            timeTextView.setTextColor(getResources().getColor(R.color.color_deep_font));
            daykTextView.setTextColor(getResources().getColor(R.color.color_deep_font));
            weekkTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
            monthkTextView.setTextColor(getResources().getColor(R.color.color_deep_font));
            xx=getResources().getDimensionPixelSize(R.dimen.dp_120);
        }
        else {
            timeTextView.setTextColor(getResources().getColor(R.color.color_deep_font));
            daykTextView.setTextColor(getResources().getColor(R.color.color_deep_font));
            weekkTextView.setTextColor(getResources().getColor(R.color.color_deep_font));
            monthkTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
            xx=getResources().getDimensionPixelSize(R.dimen.dp_180);
        }

        // With a single target value the animator starts from the line's current translationX, so
        // the line slides for 250 ms from whichever tab was active instead of jumping from 0.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(bottomLine, "translationX", xx);
        objectAnimator.setDuration(250);
        objectAnimator.start();

    }

    public void pageChange(){
        // Only onPageSelected does work, so a swipe updates the tabs once the new page is chosen,
        // not during the drag.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                action(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The Intent carries no extras; the four URLs, in page order, and the tapped index reach
     * PhotoShowActivity only through PhotoUrlValueSingleton, after onClick has reset its list.
     */
    public void toImageDetail(int index){
        PhotoUrlValueSingleton.getInstance().getUrls().add(timeUrl);
        PhotoUrlValueSingleton.getInstance().getUrls().add(daykUrl);
        PhotoUrlValueSingleton.getInstance().getUrls().add(weekkUrl);
        PhotoUrlValueSingleton.getInstance().getUrls().add(monthkUrl);
        PhotoUrlValueSingleton.getInstance().setCurrentIndex(index);

        final Intent intent = new Intent(getContext(), PhotoShowActivity.class);
        getContext().startActivity(intent);
    }

    /**
     * Returns false for a null context or for an Activity that is destroyed or finishing, since
     * Glide will not start a load for a destroyed Activity; any other context passes.
     */
    public static boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }
}
