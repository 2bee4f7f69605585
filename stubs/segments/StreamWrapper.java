// Stand-in for media3's HLS sample stream wrapper (under the code's own names): its track groups once prepared.
package segments;

public class StreamWrapper implements source.SequenceableLoader {
    public source.TrackGroupArray trackGroups;

    public void assertPrepared() {
        if (trackGroups == null) throw new IllegalStateException("not prepared");
    }
}
