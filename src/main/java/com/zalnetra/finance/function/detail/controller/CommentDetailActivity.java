/*
 * Shows the detail screen for one comment and its replies. onCreate inflates the layout, switches
 * the status bar to dark text, then binds the views. Binding installs the toolbar as the action
 * bar and turns off the list's pull gestures, and the up arrow closes the screen.
 */
package com.zalnetra.finance.function.detail.controller;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.ReplyRecyclerView;
import com.zalnetra.finance.util.singleton.CommentDetailSingleton;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;

//评论详情
public class CommentDetailActivity extends AppCompatActivity implements View.OnClickListener{

    private Toolbar toolBar;
    private ReplyRecyclerView replyRecyclerView;
    private LinearLayout bottomBgLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentdetail);
        //设置黑色字体
        StatusBarTextColorUtil.setStatusBarTextColor(CommentDetailActivity.this, true);
        // Runs after setContentView, because the findViewById calls inside need the inflated
        // layout.
        BindUI();
    }

    public void BindUI(){
        toolBar = findViewById(R.id.CommentDetailActivity_toolbar);
        replyRecyclerView = findViewById(R.id.CommentDetailActivity_ReplyRecyclerView);
        bottomBgLinearLayout = findViewById(R.id.CommentDetailActivity_bottomBgLinearLayout);
        CommentDetailSingleton.getInstance().getCommentList();
        // Must follow the toolbar lookup above, since it passes toolBar to setSupportActionBar.
        toolBarAction();
        //关闭下拉刷新和上拉加载更多
        replyRecyclerView.recyclerView.mRefreshLayout.setEnableRefresh(false);
        replyRecyclerView.recyclerView.mRefreshLayout.setEnableLoadMore(false);
        // A tap anywhere on the bottom bar is handled by the reply list's adapter through
        // toComment, not by this activity.
        bottomBgLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳到回复界面
                replyRecyclerView.mAdapter.toComment();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    public void toolBarAction(){
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up arrow and hidden title are set only when
        // an action bar exists.
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) item is handled here; any other item falls through to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home://点击返回图标事件
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
