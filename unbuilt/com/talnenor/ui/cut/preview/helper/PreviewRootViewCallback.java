/*
 * Forwards player and text-edit events to static PreviewRootViewHelper handlers. caseIndex fixes
 * the handler, which gets the bound helper and the event value.
 */
package com.talnenor.ui.cut.preview.helper;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PreviewRootViewCallback implements Function1 {
    public final PreviewRootViewHelper helper;
    public final int caseIndex;

    public PreviewRootViewCallback(PreviewRootViewHelper helper, int caseIndex) {
        this.helper = helper;
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object value) {
        // Value types by index are Boolean for 0 and 1, ArrayList for 2, Unit for 3, and an
        // Integer error code for the rest. A mismatch throws ClassCastException.
        switch (caseIndex) {
            case 0:
                return PreviewRootViewHelper.access$handlePlayerPrepared(helper, (Boolean) value);
            case 1:
                return PreviewRootViewHelper.access$handlePlayingChanged(helper, (Boolean) value);
            case 2:
                return PreviewRootViewHelper.access$handleTextEditDataUpdated(helper, (ArrayList) value);
            case 3:
                return PreviewRootViewHelper.access$handleTextEditLayoutShowed(helper, (Unit) value);
            default:
                return PreviewRootViewHelper.access$handleVideoErrorCode(helper, (Integer) value);
        }
    }
}
