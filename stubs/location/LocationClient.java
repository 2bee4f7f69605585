// Stand-in for the geolocator plugin's fused location client (a Flutter plugin on Play services, not served): the
// callbacks for positions and errors, the latest position, and the Play services client it registered with.
package location;

import android.location.Location;

import java.util.concurrent.atomic.AtomicReference;

public final class LocationClient {
    public interface PositionCallback {
        void onChanged(Location location);
    }

    public interface FusedClient {
        void removeLocationUpdates(Object callback);

        void requestLocationUpdates(Object request, Object callback);
    }

    public PositionCallback positionCallback;
    public errors.ErrorCallback errorCallback;
    public final AtomicReference<Location> latestLocation = new AtomicReference<>();
    public final FusedClient fusedClient;
    public final Object locationCallback;
    public int requestCode;
    public Object request;

    public LocationClient(FusedClient fusedClient, Object locationCallback) {
        this.fusedClient = fusedClient;
        this.locationCallback = locationCallback;
    }

    public void start(Object request) {
        this.request = request;
        fusedClient.requestLocationUpdates(request, locationCallback);
    }
}
