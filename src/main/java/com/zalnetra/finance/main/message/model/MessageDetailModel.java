/*
 * Holds one page of message details: paging values and a message string, all kept as text, plus a
 * list of MessageModel.Message items. Each String field turns null into an empty string on both
 * set and get.
 */
package com.zalnetra.finance.main.message.model;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailModel {
    private String pageSize;
    private String total;
    private String totalRecords;
    private String msg;
    private List<MessageModel.Message> list;

    public String getPageSize() {
        return pageSize == null ? "" : pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize == null ? "" : pageSize;
    }

    public String getTotal() {
        return total == null ? "" : total;

    }

    public void setTotal(String total) {
        this.total = total == null ? "" : total;
    }

    public String getTotalRecords() {
        return totalRecords == null ? "" : totalRecords;
    }

    public void setTotalRecords(String totalRecords) {
        this.totalRecords = totalRecords == null ? "" : totalRecords;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg == null ? "" : msg;
    }

    /**
     * A missing list reads as a new empty ArrayList that is not stored, so adding to it does not
     * change this model, and the setter keeps null as given.
     */
    public List<MessageModel.Message> getList() {
        return list == null ? new ArrayList<MessageModel.Message>() : list;
    }

    public void setList(List<MessageModel.Message> list) {
        this.list = list;
    }


}
