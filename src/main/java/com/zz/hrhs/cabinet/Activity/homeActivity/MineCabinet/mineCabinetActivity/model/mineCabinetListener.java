/*
 * Callbacks for mineCabinetImpl: parsed cabinet lists, command replies as strings, or error text.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.model;

public interface mineCabinetListener {

    void onSuccess(mineCabinetBean bb);

    void onSuccess( String statusBean);
    void onError(String error);
}
