/*
 * Order detail parsed by OrderInforModel.getData. Unlike the list beans, rows here is a single
 * RowsBean rather than a list, with ids, check code, box name, express and receive contact fields,
 * a double price and two long time values.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.model;

public class OrderInforBean {

    public RowsBean rows;


    public static class RowsBean {

        public int id;
        public String orderId;
        public int checkCode;
        public String boxName;
        public String expressName;
        public String expressTel;
        public String expressAddress;
        public String receiveName;
        public String receiveTel;
        public String receiveAddress;
        public double price;
        public long payTime;
        public long createTime;

    }

}
