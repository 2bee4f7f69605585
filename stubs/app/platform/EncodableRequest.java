// Stand-in for ML Kit's batched log request as its encoder sees it (not served).
package app.platform;

import app.requests.LogRequest;

public final class EncodableRequest {
    public final LogRequest request;

    public EncodableRequest(LogRequest request) {
        this.request = request;
    }
}
