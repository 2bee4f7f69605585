// Stand-in for media3's ReorderingSeiMessageQueue.SeiConsumer (under the code's own names): takes the SEI messages of one
// sample with its presentation time.
package stream;

public interface StreamCallback {
    void onPositionChanged(long presentationTimeUs, app.events.DataBuffer seiBuffer);
}
