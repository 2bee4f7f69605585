/*
 * Stand-in for the Keva key-value store's builder (a ByteDance library, not served): it only holds
 * the Context that the Keva stand-in opens its SharedPreferences with.
 */
package com.bytedance.keva;

import android.content.Context;

public class KevaBuilder {
    private static final KevaBuilder INSTANCE = new KevaBuilder();
    Context context;

    public static KevaBuilder getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
