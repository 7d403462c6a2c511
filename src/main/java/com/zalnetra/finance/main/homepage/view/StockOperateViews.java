/*
 * Shows one stock's voting panels as pages of a ViewPager, with arrow buttons to step between
 * them. The constructor inflates the layout. bindUI then builds four StockOperateView pages, wires
 * their arrows and adds a page listener that records the current position. setStock must be called
 * before setVoteResult. setStock labels each page from the stock type, restores the voted flags
 * and drops to three pages when the fourth page gets no label. setVoteResult fills pages with
 * result maps and changes the trend page's prompt from the stock's isPan flag.
 */
package com.zalnetra.finance.main.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.detail.model.DynamicDetailModel;
import com.zalnetra.finance.main.attention.model.newmodel.StockList;
import com.zalnetra.finance.util.common.StockOperatePageAdapter;

import java.util.ArrayList;
import java.util.List;

public class StockOperateViews extends LinearLayout {

    public ViewPager viewPager;

    /**
     * Pages in ViewPager order. The adapter is built over this list, so its order fixes each
     * page's position.
     */
    private List<StockOperateView> list;
    /**
     * Current page position, updated only in onPageSelected. The arrow buttons step from it, and
     * it starts at 0 before any page change.
     */
    private int pageIndex;

    /**
     * The same four pages held in list, kept as named handles so setStock and setVoteResult can
     * address a slot by position.
     */
    private StockOperateView operateView1;
    private StockOperateView operateView2;
    private StockOperateView operateView3;
    private StockOperateView operateView4;

    private StockList.Stock stock;
    private DynamicDetailModel.VoteResult voteResult;

    /**
     * True when the fourth page has no label. The scroll listener then pulls the pager back from
     * position 3 to 2.
     */
    private boolean isThreePage = false;

    public StockOperateViews(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        LayoutInflater.from(context).inflate(R.layout.customview_homepage_stockoperates, this);

        bindUI();

    }

    public void bindUI(){
        viewPager = (ViewPager) findViewById(R.id.StockOperateViews_ViewPager);

        list = new ArrayList<>();

        addBannerView();

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // With only three pages, keep the hidden fourth page out of reach
                if (isThreePage){
                    if (pageIndex == 3){
                        viewPager.setCurrentItem(2);
                    }
                }
            }

