/*
 * Runs the search screen: three result pages for stocks, people and content sit in a
 * swipe-controlled ViewPager under a row of tab labels. The SearchView's inner EditText is handed
 * to every page, so one text field drives them all. Tab clicks change the highlighted label, the
 * page, the hint and an indicator line. Every query change is sent to the current page through
 * searchAction and stored in SearchRecordSingleton. onCreate runs bindUI before addViewPager
 * because the pages receive editText, which bindUI looks up.
 */
package com.zalnetra.finance.main.homepage.controller;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.jaeger.library.StatusBarUtil;
import com.zalnetra.finance.R;
import com.zalnetra.finance.util.common.ViewPagerSlide;
import com.zalnetra.finance.util.common.WXXFragmentPagerAdapter;
import com.zalnetra.finance.util.singleton.SearchRecordSingleton;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;

import java.util.ArrayList;

/**
 * 搜索Activity
 */
public class SearchActivity extends AppCompatActivity implements View.OnClickListener{
    private SearchView searchView ;
    private TextView cancelTextView;
    private TextView stockTextView;
    private TextView peopleTextView;
    private TextView contentTextView;
    private LinearLayout moveLine;
    /**
     * Tracks the currently highlighted tab label, so that onClick can reset its colour before
     * highlighting the new one. It starts as the stock label.
     */
    private TextView lastSelectTextView;
    private WXXFragmentPagerAdapter pageAdapter;
    private ViewPagerSlide viewPager ;
    private SearchStockFragment stockPage;
    private SearchPeopleFragment  peoplePage;
    private SearchContentFragment contentPage;
    private EditText editText ;
    private ArrayList<Fragment> aList ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        StatusBarUtil.setTransparent(this);
        StatusBarTextColorUtil.setStatusBarTextColor(this,true);
        bindUI();
        addViewPager();
        listenSearch();
    }

    public void bindUI(){
        searchView =  findViewById(R.id.SearchActivtity_SearchView);
        cancelTextView = findViewById(R.id.SearchActivtity_cancelTextView);
        stockTextView = findViewById(R.id.SearchActivtity_stockTextView);
        peopleTextView = findViewById(R.id.SearchActivtity_peopleTextView);
        contentTextView = findViewById(R.id.SearchActivtity_contentTextView);
        moveLine = findViewById(R.id.SearchActivtity_moveLine);
        viewPager = findViewById(R.id.SearchActivtity_viewPager);

        cancelTextView.setOnClickListener(this);
        stockTextView.setOnClickListener(this);
        peopleTextView.setOnClickListener(this);
        contentTextView.setOnClickListener(this);

        // The stock tab is the default selection, matching page 0 set in addViewPager.
        stockTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
        lastSelectTextView = stockTextView ;

        // 去掉搜索框的默认背景
        View plate = (View) searchView.findViewById(R.id.search_plate);
        if(plate!=null) {
            plate.setBackgroundColor(Color.TRANSPARENT);
        }
            editText = searchView.findViewById(R.id.search_src_text);
            editText.setHint("输入股票名称/代码/简拼");
            editText.setTextSize(13);
            editText.setText("");
    }

    public void addViewPager(){
        aList = new ArrayList<>() ;
        stockPage = new SearchStockFragment() ;
        peoplePage = new SearchPeopleFragment() ;
        contentPage = new SearchContentFragment() ;

        aList.add(stockPage);
        aList.add(peoplePage);
        aList.add(contentPage);

        // The list order fixes the page indexes that onClick and searchAction rely on: 0 is
        // stocks, 1 is people and 2 is content.
        pageAdapter = new WXXFragmentPagerAdapter(getSupportFragmentManager(),aList);
        viewPager.setAdapter(pageAdapter);
        viewPager.setCurrentItem(0);
        stockPage.setEditText(editText);
        peoplePage.setEditText(editText);
        contentPage.setEditText(editText);

    }

    @Override
    public void onClick(View v) {

        // The previous tab is greyed first, and the matching case then recolours the new one.
        // Clicking the already-selected tab simply sets it back to the main colour.
        lastSelectTextView.setTextColor(getResources().getColor(R.color.color_deep_font));

        // The focus state is read before any page switch, so the new page adopts whether the user
        // was already typing.
        boolean isOnSearch = editText.isFocused();

        ObjectAnimator animator ;
        // movePixel is an absolute translationX: 0 for stocks, dp_120 for people and dp_240 for
        // content. An animation to 0 returns the line to the first tab.
        float movePixel = 0;

        switch (v.getId()) {
            case R.id.SearchActivtity_cancelTextView:
                finish();
                break;

            case R.id.SearchActivtity_stockTextView:
                stockTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
                lastSelectTextView = stockTextView ;
                viewPager.setCurrentItem(0);
                editText.setHint("输入股票名称/代码/简拼");
                stockPage.setOnSearch(isOnSearch);
                break;

            case R.id.SearchActivtity_peopleTextView:
                peopleTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
                lastSelectTextView = peopleTextView ;
                movePixel = getResources().getDimensionPixelSize(R.dimen.dp_120) ;
                viewPager.setCurrentItem(1);
                editText.setHint("输入昵称");
                peoplePage.setOnSearch(isOnSearch);
                break;

            case R.id.SearchActivtity_contentTextView:
                contentTextView.setTextColor(getResources().getColor(R.color.color_mainColor));
                lastSelectTextView = contentTextView ;
                movePixel = getResources().getDimensionPixelSize(R.dimen.dp_240) ;
                viewPager.setCurrentItem(2);
                editText.setHint("输入关键字");
                contentPage.setOnSearch(isOnSearch);
                break;

            default:
                break;
        }
        // Re-sends the current text so that the newly shown page searches the same keyword. This
        // and the indicator animation also run after the cancel case.
        searchAction(editText.getText().toString());

        animator= ObjectAnimator.ofFloat(moveLine,"translationX",movePixel);
        animator.setDuration(250);
        animator.start();
    }

    public void listenSearch(){
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                // Returning false leaves submit handling to the SearchView's default behaviour,
                // because searching already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Searches on each keystroke, including when the text is cleared to empty.
                searchAction(newText);
                return false;
            }
        });

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus switches the stock and people pages to result mode. The content
                // page is not switched here.
                if(hasFocus){
                    peoplePage.setOnSearch(true);
                    stockPage.setOnSearch(true);
                }
            }
        });
    }

    /**
     * Routes the text to the page currently shown. Any index other than 0 to 2 updates no page,
     * but the text is still recorded in the singleton.
     */
    public void searchAction(String text){
        int index = viewPager.getCurrentItem() ;
        if(index ==0){
            stockPage.setKeyword(text);
        }
        else if(index ==1){
            peoplePage.setKeyword(text);
        }
        else if(index ==2){
            contentPage.setKeyword(text);
        }
        //单例存储搜索记录
        SearchRecordSingleton.getInstance().setSearchString(text);
    }
}
