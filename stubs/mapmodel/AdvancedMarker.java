package mapmodel;

/** Stand-in for the Play services maps AdvancedMarker. */
public class AdvancedMarker extends Marker {
    public AdvancedMarker(mapbinder.MarkerDelegate delegate) {
        super(delegate);
    }
}
