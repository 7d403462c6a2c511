/*
 * Holds one page of draft records with three int counts and a message string; each Draft carries
 * its text fields and a list of vote options. Every String getter and setter here turns null into
 * an empty string, and the two list getters turn a null list into a new empty ArrayList, so
 * readers never get null from them. The int counts are returned as stored and default to 0.
 */
package com.zalnetra.finance.main.my.model;

import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;

import java.util.ArrayList;
import java.util.List;

public class DraftList {
    /**
     * May stay null when never set; getList hides that on read, but setList can store null again.
     */
    private List<Draft> list;
    private int pageSize;
    private int total;
    private int totalRecords;
    private String msg;
    /**
     * One saved draft; after any setter call the String field itself holds "" instead of null.
     */
    public static class Draft {
        private String content_from_sObId;
        private String content_from_str;
        private String content_from_type;
        private String user_id;
        private String draft_id;
        private String object_type;
        private String title;
        private String addtime;
        private String attim;
        private String content;
        /**
         * The only Draft field whose setter keeps null; getOptionList masks it on read.
         */
        private List<DynamicList.VoteOption> optionList;
        private String page_bbs_id;

        /**
         * Returning "" instead of null lets callers use isEmpty or equals on the result without a
         * null check.
         */
        public String getContent_from_sObId() {
            return content_from_sObId == null ? "" : content_from_sObId;
        }

        public void setContent_from_sObId(String content_from_sObId) {
            this.content_from_sObId = content_from_sObId == null ? "" : content_from_sObId;
        }

        public String getContent_from_str() {
            return content_from_str == null ? "" : content_from_str;
        }

        public void setContent_from_str(String content_from_str) {
            this.content_from_str = content_from_str == null ? "" : content_from_str;
        }

        public String getContent_from_type() {
            return content_from_type == null ? "" : content_from_type;
        }

        public void setContent_from_type(String content_from_type) {
            this.content_from_type = content_from_type == null ? "" : content_from_type;
        }

        public String getObject_type() {
            return object_type == null ? "" : object_type;
        }

        public void setObject_type(String object_type) {
            this.object_type = object_type == null ? "" : object_type;
        }

        public String getAddtime() {
            return addtime == null ? "" : addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime == null ? "" : addtime;
        }

        public String getAttim() {
            return attim == null ? "" : attim;
        }

        public void setAttim(String attim) {
            this.attim = attim == null ? "" : attim;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public void setContent(String content) {
            this.content = content == null ? "" : content;
        }

        public String getDraft_id() {
            return draft_id == null ? "" : draft_id;
        }

        public void setDraft_id(String draft_id) {
            this.draft_id = draft_id == null ? "" : draft_id;
        }

        /**
         * When the field is null this builds a new empty list on each call and does not store it,
         * so items added to it are lost; attach a list through setOptionList.
         */
        public List<DynamicList.VoteOption> getOptionList() {
            return optionList == null ? new ArrayList<>() : optionList;
        }

        public void setOptionList(List<DynamicList.VoteOption> optionList) {
            this.optionList = optionList;
        }

        public String getPage_bbs_id() {
            return page_bbs_id == null ? "" : page_bbs_id;
        }

        public void setPage_bbs_id(String page_bbs_id) {
            this.page_bbs_id = page_bbs_id == null ? "" : page_bbs_id;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title == null ? "" : title;
        }

        public String getUser_id() {
            return user_id == null ? "" : user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id == null ? "" : user_id;
        }
    }
    /**
     * Same null-to-empty rule as the Draft strings, applied to the page-level message.
     */
    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg == null ? "" : msg;
    }

    /**
     * The int counts have no fallback logic; a page that never sets them reports 0.
     */
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    /**
     * Returns a fresh, unstored ArrayList when list is null, so an empty page reads as zero
     * drafts, but adding to that returned list leaves this DraftList unchanged.
     */
    public List<Draft> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<Draft> list) {
        this.list = list;
    }
}
