/*
 * Empty data object the notify model passes to the view's setData.
 */
package com.zz.hrhs.cabinet.Activity.NotifyActivity.model;

public class notifyBean {

}
