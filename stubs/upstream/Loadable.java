// Stand-in for media3's Loader.Loadable (media3 is not served).
package upstream;

public interface Loadable {
}
