/*
 * Request for deleting a cabinet or taking back a share. It has an id plus the dev, uid,
 * fingerprint and type fields of the fingerprint request, every one a String set through its
 * setter.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.Manage.model;

/**
 * 删除柜子/收回分享请求实体
 */
public class ReqDeleteShareCabinetBean {

    public String id;
    public String dev;
    public String uid;
    public String fingerprint;
    public String type;

    public void setId(String id) {
        this.id = id;
    }

    public void setDev(String dev) {
        this.dev = dev;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public void setType(String type) {
        this.type = type;
    }
}
