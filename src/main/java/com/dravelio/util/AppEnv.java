/*
 * Keeps process-wide values in static fields: an Android Context plus user id, token, language and
 * app channel strings. Each value has a plain getter and setter with no checks or synchronization,
 * so a getter returns null until its setter has run. StoragePaths and FirmwareUpgradeChecker read
 * the context, so setContext must run before them.
 */
package com.dravelio.util;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppEnv {

    @SuppressLint("StaticFieldLeak")
    private static Context context;
    @SuppressLint("StaticFieldLeak")
    private static String userId;
    @SuppressLint("StaticFieldLeak")
    private static String token;
    private static String language;
    @SuppressLint("StaticFieldLeak")
    private static String appChannel;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String userId) {
        AppEnv.userId = userId;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        AppEnv.token = token;
    }

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(String language) {
        AppEnv.language = language;
    }

    public static String getAppChannel() {
        return appChannel;
    }

    public static void setAppChannel(String appChannel) {
        AppEnv.appChannel = appChannel;
    }
}
