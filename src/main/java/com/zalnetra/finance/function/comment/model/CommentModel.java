/*
 * Holds one comment record as read by Gson: an id, two text fields and a nested CommentList
 * detail, with getters that never hand back null.
 */
package com.zalnetra.finance.function.comment.model;

import com.google.gson.annotations.SerializedName;
import com.zalnetra.finance.function.detail.model.CommentModel.CommentList;

public class CommentModel {

    private String comment_id;

    /**
     * A missing value reads as an empty string, so callers can use the result without a null
     * check.
     */
    public String getMsgContent() {
        if(msgContent == null){
            return "";
        }
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        if (msgContent == null){
            msgContent = "";
        }
        this.msgContent = msgContent;
    }

    private String msgContent;

    public String getComment_id() {
        if(comment_id == null){
            return "";
        }
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        if (comment_id == null){
            comment_id = "";
        }
        this.comment_id = comment_id;
    }

    /**
     * With no stored detail, each call builds a fresh empty CommentList, so edits made to that
     * returned object are not kept.
     */
    public CommentList getCommentDatail() {
        if (commentDatail == null){
            return new CommentList();
        }
        return commentDatail;
    }

    public void setCommentDatail(CommentList commentDatail) {
        this.commentDatail = commentDatail;
    }

    /**
     * Gson fills this field from either the "commentDatail" or the "commentOne" JSON key.
     */
    @SerializedName(value = "commentDatail", alternate = "commentOne")
    private CommentList commentDatail;

    public String getMsg() {
        if(msg == null){
            return "";
        }
        return msg;
    }

    public void setMsg(String msg) {
        if (msg == null){
            msg = "";
        }
        this.msg = msg;
    }

    private String msg;

}
