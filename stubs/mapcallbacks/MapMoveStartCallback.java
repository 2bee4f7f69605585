// Stand-in for the maps SDK's camera move started listener (not served): why the camera started moving.
package mapcallbacks;

public interface MapMoveStartCallback {
    void onCameraMoveStarted(int reason);
}
