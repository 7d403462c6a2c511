/*
 * Lists another user's achievements and lets the viewer sort and search them through a ScreenBar.
 * onCreateView binds the views and configures the bar. setUserId and setNickName touch the list
 * view, so they only work after the view exists. setUserId sets the URL and starting parameters
 * and triggers a refresh. Choosing a sort tag rewrites orderType and refreshes, and searchAction
 * rewrites keyword and reloads, all through the list's shared params map, so each change keeps the
 * other parameters.
 */
package com.zalnetra.finance.function.space.normaluser;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.AchievementRecylerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.util.common.WXXRecyclerView;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.singleton.NormalSpaceSingleton;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;
import com.zalnetra.finance.util.tools.URLEncodingUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NormalUserAchievementFragment extends Fragment {

    private ScreenBar screenBar;
    public AchievementRecylerView achievementRecylerView;
    private NormalUserAchievementFragmentCallBack callBack;
    private String userId;
    private List<String> originValue;
    private String tagNames;
    private String nickName;
    private Boolean isNSpace = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_normalspace_achievement, container, false);
        bindUI(rootView);
        bindScreenBar();
        return rootView;
    }

    /**
     * Starts with orderType "4", the value screenAction maps to the default tag "操作奖章", and an
     * empty keyword. autoRefresh then loads the first page for this user.
     */
    public void setUserId(String userId) {
        this.userId = userId;
        achievementRecylerView.setUrl("/mobile/otheruser/getOthersHonor.htm");
        achievementRecylerView.getParams().put("userId", userId);
        achievementRecylerView.getParams().put("orderType", "4");
        achievementRecylerView.getParams().put("keyword", "");
        achievementRecylerView.recyclerView.mRefreshLayout.autoRefresh();
        achievementRecylerView.mAdapter.setUserId(userId);
    }

    public void bindUI(View rootView) {
        screenBar = rootView.findViewById(R.id.NormalSpaceAchievementFragment_ScreenBar);
        achievementRecylerView = rootView.findViewById(R.id.NormalSpaceAchievementFragment_AchievementRecylerView);
        // Passes the nickName field as it stands when the view is created.
        achievementRecylerView.mAdapter.setNickName(nickName);
        achievementRecylerView.mAdapter.setShadow(false);
        achievementRecylerView.mAdapter.setLoginUserAchievement(false);

        // A reload request from the list is forwarded to the host, and it is ignored when no
        // callback is set.
        achievementRecylerView.recyclerView.setCallBack(new WXXRecyclerView.WXXRecyclerViewReloadActionCallBack() {
            @Override
            public void action() {
                if (callBack != null) {
                    callBack.action();
                }
            }
        });
    }

    public void bindScreenBar() {
        Log.v("#############", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!" + isNSpace);
        screenBar.isCancelScrollTag = false;
        screenBar.defaultText = "操作奖章";
        screenBar.scrollerIndex = 1;
        String[][] a;
        // The tag list comes from NormalSpaceSingleton: normal spaces get two tags, and other
        // spaces also get "积分". tagNames holds the same list comma-joined for the screen-detail
        // page.
        if(NormalSpaceSingleton.getInstance().isNspace()){
            a = new String[][]{{"操作奖章", "趋势奖章"}};
        }else {
            a = new String[][]{{"操作奖章", "趋势奖章", "积分"}};
        }
        screenBar.setTags(a);
        screenBar.setShowCount(1);
        screenBar.setTitle1("操作奖章");
        if(NormalSpaceSingleton.getInstance().isNspace()){
            tagNames="操作奖章,趋势奖章";
        }else {
            tagNames = "操作奖章,趋势奖章,积分";
        }
        screenBar.setCallBack(new ScreenBar.ScreenBarCallBack() {
            @Override
            public void action() {
                toScreenDetail();
            }

            @Override
            public void screen() {
                screenAction();
            }
        });

        // Starts as the bar's default tag, matching defaultText and setTitle1.
        originValue = new ArrayList<>();
        originValue.addAll(Arrays.asList("操作奖章"));
    }

    /**
     * Opens the screen-detail page with one sort group at location "1", whose options are tagNames
     * and whose current value is the bar's title.
     */
    public void toScreenDetail() {
        String[] location = {"1"};
        String[] tags = {"排序"};
        String[] values = {tagNames};
        String[] title1 = {screenBar.getTitle1()};
        ToScreenDetailUtil.toScreenDetail(false, "", Arrays.asList(location), Arrays.asList(tags), Arrays.asList
                (values), Arrays.asList(title1), originValue, screenBar, getContext());
    }

    public void screenAction() {
        // Cancels pending requests to the same URL before refreshing with the new order. A title
        // outside the four listed sends an empty orderType. For example, "积分" sends "0" and "趋势奖章"
        // sends "3".
        VolleyUtil.getVolleyUtil(getContext()).cancelRequest("/mobile/otheruser/getOthersHonor.htm");
        String title1 = screenBar.getTitle1();
        String type = "";
        if (title1.equals("最新成就")) {
            type = "2";
        } else if (title1.equals("积分")) {
            type = "0";
        } else if (title1.equals("趋势奖章")) {
            type = "3";
        } else if (title1.equals("操作奖章")) {
            type = "4";
        }
        achievementRecylerView.getParams().put("orderType", type);
        achievementRecylerView.recyclerView.mRefreshLayout.autoRefresh();
    }

    public void searchAction(String keyWords) {
        // The keyword is URL-encoded before being stored. The other params stay as they are, so
        // the current sort order is kept.
        achievementRecylerView.getParams().put("keyword", URLEncodingUtil.toURLEncoded(keyWords));
        achievementRecylerView.reload();
    }

    public void setNickName(String nickName) {
        this.nickName =nickName ==null?"":nickName;
        achievementRecylerView.mAdapter.setNickName(nickName);
    }

    /**
     * Returns an empty string until setUserId has been called.
     */
    public String getUserId(){
        return userId ==null?"":userId;
    }

    public void setCallBack(NormalUserAchievementFragmentCallBack callBack) {
        this.callBack = callBack;
    }

    public interface NormalUserAchievementFragmentCallBack {
        void action();
    }

    public void setNSpace(Boolean nSpace) {
        isNSpace = nSpace;
    }
}
