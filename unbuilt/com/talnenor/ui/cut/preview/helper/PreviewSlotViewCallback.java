/*
 * Routes slot-view updates to static PreviewSlotViewHelper handlers. caseIndex picks the handler,
 * and the bound helper is passed with the update.
 */
package com.talnenor.ui.cut.preview.helper;

import com.ss.android.ugc.cut_ui.MediaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PreviewSlotViewCallback implements Function1 {
    public final int caseIndex;
    public final PreviewSlotViewHelper previewSlotViewHelper;

    public PreviewSlotViewCallback(PreviewSlotViewHelper previewSlotViewHelper, int caseIndex) {
        this.caseIndex = caseIndex;
        this.previewSlotViewHelper = previewSlotViewHelper;
    }

    @Override
    public final Object invoke(Object value) {
        // Index 0 expects the player progress as a Long, 1 a MediaItem, and any other index Unit.
        // A wrong type throws ClassCastException, while a null is passed on.
        switch (this.caseIndex) {
            case 0:
                return PreviewSlotViewHelper.access$onPlayerProgressChanged(this.previewSlotViewHelper, (Long) value);
            case 1:
                return PreviewSlotViewHelper.access$onMediaItemUpdated(this.previewSlotViewHelper, (MediaItem) value);
            default:
                return PreviewSlotViewHelper.access$onTemplateChanged(this.previewSlotViewHelper, (Unit) value);
        }
    }
}
