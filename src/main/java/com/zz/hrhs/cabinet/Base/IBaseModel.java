/*
 * Model contract with an encrypt transform on strings and a cancelResponse hook.
 */
package com.zz.hrhs.cabinet.Base;

public interface IBaseModel {
    String encrypt(String content);
    void cancelResponse();
}
