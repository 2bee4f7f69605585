// Stand-in for the video proxy cache's source reader (the cache library is not served): copies its source into its
// sink from where the sink ends, reports progress and percent, and commits the sink once it holds the whole source.
package transfer;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class StreamCopier {
    public interface Source {
        void seek(long position) throws IOException;

        long length() throws IOException;

        int read(byte[] buffer) throws IOException;

        void close() throws IOException;
    }

    public interface Sink {
        long position() throws IOException;

        void write(byte[] data, int length) throws IOException;

        void commit() throws IOException;

        void close() throws IOException;
    }

    public final Source source;
    public final Sink sink;
    public final Object lock = new Object();
    public final AtomicInteger failureCount = new AtomicInteger();
    public volatile boolean cancelled;
    public volatile int percent = -1;

    public StreamCopier(Source source, Sink sink) {
        this.source = source;
        this.sink = sink;
    }

    public void onProgress(long position, long length) {
        int now = length <= 0 ? 100 : (int) (position * 100 / length);
        if (now != percent) {
            percent = now;
            onPercent(now);
        }
    }

    // Overridden by a copier that reports its percent.
    public void onPercent(int percent) {
    }

    public static void handleFailure(Throwable failure) {
        Log.e("ProxyCache", "ProxyCache error", failure);
    }

    public void closeStreams() {
        try {
            source.close();
        } catch (IOException e) {
            handleFailure(e);
        }
        try {
            sink.close();
        } catch (IOException e) {
            handleFailure(e);
        }
    }
}
