// Stand-in for a queued job's step (a library piece, not served): what runs when it starts, its state handle and
// its key.
package app.queue;

public final class JobStep {
    public static final class Handle {
        public final Object target;

        public Handle(Object target) {
            this.target = target;
        }
    }

    public final Runnable onStart;
    public final Handle handle;
    private final Object key;

    public JobStep(Runnable onStart, Handle handle, Object key) {
        this.onStart = onStart;
        this.handle = handle;
        this.key = key;
    }

    public Object key() {
        return key;
    }
}
