/*
 * Target type for ShouJianModel.getAddressData: rows lists Serializable entries with ids, user
 * name, phone and status, and an address split into address and detailAddress.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.model;

import java.io.Serializable;
import java.util.List;

public class ShouJianBean {

    public List<RowsBean> rows;

    public static class RowsBean implements Serializable {

        public String address;
        public int id;
        public int uid;
        public String userName;
        public String tel;
        public String detailAddress;
        public int status;
    }
}
