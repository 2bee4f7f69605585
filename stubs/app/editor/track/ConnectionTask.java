// Stand-in for media3's renderer event dispatcher (AudioRendererEventListener.EventDispatcher, which R8 merged with
// the video one): events posted to a listener on its handler. The listener is the player's
// component listener, which knows its player.
package app.editor.track;

import android.os.Handler;

public class ConnectionTask {
    public interface Listener {
        void onAudioEvent(int kind, Object value);

        player.EventPlayer getPlayer();
    }

    public final Handler handler;
    public final Listener listener;
    /** The player's component listener, as the skip-silence change reaches it (none when the listener isn't a player's). */
    public app.playback.DeviceBinding binding;

    public ConnectionTask(Handler handler, Listener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
