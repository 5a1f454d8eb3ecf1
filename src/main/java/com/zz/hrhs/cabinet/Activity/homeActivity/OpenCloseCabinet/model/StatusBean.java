/*
 * Plain data holder that carries one integer count named rows.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.OpenCloseCabinet.model;

public class StatusBean {


    public int rows;


}
