package com.volcengine.effectone.editorui.effect;

import app.dispatch.DelegatingInput;
import app.dispatch2.TaggedHolder;
import player.audio.RendererHost;

/** R8's posted task; kind 24 (a TaggedHolder's) or 25 (a DelegatingInput's) tells the renderer host of a
 * discontinuity. */
public final class PositionDiscontinuityTask implements Runnable {
    public final Object owner;
    public final int kind;

    public PositionDiscontinuityTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 24:
                ((RendererHost) ((TaggedHolder) owner).target).listener.onPositionDiscontinuity();
                return;
            default:
                ((RendererHost) ((DelegatingInput) owner).target).listener.onPositionDiscontinuity();
        }
    }
}
