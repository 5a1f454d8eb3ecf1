/*
 * Parsed reply of OrderDetailModel.getOrderInfor, with orderId and rows both kept as plain
 * strings.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.model;

public class OrderDetailBean {
    public String orderId;
    public String rows;
}
