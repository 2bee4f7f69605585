/*
 * Passes the application instance to the native init bridge as soon as the process creates it.
 */
package com.torvirio.app;

import android.app.Application;

import com.volcengine.bridge.EOInitNativeBridge;

public final class TorvirioApp extends Application {
    @Override public final void onCreate() {
        super.onCreate();
        EOInitNativeBridge.INSTANCE.bindApplication(this);
    }
}
