package loader;

/** Stand-in for media3's Loader.Loadable. */
public interface LoadTask {
}
