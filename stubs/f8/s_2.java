// Stand-in for Glide's EngineJob (package-private in the served library): its callbacks, the engine resource they get,
// the resource's data source, and the callbacks still pending.
package f8;

import java.util.ArrayList;
import java.util.List;

public class s_2 {
    public final Callbacks a = new Callbacks();
    public final Resource s = new Resource();
    public Object o;
    public int pendingCallbacks;

    public synchronized void g(v8.j cb) {
        a.a.remove(new q(cb, com.bumptech.glide.util.Executors.directExecutor()));
    }

    public synchronized void c() {
        if (pendingCallbacks > 0 && --pendingCallbacks == 0) {
            s.release();
        }
    }

    /** Glide's ResourceCallbacksAndExecutors. */
    public static final class Callbacks {
        public final List<q> a = new ArrayList<>();
    }

    /** Glide's EngineResource: counts who holds it. */
    public static final class Resource {
        public int acquired;

        public synchronized void b() {
            acquired++;
        }

        public synchronized void release() {
            if (acquired > 0) {
                acquired--;
            }
        }
    }
}
