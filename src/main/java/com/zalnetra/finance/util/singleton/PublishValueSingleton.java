/*
 * Carries publish-flow state between screens through one process-wide instance: a screen fills in
 * the post type, tags and subject fields, then opens the publish or tag screen, which reads them
 * and hands results back through the stored activity and view references. String fields never read
 * as null, because both setter and getter map null to the empty string. Nothing here resets the
 * fields, so a value stays until the next setter call overwrites it, and a caller must set every
 * field it relies on.
 */
package com.zalnetra.finance.util.singleton;

import com.zalnetra.finance.classes.recyclerview.DynamicRecyclerView;
import com.zalnetra.finance.function.detail.view.DetailBlogView;
import com.zalnetra.finance.function.detail.view.DetailVblogView;
import com.zalnetra.finance.function.detail.view.DetailVoteView;
import com.zalnetra.finance.function.publish.controller.EditBlogActivity;
import com.zalnetra.finance.function.publish.controller.EditVoteActivity;
import com.zalnetra.finance.function.publish.controller.PublishActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Values for the publish and edit-tags screens: the kind of post, its tags, the stock or shadow user
 * it is about, and the views and screens that get the chosen tags back. Objects read null until set.
 */
public class PublishValueSingleton {
    // 唯一实例
    private static PublishValueSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized PublishValueSingleton getInstance() {
        // The instance is made on the first call only, and later calls return that same object, so
        // every screen shares these fields.
        if (instance == null) {
            instance = new PublishValueSingleton();
        }
        return instance;
    }

    private String type;

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type == null ? "" : type;
    }

    private List<String> selectedtTags;

    public List<String> getSelectedtTags() {
        // While unset this hands back a fresh empty list per call, so tags added to that result
        // are not stored; pass the list to setSelectedtTags to keep it.
        return selectedtTags == null ? new ArrayList<String>() : selectedtTags;
    }

    public void setSelectedtTags(List<String> selectedtTags) {
        // The caller's list object is stored as is, not copied, so changes the caller makes to it
        // later are seen by every reader.
        this.selectedtTags = selectedtTags;
    }

    private List<String> defaultTags;

    public List<String> getDefaultTags() {
        // Same rule as the selected tags: with no stored list, each call returns a new empty list.
        return defaultTags == null ? new ArrayList<String>() : defaultTags;
    }

    public void setDefaultTags(List<String> defaultTags) {
        this.defaultTags = defaultTags;
    }

    private String otherTagName;

    public String getOtherTagName() {
        return otherTagName == null ? "" : otherTagName;
    }

    public void setOtherTagName(String otherTagName) {
        this.otherTagName = otherTagName == null ? "" : otherTagName;
    }

    /**
     * The four stock fields are set one by one and nothing links them, so a caller that switches
     * to another stock should set all four.
     */
    private String stockName;

    public String getStockName() {
        return stockName == null ? "" : stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName == null ? "" : stockName;
    }

    private String stockCode;

    public String getStockCode() {
        return stockCode == null ? "" : stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode == null ? "" : stockCode;
    }

    private String stockType;

    public String getStockType() {
        return stockType == null ? "" : stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType == null ? "" : stockType;
    }

    private String stockObjectId;

    public String getStockObjectId() {
        return stockObjectId == null ? "" : stockObjectId;
    }

    public void setStockObjectId(String stockObjectId) {
        this.stockObjectId = stockObjectId == null ? "" : stockObjectId;
    }

    /**
     * Independent of the stock fields; setting one group leaves the other as it was.
     */
    private String shadowNickName;

    public String getShadowNickName() {
        return shadowNickName == null ? "" : shadowNickName;
    }

    public void setShadowNickName(String shadowNickName) {
        this.shadowNickName = shadowNickName == null ? "" : shadowNickName;
    }

    private String shadowUserName;

    public String getShadowUserName() {
        return shadowUserName == null ? "" : shadowUserName;
    }

    public void setShadowUserName(String shadowUserName) {
        this.shadowUserName = shadowUserName == null ? "" : shadowUserName;
    }

    /**
     * The activity references start null and stay until replaced with another value or null, so a
     * reader must check for null before calling back into a screen.
     */
    private PublishActivity publishActivity;

    public PublishActivity getPublishActivity() {
        return publishActivity;
    }

    public void setPublishActivity(PublishActivity publishActivity) {
        this.publishActivity = publishActivity;
    }

    private EditBlogActivity editBlogActivity;

    public EditBlogActivity getEditBlogActivity() {
        return editBlogActivity;
    }

    public void setEditBlogActivity(EditBlogActivity editBlogActivity) {
        this.editBlogActivity = editBlogActivity;
    }

    private EditVoteActivity editVoteActivity;

    public EditVoteActivity getEditVoteActivity() {
        return editVoteActivity;
    }

    public void setEditVoteActivity(EditVoteActivity editVoteActivity) {
        this.editVoteActivity = editVoteActivity;
    }

    /**
     * The detail views and the two discussion lists follow the same rule: null until set, and
     * never cleared here.
     */
    private DetailBlogView detailBlogView;

    public DetailBlogView getDetailBlogView() {
        return detailBlogView;
    }

    public void setDetailBlogView(DetailBlogView detailBlogView) {
        this.detailBlogView = detailBlogView;
    }

    private DetailVblogView detailVblogView;

    public DetailVblogView getDetailVblogView() {
        return detailVblogView;
    }

    public void setDetailVblogView(DetailVblogView detailVblogView) {
        this.detailVblogView = detailVblogView;
    }

    private DetailVoteView detailVoteView;

    public DetailVoteView getDetailVoteView() {
        return detailVoteView;
    }

    public void setDetailVoteView(DetailVoteView detailVoteView) {
        this.detailVoteView = detailVoteView;
    }

    private DynamicRecyclerView homepageDiscussRecyclerView;

    public DynamicRecyclerView getHomepageDiscussRecyclerView() {
        return homepageDiscussRecyclerView;
    }

    public void setHomepageDiscussRecyclerView(DynamicRecyclerView homepageDiscussRecyclerView) {
        this.homepageDiscussRecyclerView = homepageDiscussRecyclerView;
    }

    private DynamicRecyclerView stockDetailDiscussRecyclerView;

    public DynamicRecyclerView getStockDetailDiscussRecyclerView() {
        return stockDetailDiscussRecyclerView;
    }

    public void setStockDetailDiscussRecyclerView(DynamicRecyclerView stockDetailDiscussRecyclerView) {
        this.stockDetailDiscussRecyclerView = stockDetailDiscussRecyclerView;
    }
}
