/*
 * Callbacks for the share request: the server reply as text, or error text.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.shareCabinetActivity.model;

public interface shareCabinetListner {

    void onSuccessShare(String statusBean);

    void onError(String error);
}
