// Stand-in for Glide's ModelCache as the URL loader uses it (its map is not public in Glide): URLs by model key.
package loader;

public final class UrlCache extends com.bumptech.glide.util.LruCache<Object, Object> {
    public UrlCache(long size) {
        super(size);
    }
}
