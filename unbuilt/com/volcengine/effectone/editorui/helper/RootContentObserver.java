/*
 * Forwards the editor root screen's observed state to EditorRootContentViewHelper through one
 * Observer class. Ids select among full-screen state and events, import loading, menu-tool and
 * top-area visibility, pro-panel requests, pop hiding and top-area events. Each incoming value is
 * cast to its case's type and passed, with the bound helper, to a static handler.
 */
package com.volcengine.effectone.editorui.helper;

import androidx.lifecycle.Observer;

import com.volcengine.effectone.editorui.root.TopAreaEventSource;

import kotlin.Pair;

public final class RootContentObserver implements Observer {
    public final int id;
    public final EditorRootContentViewHelper helper;

    public RootContentObserver(EditorRootContentViewHelper editorRootContentViewHelper, int id) {
        this.id = id;
        this.helper = editorRootContentViewHelper;
    }

    @Override
    public final void onChanged(Object obj) {
        int id = this.id;
        EditorRootContentViewHelper editorRootContentViewHelper = this.helper;
        // Ids 0 to 7 map to one handler each; 8 and every other id fall to onTopAreaEvent.
        switch (id) {
            case 0:
                EditorRootContentViewHelper.onFullScreenStateChanged(editorRootContentViewHelper, (FullScreenState) obj);
                return;
            case 1:
                EditorRootContentViewHelper.onImportLoadingChanged(editorRootContentViewHelper, (Boolean) obj);
                return;
            case 2:
                EditorRootContentViewHelper.onMenuToolsVisibilityChanged(editorRootContentViewHelper, (Boolean) obj);
                return;
            case 3:
                EditorRootContentViewHelper.onEditorProPanelRequested(editorRootContentViewHelper, (Boolean) obj);
                return;
            case 4:
                // Full-screen state and full-screen events come from separate sources and reach
                // separate handlers, ids 0 and 4.
                EditorRootContentViewHelper.onFullScreenEvent(editorRootContentViewHelper, (FullScreenEvent) obj);
                return;
            case 5:
                // The top-area visibility change arrives as a raw kotlin Pair, so the handler
                // decides how to read its two parts.
                EditorRootContentViewHelper.onTopAreaVisibilityChanged(editorRootContentViewHelper, (Pair) obj);
                return;
            case 6:
                EditorRootContentViewHelper.onRequestTopAreaHide(editorRootContentViewHelper, (Boolean) obj);
                return;
            case 7:
                EditorRootContentViewHelper.onHidePopRequested(editorRootContentViewHelper, (Boolean) obj);
                return;
            default:
                // Cast to TopAreaEventSource, so the observed source for this id must emit that
                // type.
                EditorRootContentViewHelper.onTopAreaEvent(editorRootContentViewHelper, (TopAreaEventSource) obj);
                return;
        }
    }
}
