// Stand-in for media3's RtspHeaders.Builder (under the code's own names): header lines by canonical name, from "Name:
// value" lines or from a request's CSeq, user agent and session.
package app.headers;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ArrayList;

import app.rtsp.MessageHeaders;

public final class HeaderBuilder {
    public final Map<String, List<String>> values = new LinkedHashMap<>();

    public HeaderBuilder(int kind) {
    }

    public HeaderBuilder(int cSeq, int kind, String userAgent, String sessionId) {
        add("CSeq", String.valueOf(cSeq));
        add("User-Agent", userAgent);
        if (sessionId != null) add("Session", sessionId);
    }

    public HeaderBuilder add(String name, String value) {
        values.computeIfAbsent(MessageHeaders.canonicalName(name.trim()), k -> new ArrayList<>()).add(value.trim());
        return this;
    }

    public HeaderBuilder addLines(List<?> lines) {
        for (Object line : lines) {
            String text = (String) line;
            int colon = text.indexOf(':');
            if (colon > 0) add(text.substring(0, colon), text.substring(colon + 1));
        }
        return this;
    }
}
