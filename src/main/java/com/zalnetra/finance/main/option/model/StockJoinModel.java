/*
 * Pairs a message string with a StockJoin payload. Fields are public, so direct reads skip
 * getMsg's null-to-"" handling, and getMap may return null.
 */
package com.zalnetra.finance.main.option.model;

public class StockJoinModel {

    public String msg;
    public OptionJoinModel.StockJoin map;

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg == null ? "" : msg;
    }

    public OptionJoinModel.StockJoin getMap() {
        return map;
    }

    public void setMap(OptionJoinModel.StockJoin map) {
        this.map = map;
    }
}
