// Stand-in for media3's MediaCodecAudioRenderer (under the code's own names): the dispatcher its audio events go through.
package app.audio;

public class AudioRenderer {
    public final app.editor.track.ConnectionTask eventDispatcher;

    public AudioRenderer(app.editor.track.ConnectionTask eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
