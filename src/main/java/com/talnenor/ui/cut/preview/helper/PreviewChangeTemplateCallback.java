/*
 * Forwards template events to static PreviewChangeTemplateViewHelper handlers, with caseIndex
 * choosing between the current-template handler and the templates-changed handler.
 */
package com.talnenor.ui.cut.preview.helper;

import com.talnenor.ui.cut.hl.TalneNorPlayUIItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PreviewChangeTemplateCallback implements Function1 {
    public final PreviewChangeTemplateViewHelper helper;
    public final int caseIndex;

    public PreviewChangeTemplateCallback(PreviewChangeTemplateViewHelper helper, int caseIndex) {
        this.helper = helper;
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object value) {
        // Index 0 expects a TalneNorPlayUIItem; any other index treats the value as Unit, and a
        // mismatch throws ClassCastException.
        switch (caseIndex) {
            case 0:
                return PreviewChangeTemplateViewHelper.onCurrentTemplateChanged(helper, (TalneNorPlayUIItem) value);
            default:
                return PreviewChangeTemplateViewHelper.onTemplatesChanged(helper, (Unit) value);
        }
    }
}
