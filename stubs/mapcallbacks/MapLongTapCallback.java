// Stand-in for the maps SDK's map long click listener (not served).
package mapcallbacks;

import com.google.android.gms.maps.model.LatLng;

public interface MapLongTapCallback {
    void onMapLongClick(LatLng position);
}
