// Stand-in for Glide's Option.CacheKeyUpdater under the name util.compat.CompatHelper implements (Glide's takes no
// null value): adds an option's value to a cache key's digest.
package keys;

public interface KeyUpdater {
    void update(byte[] keyBytes, Object value, java.security.MessageDigest digest);
}
