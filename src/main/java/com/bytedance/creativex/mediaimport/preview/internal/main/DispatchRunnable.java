/*
 * Carries a width and height to one of five kinds of target when run, with the id choosing the
 * kind. Ids 0 and 1 hand the pair to static methods on VideoPlayer and TECameraVideoRecorder. Ids
 * 2 and 3 unwrap a holder's target field as a RendererHost and tell its listener. Every other id
 * updates an Entry in place.
 */
package com.bytedance.creativex.mediaimport.preview.internal.main;

import app.dispatch.DelegatingInput;

import com.ss.android.vesdk.TECameraVideoRecorder;

import app.dispatch2.TaggedHolder;

import layout.Entry;

import player.audio.RendererHost;

/* Passes a pair of sizes to the target selected by id. */
public final class DispatchRunnable implements Runnable {
    public final int id;
    /**
     * Its runtime type must match the cast in the id's case, or run throws ClassCastException.
     */
    public final Object target;
    public final int width;
    public final int height;

    /**
     * Arguments come in the order width, height, id, target, which differs from the field order.
     */
    public DispatchRunnable(int width, int height, int id, Object target) {
        this.id = id;
        this.target = target;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                VideoPlayer.onSizeChanged((VideoPlayer) this.target, this.width, this.height);
                return;
            case 1:
                TECameraVideoRecorder.pausePlayTrack2((TECameraVideoRecorder) this.target, this.width, this.height);
                return;
            case 2:
                ((RendererHost) ((TaggedHolder) this.target).target).listener.onSizeChanged(this.width, this.height);
                return;
            case 3:
                ((RendererHost) ((DelegatingInput) this.target).target).listener.onSizeChanged(this.width, this.height);
                return;
            default:
                {
                    // Each dimension is written only when it differs. An entry at 100x50 given
                    // 100x60 keeps its width (widthChanged 0), takes height 60 and leaves changed
                    // at 1. The same entry given 100x50 sets changed to widthChanged, which is 0,
                    // so it sends no notification.
                    Entry entry = (Entry) this.target;
                    int currentWidth = entry.width;
                    int width = this.width;
                    // Starts at 1 and drops to widthChanged only when the height is unchanged, so
                    // it ends nonzero if either dimension moved.
                    int changed = 1;
                    int widthChanged;
                    if (currentWidth != width) {
                        entry.width = width;
                        widthChanged = 1;
                    } else {
                        widthChanged = 0;
                    }
                    int currentHeight = entry.height;
                    int height = this.height;
                    if (currentHeight != height) {
                        entry.height = height;
                    } else {
                        changed = widthChanged;
                    }
                    // Notify only when either dimension actually changed.
                    if (changed != 0) {
                        entry.notifyChanged();
                    }
                    return;
                }
        }
    }
}
