package googlemaps;

/** Stand-in for the maps plugin's OnMapReadyCallback. */
public interface MapReadyListener {
    void onMapReady(app.dispatch.SecureStorageCipher map);
}
