// Stand-in for media3's RtspClient (under the code's own names): the session's URI, id, state (-1 closed, 0 init, 1 ready,
// 2 playing) and timeout, the requests waiting for their CSeq's answer, the sender of requests and writer of lines,
// keep-alive, credentials and the listeners told of failures and playback.
package app.rtsp;

import android.net.Uri;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.headers.HeaderBuilder;

public class MediaSessionClient {
    public interface ErrorListener {
        void onSessionError(String message, Throwable cause);
    }

    public interface PlaybackListener {
        void onPlaybackStarted(long startMs, List<?> trackTimings);

        void onPlaybackError(RtspPlaybackException error);
    }

    public interface LineWriter {
        void sendLines(List<?> lines);
    }

    /** Builds and sends requests; number is the last CSeq used. */
    public final class Sender {
        public final MediaSessionClient payload = MediaSessionClient.this;
        public int number;
        private PendingRequest last;

        public PendingRequest buildRequest(int method, String session, Map<String, String> extra, Uri target) {
            HeaderBuilder headers = new HeaderBuilder(++number, 1, userAgent, session);
            for (Map.Entry<String, String> header : extra.entrySet()) headers.add(header.getKey(), header.getValue());
            return new PendingRequest(method, target, new MessageHeaders(headers), "");
        }

        public void send(PendingRequest request) {
            int cSeq = Integer.parseInt(request.headers.value("CSeq"));
            pendingRequests.put(cSeq, request);
            last = request;
            List<String> lines = new ArrayList<>();
            lines.add(RtspMessages.methodName(request.method) + " " + request.uri + " RTSP/1.0");
            MessageHeaders.Entries entries = request.headers.entries;
            java.util.Iterator<String> names = entries.map.keys.keyIterator();
            while (names.hasNext()) {
                String name = names.next();
                for (String value : entries.valuesOf(name)) lines.add(String.format(Locale.US, "%s: %s", name, value));
            }
            lines.add("");
            lines.add(request.body);
            writer.sendLines(lines);
        }

        /** Sends the last request again (with a new CSeq), as after an authentication challenge. */
        public void retry() {
            if (last != null) {
                Map<String, String> none = java.util.Collections.emptyMap();
                send(buildRequest(last.method, sessionId, none, last.uri));
            }
        }
    }

    public final Sender sender = new Sender();
    public final SparseArray<PendingRequest> pendingRequests = new SparseArray<>();
    public final ErrorListener errorListener;
    public final PlaybackListener playbackListener;
    public final LineWriter writer;
    public final String userAgent;
    public Uri uri;
    public String sessionId;
    public int state;
    public long timeoutMs = 60_000L;
    public long pendingSeekPosition = -9223372036854775807L;
    public KeepAliveTask keepAlive;
    public RtspMessages.Credentials credentials;
    public boolean authRetried;
    public RtspMessages.AuthInfo authInfo;
    public int setupsLeft;
    /** The channel messages go over, the session header and pending flag of the current connection, and the period
     * listener (the app's VideoChannelHandler) that hears of a reconnect's failure. */
    public streaming.MessageChannel messageChannel;
    public String sessionHeader;
    public boolean pending;
    public Object listener;

    public MediaSessionClient(Uri uri, String userAgent, LineWriter writer, ErrorListener errorListener,
            PlaybackListener playbackListener) {
        this.uri = uri;
        this.userAgent = userAgent;
        this.writer = writer;
        this.errorListener = errorListener;
        this.playbackListener = playbackListener;
        this.credentials = RtspMessages.credentialsOf(uri);
    }

    public java.net.Socket openSocket(Uri target) throws java.io.IOException {
        int port = target.getPort() > 0 ? target.getPort() : 554;
        return javax.net.SocketFactory.getDefault().createSocket(target.getHost(), port);
    }

    public void close() throws java.io.IOException {
        if (keepAlive != null) {
            keepAlive.handler.removeCallbacks(keepAlive);
            keepAlive = null;
        }
        if (messageChannel != null) messageChannel.close();
        state = -1;
    }

    /** The next track's SETUP once one is set up; PLAY once none is left. */
    public void continueSetup() {
        if (setupsLeft > 0) {
            setupsLeft--;
            sender.send(sender.buildRequest(10, sessionId, java.util.Collections.singletonMap("Transport", "RTP/AVP;unicast"), uri));
        } else {
            sender.send(sender.buildRequest(6, sessionId, java.util.Collections.singletonMap("Range", "npt=0.000-"), uri));
        }
    }

    public static void fail(MediaSessionClient client, Throwable error) {
        RtspPlaybackException failure = error instanceof RtspPlaybackException
                ? (RtspPlaybackException) error : new RtspPlaybackException(error);
        if (client.state == 2) {
            client.playbackListener.onPlaybackError(failure);
        } else {
            client.errorListener.onSessionError(error.getMessage(), error);
        }
    }
}
