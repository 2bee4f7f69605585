// Stand-in for a media3 renderer's output host (under the code's own names): the executor its listener is called on, the
// last position set, and whether it was released.
package player.audio;

import app.player.ResultFactory;
import java.util.concurrent.Executor;

public class RendererHost {
    public Executor executor;
    public boolean positionReset;
    public Listener listener;
    public long positionUs;
    public boolean released;

    public RendererHost(Executor executor, Listener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void release() {
        released = true;
    }

    /** What the host's owner is told, on the host's executor. */
    public interface Listener {
        void onLevelChanged(float level);

        void onPositionUpdate(long positionUs, boolean enabled);

        void onPositionDiscontinuity();

        void onError(ResultFactory resultFactory);

        void onSizeChanged(int width, int height);
    }
}
