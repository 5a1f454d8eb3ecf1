/*
 * Holds the about-us reply; the activity loads its content field as a URL.
 */
package com.zz.hrhs.cabinet.Activity.aboutUsActivity.model;

public class aboutUsBean {

    public int id;
    public String content;
    public int type;

}
