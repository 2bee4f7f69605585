package player.audio;

import app.dispatch.DelegatingInput;

/** Posted task (R8 lambda class): kind 1 tells a renderer host's listener the position its DelegatingInput got. */
public final class PositionCallbackTask implements Runnable {
    public final Object owner;
    public final long positionUs;
    public final boolean enabled;
    public final int kind;

    public PositionCallbackTask(Object owner, long positionUs, boolean enabled, int kind) {
        this.owner = owner;
        this.positionUs = positionUs;
        this.enabled = enabled;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((RendererHost) ((DelegatingInput) owner).target).listener.onPositionUpdate(positionUs, enabled);
    }
}
