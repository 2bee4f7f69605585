// Stand-in for media3's RTSP keep-alive monitor (under the code's own names): an OPTIONS request every interval.
package app.rtsp;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public final class KeepAliveTask implements Runnable {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean started;
    private final MediaSessionClient client;
    private final long intervalMs;

    public KeepAliveTask(MediaSessionClient client, long intervalMs) {
        this.client = client;
        this.intervalMs = intervalMs;
    }

    @Override
    public void run() {
        client.sender.send(client.sender.buildRequest(4, client.sessionId, Collections.<String, String>emptyMap(), client.uri));
        handler.postDelayed(this, intervalMs);
    }
}
