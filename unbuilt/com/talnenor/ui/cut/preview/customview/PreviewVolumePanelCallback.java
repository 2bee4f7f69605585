/*
 * Dispatches volume-panel events for a PreviewEditVolumePanel. caseIndex selects the close click
 * handler, the confirm click handler or the playback-resume step on
 * PreviewEditVolumePanel$initView$1$1, and the bound panel goes to whichever is chosen.
 */
package com.talnenor.ui.cut.preview.customview;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class PreviewVolumePanelCallback implements Function1 {
    public final int caseIndex;
    public final PreviewEditVolumePanel previewEditVolumePanel;

    public PreviewVolumePanelCallback(PreviewEditVolumePanel previewEditVolumePanel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.previewEditVolumePanel = previewEditVolumePanel;
    }

    @Override
    public final Object invoke(Object value) {
        // Indexes 0 and 1 take a View and all others take an Integer, so an index above 1 given a
        // View throws ClassCastException.
        switch (this.caseIndex) {
            case 0:
                return PreviewEditVolumePanel.onCloseVolumeClick(this.previewEditVolumePanel, (View) value);
            case 1:
                return PreviewEditVolumePanel.onSureVolumeClick(this.previewEditVolumePanel, (View) value);
            default:
                return PreviewEditVolumePanel$initView$1$1.resumePlayback(this.previewEditVolumePanel, (Integer) value);
        }
    }
}
