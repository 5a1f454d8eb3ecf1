/*
 * Response type passed to MyOrderModel's listener; it declares no fields.
 */
package com.zz.hrhs.cabinet.Activity.DeliveryActivity.model;

public class MyOrderBean {
}
