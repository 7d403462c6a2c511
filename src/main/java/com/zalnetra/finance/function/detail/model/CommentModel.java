/*
 * Holds one page of comments as plain mutable beans with no behaviour beyond getters and setters.
 * CommentModel is the outer page: a message, string paging counters and a list of CommentList
 * entries. Each CommentList can nest further CommentList replies through reply_list, which forms a
 * tree. Comment is a second page shape with more paging fields, and ReplyList is a flat reply
 * record with no children. Only two getters add logic, each turning null into an empty value, and
 * no instance state is shared between objects except the list references callers pass in.
 */
package com.zalnetra.finance.function.detail.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer page wrapper. Every counter is a String, so callers must parse them and cope with null
 * when a value was never set.
 */
public class CommentModel {

    /**
     * Free-form text carried next to the page; no code here reads or checks it.
     */
    private String msg;
    /**
     * Kept as text, so a value such as "20" needs Integer.parseInt before any arithmetic, and
     * parsing fails on null or non-numeric text.
     */
    private String pageSize;
    private String total;
    private String totalRecords;
    /**
     * May stay null when nothing is set; getList hides that case but does not change the field.
     */
    private List<CommentList> list;

    /**
     * Returns a new empty ArrayList on each call while the field is null, without storing it. So
     * on a fresh model getList().add(x) is lost and a second getList().size() is still 0. Call
     * setList first if entries must be added through the returned list.
     */
    public List<CommentList> getList(){
        if (list==null){
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * Stores the caller's reference as given, with no copy, so later changes to that list show
     * through getList; passing null brings back the empty-list fallback.
     */
    public void setList(List<CommentList> list){
        this.list= list;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(String totalRecords) {
        this.totalRecords = totalRecords;
    }

    /**
     * One comment entry. reply_list holds children of the same type, so replies can nest to any
     * depth and a walk over the tree must stop on a null or empty reply_list.
     */
    public static  class CommentList{

        /**
         * Unlike the outer list there is no null fallback here, so an entry with no replies may
         * return null.
         */
        private List<CommentList> reply_list;
        /**
         * One of three separately stored reply counters along with reply_count and reply_countCom;
         * nothing here keeps any of them equal to reply_list.size().
         */
        private String reply_count1;
        private String attim;
        private String transmitcount;
        private String attention_count;
        private String homepage;
        private String object_type_id;
        private String object_id;
        private String content;
        private String id;
        private String isread;
        private String quick_vote_byshowuser;
        private String user_id;
        private String comment_user_level_id;
        /**
         * A plain string with no link to reply_list, so a count shown from it can differ from the
         * number of nested entries actually present.
         */
        private String reply_count;
        private String supporttype;
        private String support_count;
        private String reply_countCom;
        private String oppose_count;
        private String reply_user_id;
        private String reply_user_level_id;
        private String photo;
        private String nick_name;
        private String reply_object_id;
        private String reply_nick_name;
        private String reply_user_homepage;
        /**
         * Returns the raw field, which is null when unset; guard before iterating or recursing.
         */
        public List<CommentList> getReply_list() {
            return reply_list;
        }

        public void setReply_list(List<CommentList> reply_list) {
            this.reply_list = reply_list;
        }

        public String getReply_count1() {
            return reply_count1;
        }

        public void setReply_count1(String reply_count1) {
            this.reply_count1 = reply_count1;
        }
        public String getAttim() {
            return attim;
        }

        public void setAttim(String attim) {
            this.attim = attim;
        }
        public String getTransmitcount() {
            return transmitcount;
        }

        public void setTransmitcount(String transmitcount) {
            this.transmitcount = transmitcount;
        }

        public String getReply_object_id() {
            return reply_object_id;
        }

        public void setReply_object_id(String reply_object_id) {
            this.reply_object_id = reply_object_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getReply_user_level_id() {
            return reply_user_level_id;
        }

        public void setReply_user_level_id(String reply_user_level_id) {
            this.reply_user_level_id = reply_user_level_id;
        }

        public String getComment_user_level_id() {
            return comment_user_level_id;
        }

        public void setComment_user_level_id(String comment_user_level_id) {
            this.comment_user_level_id = comment_user_level_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSupport_count() {
            return support_count;
        }

        public void setSupport_count(String support_count) {
            this.support_count = support_count;
        }

        public String getQuick_vote_byshowuser() {
            return quick_vote_byshowuser;
        }

        public void setQuick_vote_byshowuser(String quick_vote_byshowuser) {
            this.quick_vote_byshowuser = quick_vote_byshowuser;
        }

        public String getOppose_count() {
            return oppose_count;
        }

        public void setOppose_count(String oppose_count) {
            this.oppose_count = oppose_count;
        }

        /**
         * Plain accessor; the blank lines inside carry no meaning.
         */
        public String getReply_user_id() {

            return reply_user_id;

        }

        public void setReply_user_id(String reply_user_id) {

            this.reply_user_id = reply_user_id;

        }

        public String getAttention_count() {
            return attention_count;
        }

        public void setAttention_count(String attention_count) {
            this.attention_count = attention_count;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getReply_count() {
            return reply_count;
        }

        public void setReply_count(String reply_count) {
            this.reply_count = reply_count;
        }

        public String getObject_id() {
            return object_id;
        }

        public void setObject_id(String object_id) {
            this.object_id = object_id;
        }

        public String getReply_user_homepage() {
            return reply_user_homepage;
        }

        public void setReply_user_homepage(String reply_user_homepage) {
            this.reply_user_homepage = reply_user_homepage;
        }

        public String getReply_countCom() {
            return reply_countCom;
        }

        public void setReply_countCom(String reply_countCom) {
            this.reply_countCom = reply_countCom;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
        public String getIsread() {
            return isread;
        }

        public void setIsread(String isread) {
            this.isread = isread;
        }

        public String getReply_nick_name() {
            if (reply_nick_name==null){
                return "";
            }
            return reply_nick_name;
        }

        /**
         * Stores null unchanged; the substitution happens only in the getter above, so the field
         * itself can still be null.
         */
        public void setReply_nick_name(String reply_nick_name) {
            this.reply_nick_name = reply_nick_name;
        }

        /**
         * No null fallback here, unlike getReply_nick_name, so concatenating it directly can
         * produce "null".
         */
        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getObject_type_id() {
            return object_type_id;
        }

        public void setObject_type_id(String object_type_id) {
            this.object_type_id = object_type_id;
        }

        public String getHomepage() {
            return homepage;
        }

        public void setHomepage(String homepage) {
            this.homepage = homepage;
        }

        public String getSupporttype() {
            return supporttype;
        }

        public void setSupporttype(String supporttype) {
            this.supporttype = supporttype;
        }
    }

    /**
     * A second page shape with extra paging fields: startIndex, pageNo, totalRecords2 and
     * commentListSize. All are strings that nothing here checks against each other or against
     * list.
     */
    public static class  Comment{
        private String pageSize;
        /**
         * No code here derives this from pageNo and pageSize; for pageNo "2" and pageSize "10" it
         * would be whatever the setter received, not computed 10.
         */
        private String startIndex;
        private String total;
        private String totalRecords;
        private String totalRecords2;
        /**
         * Independent of list; a caller relying on it instead of list.size() gets whatever value
         * was set.
         */
        private String commentListSize;
        private String pageNo;
        /**
         * Holds CommentList entries, so each may carry a nested reply_list.
         */
        private List<CommentList> list;
        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(String startIndex) {
            this.startIndex = startIndex;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTotalRecords() {
            return totalRecords;
        }

        public void setTotalRecords(String totalRecords) {
            this.totalRecords = totalRecords;
        }

        public String getTotalRecords2() {
            return totalRecords2;
        }

        public void setTotalRecords2(String totalRecords2) {
            this.totalRecords2 = totalRecords2;
        }

        public String getCommentListSize() {
            return commentListSize;
        }

        public void setCommentListSize(String commentListSize) {
            this.commentListSize = commentListSize;
        }

        public String getPageNo() {
            return pageNo;
        }

        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

        /**
         * Returns null when unset, unlike CommentModel.getList, so code that handles both page
         * shapes must null-check here.
         */
        public List<CommentList> getList() {
            return list;
        }

        /**
         * Keeps the caller's list reference directly, so changes made through either side are
         * shared.
         */
        public void setList(List<CommentList> list) {
            this.list = list;
        }
    }

    /**
     * A flat reply record. It shares most fields with CommentList but has no reply_list,
     * reply_count1, transmitcount or reply_countCom, so it cannot represent a nested thread, and
     * it adds mainflag. Copying between the two types has to map these differences by hand.
     */
    public static class ReplyList{
        private String oppose_count;
        private String attim;
        private String attention_count;
        private String homepage;
        private String object_type_id;
        private String object_id;
        private String content;
        private String id;
        private String isread;
        private String quick_vote_byshowuser;
        private String user_id;
        private String comment_user_level_id;
        private String reply_count;
        private String supporttype;
        private String support_count;
        /**
         * Present only in this type; CommentList has no matching field, so the value is dropped
         * when converting to CommentList.
         */
        private String mainflag;
        private String reply_user_id;
        private String reply_user_level_id;
        private String photo;
        private String nick_name;
        private String reply_object_id;
        private String reply_nick_name;
        private String reply_user_homepage;
        /**
         * Plain string like the other counters here, so it needs parsing before arithmetic.
         */
        public String getOppose_count() {
            return oppose_count;
        }

        public void setOppose_count(String oppose_count) {
            this.oppose_count = oppose_count;
        }
        public String getMainflag() {
            return mainflag;
        }

        public void setMainflag(String mainflag) {
            this.mainflag = mainflag;
        }
        public String getReply_user_id() {
            return reply_user_id;
        }

        public void setReply_user_id(String reply_user_id) {
            this.reply_user_id = reply_user_id;
        }

        public String getAttention_count() {
            return attention_count;
        }

        public void setAttention_count(String attention_count) {
            this.attention_count = attention_count;
        }
        public String getAttim() {
            return attim;
        }

        public void setAttim(String attim) {
            this.attim = attim;
        }
        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getReply_object_id() {
            return reply_object_id;
        }

        public void setReply_object_id(String reply_object_id) {
            this.reply_object_id = reply_object_id;
        }

        public String getReply_count() {
            return reply_count;
        }

        public void setReply_count(String reply_count) {
            this.reply_count = reply_count;
        }

        public String getObject_id() {
            return object_id;
        }

        public void setObject_id(String object_id) {
            this.object_id = object_id;
        }

        public String getReply_user_homepage() {
            return reply_user_homepage;
        }

        public void setReply_user_homepage(String reply_user_homepage) {
            this.reply_user_homepage = reply_user_homepage;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getReply_user_level_id() {
            return reply_user_level_id;
        }

        public void setReply_user_level_id(String reply_user_level_id) {
            this.reply_user_level_id = reply_user_level_id;
        }

        public String getIsread() {
            return isread;
        }

        public void setIsread(String isread) {
            this.isread = isread;
        }

        public String getComment_user_level_id() {
            return comment_user_level_id;
        }

        public void setComment_user_level_id(String comment_user_level_id) {
            this.comment_user_level_id = comment_user_level_id;
        }

        /**
         * Returns null when unset, unlike CommentList.getReply_nick_name, which returns "".
         * Display code switching between the types must guard this.
         */
        public String getReply_nick_name() {
            return reply_nick_name;
        }

        public void setReply_nick_name(String reply_nick_name) {
            this.reply_nick_name = reply_nick_name;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getObject_type_id() {
            return object_type_id;
        }

        public void setObject_type_id(String object_type_id) {
            this.object_type_id = object_type_id;
        }

        /**
         * Stored as text alongside oppose_count; comparing the two requires parsing both, and
         * either may be null.
         */
        public String getSupport_count() {
            return support_count;
        }

        public void setSupport_count(String support_count) {
            this.support_count = support_count;
        }

        public String getQuick_vote_byshowuser() {
            return quick_vote_byshowuser;
        }

        public void setQuick_vote_byshowuser(String quick_vote_byshowuser) {
            this.quick_vote_byshowuser = quick_vote_byshowuser;
        }

        public String getHomepage() {
            return homepage;
        }

        public void setHomepage(String homepage) {
            this.homepage = homepage;
        }

        /**
         * The last plain accessor; like every other field here, its value is never validated.
         */
        public String getSupporttype() {
            return supporttype;
        }

        public void setSupporttype(String supporttype) {
            this.supporttype = supporttype;
        }
    }
}
