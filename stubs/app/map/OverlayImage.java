// Stand-in for the maps SDK's BitmapDescriptor (not served): the image a ground overlay shows.
package app.map;

import android.graphics.Bitmap;

public final class OverlayImage {
    public final Bitmap bitmap;

    public OverlayImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
