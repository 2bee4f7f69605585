package app.overlay;

import app.map.OverlayImage;

/** The options of a map overlay that the map's channel sets one by one. */
public interface OverlaySink {
    void setAnchor(float anchorU, float anchorV);

    void setAlpha(float transparency);

    void setVisible(boolean visible);

    void setHeading(float heading);

    void setMapType(OverlayImage image);

    void setRotation(float rotation);

    void setFlat(boolean flat);
}
