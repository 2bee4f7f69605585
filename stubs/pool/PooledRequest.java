// Stand-in for Glide's pooled key of its model cache (not public in Glide).
package pool;

public final class PooledRequest {
    public Object key;
    public Object value;
}
