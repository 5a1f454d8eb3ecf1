/*
 * Request body naming a merchant place by its name, street address and county id, all Strings,
 * with no community field.
 */
package com.zz.hrhs.cabinet.Activity.addCabinetActivity.model;

/**
 * 上传商户地址(无小区)请求实体
 */
public class WuFuWuBean {

    public String name;
    public String address;
    public String countyId;

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }
}
