// Stand-in for media3's Rating (under the code's own names): a user or overall rating; its creator reads any rating type.
package app.playback;

import unnamed.PlayerDispatcher;

public abstract class CameraSessionHolder implements Bundleable {
    public static final BundleCreator CREATOR = new PlayerDispatcher(20);
}
