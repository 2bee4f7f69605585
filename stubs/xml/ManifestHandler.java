// Stand-in for media3's DashManifestParser (under the code's own names).
package xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ManifestHandler {
    private final String baseUrl;

    public ManifestHandler(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** Reads the MPD element (type, mediaPresentationDuration) and counts its Periods. */
    public Object parse(XmlPullParser parser) throws XmlPullParserException, java.io.IOException {
        boolean dynamic = false;
        long durationMs = -9223372036854775807L;
        int periods = 0;
        boolean seenMpd = false;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) continue;
            if ("MPD".equals(parser.getName())) {
                seenMpd = true;
                dynamic = "dynamic".equals(parser.getAttributeValue(null, "type"));
                String duration = parser.getAttributeValue(null, "mediaPresentationDuration");
                // Duration.parse takes no year or month parts (P1Y), which media3's xs:duration
                // parsing accepts.
                if (duration != null) durationMs = java.time.Duration.parse(duration).toMillis();
            } else if ("Period".equals(parser.getName())) {
                periods++;
            }
        }
        // A missing MPD gives XmlPullParserException, not media3's ParserException.
        if (!seenMpd) throw new XmlPullParserException("MPD element not found");
        return new Manifest(baseUrl, dynamic, durationMs, periods);
    }
}
