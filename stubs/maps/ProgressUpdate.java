// Stand-in for the maps utility's visible-area snapshot (not served): the projected bounds items must lie in.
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
}
