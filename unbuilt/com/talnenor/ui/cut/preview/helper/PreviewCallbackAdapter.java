/*
 * Adapts a single Function1 callback to several producers. caseIndex picks how the incoming value
 * becomes what the callback gets, either through a static bridge method or by converting it here
 * before invoking callback directly.
 */
package com.talnenor.ui.cut.preview.helper;

import android.graphics.Bitmap;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.volcengine.bridge.EOExportNativeBridge;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import mi.s_2;

import app.media.q0_2;

import app.core.nb_2;

public final class PreviewCallbackAdapter implements Function1 {
    public final int caseIndex;
    public final Function1 callback;

    public PreviewCallbackAdapter(int caseIndex, Function1 callback) {
        this.caseIndex = caseIndex;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        // Case 1 unboxes the Boolean, so a null value throws NullPointerException. Case 3 passes
        // the Integer, null included, straight to callback.
        switch (this.caseIndex) {
            case 0:
                return PreviewRootViewHelper$initTextEditController$1.invokeSeekDone((Integer) value, this.callback);
            case 1:
                return EOExportNativeBridge.invokeBooleanCallback(this.callback, ((Boolean) value).booleanValue());
            case 2:
                return EOExportNativeBridge.sendBitmapAsPng(this.callback, (Bitmap) value);
            case 3:
                this.callback.invoke((Integer) value);
                return Unit.INSTANCE;
            case 4:
                // Maps the ratio between its minimum and maximum to a 0..1 fraction on the reciprocal scale
                q0_2 state = (q0_2) value;
                Float fixedValue = state.d;
                float fraction;
                // A non-null state.d is used as the fraction directly and skips the clamp below.
                if (fixedValue != null) {
                    fraction = fixedValue;
                } else {
                    float ratio = state.a;
                    float minRatio = state.b;
                    float maxRatio = state.c;
                    // Each nb_2.a check that holds short-circuits to a fixed 0 or 1. Otherwise,
                    // ratio 2, min 1, max 4 gives (1 - 0.5) / (1 - 0.25) ≈ 0.667.
                    float computed = nb_2.a(minRatio - maxRatio) ? 0.0f : nb_2.a(ratio) ? 0.0f : nb_2.a(ratio - maxRatio) ? 1.0f : nb_2.a(ratio - minRatio) ? 0.0f : ((1.0f / minRatio) - (1.0f / ratio)) / ((1.0f / minRatio) - (1.0f / maxRatio));
                    // Clamps to 0..1. A NaN result passes through unchanged because both
                    // comparisons are false.
                    fraction = computed < 0.0f ? 0.0f : computed > 1.0f ? 1.0f : computed;
                }
                // The float is widened, so callback receives a Double rather than a Float.
                this.callback.invoke((double) fraction);
                return Unit.INSTANCE;
            default:
                // Each barcode is converted by s_2.b in list order, and callback is called once
                // with the whole new list.
                Iterable<Barcode> iterable = (List) value;
                ArrayList arrayList = new ArrayList(CollectionsKt.k(iterable));
                for (Barcode barcode : iterable) {
                    arrayList.add(s_2.b(barcode));
                }
                this.callback.invoke(arrayList);
                return Unit.INSTANCE;
        }
    }
}
