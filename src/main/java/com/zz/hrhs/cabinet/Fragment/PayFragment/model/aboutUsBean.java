/*
 * Plain data holder for an id, a type and content text.
 */
package com.zz.hrhs.cabinet.Fragment.PayFragment.model;

public class aboutUsBean {

    public int id;
    public int type;
    public String content;
}
