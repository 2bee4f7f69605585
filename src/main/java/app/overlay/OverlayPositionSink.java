package app.overlay;

import com.google.android.gms.maps.model.LatLng;

/** A map overlay placed at a position, with its width and height (null: the image's own). */
public interface OverlayPositionSink {
    void setPosition(LatLng latLng, Float width, Float height);
}
