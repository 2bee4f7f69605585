// Stand-in for the maps utility's visible-area snapshot (not served): the projected bounds items must lie in. As the
// maps plugin's map controller (MapsApi) it has no map to work on (Google Maps is a renderer, not had here).
package maps;

public class ProgressUpdate {
    public static final class Bounds {
        public final android.graphics.RectF area;

        public Bounds(android.graphics.RectF area) {
            this.area = area;
        }

        public boolean contains(android.graphics.PointF point) {
            return area.contains(point.x, point.y);
        }
    }

    public final Bounds bounds;

    public ProgressUpdate(android.graphics.RectF bounds) {
        this.bounds = new Bounds(bounds);
    }

    /** A MapsApi call by its handler number: no map is shown here, so each one fails. */
    public Object handle(int method, java.util.List<Object> args) {
        throw new UnsupportedOperationException("MapsApi call " + method + ": no map is shown");
    }
}
