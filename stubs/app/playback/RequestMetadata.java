// Stand-in for media3's MediaItem.RequestMetadata (under the code's own names): the URI, search query and extras an item was
// requested with.
package app.playback;

import android.net.Uri;
import android.os.Bundle;

import app.dispatch.SecureStorageCipher;
import unnamed.PlayerDispatcher;

public final class RequestMetadata implements Bundleable {
    public static final RequestMetadata EMPTY = new RequestMetadata(new SecureStorageCipher());
    public static final BundleCreator CREATOR = new PlayerDispatcher(26);

    public final Uri mediaUri;
    public final String searchQuery;
    public final Bundle extras;

    public RequestMetadata(SecureStorageCipher builder) {
        mediaUri = builder.mediaUri;
        searchQuery = builder.searchQuery;
        extras = builder.extras;
    }
}
