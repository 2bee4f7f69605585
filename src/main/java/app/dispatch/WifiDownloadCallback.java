/*
 * Bridges a Wi-Fi client callback to a MediaDownloader session. When the client is ready, the
 * download starts with the stored URL and the client. On failure, the session reports a route
 * error first and then a download_error failure.
 */
package app.dispatch;

public final class WifiDownloadCallback implements com.dravelio.wifi.P2pHttpManager.ClientCallback {
    public final MediaDownloader session;
    public final okhttp3.HttpUrl callback;

    public WifiDownloadCallback(MediaDownloader session, okhttp3.HttpUrl httpRequest) {
        this.session = session;
        this.callback = httpRequest;
    }

    @Override
    public final void onClientReady(okhttp3.OkHttpClient httpClient, int n) {
        this.session.startDownload(this.callback, httpClient);
    }

    @Override
    public final void onFailure(String string) {
        MediaDownloader session = this.session;
        session.reportError("route", 1, null, "RouteUnavailable");
        session.reportFailure("download_error", "Device Wi-Fi route unavailable");
    }
}
