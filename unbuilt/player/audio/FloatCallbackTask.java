package player.audio;

import app.dispatch.DelegatingInput;

/** Posted task (R8 lambda class): kind 1 tells a renderer host's listener the new level its DelegatingInput got. */
public final class FloatCallbackTask implements Runnable {
    public final Object owner;
    public final float value;
    public final int kind;

    public FloatCallbackTask(Object owner, float value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((RendererHost) ((DelegatingInput) owner).target).listener.onLevelChanged(value);
    }
}
