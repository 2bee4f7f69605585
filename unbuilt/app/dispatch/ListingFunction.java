package app.dispatch;

import java.util.Set;

import kotlin.jvm.functions.Function2;
import network.HttpClient;
import network.HttpRequest;

public final class ListingFunction implements Function2 {
    public final MediaDownloader cache;
    public final long timeoutMs;

    public ListingFunction(MediaDownloader mediaDownloader, long j) {
        this.cache = mediaDownloader;
        this.timeoutMs = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HttpClient httpClient = (HttpClient) obj;
        HttpRequest httpRequest = (HttpRequest) obj2;
        // Runs the timed request through retryWithBackoff, bounded by timeoutMs, and casts the
        // result to Set.
        return (Set) this.cache.retryWithBackoff("listing", true, this.timeoutMs, "cleanup_listing", new TimedRequest(httpClient, this.cache, httpRequest));
    }
}
