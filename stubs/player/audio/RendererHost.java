// Stand-in for a media3 renderer's output host (media3 is not served): the executor its listener is called on.
package player.audio;

import app.player.ResultFactory;
import java.util.concurrent.Executor;

public class RendererHost {
    public Executor executor;
    public boolean positionReset;
    public Listener listener;

    public RendererHost(Executor executor, Listener listener) {
        this.executor = executor;
        this.listener = listener;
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
