// Stand-in for media3's RtspMessageUtil (under the code's own names): the RTSP/1.0 line patterns, method ids (1 ANNOUNCE,
// 2 DESCRIBE, 3 GET_PARAMETER, 4 OPTIONS, 5 PAUSE, 6 PLAY, 7 PLAY_NOTIFY, 8 RECORD, 9 REDIRECT, 10 SETUP,
// 11 SET_PARAMETER, 12 TEARDOWN) and the header values a client reads.
package app.rtsp;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.media.ParsingException;

/**
 * Holds the line patterns, the method ids and the session, credential and challenge parsing.
 */
public final class RtspMessages {
    public static final Pattern STATUS_LINE = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    public static final Pattern REQUEST_LINE = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
    public static final String LINE_SEPARATOR = "\r\n";
    private static final String[] METHODS = {"", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY",
            "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};
    private static final Pattern SESSION = Pattern.compile("([\\w$\\-_.+]+)(?:;\\s?timeout=(\\d+))?");
    private static final Pattern AUTH = Pattern.compile("(Basic|Digest) (.+)");

    public static final class SessionInfo {
        public final Object id;
        public final long timeoutMs;

        SessionInfo(String id, long timeoutMs) {
            this.id = id;
            this.timeoutMs = timeoutMs;
        }
    }

    public static final class Credentials {
        public final String username;
        public final String password;

        Credentials(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }

    /** scheme 1 basic, 2 digest; the challenge's parameters as they came. */
    public static final class AuthInfo {
        public final int scheme;
        public final String parameters;

        AuthInfo(int scheme, String parameters) {
            this.scheme = scheme;
            this.parameters = parameters;
        }
    }

    private RtspMessages() {
    }

    /**
     * An id outside 1 to 12 gives "UNKNOWN" in this stub, unlike media3, which throws an
     * IllegalStateException.
     */
    public static String methodName(int method) {
        return method > 0 && method < METHODS.length ? METHODS[method] : "UNKNOWN";
    }

    public static int parseMethod(String name) {
        for (int i = 1; i < METHODS.length; i++) {
            if (METHODS[i].equals(name)) return i;
        }
        throw new IllegalArgumentException(name);
    }

    public static List<Integer> parsePublicMethods(String header) {
        List<Integer> methods = new ArrayList<>();
        if (header == null) return methods;
        for (String name : header.split(",\\s?")) {
            try {
                methods.add(parseMethod(name.trim()));
            } catch (IllegalArgumentException ignored) {
            }
        }
        return methods;
    }

    public static SessionInfo parseSessionHeader(String header) throws ParsingException {
        Matcher matcher = SESSION.matcher(header);
        if (!matcher.matches()) throw ParsingException.malformed(null, header);
        String timeout = matcher.group(2);
        try {
            return new SessionInfo(matcher.group(1), timeout == null ? 60_000L : Integer.parseInt(timeout) * 1000L);
        } catch (NumberFormatException e) {
            throw ParsingException.malformed(e, header);
        }
    }

    public static Credentials credentialsOf(Uri uri) {
        String userInfo = uri.getUserInfo();
        if (userInfo == null || !userInfo.contains(":")) return null;
        String[] parts = userInfo.split(":", 2);
        return new Credentials(parts[0], parts[1]);
    }

    /**
     * Keeps the challenge's parameters as one raw string, unlike media3, which pulls the realm,
     * nonce and opaque values out of them.
     */
    public static AuthInfo parseAuthHeader(String header) throws ParsingException {
        Matcher matcher = AUTH.matcher(header);
        if (!matcher.find()) throw ParsingException.malformed(null, "Invalid WWW-Authenticate header " + header);
        return new AuthInfo("Digest".equals(matcher.group(1)) ? 2 : 1, matcher.group(2));
    }
}
