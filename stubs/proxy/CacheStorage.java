// Stand-in for the video proxy cache's storage helpers (the cache library is not served): their log.
package proxy;

import android.util.Log;

public final class CacheStorage {
    public static final Logger logger = new Logger();

    private CacheStorage() {
    }

    public static final class Logger {
        public void warn(String message) {
            Log.w("StorageUtils", message);
        }
    }
}
