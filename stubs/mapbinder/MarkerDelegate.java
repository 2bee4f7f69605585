package mapbinder;

import android.os.IInterface;

/** Stand-in for the Play services maps IMarkerDelegate. */
public interface MarkerDelegate extends IInterface {
}
