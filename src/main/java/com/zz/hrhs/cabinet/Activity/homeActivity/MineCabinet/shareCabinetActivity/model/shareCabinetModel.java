/*
 * One asynchronous share request, answered through a shareCabinetListner.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.shareCabinetActivity.model;

import android.content.Context;

public interface shareCabinetModel {
    void getMyShare(Context context,int id, String username, shareCabinetListner listner);
}
