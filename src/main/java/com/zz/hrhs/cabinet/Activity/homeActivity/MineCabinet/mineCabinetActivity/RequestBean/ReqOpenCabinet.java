/*
 * Request to open or close a cabinet: dev and type, both Strings.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.RequestBean;

/**
 * 开柜/关柜请求实体
 */
public class ReqOpenCabinet {

    public String dev;
    public String type;

    public void setDev(String dev) {
        this.dev = dev;
    }

    public void setType(String type) {
        this.type = type;
    }
}
