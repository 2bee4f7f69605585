// Stand-in for Glide's ActiveResources (package-private in Glide) as its cleanup thread reaches it: the queue that
// collected resources' references arrive on, and the release of each from the active ones.
package cleanup;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.Map;

import refs.TrackedReference;

public final class ReferenceReaper {
    public final Object queue = new ReferenceQueue<Object>();
    public final Map<Object, TrackedReference> active = new HashMap<>();

    public synchronized void release(TrackedReference reference) {
        if (active.get(reference.key) == reference) {
            active.remove(reference.key);
        }
    }
}
