/*
 * Request body holding the county id that the area lookup sends to the server.
 */
package com.zz.hrhs.cabinet.Fragment.AddFragment.four.model;

/**
 * 请求小区实体
 */

public class GetModelBean {

    public String countyId;

    public String getCountyId() {
        return countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }
}
