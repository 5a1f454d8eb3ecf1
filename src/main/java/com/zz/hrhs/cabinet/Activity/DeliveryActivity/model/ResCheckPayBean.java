/*
 * Reply parsed by MyDeliverModel.creatOrder and OrderDetailModel.selectOrder, carrying a code and
 * rows, both as strings.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.model;

public class ResCheckPayBean {

    public String code;
    public String rows;
}
