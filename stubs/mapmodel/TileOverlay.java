package mapmodel;

/** Stand-in for the Play services maps TileOverlay. */
public class TileOverlay {
    public final mapbinder.TileOverlayDelegate delegate;

    public TileOverlay(mapbinder.TileOverlayDelegate delegate) {
        this.delegate = delegate;
    }
}
