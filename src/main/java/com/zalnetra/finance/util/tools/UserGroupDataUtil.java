/*
 * Keeps the user's follow-group names in UserGroupDataSingle in two forms: a map from tag id to
 * title, and an ordered list of names. save rebuilds both from a server list; delete, edit and add
 * then change the map and list in step. The list starts with three fixed entries that have no id
 * in the map, so delete and edit can only reach server-supplied groups.
 */
package com.zalnetra.finance.util.tools;

import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.singleton.UserGroupDataSingle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserGroupDataUtil {

	/**
	 * 保存用户的分组
	 * @param list
	 */
	public static void save(List<TagModel.Tag> list){
		UserGroupDataSingle singleton = UserGroupDataSingle.getInstance();
		// Fresh collections replace the old ones, so groups from any earlier save are dropped.
		singleton.setGroupMap(new HashMap<String, String>());
		singleton.setGroupNamesArray(new ArrayList<String>());
		singleton.getGroupNamesArray().add("互相关注");
		singleton.getGroupNamesArray().add("支持");
		singleton.getGroupNamesArray().add("反对");
		// Worked example: tags A (id 7) and B (id 9) give the list [three fixed names, A, B] and
		// the map {7→A, 9→B}.
		for (int j = 0; j < list.size(); j++) {
			TagModel.Tag tag = list.get(j);
			singleton.getGroupNamesArray().add(tag.getTag_title());
			singleton.getGroupMap().put(tag.getTag_id(), tag.getTag_title());
		}
	}
	
	/**
	 * 删除分组
	 * @param tagId 分组的id
	 */
	public static void delete(String tagId){
		UserGroupDataSingle singleton = UserGroupDataSingle.getInstance();
		// An unknown id changes nothing.
		if (singleton.getGroupMap().containsKey(tagId)) {
			String string = singleton.getGroupMap().get(tagId);
			singleton.getGroupMap().remove(tagId);
			if (singleton.getGroupNamesArray().contains(string)) {
				// The name is removed by value, so the first matching entry goes. A tag titled the
				// same as a fixed name or another tag therefore removes that earlier entry.
				singleton.getGroupNamesArray().remove(string);
			}
		}
	}
	
	/**
	 * 编辑分组名称
	 */
	public static void edit(String tagId,String tagTitle){
		UserGroupDataSingle singleton = UserGroupDataSingle.getInstance();
		if (singleton.getGroupMap().containsKey(tagId)) {
			String string = singleton.getGroupMap().get(tagId);
			singleton.getGroupMap().put(tagId, tagTitle);
			if (singleton.getGroupNamesArray().contains(string)) {
				// The name is replaced at the same index, so order is kept. In the example above,
				// edit("7", "C") gives [fixed names, C, B].
				int index = singleton.getGroupNamesArray().indexOf(string);
				singleton.getGroupNamesArray().remove(index);
				singleton.getGroupNamesArray().add(index, tagTitle);
			}
		}
	}
	
	/**
	 * 添加分组
	 */
	public static void add(String tagId,String tagTitle){
		UserGroupDataSingle singleton = UserGroupDataSingle.getInstance();
		// There is no check for an existing id: the map entry is overwritten, and the title is
		// always appended to the end of the list.
		singleton.getGroupMap().put(tagId, tagTitle);
		singleton.getGroupNamesArray().add(tagTitle);
	}
}
