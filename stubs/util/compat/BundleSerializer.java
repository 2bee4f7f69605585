// Stand-in for media3's CueEncoder (under the code's own names): a list of cue bundles and their duration, marshalled as one
// bundle's parcel bytes.
package util.compat;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class BundleSerializer {
    private BundleSerializer() {
    }

    public static byte[] serializeBundles(long durationUs, List<Bundle> cues) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", new ArrayList<>(cues));
        bundle.putLong("d", durationUs);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }
}
