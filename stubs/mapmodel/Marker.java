package mapmodel;

/** Stand-in for the Play services maps Marker. */
public class Marker {
    public final mapbinder.MarkerDelegate delegate;

    public Marker(mapbinder.MarkerDelegate delegate) {
        this.delegate = delegate;
    }
}
