package player;

import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for media3's player implementation: its clock, looper, media source holders and device id. */
public class PlayerCore {
    public Clock clock = new Clock();
    public Looper looper;
    public final List holders = new ArrayList();
    public int deviceId;
    /** The media source last prepared for playback. */
    public Object readySource;

    public void onSourceReady(Object source) {
        readySource = source;
    }
}
