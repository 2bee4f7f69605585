package mapbinder;

/** Stand-in for the Play services maps ITileOverlayDelegate.Stub. */
public final class TileOverlayDelegateStub {
    public static final int STATIC_INIT = 0;
}
