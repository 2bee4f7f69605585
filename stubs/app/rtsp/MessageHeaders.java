// Stand-in for media3's RtspHeaders (under the code's own names): header values by canonical name.
package app.rtsp;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.headers.HeaderBuilder;

/**
 * Stores header values per canonical name, in builder order and read-only, and hands back the last
 * value when a name has several.
 */
public final class MessageHeaders {
    /** The headers as a multimap: values of a name, and the names in order. */
    public static final class Entries {
        public final Keys map;
        private final Map<String, List<String>> values;

        Entries(Map<String, List<String>> values) {
            this.values = values;
            this.map = new Keys(values);
        }

        public List<String> valuesOf(String name) {
            List<String> found = values.get(canonicalName(name));
            return found == null ? Collections.emptyList() : found;
        }
    }

    public static final class Keys {
        public final KeySet keys;

        Keys(Map<String, List<String>> values) {
            keys = new KeySet(values);
        }
    }

    public static final class KeySet {
        private final Map<String, List<String>> values;

        KeySet(Map<String, List<String>> values) {
            this.values = values;
        }

        public Iterator<String> keyIterator() {
            return values.keySet().iterator();
        }
    }

    public final Entries entries;

    public MessageHeaders(HeaderBuilder builder) {
        entries = new Entries(Collections.unmodifiableMap(new LinkedHashMap<>(builder.values)));
    }

    /** The last value of a header, or null. */
    public String value(String name) {
        List<String> all = entries.valuesOf(name);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    public static String canonicalName(String name) {
        for (String known : new String[] {"CSeq", "WWW-Authenticate", "RTP-Info", "User-Agent", "Content-Length",
                "Content-Type", "Public", "Range", "Session", "Transport", "Location", "Accept", "Authorization"}) {
            if (known.equalsIgnoreCase(name)) return known;
        }
        // A name outside these thirteen has its first letter upper-cased here, unlike media3,
        // which knows many more header names and returns an unknown one unchanged.
        return name.isEmpty() ? name : name.substring(0, 1).toUpperCase(Locale.US) + name.substring(1);
    }
}
