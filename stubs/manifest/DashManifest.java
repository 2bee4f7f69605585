// Stand-in for media3's DashManifest (under the code's own names): the periods and timing a manifest load brings.
package manifest;

import android.net.Uri;

import java.util.List;

public class DashManifest {
    public final boolean dynamic;
    public final long publishTimeMs;
    public final Uri location;
    public final UtcTiming utcTiming;
    public final List<Period> periods;

    public DashManifest(boolean dynamic, long publishTimeMs, Uri location, UtcTiming utcTiming, List<Period> periods) {
        this.dynamic = dynamic;
        this.publishTimeMs = publishTimeMs;
        this.location = location;
        this.utcTiming = utcTiming;
        this.periods = periods;
    }

    public Period getPeriod(int index) {
        return periods.get(index);
    }

    public static final class Period {
        public final long startMs;

        public Period(long startMs) {
            this.startMs = startMs;
        }
    }

    /** A UTCTiming element: how the client finds the server's time. */
    public static final class UtcTiming {
        public final String schemeIdUri;
        public final String value;

        public UtcTiming(String schemeIdUri, String value) {
            this.schemeIdUri = schemeIdUri;
            this.value = value;
        }
    }
}
