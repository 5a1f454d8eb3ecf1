/*
 * Request body for the detail call, where bid holds the record id.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabineDetailActivity.model;

public class ReqMineCabinetDetailBean {
    public int bid;

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }
}
