// Stand-in for the Play services maps CircleOptions (not served): what the caller sets.
package mapmodel;

import com.google.android.gms.maps.model.LatLng;

public class CircleShape extends options.ShapeOptions {
    public LatLng center;
    public double radius;
    public int strokeColor;
    public int fillColor;
    public float strokeWidth;
    public ShapePattern pattern;
}
