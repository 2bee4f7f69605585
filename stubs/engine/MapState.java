// Stand-in for the Google Maps clustering state (the maps utility library is not served): the last visible-area snapshot and the index of overlays by item.
package engine;

public class MapState {
    public static final class Index {
        public final java.util.Map<Object, Object> entries = new java.util.HashMap<>();
    }

    public maps.ProgressUpdate progress;
    public final Index index = new Index();
}
