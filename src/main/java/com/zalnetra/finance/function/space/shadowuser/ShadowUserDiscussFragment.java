/*
 * Shows a shadow user's discussion feed with a four-column filter: order, tag, content type and
 * user. setUserName must run after onCreateView; it sets the URL and default parameters, starts
 * the first load, and registers a callback that gathers tag titles for the tag column.
 * screenAction converts the four selected titles into request parameters and reloads. The publish
 * text view and a clickable word in the empty-result tip both open the shadow publish page, using
 * the nick name from SpaceValueSingleton.
 */
package com.zalnetra.finance.function.space.shadowuser;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.DynamicRecyclerView;
import com.zalnetra.finance.function.screen.view.ScreenBar;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.singleton.SpaceValueSingleton;
import com.zalnetra.finance.util.tools.CustomMovementMethod;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.ToPublishUtil;
import com.zalnetra.finance.util.tools.ToScreenDetailUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShadowUserDiscussFragment extends Fragment implements View.OnClickListener {


    private ScreenBar screenBar ; // 筛选器
    private DynamicRecyclerView dynamicRecyclerView;
    private TextView publishTextView;
    private List<String> originValue ;
    /**
     * Comma-separated tag titles offered in the second filter column; empty until tags arrive.
     */
    private String tagNames ;
    /**
     * Appended to by returnTagDatas and searched by title in screenAction.
     */
    private List<TagModel.Tag> tagList ;

    private String userName ;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shadowspace_discuss, container, false);

        // UI
        bindUI(view);
        // 筛选器
        bindScreenBar();

        return view ;
    }

    // 绑定UI
    public void bindUI(View view){
        screenBar = (ScreenBar) view.findViewById(R.id.ShadowUserDiscussFragment_ScreenBar);
        dynamicRecyclerView = (DynamicRecyclerView) view.findViewById(R.id.ShadowUserDiscussFragment_DiscussRecyclerView);

        publishTextView = (TextView) view.findViewById(R.id.ShadowUserDiscussFragment_publishTextView);
        publishTextView.setOnClickListener(this);

        // Plain text followed by a clickable 发表. A TextView only dispatches ClickableSpan taps
        // through its movement method, which is why one is set below.
        dynamicRecyclerView.recyclerView.noResultTipTextView.setText(SpanUtil.getBuilder("暂无相关内容，")
                .append("发表")
                .setClickSpan(new StockClickableSpan(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToPublishUtil.toShadowPublish("影子讨论区",
                                SpaceValueSingleton.getInstance().getShaowUserMap().getNickName(),userName,getContext());
                    }
                })).create());
        dynamicRecyclerView.recyclerView.noResultTipTextView.setMovementMethod(CustomMovementMethod.getInstance());
    }
    //点击事件
    class StockClickableSpan extends ClickableSpan {

        private final View.OnClickListener mListener;

        public StockClickableSpan(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getContext().getResources().getColor(R.color.color_tipgold));
        }
    }

    // 设置userName
    public void setUserName(String userName){

        this.userName = userName ;

        // These defaults match the screen bar's starting titles. add_time corresponds to 按时间, and
        // the three "0" values are what screenAction sends for empty titles. loadMore starts the
        // first fetch.
        dynamicRecyclerView.setDiscuss(true);
        dynamicRecyclerView.setUrl("/mobile/shadowuser/"+userName+"/viewleftshadow.htm");

        dynamicRecyclerView.getParams().put("userFavorTagsFlag","0");
        dynamicRecyclerView.getParams().put("orderType","3");
        dynamicRecyclerView.getParams().put("secondMenuType","1");
        dynamicRecyclerView.getParams().put("userFavorTags","undefined");
        dynamicRecyclerView.getParams().put("eventObject","0");
        dynamicRecyclerView.getParams().put("threeMenuType","0");
        dynamicRecyclerView.getParams().put("tagChannelId","0");
        dynamicRecyclerView.getParams().put("contentType","add_time");
        dynamicRecyclerView.loadMore();

        dynamicRecyclerView.setCallBack(new DynamicRecyclerView.DynamicRecyclerViewCallBack() {
            @Override
            public void returnTagDatas(List<TagModel.Tag> tags) {
                // The leading comma is dropped by substring(1). Example: tags A and B build
                // ",A,B", which becomes "A,B". An empty list leaves tagNames empty.
                tagNames = "" ;
                if (tags.size()>0){
                    for (int index = 0;index<tags.size();index++){ // 标签筛选

                        TagModel.Tag tag = tags.get(index) ;
                        tagNames = tagNames + "," + tag.getTag_title() ;
                        tagList.add(tag) ;
                    }
                    tagNames = tagNames.substring(1) ;
                }
            }
        });
    }

    // 绑定筛选器
    public void bindScreenBar(){
        // Four columns: order defaults to 按时间, and the others start empty; originValue below
        // mirrors these four values.
        screenBar.isCancelScrollTag = true ;
        screenBar.setShowCount(4);

        screenBar.setTitle1("按时间");
        screenBar.setTitle2("");
        screenBar.setTitle3("");
        screenBar.setTitle4("");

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
        originValue.addAll(Arrays.asList("按时间","","","")) ;
    }
    // 去筛选详情
    public void toScreenDetail() {
        // Four parallel lists, one entry per column; each tags string is the comma-separated
        // option set, and the second is the collected tagNames.
        List<String> index = Arrays.asList("1","2","2","2") ;
        List<String> title = Arrays.asList("排序","标签","类型","用户") ;
        List<String> tags = Arrays.asList("按时间,按热度,按支持度,按支持度",tagNames,"快语,博文,投票","关注对象,我发表的") ;
        List<String> value = Arrays.asList(screenBar.getTitle1(),screenBar.getTitle2(),screenBar.getTitle3(),screenBar.getTitle4()) ;

        ToScreenDetailUtil.toScreenDetail(false, "", index, title, tags, value, originValue, screenBar, getContext());
    }
    // 筛选列表
    public void screenAction() {
        // Any unrecognised order title falls back to add_time, the same as the default set in
        // setUserName.
        String contentType = "" ;
        String orderType = screenBar.getTitle1() ;
        if (orderType.equals("按时间")){
            contentType = "add_time" ;
        }else if (orderType.equals("按热度")){
            contentType = "current_heat" ;
        }else if (orderType.equals("按支持度")){
            contentType = "support_count" ;
        }else if (orderType.equals("按支持度")){
            contentType = "support_count" ;
        }else {
            contentType = "add_time" ;
        }

        // Looks the tag title up in tagList; the last matching tag's id wins, and "0" is kept when
        // none matches.
        String threeMenuType = "0" ;
        String tagTitle = screenBar.getTitle2() ;
        for (int index = 0;index<tagList.size();index++){
            TagModel.Tag tag = tagList.get(index) ;
            if (tagTitle.equals(tag.getTag_title())){
                threeMenuType = tag.getTag_id() ;
            }
        }

        String tagChannelId = "0" ;
        String type = screenBar.getTitle3() ;
        if (type.equals("快语")){
            tagChannelId = "7" ;
        }else if (type.equals("博文")){
            tagChannelId = "3" ;
        }else if (type.equals("投票")){
            tagChannelId = "1" ;
        }

        // Both unmatched and empty titles keep "0".
        String eventObject = "0" ;
        String person = screenBar.getTitle4() ;
        if (person.equals("我发表的")){
            eventObject = "1" ;
        }else if (person.equals("关注对象")){
            eventObject = "2" ;
        }


        // Only these four parameters change; those set in setUserName remain as they were, and
        // reload refetches with them.
        dynamicRecyclerView.getParams().put("threeMenuType",threeMenuType);
        dynamicRecyclerView.getParams().put("eventObject",eventObject);
        dynamicRecyclerView.getParams().put("contentType",contentType);
        dynamicRecyclerView.getParams().put("tagChannelId",tagChannelId);
        dynamicRecyclerView.reload();
    }

    @Override
    public void onClick(View view) {
        // Same publish call as the clickable span in the empty-result tip.
        ToPublishUtil.toShadowPublish("影子讨论区",
                SpaceValueSingleton.getInstance().getShaowUserMap().getNickName(),userName,getContext());
    }
}
