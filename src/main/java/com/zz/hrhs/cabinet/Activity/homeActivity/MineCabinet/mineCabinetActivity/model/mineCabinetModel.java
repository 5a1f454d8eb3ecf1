/*
 * Operations on the user's cabinets: list them, delete one of their own or a shared one, open,
 * close and read the status. Each call returns at once and reports later through the listener it
 * is given. Status results go to a statusListener instead.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.model;

import android.content.Context;

import com.zz.hrhs.cabinet.Activity.homeActivity.OpenCloseCabinet.view.statusListener;

public interface mineCabinetModel {
    void getMyCabinet(Context context,mineCabinetListener cabinetListener);
    void deleteMyCabinet(Context context, int id, mineCabinetListener cabinetListener);
    void deleteShareCabinet(Context context, int id, String dev,String uid,String fingerprint,String type, mineCabinetListener cabinetListener);
    void OpenCabinet(Context context, String dev, int type, mineCabinetListener cabinetListener);
    void CloseCabinet(Context context, String dev, int type, mineCabinetListener cabinetListener);
    void getCabinetStatus(Context context,String id,statusListener status);
}