            @Override
            public void onPageSelected(int i) {
                // The arrow clicks and the three-page guard both read this value.
                pageIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    public void addBannerView(){

        // Builds exactly four pages. Each gets its arrow listeners first and is then appended, so
        // slot i ends up at pager position i.
        for (int i = 0; i < 4; i++ ){
            StockOperateView operateView = new StockOperateView(getContext(), null);
            operateView.leftArrImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Steps relative to the last selected page. The first page hides this arrow.
                    viewPager.setCurrentItem(pageIndex - 1);
                }
            });
            operateView.rightArrImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(pageIndex + 1);
                }
            });
            if (i == 0){
                operateView1 = operateView;
                operateView.leftArrImageView.setVisibility(View.GONE);
            }else if (i == 1){
                operateView2 = operateView;
            }else if (i == 2){
                operateView3 = operateView;
            }else if (i == 3){
                operateView4 = operateView;
                // The last page has no right arrow. In three-page mode, setStock also hides the
                // third page's right arrow.
                operateView.rightArrImageView.setVisibility(View.GONE);
            }
            list.add(operateView);
        }

        // The adapter is created only after all four pages are in the list.
        StockOperatePageAdapter adapter = new StockOperatePageAdapter(list);

        viewPager.setAdapter(adapter);
    }


    public void setStock(StockList.Stock stock){

        this.stock = stock;

        operateView1.setStock(stock);
        operateView2.setStock(stock);
        operateView3.setStock(stock);
        operateView4.setStock(stock);

        // Slot labels and voted flags depend on the stock type. "quote" fills all four slots, with
        // the Sz vote fourth. "plate" moves the Sz slot to third place and leaves the fourth
        // unlabeled. Any other type keeps Gz third and puts the Cc vote fourth.
        if (stock.getStockType().equals("quote")) {
            operateView1.setType("操作");
            operateView2.setType("趋势");
            operateView3.setType("估值");
            operateView4.setType("基本面");

            operateView1.setVoted(stock.getCzVoted());
            operateView2.setVoted(stock.getQsVoted());
            operateView3.setVoted(stock.getGzVoted());
            operateView4.setVoted(stock.getSzVoted());

        } else if (stock.getStockType().equals("plate")) {

            operateView1.setType("操作");
            operateView2.setType("趋势");
            operateView3.setType("基本面");
            operateView4.setType("");

            operateView1.setVoted(stock.getCzVoted());
            operateView2.setVoted(stock.getQsVoted());
            operateView3.setVoted(stock.getSzVoted());
            operateView4.setVoted(false);

        } else {

            operateView1.setType("操作");
            operateView2.setType("趋势");
            operateView3.setType("估值");
            operateView4.setType("");

            // For the default type, the fourth slot gets a label only when the object id contains
            // one of these four substrings. Otherwise it stays empty and the pager drops to three
            // pages below.
            if (stock.getStockObjectId().contains("9436") || stock.getStockObjectId().contains("9705") || stock.getStockObjectId().contains("9568") || stock.getStockObjectId().contains("9746")){

                operateView4.setType("仓位");

            }

            operateView1.setVoted(stock.getCzVoted());
            operateView2.setVoted(stock.getQsVoted());
            operateView3.setVoted(stock.getGzVoted());
            operateView4.setVoted(stock.getCcVoted());

        }

        // An empty fourth label hides that page (INVISIBLE keeps its space), turns on the scroll
        // guard and removes the third page's right arrow. The else branch restores all three,
        // which matters when the view is reused for a stock of another type. For example, a
        // "plate" stock always ends in three-page mode.
        if (operateView4.getType().equals("")) {
            operateView4.setVisibility(View.INVISIBLE);

            isThreePage = true;

            viewPager.setOffscreenPageLimit(2);

            operateView3.rightArrImageView.setVisibility(GONE);

        } else {
            operateView4.setVisibility(View.VISIBLE);

            isThreePage = false;

            viewPager.setOffscreenPageLimit(2);

            operateView3.rightArrImageView.setVisibility(VISIBLE);

        }

    }

    /**
     * Needs setStock first, because it writes isPan into the stored stock and reads its type. "1"
     * shows the trend page's voting options with a next-trading-day prompt. Any other value shows
     * the not-open text with a today prompt.
     */
    public void setVoteResult(DynamicDetailModel.VoteResult voteResult){
        this.voteResult = voteResult;

        stock.setIsPan(voteResult.getIsPan());

        if (stock.getIsPan().equals("1")){

            operateView2.tipTextView.setText("你认为本股下一交易日趋势如何？");
            operateView2.optionLinearLayout.setVisibility(View.VISIBLE);
            operateView2.noOpenTextView.setVisibility(View.GONE);

        }else{

            operateView2.tipTextView.setText("你认为本股今日趋势如何?");
            operateView2.optionLinearLayout.setVisibility(View.GONE);
            operateView2.noOpenTextView.setVisibility(View.VISIBLE);

        }


        // Each non-null result map marks its slot voted and fills it. A null map leaves the flag
        // that setStock set.
        if (voteResult.getCz_result() != null){
            operateView1.setVoted(true);
            operateView1.setResultMap(voteResult.getCz_result());
        }


        if (voteResult.getQs_result() != null){
            operateView2.setVoted(true);
            operateView2.setResultMap(voteResult.getQs_result());
        }

        if (voteResult.getGz_result() != null){
            operateView3.setVoted(true);
            operateView3.setResultMap(voteResult.getGz_result());
        }


        // The Sz result follows the slot chosen in setStock: fourth for "quote", third for
        // "plate". It is dropped for other types, whose third slot holds Gz. For "plate" this runs
        // after the Gz step, so an Sz map replaces what that step put in the third slot.
        if (voteResult.getSz_result() != null){
            if (stock.getStockType().equals("quote")) {
                operateView4.setVoted(true);
                operateView4.setResultMap(voteResult.getSz_result());
            } else if (stock.getStockType().equals("plate")) {
                operateView3.setVoted(true);
                operateView3.setResultMap(voteResult.getSz_result());
            }
        }
        // Cc fills the fourth slot whatever the type. For "quote" it runs after the Sz step, so a
        // Cc map replaces the Sz map there.
        if (voteResult.getCc_result() != null){
            operateView4.setVoted(true);
            operateView4.setResultMap(voteResult.getCc_result());
        }


    }
}
