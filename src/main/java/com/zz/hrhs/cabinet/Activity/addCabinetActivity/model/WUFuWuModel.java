/*
 * Declares setDataWuFuWu with an empty body, so calling it changes nothing.
 */
package com.zz.hrhs.cabinet.Activity.addCabinetActivity.model;

public class WUFuWuModel  {
    public void setDataWuFuWu() {
    }
}
