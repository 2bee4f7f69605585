// R8 merged several small library classes into this one (no first-commit file holds it): (int) Glide's model cache
// holder of the URL loader, its cache; (Object, int) the video_player plugin's queuing event sink around an events
// object, its sink set while Dart listens; () a plain holder.
package support;

public class TrackItem {
    public final int kind;
    public final Object target;
    public final loader.UrlCache cache;
    public Object sink;

    public TrackItem() {
        this(0);
    }

    public TrackItem(int kind) {
        this.kind = kind;
        this.target = null;
        this.cache = kind == 5 ? new loader.UrlCache(500) : null;
    }

    public TrackItem(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.cache = null;
    }
}
