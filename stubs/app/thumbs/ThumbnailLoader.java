// Stand-in for a thumbnail loader's target (a library piece, not served): the image view a loaded bitmap goes to.
package app.thumbs;

import android.widget.ImageView;

public final class ThumbnailLoader {
    public ImageView imageView;
}
