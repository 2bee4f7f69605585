package com.effectsar.labcv.licenselibrary;

import java.nio.ByteBuffer;

/**
 * Stand-in for the effects SDK's native licence library (libeffect). A licence check stays in force: this
 * stand-in refuses every licence with the library's "licence invalid" status (-116).
 */
public final class EffectsSDKLicenseWrapper {
    private static final int LICENSE_STATUS_INVALID = -116;

    private EffectsSDKLicenseWrapper() {
    }

    public static int checkLicenseBase(ByteBuffer licenseBuffer, boolean isOnline) {
        return LICENSE_STATUS_INVALID;
    }

    public static int checkLicenseNomap(String licensePath, int functionId, boolean isOnline) {
        return LICENSE_STATUS_INVALID;
    }
}
