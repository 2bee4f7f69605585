package googlemaps;

/** Stand-in for the maps plugin's Pigeon TileOverlay message. */
public class TileOverlayMessage {
    public String tileOverlayId;
    public boolean fadeIn;
    public double transparency;
    public float zIndex;
    public boolean visible;
}
