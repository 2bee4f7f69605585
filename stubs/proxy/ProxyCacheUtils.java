// Stand-in for the video proxy cache's URL helpers (the cache library is not served).
package proxy;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class ProxyCacheUtils {
    private ProxyCacheUtils() {
    }

    public static String decode(String url) {
        try {
            return URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Error decoding url", e);
        }
    }
}
