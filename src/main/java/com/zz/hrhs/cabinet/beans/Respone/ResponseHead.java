/*
 * Carries a response code and message pair whose getters return an empty string instead of null.
 */
package com.zz.hrhs.cabinet.beans.Respone;

/**
 * @类描述：响应头
 */

public class ResponseHead {
    private String resCode;
    private String resMessage;

    public String getResCode() {
        // A null code is replaced by "" and written back, so after the first read the field itself
        // is no longer null.
        resCode = resCode == null ? "" : resCode;
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getResMessage() {
        resMessage = resMessage == null ? "" : resMessage;
        return resMessage;
    }

    public void setResMessage(String resMessage) {
        this.resMessage = resMessage;
    }
}
