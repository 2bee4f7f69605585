// Stand-in for media3's MediaCodecAudioRenderer (media3 is not served): the dispatcher its audio events go through.
package app.audio;

public class AudioRenderer {
    public final app.editor.track.ConnectionTask eventDispatcher;

    public AudioRenderer(app.editor.track.ConnectionTask eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
