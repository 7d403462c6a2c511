/*
 * Holds five feed cells and fills them from one of two sources: homepage organisation content or a
 * dynamic list. Both setters walk the same five cells by index. They copy nickname, time, badge
 * flag, title, content, and the type and id used for tap navigation. They hide any cell with no
 * matching item, or all cells when the list is null. In both paths, a level id of "9" turns the
 * badge on.
 */
package com.zalnetra.finance.main.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;
import com.zalnetra.finance.main.homepage.model.HomepageModel;

import java.util.ArrayList;
import java.util.List;

public class HomepageViewSection extends LinearLayout {
    private List<HomepageModel.OrgNewContent> orgNewContent;
    private List<DynamicList.Dynamic> list;
    private HomepageViewCell viewCell1;
    private HomepageViewCell viewCell2;
    private HomepageViewCell viewCell3;
    private HomepageViewCell viewCell4;
    private HomepageViewCell viewCell5;
    private List<HomepageViewCell> cells;

    public HomepageViewSection(Context context, AttributeSet attrs){
        super(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_homepage_viewsection,this);
        bindUI();
    }
    /**
     * Hides the last cell's divider once because that cell ends the section. cells holds the five
     * cells in layout order so they can be reached by index.
     */
    public void bindUI(){
        cells = new ArrayList<>();
        viewCell1 = findViewById(R.id.viewCell1);
        viewCell2 = findViewById(R.id.viewCell2);
        viewCell3 = findViewById(R.id.viewCell3);
        viewCell4 = findViewById(R.id.viewCell4);
        viewCell5 = findViewById(R.id.viewCell5);
        viewCell5.bottomLine.setVisibility(GONE);
        cells.add(viewCell1);
        cells.add(viewCell2);
        cells.add(viewCell3);
        cells.add(viewCell4);
        cells.add(viewCell5);

    }

    /**
     * With a null list, all five cells are hidden; with two items, cells 0 and 1 are filled and
     * cells 2–4 are hidden. Items after the fifth are ignored. Each item's level id and title must
     * be non-null, since equals and length are called on them.
     */
    public void setOrgNewContent(List<HomepageModel.OrgNewContent> orgNewContent) {
        this.orgNewContent = orgNewContent;


        for(int i=0;i<5;i++){
            HomepageViewCell viewCell = cells.get(i);
            if(orgNewContent != null){
                if(i < orgNewContent.size() ){
                    viewCell.setVisibility(VISIBLE);
                    HomepageModel.OrgNewContent orgNewContentItem = orgNewContent.get(i);
                    viewCell.setNickName(orgNewContentItem.getNick_name());
                    viewCell.setTime(orgNewContentItem.getAttim());
                    String shadowLevelId = orgNewContentItem.getLevel_id();
                    viewCell.setShadow(shadowLevelId.equals("9"));
                    String title = orgNewContentItem.getTitle();
                    // When the item has no title, the empty title hides the title view and the
                    // content is shown instead. When a title exists, the content is cleared so
                    // only the title appears.
                    if(title.length() == 0){
                        String content = orgNewContentItem.getContent();
                        viewCell.setTitle(title);
                        viewCell.setContent(content);
                    }
                    else {
                        viewCell.setTitle(title);
                        viewCell.setContent("");
                    }
                    // The event object and its id become the type and id that the cell's onClick
                    // uses to route to a detail screen.
                    viewCell.setEvenType(orgNewContentItem.getEvent_object());
                    viewCell.setEvenObjectId(orgNewContentItem.getEvent_object_id());
                }
                else {
                    viewCell.setVisibility(GONE);
                }
            }
            else {
                viewCell.setVisibility(GONE);
            }

        }
    }

    /**
     * Walks the five cells by index in the same way as setOrgNewContent, here using DynamicList
     * items.
     */
    public void setList(List<DynamicList.Dynamic> list) {
        this.list = list;
        for(int i=0;i<5;i++){
            HomepageViewCell viewCell = cells.get(i);
            if(list != null){
                if(i<list.size()){

                    viewCell.setVisibility(VISIBLE);
                    DynamicList.Dynamic dynamic = list.get(i);
                    viewCell.setNickName(dynamic.getNickName());
                    viewCell.setTime(dynamic.getTime());
                    String shadowLevelId = dynamic.getLevelId();
                    viewCell.setShadow(shadowLevelId.equals("9"));
                    // Object types "3" and "1" show both title and content. Any other type shows
                    // only the content, because the empty title hides the title view.
                    if(dynamic.getObjectType().equals("3") || dynamic.getObjectType().equals("1")){
                        viewCell.setTitle(dynamic.getTitle());
                        viewCell.setContent(dynamic.getContent());
                    }else{
                        viewCell.setTitle("");
                        viewCell.setContent(dynamic.getContent());
                    }
                    // The object type also serves as the event type passed to the detail router on
                    // tap.
                    viewCell.setEvenType(dynamic.getObjectType());
                    viewCell.setEvenObjectId(dynamic.getObjectId());
                }
                else {
                    viewCell.setVisibility(GONE);
                }
            }
            else {
                viewCell.setVisibility(GONE);
            }

        }
    }
}
