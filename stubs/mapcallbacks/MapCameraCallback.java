// Stand-in for the maps SDK's camera move listener (not served).
package mapcallbacks;

public interface MapCameraCallback {
    void onCameraMove();
}
