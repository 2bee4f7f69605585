package projection;

/** Stand-in for the Play services maps Projection: wraps the projection delegate. */
public class ProjectionHolder {
    public final Object delegate;

    public ProjectionHolder(Object delegate, int kind) {
        this.delegate = delegate;
    }
}
