package app.overlay;

import com.google.android.gms.maps.model.LatLngBounds;

/** A map overlay placed by its bounds. */
public interface OverlayBoundsSink {
    void setBoundsHint(LatLngBounds latLngBounds);
}
