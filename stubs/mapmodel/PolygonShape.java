// Stand-in for the Play services maps PolygonOptions (not served): what the caller sets.
package mapmodel;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolygonShape extends options.ShapeOptions {
    public final List<LatLng> points = new ArrayList<>();
    public final List<List<LatLng>> holes = new ArrayList<>();
    public int fillColor;
    public int strokeColor;
    public float strokeWidth;
    public boolean geodesic;
}
