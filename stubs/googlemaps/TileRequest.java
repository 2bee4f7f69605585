package googlemaps;

import java.util.concurrent.CountDownLatch;

/** Stand-in for the maps plugin's tile request: asked on the main thread, awaited on the tile thread. */
public class TileRequest {
    public final app.dispatch.SecureStorageCipher provider;
    public final int x;
    public final int y;
    public final int zoom;
    public final CountDownLatch latch = new CountDownLatch(1);
    public volatile TileData result;

    public TileRequest(app.dispatch.SecureStorageCipher provider, int x, int y, int zoom) {
        this.provider = provider;
        this.x = x;
        this.y = y;
        this.zoom = zoom;
    }

    /** Asks Dart through the provider's API (random) for the tile of its overlay (source). */
    public void fetch(TileCoordinates point) {
        ((MapsCallbackApi) provider.random).getTileOverlayTile((String) provider.source, point, zoom, data -> {
            result = data;
            latch.countDown();
        });
    }
}
