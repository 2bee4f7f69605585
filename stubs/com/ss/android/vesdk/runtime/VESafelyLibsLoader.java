package com.ss.android.vesdk.runtime;

import android.content.Context;

/**
 * Stand-in for the video SDK's native library loader: loads the named library through the system loader,
 * which finds none of the SDK's native libraries here and throws UnsatisfiedLinkError, as on a device
 * without them.
 */
public final class VESafelyLibsLoader {
    private VESafelyLibsLoader() {
    }

    public static void loadLibrary(String name, Context context) {
        System.loadLibrary(name);
    }
}
