// Stand-in for the key of Glide's ModelCache (private in Glide): a model, pooled in QUEUE for reuse.
package loader;

import java.util.ArrayDeque;

public final class ModelKey {
    public static final ArrayDeque<ModelKey> QUEUE = new ArrayDeque<>();
    public Object model;

    public static ModelKey obtain(Object model) {
        ModelKey key;
        synchronized (QUEUE) {
            key = QUEUE.poll();
        }
        if (key == null) key = new ModelKey();
        key.model = model;
        return key;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ModelKey && java.util.Objects.equals(model, ((ModelKey) other).model);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(model);
    }
}
