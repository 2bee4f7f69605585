/*
 * Forwards playback and visibility changes to SurfaceContainerViewHelper. Id 0 passes the playing
 * flag to onPlayingChanged, and any other id passes a Boolean to onContainerVisibilityChanged.
 */
package com.volcengine.effectone.editorui.helper;

import androidx.lifecycle.Observer;

public final class SurfaceContainerObserver implements Observer {
    public final int id;
    public final SurfaceContainerViewHelper helper;

    public SurfaceContainerObserver(SurfaceContainerViewHelper surfaceContainerViewHelper, int id) {
        this.id = id;
        this.helper = surfaceContainerViewHelper;
    }

    @Override
    public final void onChanged(Object obj) {
        int id = this.id;
        SurfaceContainerViewHelper surfaceContainerViewHelper = this.helper;
        // Both cases carry Booleans, so an observer built with the wrong id would still cast
        // cleanly and update the wrong state.
        switch (id) {
            case 0:
                SurfaceContainerViewHelper.onPlayingChanged(surfaceContainerViewHelper, (Boolean) obj);
                return;
            default:
                SurfaceContainerViewHelper.onContainerVisibilityChanged(surfaceContainerViewHelper, (Boolean) obj);
                return;
        }
    }
}
