// Stand-in for media3's MediaSourceEventListener (under the code's own names): a load event of one window.
package source;

public interface SourceEventListener {
    void onLoadEvent(int windowIndex, TransferResult result, db.LoadInfo info);
}
