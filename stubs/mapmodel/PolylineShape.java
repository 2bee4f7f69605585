// Stand-in for the Play services maps PolylineOptions (not served): what the caller sets.
package mapmodel;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineShape extends options.ShapeOptions {
    public final List<LatLng> points = new ArrayList<>();
    public List holes;
    public float width;
    public float strokeWidth;
    public int capType;
    public int jointType;
    public boolean geodesic;
    public ShapePattern fillPattern;
    public ShapePattern strokePattern;
}
