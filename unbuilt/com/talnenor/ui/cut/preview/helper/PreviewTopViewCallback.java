/*
 * Dispatches top-bar events to static PreviewTopViewHelper handlers, with caseIndex choosing the
 * cancel click, the export click or the volume-panel visibility handler.
 */
package com.talnenor.ui.cut.preview.helper;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class PreviewTopViewCallback implements Function1 {
    public final int caseIndex;
    public final PreviewTopViewHelper helper;

    public PreviewTopViewCallback(PreviewTopViewHelper helper, int caseIndex) {
        this.helper = helper;
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object obj) {
        // Indexes 0 and 1 take a View and any other index takes a Boolean; a mismatch throws
        // ClassCastException.
        switch (this.caseIndex) {
            case 0:
                return PreviewTopViewHelper.access$onCancelClicked(this.helper, (View) obj);
            case 1:
                return PreviewTopViewHelper.access$onExportClicked(this.helper, (View) obj);
            default:
                return PreviewTopViewHelper.access$onVolumePanelShowed(this.helper, (Boolean) obj);
        }
    }
}
