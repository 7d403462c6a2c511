/*
 * Shows up to nine post images in a grid inflated from customview_nineimageview and opens a
 * full-screen viewer when one is tapped. setImageList stores the list and calls imagesDeals.
 * imagesDeals shows one image view per entry, loads each image through Volley's ImageLoader and
 * records the full URLs in order. onClick turns the tapped view into an index and hands that index
 * and the URL list to PhotoUrlValueSingleton before starting PhotoShowActivity. zhuanfaSize is a
 * separate layout step that resizes the cells and sets their spacing.
 */
package com.zalnetra.finance.classes.customview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.zalnetra.finance.R;
import com.zalnetra.finance.function.photoshow.PhotoShowActivity;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.singleton.PhotoUrlValueSingleton;
import com.zalnetra.finance.util.tools.DomainNameUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片，点击进入大图浏览
 *
 */
public class NineImageView extends LinearLayout implements View.OnClickListener {

    private GridLayout gridLayout;
    private NetworkImageView imageView1;
    private NetworkImageView imageView2;
    private NetworkImageView imageView3;
    private NetworkImageView imageView4;
    private NetworkImageView imageView5;
    private NetworkImageView imageView6;
    private NetworkImageView imageView7;
    private NetworkImageView imageView8;
    private NetworkImageView imageView9;
    /**
     * The nine image views in grid order. A view's position in this list is the index used both
     * for its URL and in onClick.
     */
    private List<NetworkImageView> imageViews;
    private List<DynamicList.VblogImage> imageList;
    /**
     * Full URLs of the shown images, in the same order as imageViews, rebuilt on each imagesDeals
     * call.
     */
    private List<String> urls;


    public NineImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_nineimageview, this);
        bindUI();
    }

    public void bindUI() {
        imageViews = new ArrayList<>();
        gridLayout = (GridLayout) findViewById(R.id.GridLayout);
        imageView1 = (NetworkImageView) findViewById(R.id.ImageView1);
        imageView2 = (NetworkImageView) findViewById(R.id.ImageView2);
        imageView3 = (NetworkImageView) findViewById(R.id.ImageView3);
        imageView4 = (NetworkImageView) findViewById(R.id.ImageView4);
        imageView5 = (NetworkImageView) findViewById(R.id.ImageView5);
        imageView6 = (NetworkImageView) findViewById(R.id.ImageView6);
        imageView7 = (NetworkImageView) findViewById(R.id.ImageView7);
        imageView8 = (NetworkImageView) findViewById(R.id.ImageView8);
        imageView9 = (NetworkImageView) findViewById(R.id.ImageView9);
        imageViews.add(imageView1);
        imageViews.add(imageView2);
        imageViews.add(imageView3);
        imageViews.add(imageView4);
        imageViews.add(imageView5);
        imageViews.add(imageView6);
        imageViews.add(imageView7);
        imageViews.add(imageView8);
        imageViews.add(imageView9);

        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        imageView3.setOnClickListener(this);
        imageView4.setOnClickListener(this);
        imageView5.setOnClickListener(this);
        imageView6.setOnClickListener(this);
        imageView7.setOnClickListener(this);
        imageView8.setOnClickListener(this);
        imageView9.setOnClickListener(this);

        urls = new ArrayList<>();
    }


    public void imagesDeals() {
        // An empty list leaves the views as they were. A single entry whose image field is empty
        // hides the whole grid; in every other case, the big-image field of each entry is what
        // gets loaded.
        if (getImageList().size() > 0) {
            DynamicList.VblogImage firstImage = getImageList().get(0);
            if (getImageList().size() == 1 && firstImage.getImage().length() == 0) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
                ImageLoader imageLoader = VolleyUtil.getVolleyUtil(getContext()).getImageLoader();
                urls = new ArrayList<>();
                // Only the first nine entries are shown. With four entries, views 1 to 4 load,
                // views 5 to 9 are hidden and urls holds four addresses.
                for (int i = 0; i < 9; i++) {
                    NetworkImageView networkImageView = imageViews.get(i);
                    if (i < getImageList().size()) {
                        networkImageView.setVisibility(View.VISIBLE);
                        DynamicList.VblogImage blogImage = getImageList().get(i);
                        String imageUrl = DomainNameUtil.domainName + blogImage.getBigimage();
                        networkImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        networkImageView.setImageUrl(imageUrl, imageLoader);
                        urls.add(imageUrl);
                    } else {
                        networkImageView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Never returns null: an unset list reads as a new empty list, so imagesDeals can call size()
     * on it.
     */
    public List<DynamicList.VblogImage> getImageList() {
        if (imageList == null) {
            return new ArrayList<>();
        }
        return imageList;
    }

    public void setImageList(List<DynamicList.VblogImage> imageList) {
        this.imageList = imageList;
        // Setting the list redraws the grid right away.
        imagesDeals();
    }

    /**
     * Treats the nine cells as rows of three. Indices below 6 (the first two rows) get a bottom
     * margin, indices not divisible by 3 (the second and third columns) get a left margin, and
     * every cell becomes dp_103 square. For example, index 4 gets both margins and index 6 gets
     * neither.
     */
    public void zhuanfaSize() {
        gridLayout.setPadding(getResources().getDimensionPixelSize(R.dimen.dp_10), 0, getResources().getDimensionPixelSize(R.dimen.dp_10), 0);
        for (int i = 0; i < 9; i++) {
            NetworkImageView networkImageView = imageViews.get(i);
            GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) networkImageView.getLayoutParams();
            if (i < 6) {
                layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_3_5);
            }
            if (i % 3 != 0) {
                layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_3_5);
            }
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_103);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_103);
            networkImageView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        // Maps the tapped view id to its zero-based position; an unmatched id leaves 0.
        int currentIndex = 0;
        switch (v.getId()) {

            case R.id.ImageView1:
                currentIndex = 0;
                break;
            case R.id.ImageView2:
                currentIndex = 1;
                break;
            case R.id.ImageView3:
                currentIndex = 2;
                break;
            case R.id.ImageView4:
                currentIndex = 3;
                break;
            case R.id.ImageView5:
                currentIndex = 4;
                break;
            case R.id.ImageView6:
                currentIndex = 5;
                break;
            case R.id.ImageView7:
                currentIndex = 6;
                break;
            case R.id.ImageView8:
                currentIndex = 7;
                break;
            case R.id.ImageView9:
                currentIndex = 8;
                break;
            default:
                break;
        }
        // The URL list and the index go into the singleton before the activity starts, so both are
        // in place when it launches.
        PhotoUrlValueSingleton.getInstance().setUrls(urls);
        PhotoUrlValueSingleton.getInstance().setCurrentIndex(currentIndex);
        Intent intent = new Intent(getContext(), PhotoShowActivity.class);
        getContext().startActivity(intent);
    }
}
