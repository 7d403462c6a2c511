/*
 * Shows another user's achievement list with a one-column sort filter. onCreateView inflates the
 * layout, then bindUI sets up the list adapter and reload callback, and bindScreenBar fills the
 * filter with three options. setUserId touches the list view, so it must run after onCreateView;
 * it sets the request URL and parameters and starts a refresh. The screen bar's `action` callback
 * opens the filter detail page. Its `screen` callback maps the chosen title to an orderType and
 * refreshes the list.
 */
package com.zalnetra.finance.function.space.shadowuser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.AchievementRecylerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.util.common.WXXRecyclerView;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShadowUserAchievementFragment extends Fragment {

    /**
     * Read once in bindUI when the view is built; setNickName stores an empty string in place of
     * null.
     */
    private String nickName ;

    private ScreenBar screenBar ;
    private AchievementRecylerView achievementRecylerView ;

    private String userId ;
    /**
     * Initial selection given to the filter detail page, one entry per screen bar column; here the
     * single value 操作奖章.
     */
    private List<String> originValue ;
    /**
     * Comma-separated options for the detail page; kept equal to the single row passed to setTags.
     */
    private String tagNames ;

    public interface ShadowUserAchievementFragmentCallBack{
        void action() ;
    }
    private ShadowUserAchievementFragmentCallBack callBack ;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shadowspace_achievement, container, false);

        // UI
        bindUI(view) ;
        // 筛选器
        bindScreenBar() ;

        return view ;
    }

    // 设置用户ID
    public void setUserId(String userId){
        this.userId = userId ;

        // orderType "4" is what screenAction produces for the default title 操作奖章, so the first
        // load matches what the screen bar shows.
        achievementRecylerView.setUrl("/mobile/otheruser/getOthersHonor.htm");
        achievementRecylerView.getParams().put("userId",userId);
        achievementRecylerView.getParams().put("orderType","4");
        achievementRecylerView.getParams().put("keyword","");

        achievementRecylerView.recyclerView.mRefreshLayout.autoRefresh();
        achievementRecylerView.mAdapter.setUserId(userId);
    }

    // 绑定UI
    public void bindUI(View view){
        screenBar = view.findViewById(R.id.ShadowUserAchievementFragment_ScreenBar);
        achievementRecylerView = (AchievementRecylerView)view.findViewById(R.id.ShadowUserAchievementFragment_AchievementRecylerView);

        // Gets whatever setNickName stored before the view existed, or null if it was never
        // called.
        achievementRecylerView.mAdapter.setNickName(nickName);
        achievementRecylerView.mAdapter.setShadow(true);
        achievementRecylerView.mAdapter.setLoginUserAchievement(false);
        // A reload action on the list is passed on to the outer callback, and only if one has been
        // set.
        achievementRecylerView.recyclerView.setCallBack(new WXXRecyclerView.WXXRecyclerViewReloadActionCallBack() {
            @Override
            public void action() {
                if (callBack!=null){
                    callBack.action();
                }
            }
        });
    }
    // 绑定筛选器
    public void bindScreenBar(){
        screenBar.defaultText = "操作奖章" ;
        screenBar.scrollerIndex = 1 ;

        // One column holding three options; setShowCount(1) shows only that column.
        String[][] tags = new String[][]{ {"操作奖章","趋势奖章","积分"} };
        screenBar.setTags(tags);
        screenBar.setShowCount(1);

        screenBar.setTitle1("操作奖章");
        tagNames = "操作奖章,趋势奖章,积分" ;
        screenBar.setCallBack(new ScreenBar.ScreenBarCallBack() {
            @Override
            public void action() {
                toScreenDetail() ;
            }

            @Override
            public void screen() {
                screenAction() ;
            }
        });

        originValue = new ArrayList<String>() ;
        originValue.addAll(Arrays.asList("操作奖章")) ;
    }
    // 去筛选详情
    public void toScreenDetail() {
        // Parallel one-element lists describe the single column: its index, heading, option string
        // and current title.
        List<String> index = Arrays.asList("1") ;
        List<String> title = Arrays.asList("排序") ;
        List<String> tags = Arrays.asList(tagNames) ;
        List<String> value = Arrays.asList(screenBar.getTitle1()) ;

        ToScreenDetailUtil.toScreenDetail(false, "", index, title, tags, value, originValue, screenBar, getContext());
    }

    // 筛选列表
    public void screenAction() {

        // Cancels any pending request tagged with this URL before the new refresh is started.
        VolleyUtil.getVolleyUtil(getContext()).cancelRequest("/mobile/otheruser/getOthersHonor.htm");

        // Stays empty when the title matches none of the branches. Example: choosing 积分 sends
        // orderType "0", and 趋势奖章 sends "3".
        String orderType = "" ;
        String title = screenBar.getTitle1() ;

        if (title.equals("最新成就")){
            orderType = "2" ;
        }else if (title.equals("积分")){
            orderType = "0" ;
        }else if (title.equals("趋势奖章")){
            orderType = "3" ;
        }else if (title.equals("操作奖章")){
            orderType = "4" ;
        }

        achievementRecylerView.getParams().put("orderType",orderType);
        achievementRecylerView.recyclerView.mRefreshLayout.autoRefresh();
    }

    public void searchAction(String search) {

    }

    public void setNickName(String nickName){
        this.nickName = nickName == null ? "" : nickName ;
        achievementRecylerView.mAdapter.setNickName(nickName);
    }

    public String getUserId(){
        // Returns an empty string until setUserId has been called.
        return userId==null?"":userId ;
    }
    public void setCallBack(ShadowUserAchievementFragmentCallBack callBack){
        this.callBack = callBack ;
    }
}
