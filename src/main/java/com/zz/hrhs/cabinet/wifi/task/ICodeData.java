/*
 * Exposes the same encoded data as a char array and as a byte array.
 */
package com.zz.hrhs.cabinet.wifi.task;

public interface ICodeData {
    public char[] getU8s();

    public byte[] getBytes();
}
