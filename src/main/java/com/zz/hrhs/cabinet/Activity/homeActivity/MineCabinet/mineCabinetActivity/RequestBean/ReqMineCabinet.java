/*
 * Request bean holding only a private uid, with no accessors.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.RequestBean;

public class ReqMineCabinet  {
    private String uid;
}
