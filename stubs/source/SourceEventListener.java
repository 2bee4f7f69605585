// Stand-in for media3's MediaSourceEventListener (media3 is not served): a load event of one window.
package source;

public interface SourceEventListener {
    void onLoadEvent(int windowIndex, TransferResult result, db.LoadInfo info);
}
