package com.zz.hrhs.cabinet.Receiver;

import android.content.IntentFilter;

/**
 * Builds the IntentFilter for a screen's broadcast receiver.
 */
public class ReceiverUtils {

    /**
     * One filter that matches every given action.
     */
    public static IntentFilter makeGattUpdateIntentFilter(String... actions) {
        IntentFilter intentFilter = new IntentFilter();
        for (String action : actions) {
            intentFilter.addAction(action);
        }
        return intentFilter;
    }
}
