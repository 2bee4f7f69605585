/*
 * Fetches the media config through the downloader with a per-call timeout taken from the time
 * left, passed in as a Long. Which mode applies depends on argument order: (downloader, client,
 * url) gives mode 0 and (client, downloader, url) gives mode 1. Mode 0 passes false and the
 * downloader's retryOnEmpty flag to fetchMediaConfig and returns its result as is. Mode 1 passes
 * true and false and copies the result into a Set.
 */
package app.dispatch;

import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class TimedRequest implements Function1 {
    public final MediaDownloader downloader;
    public final okhttp3.OkHttpClient transport;
    public final okhttp3.HttpUrl request;
    public final int mode;

    public TimedRequest(MediaDownloader downloader, okhttp3.OkHttpClient transport, okhttp3.HttpUrl request) {
        this.mode = 0;
        this.downloader = downloader;
        this.transport = transport;
        this.request = request;
    }

    public TimedRequest(okhttp3.OkHttpClient transport, MediaDownloader downloader, okhttp3.HttpUrl request) {
        this.mode = 1;
        this.transport = transport;
        this.downloader = downloader;
        this.request = request;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        Long l = (Long) obj;
        // The call timeout is the remaining time, capped at 8 seconds.
        if (mode == 0) {
            long longValue = l.longValue();
            okhttp3.OkHttpClient.Builder builder = this.transport.newBuilder();
            // With 3000 ms left the timeout is 3000 ms, and with 20000 ms left it is 8000 ms.
            builder.callTimeout(Math.min(8000L, longValue), TimeUnit.MILLISECONDS);
            return this.downloader.fetchMediaConfig(builder.build(), this.request, false, this.downloader.retryOnEmpty);
        }

        okhttp3.OkHttpClient.Builder builder = this.transport.newBuilder();
        builder.callTimeout(Math.min(8000L, l.longValue()), TimeUnit.MILLISECONDS);
        return CollectionsKt.toSet(this.downloader.fetchMediaConfig(builder.build(), this.request, true, false));
    }
}
