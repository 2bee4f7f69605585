// Stand-in for the maps plugin's polygon options sink (not served): what a polygon controller or builder is told.
package maps;

import java.util.ArrayList;

public interface ConfigResponseParser {
    void addPoints(ArrayList points);

    void addHoles(ArrayList holes);

    void setFillColor(int color);

    void setStrokeColor(int color);

    void setGeodesic(boolean geodesic);

    void setStrokeWidth(float width);

    void setVisible(boolean visible);

    void setZIndex(float zIndex);

    void setClickable(boolean clickable);
}
