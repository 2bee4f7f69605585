package mapbinder;

import android.os.IInterface;

/** Stand-in for the Play services maps ITileOverlayDelegate. */
public interface TileOverlayDelegate extends IInterface {
}
