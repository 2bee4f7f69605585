/*
 * Runs one of two deferred jobs chosen by kind. Kind 0 treats payload as a Function0 and returns
 * the result of NetworkHelper.invokeFunction. Any other kind parses payload as a
 * ByteArrayInputStream with ProgressUpdate.parse. A payload of the wrong type throws
 * ClassCastException.
 */
package com.bytedance.ilasdk.internal;

import java.io.ByteArrayInputStream;
import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

import progress.ProgressUpdate;

public final class TaskCallable implements Callable {

    public final Object payload;

    public final int kind;

    public TaskCallable(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object call() {
        Function0 function0;
        switch (kind) {
            case 0:
                function0 = (Function0) payload;
                return NetworkHelper.invokeFunction(function0);
            default:
                return ProgressUpdate.parse((ByteArrayInputStream) payload, null);
        }
    }
}
