/*
 * Maintains the stock-group data held in StockGroupDataSingle: a map from tag id to title and a
 * list of titles in display order. save rebuilds both from a tag list, and delete, edit and add
 * keep them in step afterwards, so save must run first to create the collections.
 */
package com.zalnetra.finance.util.tools;

import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.singleton.StockGroupDataSingle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description 处理自选股分组数据, 和对应获取tag的MAP.
 */
public class StockGroupDataUtil {

    //保存数据
    public static void save(List<TagModel.Tag> tags) {

        StockGroupDataSingle stockGroupDataSingle = StockGroupDataSingle.getInstance();

        HashMap<String, String> groupMap = new HashMap<String, String>();
        stockGroupDataSingle.setGroupMap(groupMap);

        ArrayList<String> groupNamesArray = new ArrayList<String>();
        stockGroupDataSingle.setGroupNamesArray(groupNamesArray);

        // Swaps the tags at positions 1 and 2 in the caller's own list before copying, so [A, B,
        // C, D] is listed as A, C, B, D; the list needs at least three tags.
        TagModel.Tag tag1 = tags.get(1);
        TagModel.Tag tag2 = tags.get(2);
        tags.set(2, tag1);
        tags.set(1, tag2);

        for (int i = 0; i < tags.size(); i++) {
            TagModel.Tag tag = tags.get(i);
            stockGroupDataSingle.getGroupNamesArray().add(tag.getTag_title());
            stockGroupDataSingle.getGroupMap().put(tag.getTag_id(), tag.getTag_title());
        }
    }

    //删除数组中数据
    public static void delete(String tag_id) {
        StockGroupDataSingle stockGroupDataSingle = StockGroupDataSingle.getInstance();

        // Removes the first list entry equal to the title, so if two groups share a title, the
        // entry removed may belong to the other group.
        if (stockGroupDataSingle.getGroupMap().containsKey(tag_id)) {
            String title = stockGroupDataSingle.getGroupMap().get(tag_id);
            stockGroupDataSingle.getGroupMap().remove(tag_id);
            if (stockGroupDataSingle.getGroupNamesArray().contains(title)) {
                stockGroupDataSingle.getGroupNamesArray().remove(title);
            }
        }

    }

    //把对应tag_id的数据修改为新的
    public static void edit(String tag_id, String new_title) {
        StockGroupDataSingle stockGroupDataSingle = StockGroupDataSingle.getInstance();
        if (stockGroupDataSingle.getGroupMap().containsKey(tag_id)) {
            String title = stockGroupDataSingle.getGroupMap().get(tag_id);
            stockGroupDataSingle.getGroupMap().put(tag_id, new_title);

            if (stockGroupDataSingle.getGroupNamesArray().contains(title)) {
                // Replaces the title in place at its first list position, so the display order is
                // kept.
                int index = stockGroupDataSingle.getGroupNamesArray().indexOf(title);
                stockGroupDataSingle.getGroupNamesArray().remove(index);
                stockGroupDataSingle.getGroupNamesArray().add(index, new_title);
            }
        }
    }

    //向数组中添加一组
    public static void add(String tag_id, String title) {
        StockGroupDataSingle stockGroupDataSingle = StockGroupDataSingle.getInstance();
        // A repeated tag_id overwrites the map entry but still appends another title to the list.
        stockGroupDataSingle.getGroupMap().put(tag_id, title);
        stockGroupDataSingle.getGroupNamesArray().add(title);
    }

}
