/*
 * Upload of a merchant place inside a community: name, street address, pdauid and communityName,
 * all Strings filled through setters.
 */
package com.zz.hrhs.cabinet.Fragment.AddFragment.four.model;

/**
 * 上传商户地址(有小区)请求实体
 */
public class ReqUploadAdressBean {

    public String name;
    public String address;
    public String pdauid;
    public String communityName;

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPdauid(String pdauid) {
        this.pdauid = pdauid;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }
}
