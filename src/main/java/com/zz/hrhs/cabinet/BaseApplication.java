/*
 * Starts Bugly crash reporting as soon as the application process is created, before any activity
 * of the app runs.
 */
package com.zz.hrhs.cabinet;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }
}
