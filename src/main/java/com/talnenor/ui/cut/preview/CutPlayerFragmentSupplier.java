/*
 * Supplies one of three view models for CutPlayerFragment on demand. caseIndex, set once in the
 * constructor, chooses which static CutPlayerFragment factory is called with the bound fragment,
 * and its result is returned as is.
 */
package com.talnenor.ui.cut.preview;

import kotlin.jvm.functions.Function0;

public final class CutPlayerFragmentSupplier implements Function0 {
    public final int caseIndex;
    public final CutPlayerFragment cutPlayerFragment;

    public CutPlayerFragmentSupplier(CutPlayerFragment cutPlayerFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.cutPlayerFragment = cutPlayerFragment;
    }

    @Override
    public final Object invoke() {
        // Any index other than 0 or 1 falls to the share view model factory.
        switch (this.caseIndex) {
            case 0:
                return CutPlayerFragment.obtainPreviewRootViewModel(this.cutPlayerFragment);
            case 1:
                return CutPlayerFragment.obtainPreviewPlayerViewModel(this.cutPlayerFragment);
            default:
                return CutPlayerFragment.obtainPlayerShareVM(this.cutPlayerFragment);
        }
    }
}
