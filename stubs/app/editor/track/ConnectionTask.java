// Stand-in for media3's AudioRendererEventListener.EventDispatcher (media3 is not served): audio events posted to a
// listener on its handler.
package app.editor.track;

import android.os.Handler;

public class ConnectionTask {
    public interface Listener {
        void onAudioEvent(int kind, Object value);
    }

    public final Handler handler;
    public final Listener listener;

    public ConnectionTask(Handler handler, Listener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
