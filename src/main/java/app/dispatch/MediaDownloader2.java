/*
 * Fetches and parses the device's media.config over HTTP within an absolute deadline, and reports
 * the outcome once. download builds a no-cache GET under the base URL and limits the call to the
 * time left. It reads the body in 8 KiB chunks into memory, checking cancellation before each
 * read, and hands the bytes to ProtoParser. finish can be called from any path but runs only once.
 * It cancels the in-flight call, stops the executor, releases MediaDownloader.activeOwner if it
 * still points here, and posts the result to the handler.
 */
package app.dispatch;

import android.os.Handler;
import android.os.SystemClock;

import com.dravelio.glasses.conn.type.CRPWifiTransport;
import com.dravelio.download.CancelToken;

import app.proto.ProtoParser;

import unnamed.PlayerDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.io.CloseableKt;
import kotlin.ranges.RangesKt;

public final class MediaDownloader2 {
    public final AtomicBoolean cancelled;
    /**
     * Volatile because finish, possibly on another thread, reads it to cancel the request download
     * is blocked on.
     */
    public volatile okhttp3.Call call;
    /**
     * An absolute SystemClock.elapsedRealtime value in milliseconds, not a duration.
     */
    public final long deadline;
    public final MultiFunction2 callback;
    public final Handler handler;
    public final CancelToken fetchHelper;
    public final AtomicBoolean started;
    public final CRPWifiTransport transport;
    public final ExecutorService executor;

    public MediaDownloader2(Handler handler, CRPWifiTransport transport, long deadline, MultiFunction2 callback) {
        this.handler = handler;
        this.transport = transport;
        this.deadline = deadline;
        this.callback = callback;
        this.started = new AtomicBoolean(false);
        this.cancelled = new AtomicBoolean(false);
        this.executor = Executors.newSingleThreadExecutor();
        this.fetchHelper = new CancelToken();
    }

    public final void finish(LinkedHashSet linkedHashSet, String str) {
        // Only the first caller flips the flag, so a second finish, whether from cancellation or a
        // late completion, returns without posting a second result.
        if (!this.started.compareAndSet(false, true)) {
            return;
        }
        okhttp3.Call httpCall = this.call;
        if (httpCall != null) {
            httpCall.cancel();
        }
        this.executor.shutdownNow();
        AtomicReference atomicReference = MediaDownloader.activeOwner;
        // Clears the active owner only while it still points at this instance.
        while (!atomicReference.compareAndSet(this, null) && atomicReference.get() == this) {
        }
        // Mode 3 of TaskRunnable delivers the collected set and message on the handler's thread.
        this.handler.post(new TaskRunnable(this, 3, linkedHashSet, str));
    }

    public final LinkedHashSet download(okhttp3.HttpUrl baseUrl, okhttp3.OkHttpClient client) throws IOException {
        if (this.cancelled.get()) {
            PlayerDispatcher.throwIo("cancelled");
            return null;
        }
        // Time left in milliseconds. For example, a deadline of 10000 with the clock at 7000
        // leaves 3000, so the call timeout below is min(8000, 3000) = 3000 ms.
        long elapsedRealtime = this.deadline - SystemClock.elapsedRealtime();
        if (elapsedRealtime <= 0) {
            PlayerDispatcher.throwIo("deadline");
            return null;
        }
        okhttp3.HttpUrl.Builder urlBuilder = baseUrl.newBuilder();
        urlBuilder.addPathSegment("media.config");
        okhttp3.HttpUrl configUrl = urlBuilder.build();
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        requestBuilder.url(configUrl);
        // Asking for identity encoding keeps the response uncompressed, so the declared
        // Content-Length matches the bytes read.
        requestBuilder.header("Accept-Encoding", "identity");
        requestBuilder.header("Cache-Control", "no-cache, no-store");
        requestBuilder.header("Pragma", "no-cache");
        requestBuilder.method("GET", null);
        okhttp3.Request request = requestBuilder.build();
        okhttp3.OkHttpClient.Builder clientBuilder = client.newBuilder();
        clientBuilder.callTimeout(Math.min(8000L, elapsedRealtime), TimeUnit.MILLISECONDS);
        this.call = clientBuilder.build().newCall(request);
        // The call is stored before execute blocks, so a concurrent finish can cancel it
        // mid-transfer.
        okhttp3.Response response = this.call.execute();
        Throwable failure = null;
        try {
            if (this.cancelled.get()) {
                throw new IOException("cancelled");
            }
            if (response.code() != 200) {
                throw new IOException("http");
            }
            okhttp3.ResponseBody body = response.body();
            if (body == null) {
                throw new TransferException();
            }
            long contentLength = body.contentLength();
            // A negative length means the server declared none, so the body is rejected. Declared
            // sizes above 2 MiB (2097152 bytes) are rejected before any byte is read.
            if (contentLength < 0 || contentLength > 2097152) {
                throw new TransferException();
            }
            // Sized up front to the declared length, which the check above already limits to 2
            // MiB.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream((int) RangesKt.coerceAtMost(contentLength, 2097152L));
            InputStream byteStream = body.byteStream();
            try {
                byte[] chunk = new byte[8192];
                while (true) {
                    if (this.cancelled.get()) {
                        throw new IOException("cancelled");
                    }
                    int read = byteStream.read(chunk);
                    if (read < 0) {
                        break;
                    }
                    // Stops the read loop once the bytes would pass 2 MiB, even if the server
                    // sends more than it declared.
                    if (buffer.size() + read > 2097152) {
                        throw new IoFailureException();
                    }
                    buffer.write(chunk, 0, read);
                }
            } catch (Throwable th) {
                CloseableKt.closeFinally(byteStream, th);
                throw th;
            }
            CloseableKt.closeFinally(byteStream, null);
            // A body that ends early or runs past its declared length is rejected, so the parser
            // only sees complete files.
            if (buffer.size() != contentLength) {
                throw new TransferException();
            }
            byte[] byteArray = buffer.toByteArray();
            // A null result from the parser is treated as a failed download.
            LinkedHashSet parsed = ProtoParser.parse(contentLength, byteArray);
            if (parsed == null) {
                throw new IoFailureException();
            }
            return parsed;
        } catch (Throwable th) {
            // Kept so that closing the response can attach any close error to this failure instead
            // of hiding it.
            failure = th;
            throw th;
        } finally {
            CloseableKt.closeFinally(response, failure);
        }
    }
}
