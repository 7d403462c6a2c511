/*
 * Shows a server-backed stock list for one user, sorted and grouped by choices made in a two-title
 * screen bar. Unlike the sibling fragments, onCreateView only binds views. The screen bar is set
 * up by bindScreenBar, which runs only when the getTags request finishes, on success or on error.
 * setUserId, called after the view exists, sets the list's endpoint and default parameters,
 * refreshes, and starts getTags, whose quote names become the grouping choices. screenAction maps
 * the sort title to seqType and the group title to stockTypeId and refreshes.
 */
package com.zalnetra.finance.function.space.normaluser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.StockRecyclerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.common.WXXRecyclerView;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.singleton.ScreenValueSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NormalUserStockFragment extends Fragment {

    private ScreenBar screenBar;
    public StockRecyclerView stockRecyclerView;
    /**
     * Quote tags from the latest getTags response. A new list is made on each call, and it is
     * cleared when a response arrives.
     */
    private List<TagModel.Tag> tagList;
    /**
     * Starts as "" and is reset by each getTags response before names are appended.
     */
    private String tagNames = "";
    /**
     * Default titles for the detail screen: the sort title "自定义" and an empty group.
     */
    private List<String> originValue;
    private String userId;
    private NormalUserStockFragmentCallBack callBack;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_normalspace_stock,container,false);

        bindUI(view);

        return view;

    }


    /**
     * Needs onCreateView first. The list starts with seqType "order_id" and stockTypeId "aquote",
     * the values screenAction sends for "自定义" and "A股".
     */
    public void setUserId(String userId) {

        this.userId = userId;
        stockRecyclerView.setUrl("/mobile/finance/stock/other/getOthersStockEventList.htm");
        stockRecyclerView.getParams().put("userId",userId);
        stockRecyclerView.getParams().put("stockTypeId","aquote");
        stockRecyclerView.getParams().put("seqType","order_id");
        stockRecyclerView.recyclerView.mRefreshLayout.autoRefresh();

        // bindScreenBar runs from this request's callbacks, so until it returns the screen bar has
        // no callback and its titles are not yet set here.
        getTags();

    }



    public void bindUI(View view){

        stockRecyclerView = view.findViewById(R.id.NormalSpaceStockFragment_StockRecyclerView);
        screenBar = view.findViewById(R.id.NormalSpaceStockFragment_ScreenBar);


        // Reload requests from the list go to the host; nothing happens if no callback was set.
        stockRecyclerView.recyclerView.setCallBack(new WXXRecyclerView.WXXRecyclerViewReloadActionCallBack() {
            @Override
            public void action() {
                if (callBack != null){
                    callBack.action();
                }
            }
        });

    }


    /**
     * Each call resets the titles and originValue to their defaults. A later setUserId therefore
     * also clears the current sort and group choice.
     */
    public void bindScreenBar(){


        screenBar.setShowCount(2);
        screenBar.setTitle1("自定义");
        screenBar.setTitle2("");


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

        originValue = new ArrayList<>();
        originValue.addAll(Arrays.asList("自定义",""));

    }



    public void getTags(){

        // Fresh list per call; the response clears it again before refilling.
        tagList = new ArrayList<>();

        Map<String,String> params = new HashMap<>();
        params.put("userId",userId);

        RequestDataUtils.getData("/mobile/user/stock.htm", params, new RequestDataUtils.RequestDataCallBack() {
                    @Override
                    public void returnResutlString(String resultString) {
                        TagModel tagModel = new Gson().fromJson(resultString, TagModel.class);

                        tagNames = "";
                        NormalUserStockFragment.this.tagList.clear();

                        // A null quote list is tolerated. tagNames then stays empty, and no
                        // tags are applied.
                        if (tagModel.getQuoteList() != null){

                            List<TagModel.Tag> tagList = tagModel.getQuoteList();

                            for (int i = 0; i < tagList.size(); i++) {

                                TagModel.Tag tag = tagModel.getQuoteList().get(i);
                                // Names come from getName, not getMyTagTitle as in the sibling
                                // fragments.
                                tagNames += "," + tag.getName();
                                NormalUserStockFragment.this.tagList.add(tag);
                            }
                        }

                        // Tags and scroll settings are applied only when at least one name exists.
                        // This happens on every response and replaces earlier tags. Example:
                        // quotes X and Y give ",X,Y", then "X,Y" and tags [[X],[Y]].
                        if (tagNames.length() > 0) {
                            tagNames = tagNames.substring(1);
                            screenBar.isCancelScrollTag = true;
                            screenBar.defaultText = "";
                            screenBar.scrollerIndex = 2;


                            String tags[][] = new String[tagNames.split(",").length][1];

                            for (int i = 0 ; i<tagNames.split(",").length;i++){
                                tags[i] = new String[]{tagNames.split(",")[i]};
                            }


                            screenBar.setTags(tags);

                        }

                        // Runs whether or not any tags exist, so the bar gets its callback once
                        // the request succeeds.
                        bindScreenBar();

                    }
                }, new RequestDataUtils.ErrorCallBack() {
                    @Override
                    public void returnErrorString(String error) {

                        // An error still binds the bar, which keeps tagNames as it was and gets no
                        // new tags.
                        bindScreenBar();
                    }
                    },
                getContext());

    }



    public void screenAction() {

        // Cancels any pending request for this endpoint before the refresh below issues a new one.
        VolleyUtil.getVolleyUtil(getContext()).cancelRequest("/mobile/finance/stock/other/getOthersStockEventList.htm");

        String type = "";
        String tab = "";

        String value1 = screenBar.getTitle1();
        String value2 = screenBar.getTitle2();


        // An empty group title sends "index"; a title outside this list leaves stockTypeId as "".
        if (value2.equals("")) {

            type = "index";

        } else if (value2.equals("个股")) {

            type = "quote";

        } else if (value2.equals("指数")) {

            type = "indexs";

        } else if (value2.equals("板块")) {

            type = "plate";

        } else if (value2.equals("A股")) {

            type = "aquote";

        } else if (value2.equals("美股")) {

            type = "mquote";

        } else if (value2.equals("港股")) {

            type = "gquote";

        }

        // The sort title picks seqType, and any unlisted title sends an empty seqType.
        if (value1.equals("自定义")) {

            tab = "order_id";

        } else if (value1.equals("按涨跌幅")) {

            tab = "Quote_change";

        } else if (value1.equals("按日趋评分")) {

            tab = "forecast";

        } else if (value1.equals("按估值评分")) {

            tab = "valuation";

        } else if (value1.equals("按素质评分")) {

            tab = "quality";

        } else if (value1.equals("按操作评分")) {

            tab = "investment";

        }


        stockRecyclerView.getParams().put("seqType",tab);
        stockRecyclerView.getParams().put("stockTypeId",type);
        stockRecyclerView.recyclerView.mRefreshLayout.autoRefresh();

    }



    public void toScreenDetail(){


        // Two groups: sort (count "10", with items left empty here) and grouping, whose choices
        // are the quote names. No search type is set on the singleton here, unlike in the sibling
        // fragments.
        String counts[] = {"10","2"};
        String tips[] = {"排序","分组"};
        String  items[] = {"",tagNames};
        String title2[] = {screenBar.getTitle1(),screenBar.getTitle2()};

        ScreenValueSingleton.getInstance().setSystemTag(true);

        ToScreenDetailUtil.toScreenDetail(false,"",Arrays.asList(counts), Arrays.asList(tips),  Arrays.asList(items), Arrays.asList(title2),originValue, screenBar,
                getContext());
    }


    /**
     * Returns "" rather than null before setUserId has been called.
     */
    public String getUserId() {
        if (userId == null){
            return "";
        }
        return userId;
    }



    public void setCallBack(NormalUserStockFragmentCallBack callBack) {
        this.callBack = callBack;
    }


    public interface NormalUserStockFragmentCallBack{
        public void action();
    }
}
