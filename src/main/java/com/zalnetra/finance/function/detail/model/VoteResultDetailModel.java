/*
 * Holds a vote result detail response: a message, a message content text and the vote item as a
 * DynamicList.Dynamic. Only msgContent gets a null default of "", while msg and voteMap are
 * returned as stored.
 */
package com.zalnetra.finance.function.detail.model;

import com.zalnetra.finance.main.attention.model.newmodel.DynamicList;

public class VoteResultDetailModel {

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private String msg;

    public DynamicList.Dynamic getVoteMap() {
        return voteMap;
    }

    public void setVoteMap(DynamicList.Dynamic voteMap) {
        this.voteMap = voteMap;
    }

    private DynamicList.Dynamic voteMap;

    public String getMsgContent() {
        return msgContent == null ? "" : msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent == null ? "" : msgContent;
    }

    private String msgContent;


}
