/*
 * Pairs a msg text with a VoteMap.VoteOptionSumMap result; msg is guarded to "" for null on both
 * read and write.
 */
package com.zalnetra.finance.main.homepage.model;

import com.zalnetra.finance.function.stockdetail.model.VoteMap;

public class FastVote{

    /**
     * msg :
     * result : {"aoption_his_num":"0","a_r_user_num":"0","doption_his_num":"0","a_r_user_num":"0","sgtp_id":"0","ahappen":"0","a_r_forcast_rate":"0","a_r_forcast_num":"0","boption_his_num":"0","a_r_user_num":"0","user_num":"12"}
     */

    private String msg;
    private VoteMap.VoteOptionSumMap result;

    public String getMsg() {
        return msg==null?"":msg;
    }

    public void setMsg(String msg) {
        this.msg = msg==null?"":msg;
    }

    /**
     * Returns result unguarded, so it can be null; callers must check it before use.
     */
    public VoteMap.VoteOptionSumMap getResult() {
        return result;
    }

    public void setResult(VoteMap.VoteOptionSumMap result) {
        this.result = result;
    }

}
