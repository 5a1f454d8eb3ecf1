package com.zz.hrhs.cabinet.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved session (token, Userid, username, password) in one SharedPreferences file.
 */
public class SwitchSp {

    private static final String SP_NAME = "switch_sp";
    private static SwitchSp instance;

    private final Context appContext;
    private final SharedPreferences sp;

    private SwitchSp(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sp = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One instance per application; a new application (process) gets a new one.
     */
    public static synchronized SwitchSp getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.appContext != app) {
            instance = new SwitchSp(context);
        }
        return instance;
    }

    /**
     * Saving null stores nothing under the key, so a later getString returns its default.
     */
    public void save(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void clearOne(String key) {
        sp.edit().remove(key).commit();
    }
}
