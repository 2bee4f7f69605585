// Stand-in for media3 Transformer's SequenceAssetLoader (under the code's own names): loads the items of a sequence one after
// another (looping), each through an asset loader its factory makes; keeps the last error and the bitmap given to it.
package app.dispatch4;

import android.graphics.Bitmap;

public final class PlayerLoader {
    public final collect.ArrayImmutableList items;
    public final CallSessionManager factory;
    public final Object listener;
    public AssetPlayer player;
    public boolean released;
    public boolean started;
    public int index;
    public int loopCount;
    public long duration;
    public PlaybackError error;
    public Bitmap bitmap;

    public PlayerLoader(collect.ArrayImmutableList items, CallSessionManager factory, Object listener) {
        this.items = items;
        this.factory = factory;
        this.listener = listener;
    }

    public void flush() {
        bitmap = null;
    }

    public void onError(PlaybackError error) {
        this.error = error;
    }

    public void submitBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
