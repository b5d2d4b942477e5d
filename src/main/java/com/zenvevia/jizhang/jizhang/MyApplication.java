/*
 * Application subclass that starts Bugly crash reporting when the process starts and holds the
 * shared success code for server replies.
 */
package com.zenvevia.jizhang.jizhang;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

public class MyApplication extends Application {

    public static int code_success=0;

    public void onCreate() {
        super.onCreate();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }

}
