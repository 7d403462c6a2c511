/*
 * Keeps the shared group singleton's id-to-title map and its ordered title list in step. save
 * rebuilds both from a tag list, and delete, edit and add change both to match.
 */
package com.zalnetra.finance.util.tools;

import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.singleton.CollectGroupDataSingle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectGroupDataUtil {
    public static void save(List<TagModel.Tag>  typeArray){
        CollectGroupDataSingle   groupData =  CollectGroupDataSingle.getInstance();
        // Fresh containers replace any earlier groups, so save must run before the other methods,
        // which read these containers.
        groupData.setGroupMap(new HashMap<String, String>());
        groupData.setGroupNamesArray(new ArrayList<String>());
        // When there are more than two tags, the entries at positions 1 and 2 swap in the caller's
        // own list, so [A,B,C,D] becomes [A,C,B,D].
        if(typeArray.size()>2){
            TagModel.Tag  tag1 =  typeArray.get(1);
            TagModel.Tag  tag2 =  typeArray.get(2);
            typeArray.set(2,tag1);
            typeArray.set(1,tag2);
        }
        for (int i=0;i<typeArray.size();i++){
            TagModel.Tag  tag =  typeArray.get(i);
            groupData.getGroupNamesArray().add(tag.getTag_title());
            groupData.getGroupMap().put(tag.getTag_id(),tag.getTag_title());
        }
    }


    /**
     * Removes the title by value. If two groups share a title, the list loses its first
     * occurrence.
     */
    public static  void   delete(String   groupId){
        CollectGroupDataSingle   groupData =  CollectGroupDataSingle.getInstance();
        if(groupData.getGroupMap().containsKey(groupId)){
            String  tagName = groupData.getGroupMap().get(groupId);
            groupData.getGroupMap().remove(groupId);
            if(groupData.getGroupNamesArray().contains(tagName)){
                groupData.getGroupNamesArray().remove(tagName);
            }
        }
    }


    public static   void   edit(String  groupId,String  groupName){
        CollectGroupDataSingle   groupData =  CollectGroupDataSingle.getInstance();
        if(groupData.getGroupMap().containsKey(groupId)){
            String  tagName = groupData.getGroupMap().get(groupId);
            groupData.getGroupMap().put(groupId,groupName);
            if(groupData.getGroupNamesArray().contains(tagName)){
              // Replaces the title at the same index so the list order does not change.
              int  index =   groupData.getGroupNamesArray().indexOf(tagName);
              groupData.getGroupNamesArray().remove(index);
              groupData.getGroupNamesArray().add(index,groupName);
            }
        }
    }

    /**
     * An id that already exists gets its title overwritten in the map, but the new title is still
     * appended, so the list can end up with an extra entry.
     */
    public   static void  add(String   groupId,String  groupName){
        CollectGroupDataSingle   groupData =  CollectGroupDataSingle.getInstance();
        groupData.getGroupMap().put(groupId,groupName);
        groupData.getGroupNamesArray().add(groupName);
    }
}
