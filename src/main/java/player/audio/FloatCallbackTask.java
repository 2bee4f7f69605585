package player.audio;

import app.dispatch.DelegatingInput;
import app.dispatch2.TaggedHolder;

/** Posted task (R8 lambda class): kind 0 (a TaggedHolder's) or 1 (a DelegatingInput's) tells its owner's renderer host listener the new level. */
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
        Object host = kind == 0 ? ((TaggedHolder) owner).target : ((DelegatingInput) owner).target;
        ((RendererHost) host).listener.onLevelChanged(value);
    }
}
