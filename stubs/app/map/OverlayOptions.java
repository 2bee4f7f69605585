// Stand-in for the maps SDK's GroundOverlayOptions (not served): what the map's channel sets on a ground overlay.
package app.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class OverlayOptions {
    public OverlayImage image;
    public LatLng position;
    public LatLngBounds bounds;
    public float width;
    public float height;
    public float heading;
    public float rotation;
    public boolean visible;
    public float transparency;
    public float anchorU;
    public float anchorV;
    public boolean flat;
}
