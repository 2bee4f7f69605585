/*
 * Provides a view model from the bound PreviewVolumeViewHelper when invoked. Index 0 gives the
 * root view model and any other index the player view model, both through static accessors on the
 * helper.
 */
package com.talnenor.ui.cut.preview.helper;

import kotlin.jvm.functions.Function0;

public final class PreviewVolumeViewSupplier implements Function0 {
    public final int caseIndex;
    public final PreviewVolumeViewHelper previewVolumeViewHelper;

    public PreviewVolumeViewSupplier(PreviewVolumeViewHelper previewVolumeViewHelper, int caseIndex) {
        this.caseIndex = caseIndex;
        this.previewVolumeViewHelper = previewVolumeViewHelper;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return PreviewVolumeViewHelper.access$provideRootViewModel(this.previewVolumeViewHelper);
        }
        return PreviewVolumeViewHelper.access$providePlayerViewModel(this.previewVolumeViewHelper);
    }
}
