// Stand-in for the maps plugin's polyline options sink (not served): what a polyline controller or builder is told.
package maps;

import java.util.ArrayList;

import mapmodel.ShapePattern;

public interface HttpStatusException {
    void addPoints(ArrayList points);

    void setCapType(int capType);

    void setClickable(boolean clickable);

    void setFillPattern(ShapePattern pattern);

    void setGeodesic(boolean geodesic);

    void setHoles(ArrayList holes);

    void setJointType(int jointType);

    void setStrokePattern(ShapePattern pattern);

    void setStrokeWidth(float width);

    void setVisible(boolean visible);

    void setPolylineWidth(float width);
}
