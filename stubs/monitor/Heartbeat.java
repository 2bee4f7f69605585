// Stand-in for a library's heartbeat (its library is not had here): counts its beats and when the last one came.
package monitor;

import android.os.SystemClock;

public final class Heartbeat {
    public int beats;
    public long lastBeatMs;

    public void beat() {
        beats++;
        lastBeatMs = SystemClock.elapsedRealtime();
    }
}
