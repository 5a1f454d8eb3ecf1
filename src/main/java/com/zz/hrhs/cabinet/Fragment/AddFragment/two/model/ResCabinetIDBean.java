/*
 * Parsed reply of the cabinet id request, carrying one integer boxid.
 */
package com.zz.hrhs.cabinet.Fragment.AddFragment.two.model;

public class ResCabinetIDBean {

   public int boxid;
}
