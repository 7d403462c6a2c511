/*
 * Shares the state of a user-choosing screen through one lazily created instance: the selected
 * user ids, a map from id to UserList.User and the selected tag ids. It also holds live references
 * to a TextView and a PushActivity, so other code can reach them.
 */
package com.zalnetra.finance.util.singleton;

import android.widget.TextView;

import com.zalnetra.finance.function.push.controller.PushActivity;
import com.zalnetra.finance.main.attention.model.newmodel.UserList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *
 * 选择人价值观单例
 *
 * */
public class ChooseUsersValuesSingleton {
    // 唯一实例
    private static ChooseUsersValuesSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized ChooseUsersValuesSingleton getInstance() {
        if (instance == null) {
            instance = new ChooseUsersValuesSingleton();
        }
        return instance;
    }

    private List<String> userIds;

    public List<String> getUserIds() {
        // Only userIds falls back to a new empty list; getUserMap and getSelectTagIds return null
        // until they are set.
        return userIds == null ? new ArrayList<String>() : userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }


    private Map<String, UserList.User> userMap;

    public Map<String, UserList.User> getUserMap() {
        return userMap;
    }

    public void setUserMap(Map<String, UserList.User> userMap) {
        this.userMap = userMap;
    }

    /**
     * The singleton keeps a strong reference to this view, and to pushActivity, until each is
     * replaced.
     */
    private TextView numsTextView;

    public TextView getNumsTextView() {
        return numsTextView;
    }

    public void setNumsTextView(TextView textView) {
        this.numsTextView = textView;
    }

    private PushActivity pushActivity;

    public PushActivity getPushActivity() {
        return pushActivity;
    }

    public void setPushActivity(PushActivity pushActivity) {
        this.pushActivity = pushActivity;
    }


    private List<String> selectTagIds;

    public List<String> getSelectTagIds() {
        return selectTagIds;
    }

    public void setSelectTagIds(List<String> selectTagIds) {
        this.selectTagIds = selectTagIds;
    }
}
