// Stand-in for Play services' location callback as the geolocator plugin registers it (not served).
package tasks;

public interface ResultListener {
    void onLocationResult(Object task);
}
