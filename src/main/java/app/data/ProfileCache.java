/*
 * Process-wide singleton holding up to 20 Lottie compositions in an LRU cache keyed by name. get
 * returns null for a null name or a miss.
 */
package app.data;

import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

public final class ProfileCache {
    public static final ProfileCache instance = new ProfileCache();
    public final LruCache cache = new LruCache(20);

    public final LottieComposition get(String name) {
        // LruCache rejects null keys, so a null name is answered before the lookup.
        if (name == null) {
            return null;
        }
        return (LottieComposition) cache.get(name);
    }
}
