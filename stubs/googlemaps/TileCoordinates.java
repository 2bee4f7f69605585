package googlemaps;

/** Stand-in for the maps plugin's Pigeon Point message. */
public class TileCoordinates {
    public final long x;
    public final long y;

    public TileCoordinates(long x, long y) {
        this.x = x;
        this.y = y;
    }
}
