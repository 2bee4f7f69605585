/*
 * Fetches a view model from the bound PreviewTopViewHelper on each call: the root view model for
 * index 0 and the player view model for any other index.
 */
package com.talnenor.ui.cut.preview.helper;

import kotlin.jvm.functions.Function0;

public final class PreviewTopViewSupplier implements Function0 {
    public final int caseIndex;
    public final PreviewTopViewHelper previewTopViewHelper;

    public PreviewTopViewSupplier(PreviewTopViewHelper previewTopViewHelper, int caseIndex) {
        this.caseIndex = caseIndex;
        this.previewTopViewHelper = previewTopViewHelper;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return PreviewTopViewHelper.access$lazyRootViewModel(this.previewTopViewHelper);
        }
        return PreviewTopViewHelper.access$lazyPlayerViewModel(this.previewTopViewHelper);
    }
}
