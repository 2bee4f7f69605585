/*
 * Forwards preview gesture-layer changes to GestureViewHelper through one Observer class, with the
 * id chosen when the observer is created. Boolean changes cover visibility and the selected-view
 * display. Typed editor events cover video replace, clip, ratio and rotate changes. The selected
 * NLETrackSlot feeds the default branch. Each value is cast to its case's type and passed, with
 * the bound helper, to a static handler.
 */
package com.volcengine.effectone.editorui.helper;

import androidx.lifecycle.Observer;

import com.bytedance.ies.nle.editor_jni.NLETrackSlot;
import com.volcengine.effectone.editorui.editorpro.event.EditorClipEvent;
import com.volcengine.effectone.editorui.editorpro.event.EditorVideoReplaceEvent;
import com.volcengine.effectone.editorui.editorpro.event.EditorVideoRotateEvent;
import com.volcengine.effectone.editorui.ratio.EditorVideoRatioEvent;

public final class GestureObserver implements Observer {
    public final int id;
    public final GestureViewHelper helper;

    public GestureObserver(GestureViewHelper gestureViewHelper, int id) {
        this.id = id;
        this.helper = gestureViewHelper;
    }

    @Override
    public final void onChanged(Object obj) {
        int id = this.id;
        GestureViewHelper gestureViewHelper = this.helper;
        // Ids 0 to 5 each name one handler; any other id is treated as a track-slot change.
        switch (id) {
            case 0:
                GestureViewHelper.onVisibilityChanged(gestureViewHelper, (Boolean) obj);
                return;
            case 1:
                GestureViewHelper.onShowSelectedViewChanged(gestureViewHelper, (Boolean) obj);
                return;
            case 2:
                // Ids 2 to 5 receive event objects, so each of those observed sources must emit
                // the matching event class or the cast throws.
                GestureViewHelper.onVideoReplaced(gestureViewHelper, (EditorVideoReplaceEvent) obj);
                return;
            case 3:
                GestureViewHelper.onEditorClipChanged(gestureViewHelper, (EditorClipEvent) obj);
                return;
            case 4:
                GestureViewHelper.onVideoRatioChanged(gestureViewHelper, (EditorVideoRatioEvent) obj);
                return;
            case 5:
                GestureViewHelper.onVideoRotated(gestureViewHelper, (EditorVideoRotateEvent) obj);
                return;
            default:
                // The cast to NLETrackSlot accepts null, which is then passed on to the handler
                // unchanged.
                GestureViewHelper.onSelectedTrackSlotChanged(gestureViewHelper, (NLETrackSlot) obj);
                return;
        }
    }
}
