// Stand-in for the maps SDK's map click listener (not served).
package mapcallbacks;

import com.google.android.gms.maps.model.LatLng;

public interface MapTapCallback {
    void onMapClick(LatLng position);
}
