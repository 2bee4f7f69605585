/*
 * Returns the root view model of the bound PreviewSlotViewHelper for index 0 and its player view
 * model for any other index, each time delegating to a static accessor.
 */
package com.talnenor.ui.cut.preview.helper;

import kotlin.jvm.functions.Function0;

public final class PreviewSlotViewSupplier implements Function0 {
    public final int caseIndex;
    public final PreviewSlotViewHelper previewSlotViewHelper;

    public PreviewSlotViewSupplier(PreviewSlotViewHelper previewSlotViewHelper, int caseIndex) {
        this.caseIndex = caseIndex;
        this.previewSlotViewHelper = previewSlotViewHelper;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return PreviewSlotViewHelper.access$lazyRootViewModel(this.previewSlotViewHelper);
        }
        return PreviewSlotViewHelper.access$lazyPlayerViewModel(this.previewSlotViewHelper);
    }
}
