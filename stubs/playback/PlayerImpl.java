// Stand-in for media3 DASH's media source (under the code's own names): the server clock offset and the manifest it processes.
package playback;

public abstract class PlayerImpl {
    public long elapsedRealtimeOffsetMs;

    public abstract void processManifest(boolean scheduleRefresh);
}
