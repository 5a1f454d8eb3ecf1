/*
 * Target type for JiJianModel.getAddressData: rows lists Serializable entries, each with ids, user
 * name, phone, ID card and status.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.model;

import java.io.Serializable;
import java.util.List;

public class JiJianBean {

    public List<RowsBean> rows;

    public static class RowsBean implements Serializable{

        public int uid;
        public String idCard;
        public int status;
        public String tel;
        public String userName;
        public int id;
    }
}
