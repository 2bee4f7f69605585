package app.dispatch;

import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * The mode is chosen by constructor argument order. The argument is the remaining time in
 * milliseconds.
 */
public final class TimedRequest implements Function1 {
    public final MediaDownloader downloader;
    public final xk.k0_2 transport;
    public final xk.c0_2 request;
    public final int mode;

    public TimedRequest(MediaDownloader downloader, xk.k0_2 transport, xk.c0_2 request) {
        this.mode = 0;
        this.downloader = downloader;
        this.transport = transport;
        this.request = request;
    }

    /**
     * Swapping the first two arguments selects mode 1.
     */
    public TimedRequest(xk.k0_2 transport, MediaDownloader downloader, xk.c0_2 request) {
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
            xk.j0_2 builder = this.transport.a();
            builder.w = yk.c_2.b(Math.min(8000L, longValue), TimeUnit.MILLISECONDS);
            // Mode 0 passes false and the downloader's current retryOnEmpty.
            return this.downloader.fetchMediaConfig(new xk.k0_2(builder), this.request, false, this.downloader.retryOnEmpty);
        }

        xk.j0_2 builder = this.transport.a();
        builder.w = yk.c_2.b(Math.min(8000L, l.longValue()), TimeUnit.MILLISECONDS);
        // Mode 1 passes true and false, and returns the result copied into a set.
        return CollectionsKt.toSet(this.downloader.fetchMediaConfig(new xk.k0_2(builder), this.request, true, false));
    }
}
