// Stand-in for the maps utility's projected overlay (not served): its point on the map.
package maps;

public class Overlay {
    public final android.graphics.PointF position;

    public Overlay(android.graphics.PointF position) {
        this.position = position;
    }
}
