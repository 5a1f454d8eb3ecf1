/*
 * Plain data holder for a shared-cabinet detail reply, filled by ParseJsonObj in
 * MyShareCabinetModel; box holds one entry and rows a list of the same shape.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.Manage.model;

import java.util.List;

public class MyShareCabinetBean {

    public int id;
    public int uid;
    public String name;
    public int fingerprint;
    public RowsBean box;
    public List<RowsBean> rows;

    public static class RowsBean {

        public int id;
        public int uid;
        public String name;
        public int fingerprint;

    }
}
