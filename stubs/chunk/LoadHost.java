package chunk;

/** Stand-in for media3's chunk source host: what a loader callback is made for. */
public interface LoadHost {
}
