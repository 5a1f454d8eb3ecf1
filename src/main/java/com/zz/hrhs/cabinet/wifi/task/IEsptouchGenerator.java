/*
 * Supplies two two-dimensional byte arrays, from getGCBytes2 and from getDCBytes2.
 */
package com.zz.hrhs.cabinet.wifi.task;

public interface IEsptouchGenerator {

    byte[][] getGCBytes2();

    byte[][] getDCBytes2();

}
