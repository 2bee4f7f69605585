package common;

/** Runnable whose tag picks the work: 12 fetches a map tile (googlemaps.TileRequest) on the main thread. */
public class TaggedRunnable implements Runnable {
    public final int tag;
    public final Object first;
    public final Object second;

    public TaggedRunnable(int tag, Object first, Object second) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (tag == 12) {
            ((googlemaps.TileRequest) first).fetch((googlemaps.TileCoordinates) second);
        }
    }
}
