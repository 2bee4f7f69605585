// Stand-in for media3's LoadEventInfo (under the code's own names): one load's id, URI and response headers.
package source;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class LoadEventInfo {
    public static final AtomicLong idSource = new AtomicLong();
    public final long loadTaskId;
    public final android.net.Uri uri;
    public final Map<String, List<String>> responseHeaders;

    /**
     * Draws a fresh id itself, unlike media3, whose constructors take the load task id as an
     * argument.
     */
    public LoadEventInfo(upstream.ParsingLoadable.DataSpec dataSpec) {
        this(getNewId(), dataSpec.uri, Collections.emptyMap());
    }

    public LoadEventInfo(Map<String, List<String>> responseHeaders) {
        this(getNewId(), null, responseHeaders);
    }

    private LoadEventInfo(long loadTaskId, android.net.Uri uri, Map<String, List<String>> responseHeaders) {
        this.loadTaskId = loadTaskId;
        this.uri = uri;
        this.responseHeaders = responseHeaders;
    }

    public static long getNewId() {
        return idSource.getAndIncrement();
    }
}
