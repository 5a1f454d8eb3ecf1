/*
 * Request for enrolling or deleting a fingerprint; dev, uid, fingerprint and type are all Strings.
 * The same four fields appear again in the delete or revoke request, which adds an id.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.Manage.model;

/**
 * 录入/删除指纹请求实体
 */
public class ReqAddFingerBean {

    public String dev;
    public String uid;
    public String fingerprint;
    public String type;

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
