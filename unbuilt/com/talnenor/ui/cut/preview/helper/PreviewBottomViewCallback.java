/*
 * Feeds clicks and state updates of the preview bottom bar into static PreviewBottomViewHelper
 * methods. caseIndex, fixed at construction, picks one of eight targets. The bound helper and the
 * event value are handed to that target, and its return value is returned.
 */
package com.talnenor.ui.cut.preview.helper;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PreviewBottomViewCallback implements Function1 {
    public final int caseIndex;
    public final PreviewBottomViewHelper helper;

    public PreviewBottomViewCallback(PreviewBottomViewHelper helper, int caseIndex) {
        this.caseIndex = caseIndex;
        this.helper = helper;
    }

    @Override
    public final Object invoke(Object value) {
        // The value's type follows the index: View for the click cases 0, 1, 2, 6 and default,
        // Boolean for 3 and 5, and Unit for 4. A mismatch throws ClassCastException.
        switch (this.caseIndex) {
            case 0:
                return PreviewBottomViewHelper.access$onReplaceClick(this.helper, (View) value);
            case 1:
                return PreviewBottomViewHelper.access$onReplaceTemplateClick(this.helper, (View) value);
            case 2:
                return PreviewBottomViewHelper.access$onEditTextClick(this.helper, (View) value);
            case 3:
                return PreviewBottomViewHelper.access$updateEditTextState(this.helper, (Boolean) value);
            case 4:
                return PreviewBottomViewHelper.access$updateEditClipState(this.helper, (Unit) value);
            case 5:
                return PreviewBottomViewHelper.access$updateSlotEditVisibility(this.helper, (Boolean) value);
            case 6:
                return PreviewBottomViewHelper.access$onEditClipClick(this.helper, (View) value);
            default:
                return PreviewBottomViewHelper.access$onSlotBackClick(this.helper, (View) value);
        }
    }
}
