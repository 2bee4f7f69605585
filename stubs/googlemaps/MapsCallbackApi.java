package googlemaps;

import java.util.function.Consumer;

/** Stand-in for the maps plugin's Pigeon Flutter API: asks Dart for a tile of an overlay. */
public interface MapsCallbackApi {
    void getTileOverlayTile(String tileOverlayId, TileCoordinates point, long zoom, Consumer<TileData> reply);
}
