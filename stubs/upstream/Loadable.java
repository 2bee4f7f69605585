// Stand-in for media3's Loader.Loadable (under the code's own names).
package upstream;

public interface Loadable {
}
