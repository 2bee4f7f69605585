package com.volcengine.effectone.editorui.effect;

import app.dispatch.DelegatingInput;
import player.audio.RendererHost;

/** R8's posted task under this obfuscated name; kind 25 tells a DelegatingInput's renderer host of a discontinuity. */
public final class b_2 implements Runnable {
    public final Object owner;
    public final int kind;

    public b_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((RendererHost) ((DelegatingInput) owner).target).listener.onPositionDiscontinuity();
        }
    }
}
