// Stand-in for media3's period callbacks (under the code's own names): a loader asks to continue, and the RTSP period's refresh and resume.
package source;

public interface LoaderCallback {
    void onChunkLoaded(SequenceableLoader loader);

    void scheduleRefresh();

    void resumePlayback();
}
