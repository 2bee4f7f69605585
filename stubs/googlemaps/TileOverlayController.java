package googlemaps;

/** Stand-in for the maps plugin's TileOverlayController. */
public class TileOverlayController {
    public final mapmodel.TileOverlay overlay;

    public TileOverlayController(mapmodel.TileOverlay overlay) {
        this.overlay = overlay;
    }
}
