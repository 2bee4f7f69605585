/*
 * Wires playback events to static PreviewPlayViewHelper methods. caseIndex selects among six
 * targets, and the bound helper plus the event value are passed on.
 */
package com.talnenor.ui.cut.preview.helper;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PreviewPlayViewCallback implements Function1 {
    public final int caseIndex;
    public final PreviewPlayViewHelper helper;

    public PreviewPlayViewCallback(PreviewPlayViewHelper helper, int caseIndex) {
        this.helper = helper;
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object value) {
        // Expected value types are Boolean for 0 and default, Unit for 1 and 3, View for 2, and
        // Long for the play position in 4. Another type throws ClassCastException.
        switch (this.caseIndex) {
            case 0:
                return PreviewPlayViewHelper.access$onPlayingChanged(this.helper, (Boolean) value);
            case 1:
                return PreviewPlayViewHelper.access$onDurationReady(this.helper, (Unit) value);
            case 2:
                return PreviewPlayViewHelper.access$togglePlayback(this.helper, (View) value);
            case 3:
                return PreviewPlayViewHelper.access$updateEndTime(this.helper, (Unit) value);
            case 4:
                return PreviewPlayViewHelper.access$onPlayPositionChanged(this.helper, (Long) value);
            default:
                return PreviewPlayViewHelper.access$onPlayingStopped(this.helper, (Boolean) value);
        }
    }
}
