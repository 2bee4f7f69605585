/*
 * Turns preview-player events into calls on static CutPreviewPlayerFragment handlers. caseIndex
 * picks the handler, and the bound fragment is passed along with the event value, whose type
 * depends on the index.
 */
package com.talnenor.ui.cut.preview;

import com.ss.android.ugc.cut_ui.MediaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CutPreviewPlayerCallback implements Function1 {
    public final CutPreviewPlayerFragment fragment;
    public final int caseIndex;

    public CutPreviewPlayerCallback(CutPreviewPlayerFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Index 0 and every index above 2 expect Unit, while 1 and 2 expect a MediaItem. A value
        // of another type throws ClassCastException, while null is passed through.
        switch (this.caseIndex) {
            case 0:
                return CutPreviewPlayerFragment.onExportConfirmed(this.fragment, (Unit) value);
            case 1:
                return CutPreviewPlayerFragment.onClipConfirmed(this.fragment, (MediaItem) value);
            case 2:
                return CutPreviewPlayerFragment.onReplaceConfirmed(this.fragment, (MediaItem) value);
            default:
                return CutPreviewPlayerFragment.onSwitchPlayerEvent(this.fragment, (Unit) value);
        }
    }
}
