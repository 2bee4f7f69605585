/*
 * Forwards playback and full-screen state to EditorNextViewHelper through one Observer class. Id 0
 * carries the playing flag, ids 1 and 2 carry Long position and total duration, and any other id
 * carries a FullScreenState. Each is handed with the bound helper to its static handler.
 */
package com.volcengine.effectone.editorui.helper;

import androidx.lifecycle.Observer;

public final class NextViewObserver implements Observer {
    public final int id;
    public final EditorNextViewHelper helper;

    public NextViewObserver(EditorNextViewHelper editorNextViewHelper, int id) {
        this.id = id;
        this.helper = editorNextViewHelper;
    }

    @Override
    public final void onChanged(Object obj) {
        int id = this.id;
        EditorNextViewHelper editorNextViewHelper = this.helper;
        switch (id) {
            case 0:
                EditorNextViewHelper.onPlayingChanged(editorNextViewHelper, (Boolean) obj);
                return;
            case 1:
                // Position and total duration arrive as separate Long streams, so the helper
                // receives each through its own handler rather than as a pair.
                EditorNextViewHelper.onPositionChanged(editorNextViewHelper, (Long) obj);
                return;
            case 2:
                EditorNextViewHelper.onTotalDurationChanged(editorNextViewHelper, (Long) obj);
                return;
            default:
                EditorNextViewHelper.onFullScreenStateChanged(editorNextViewHelper, (FullScreenState) obj);
                return;
        }
    }
}
