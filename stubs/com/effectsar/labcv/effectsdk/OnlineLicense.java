package com.effectsar.labcv.effectsdk;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the effects SDK's online-licence native helper: the device id an online licence is bound to,
 * derived from the build's fingerprint.
 */
public final class OnlineLicense {
    private OnlineLicense() {
    }

    public static String GetDeviceID() {
        return UUID.nameUUIDFromBytes(String.valueOf(Build.FINGERPRINT).getBytes(StandardCharsets.UTF_8)).toString();
    }
}
