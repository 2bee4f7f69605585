// Stand-in for the maps plugin's circle options sink (not served): what a circle controller or builder is told.
package maps;

import com.google.android.gms.maps.model.LatLng;

public interface CircleTarget {
    void setCenter(LatLng center);

    void setRadius(double radius);

    void setFillColor(int color);

    void setStrokeColor(int color);

    void setStrokeWidth(float width);

    void setVisible(boolean visible);

    void setZIndex(float zIndex);

    void setClickable(boolean clickable);
}
