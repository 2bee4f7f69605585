/*
 * Bridges a Wi-Fi client callback to a MediaDownloader2 session. When the client is ready, a
 * kind-4 TaskRunnable with the client, session and URL goes to the session's executor. A failed
 * route or a failed submission ends the session with a reason code.
 */
package app.dispatch;

public final class RouteCallback implements com.dravelio.wifi.P2pHttpManager.ClientCallback {
    public final MediaDownloader2 session;
    public final okhttp3.HttpUrl callback;

    public RouteCallback(MediaDownloader2 session, okhttp3.HttpUrl httpRequest) {
        this.session = session;
        this.callback = httpRequest;
    }

    @Override
    public final void onFailure(String string) {
        this.session.finish(null, "route_unavailable");
    }

    @Override
    public final void onClientReady(okhttp3.OkHttpClient httpClient, int n) {
        MediaDownloader2 mediaDownloader2 = this.session;
        okhttp3.HttpUrl httpRequest = this.callback;
        try {
            // If submission throws, the session finishes with "manifest_unavailable" and the
            // throwable goes no further.
            mediaDownloader2.executor.execute(new TaskRunnable(httpClient, 4, mediaDownloader2, httpRequest));
        }
        catch (Throwable throwable) {
            mediaDownloader2.finish(null, "manifest_unavailable");
        }
    }
}
