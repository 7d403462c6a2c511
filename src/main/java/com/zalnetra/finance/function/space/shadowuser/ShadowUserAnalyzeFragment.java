/*
 * Lists a shadow user's analysis entries and filters them by a single tag column. setUserName must
 * come before setUserId, because the request URL and the cancel URL both embed the user name.
 * setUserId configures the request and starts a refresh. It also installs a callback that turns
 * tags from the loaded data into filter options, and those options are put on the screen bar only
 * once. screenAction turns the selected title into a voteType. The five fixed categories map to
 * fixed codes. Any other title is looked up in the collected tags.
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
import com.zalnetra.finance.classes.recyclerview.AnalyzeRecylerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.attention.model.newmodel.AnalyzeList;
import com.zalnetra.finance.util.common.WXXRecyclerView;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.singleton.ScreenValueSingleton;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShadowUserAnalyzeFragment extends Fragment {

    private ScreenBar screenBar ;
    private AnalyzeRecylerView analyzeRecyclerView;

    private String userId ;
    private List<String> originValue ;
    /**
     * Holds the five fixed category names followed by the collected tag titles, comma-separated.
     */
    private String tagNames ;
    /**
     * Appended to on every returnTagDatas call; screenAction searches it by title.
     */
    private List<AnalyzeList.StockInfo> tagList ;
    /**
     * Used as a path segment in both the list URL and the cancel URL.
     */
    private String userName ;

    public interface ShadowUserAnalyzeFragmentCallBack{
        void action() ;
    }

    private ShadowUserAnalyzeFragmentCallBack callBack ;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shadowspace_analyze, container, false);

        // UI
        bindUI(view);
        // 筛选器
        bindScreenBar();

        return view ;
    }
    // 绑定UI
    public void bindUI(View view){
        screenBar = (ScreenBar) view.findViewById(R.id.ShadowUserAnalyzeFragment_ScreenBar);
        analyzeRecyclerView = (AnalyzeRecylerView) view.findViewById(R.id.ShadowUserAnalyzeFragment_AnalyzeRecylerView);

        // Reload actions on the list are forwarded to the outer callback when one is set.
        analyzeRecyclerView.recyclerView.setCallBack(new WXXRecyclerView.WXXRecyclerViewReloadActionCallBack() {
            @Override
            public void action() {
                if (callBack!=null){
                    callBack.action();
                }
            }
        });
    }
    // 设置userId
    public void setUserId(String userId){
        this.userId = userId ;

        // Depends on setUserName having run first. screenAction builds the same path so that it
        // can cancel the request.
        analyzeRecyclerView.setUrl("/mobile/shadowuser/"+userName+"/getShadowForecastList.htm");
        analyzeRecyclerView.getParams().put("userId",userId);
        // An empty voteType is also what screenAction sends when no title is selected.
        analyzeRecyclerView.getParams().put("voteType","");
        analyzeRecyclerView.getParams().put("keyword","");

        analyzeRecyclerView.recyclerView.mRefreshLayout.autoRefresh();

        tagNames = "" ;
        tagList = new ArrayList<>() ;

        analyzeRecyclerView.setCallBack(new AnalyzeRecylerView.AnalyzeRecylerViewCallBack() {
            @Override
            public void returnTagDatas(List<AnalyzeList.StockInfo> tags) { // 标签筛选
                // Rebuilt from the fixed prefix on each call. Example: tags titled A and B give
                // 操作,趋势,估值,基本面,仓位,A,B.
                tagNames = "操作,趋势,估值,基本面,仓位" ;
                for (int index = 0;index<tags.size();index++){

                    AnalyzeList.StockInfo tag = tags.get(index) ;
                    tagNames = tagNames + "," + tag.getMyTagTitle() ;
                    tagList.add(tag) ;
                }
                // 第一次进行标签的提取
                if (screenBar.getTags() == null){
                    // Runs only while the screen bar has no tags yet, so later loads update
                    // tagNames but not the bar's options. Each name becomes its own one-element
                    // row, giving tags1 as n rows of length 1.
                    String[] tagArray = tagNames.split(",") ;
                    String[][] tags1 = new String[tagArray.length][1] ;
                    for (int i = 0;i<tagArray.length;i++){
                        tags1[i] = new String[]{tagArray[i]};
                    }
                    screenBar.setTags(tags1);
                }
            }
        });
    }
    // 设置userName
    public void setUserName(String userName){
        this.userName = userName ;
    }

    // 绑定筛选器
    public void bindScreenBar(){
        screenBar.isCancelScrollTag = true ;
        screenBar.defaultText = "" ;
        screenBar.scrollerIndex = 1 ;
        screenBar.setShowCount(1);

        // Starting with an empty title makes the first screenAction send no voteType filter;
        // originValue below matches that.
        screenBar.setTitle1("");
        tagNames = "" ;
        tagList = new ArrayList<>() ;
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
        originValue.addAll(Arrays.asList("")) ;
    }
    // 去筛选详情
    public void toScreenDetail() {
        // One column headed 标签, whose options are the comma-joined tagNames.
        List<String> index = Arrays.asList("2") ;
        List<String> title = Arrays.asList("标签") ;
        List<String> tags = Arrays.asList(tagNames) ;
        List<String> value = Arrays.asList(screenBar.getTitle1()) ;

        // Both singleton values are set before the detail page is opened.
        ScreenValueSingleton.getInstance().setSystemTag(true); //区分是否使用系统标签和内标签
        ScreenValueSingleton.getInstance().setSearchType("影子分析"); //区分是哪个页面进行的筛选

        ToScreenDetailUtil.toScreenDetail(true, "输入股票名称/代码/简拼", index, title, tags, value, originValue, screenBar, getContext());
    }
    // 筛选列表
    public void screenAction() {

        // Must match the URL from setUserId, or the pending request is not cancelled.
        VolleyUtil.getVolleyUtil(getContext()).cancelRequest("/mobile/shadowuser/"+userName+"/getShadowForecastList.htm");

        String voteType = "" ;
        String title = screenBar.getTitle1() ;
        // An empty title leaves voteType empty. An unmatched custom title also leaves it empty. If
        // several tags share a title, the last one's tag id wins. Example: selecting 估值 sends
        // "6-".
        if (!title.equals("")){
            if (title.equals("趋势")){
                voteType = "4_5_10_11_12_14" ;
            }else if (title.equals("估值")){
                voteType = "6-" ;
            }else if (title.equals("基本面")){
                voteType = "8-" ;
            }else if (title.equals("操作")){
                voteType = "7-" ;
            }else if (title.equals("仓位")){
                voteType = "9-" ;
            }else {
                for (int index = 0 ;index<tagList.size();index++){
                    AnalyzeList.StockInfo tag = tagList.get(index  );
                    if (title.equals(tag.getMyTagTitle())){
                        voteType = tag.getStockMap().getTag_id() ;
                    }
                }
            }
        }

        analyzeRecyclerView.getParams().put("voteType",voteType);
        analyzeRecyclerView.recyclerView.mRefreshLayout.autoRefresh();
    }

    // 获取用户ID
    public String getUserId(){
        // Returns an empty string until setUserId has been called.
        return userId==null?"":userId ;
    }
    // 设置callBack
    public void setCallBack(ShadowUserAnalyzeFragmentCallBack callBack){
        this.callBack = callBack ;
    }

}
