/*
 * Runs one of four no-argument PreviewPlayViewHelper actions for the bound helper, chosen by
 * caseIndex, and returns its result.
 */
package com.talnenor.ui.cut.preview.helper;

import kotlin.jvm.functions.Function0;

public final class PreviewPlayViewSupplier implements Function0 {
    public final int caseIndex;
    public final PreviewPlayViewHelper helper;

    public PreviewPlayViewSupplier(PreviewPlayViewHelper helper, int caseIndex) {
        this.caseIndex = caseIndex;
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 2 return from the switch; any other index falls through to
        // resetMoveProgress on PreviewPlayViewHelper$initView$1$1.
        switch (this.caseIndex) {
            case 0:
                return PreviewPlayViewHelper.access$resetProgressBar(this.helper);
            case 1:
                return PreviewPlayViewHelper.access$updateDurationText(this.helper);
            case 2:
                return PreviewPlayViewHelper.access$createPlayerViewModel(this.helper);
        }
        return PreviewPlayViewHelper$initView$1$1.resetMoveProgress(this.helper);
    }
}
