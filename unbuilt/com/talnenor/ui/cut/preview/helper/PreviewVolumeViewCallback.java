/*
 * Forwards volume-view events to static PreviewVolumeViewHelper handlers. Index 0 passes a clicked
 * View to the edit-volume handler, and any other index passes Unit to the step that updates
 * whether the volume views are enabled.
 */
package com.talnenor.ui.cut.preview.helper;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PreviewVolumeViewCallback implements Function1 {
    public final PreviewVolumeViewHelper helper;
    public final int caseIndex;

    public PreviewVolumeViewCallback(PreviewVolumeViewHelper helper, int caseIndex) {
        this.helper = helper;
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object value) {
        switch (caseIndex) {
            case 0:
                return PreviewVolumeViewHelper.access$onEditVolumeClicked(helper, (View) value);
            default:
                return PreviewVolumeViewHelper.access$updateVolumeViewsEnabled(helper, (Unit) value);
        }
    }
}
