/*
 * Produces one of three view models for a PreviewEditVolumePanel when invoked, with caseIndex
 * choosing the static resolver that receives the bound panel.
 */
package com.talnenor.ui.cut.preview.customview;

import kotlin.jvm.functions.Function0;

public final class PreviewVolumePanelSupplier implements Function0 {
    public final int caseIndex;
    public final PreviewEditVolumePanel previewEditVolumePanel;

    public PreviewVolumePanelSupplier(PreviewEditVolumePanel previewEditVolumePanel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.previewEditVolumePanel = previewEditVolumePanel;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 return inside the switch; every other index reaches the share view model
        // resolver after it.
        switch (this.caseIndex) {
            case 0:
                return PreviewEditVolumePanel.resolveRootViewModel(this.previewEditVolumePanel);
            case 1:
                return PreviewEditVolumePanel.resolvePlayerViewModel(this.previewEditVolumePanel);
        }
        return PreviewEditVolumePanel.resolveShareViewModel(this.previewEditVolumePanel);
    }
}
