package googlemaps;

/** Stand-in for the maps plugin's Pigeon Tile message. */
public class TileData {
    public long width;
    public long height;
    public byte[] data;
}
