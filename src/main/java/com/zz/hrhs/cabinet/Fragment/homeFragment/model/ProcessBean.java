package com.zz.hrhs.cabinet.Fragment.homeFragment.model;

/**
 *  取件流程
 */

public class ProcessBean {
    /**
     * id : 1
     * content : 流程111
     */

    public int id;
    public String content;
}
