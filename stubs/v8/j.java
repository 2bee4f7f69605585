// Stand-in for Glide's SingleRequest (its state is private in the served library): its state verifier, its lock, and
// the resource handed to it when ready.
package v8;

public final class j {
    public final Verifier b = new Verifier();
    public final Object c = new Object();
    public Object resource;
    public Object dataSource;

    public void i(Object resource, Object dataSource) {
        this.resource = resource;
        this.dataSource = dataSource;
    }

    /** Glide's StateVerifier: a released request must not be called. */
    public static final class Verifier {
        public volatile boolean recycled;

        public void a() {
            if (recycled) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
