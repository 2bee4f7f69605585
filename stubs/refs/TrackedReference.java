// Stand-in for Glide's ActiveResources reference (package-private in Glide): a weak reference to a resource, by key.
package refs;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class TrackedReference extends WeakReference<Object> {
    public final Object key;

    public TrackedReference(Object key, Object resource, ReferenceQueue<Object> queue) {
        super(resource, queue);
        this.key = key;
    }
}
