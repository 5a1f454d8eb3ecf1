/*
 * Shape of an order list response: rows holds Serializable entries, each with orderId, name,
 * status, checkCode and a long createTime.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.model;

import java.io.Serializable;
import java.util.List;

public class OrderListBean {

    public List<RowsBean> rows;

    public static class RowsBean implements Serializable {

        public String orderId;
        public String name;
        public int status;
        public int checkCode;
        public long createTime;

    }
}
