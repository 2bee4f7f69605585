/*
 * Creates a view model for PreviewBottomViewHelper when invoked. Index 0 gets the root view model
 * and any other index the player view model, each built from the bound helper.
 */
package com.talnenor.ui.cut.preview.helper;

import kotlin.jvm.functions.Function0;

public final class PreviewBottomViewSupplier implements Function0 {
    public final int caseIndex;
    public final PreviewBottomViewHelper helper;

    public PreviewBottomViewSupplier(PreviewBottomViewHelper helper, int caseIndex) {
        this.caseIndex = caseIndex;
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return PreviewBottomViewHelper.access$createRootViewModel(this.helper);
        }
        return PreviewBottomViewHelper.access$createPlayerViewModel(this.helper);
    }
}
