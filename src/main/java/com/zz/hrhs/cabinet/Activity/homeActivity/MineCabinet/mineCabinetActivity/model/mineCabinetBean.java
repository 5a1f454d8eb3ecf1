/*
 * Holds the parsed cabinet-list reply: two lists of RowsBean records, one under mybox and one
 * under sharebox. RowsBean is Serializable, so one record can be passed in an Intent extra.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.model;

import java.io.Serializable;
import java.util.List;

public class mineCabinetBean {

    public List<RowsBean> mybox;
    public List<RowsBean> sharebox;

    public static class RowsBean implements Serializable {

        public int bid;
        public String dev;
        public int energy;
        public int flag;
        public int id;
        public int type;
        public String name;//名称
        public int fingerprint;//指纹
        public int uid;

    }
}
