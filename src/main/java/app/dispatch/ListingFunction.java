/*
 * A Kotlin two-argument function that takes an OkHttpClient and an HttpUrl. It runs a TimedRequest
 * built from them through the downloader's retryWithBackoff with the stored timeout, and returns
 * the result cast to a Set.
 */
package app.dispatch;

import java.util.Set;

import kotlin.jvm.functions.Function2;
import okhttp3.OkHttpClient;
import okhttp3.HttpUrl;

public final class ListingFunction implements Function2 {
    public final MediaDownloader cache;
    public final long timeoutMs;

    public ListingFunction(MediaDownloader mediaDownloader, long j) {
        this.cache = mediaDownloader;
        this.timeoutMs = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OkHttpClient httpClient = (OkHttpClient) obj;
        HttpUrl httpRequest = (HttpUrl) obj2;
        // The "listing" and "cleanup_listing" labels and the true flag are passed unchanged to
        // retryWithBackoff.
        return (Set) this.cache.retryWithBackoff("listing", true, this.timeoutMs, "cleanup_listing", new TimedRequest(httpClient, this.cache, httpRequest));
    }
}
