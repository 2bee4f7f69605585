// Stand-in for the maps SDK's camera idle listener (not served).
package mapcallbacks;

public interface MapIdleCallback {
    void onCameraIdle();
}
