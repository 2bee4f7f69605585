/*
 * Creates a view model for the bound PreviewRootViewHelper. Index 0 yields the preview root view
 * model and every other index the preview player view model.
 */
package com.talnenor.ui.cut.preview.helper;

import kotlin.jvm.functions.Function0;

public final class PreviewRootViewSupplier implements Function0 {
    public final int caseIndex;
    public final PreviewRootViewHelper previewRootViewHelper;

    public PreviewRootViewSupplier(PreviewRootViewHelper previewRootViewHelper, int caseIndex) {
        this.caseIndex = caseIndex;
        this.previewRootViewHelper = previewRootViewHelper;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return PreviewRootViewHelper.access$createPreviewRootViewModel(this.previewRootViewHelper);
        }
        return PreviewRootViewHelper.access$createPreviewPlayerViewModel(this.previewRootViewHelper);
    }
}
