package player.audio;

import app.dispatch.DelegatingInput;
import app.dispatch2.TaggedHolder;

/** Posted task (R8 lambda class): kind 0 (a TaggedHolder's) or 1 (a DelegatingInput's) tells its owner's renderer host listener the new position. */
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
        Object host = kind == 0 ? ((TaggedHolder) owner).target : ((DelegatingInput) owner).target;
        ((RendererHost) host).listener.onPositionUpdate(positionUs, enabled);
    }
}
