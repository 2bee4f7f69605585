/*
 * Wraps a map in a one-argument Kotlin function whose behaviour is chosen by kind. Kind 0 passes
 * the map and a recorder config to the native bridge's recorder-init setup. Any other kind checks
 * a camera capture result against the map and returns a Boolean.
 */
package com.volcengine.bridge;

import android.hardware.camera2.CaptureResult;

import app.camera2.CaptureResultWrapper;

import com.volcengine.effectone.recorderui.base.RecorderInitConfig;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CaptureResultMatcher implements Function1 {
    public final int kind;
    public final Map expected;

    public CaptureResultMatcher(int i, Map map) {
        this.kind = i;
        this.expected = map;
    }

    @Override
    public final Object invoke(Object p1) {
        boolean z = true;
        switch (this.kind) {
            case 0:
                return EOInitNativeBridge.configureRecorderInit(this.expected, (RecorderInitConfig) p1);
            default:
                CaptureResultWrapper captureResultWrapper = (CaptureResultWrapper) p1;
                Map<CaptureResult.Key<?>, List<?>> map = this.expected;
                // True only if every key's current value is among its expected values
                Iterator<Map.Entry<CaptureResult.Key<?>, List<?>>> it = map.entrySet().iterator();
                // The loop stops at the first key whose current value is missing from its list, so
                // an empty map yields true. For example, expected {key: [2, 4]} gives true for a
                // result reading 4 and false for one reading 1.
                while (true) {
                    if (it.hasNext()) {
                        Map.Entry<CaptureResult.Key<?>, List<?>> next = it.next();
                        if (CollectionsKt.contains(next.getValue(), captureResultWrapper.get(next.getKey()))) {
                            continue;
                        }
                        z = false;
                    }
                    return Boolean.valueOf(z);
                }
        }
    }
}
