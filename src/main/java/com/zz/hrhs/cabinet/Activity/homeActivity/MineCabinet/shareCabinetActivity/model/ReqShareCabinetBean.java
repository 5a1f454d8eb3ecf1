/*
 * Request to share a cabinet, carrying an int bid and a String username.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.shareCabinetActivity.model;

/**
 * 分享柜子请求实体
 */
public class ReqShareCabinetBean {

    public int bid;
    public String username;

    public void setBid(int bid) {
        this.bid = bid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
