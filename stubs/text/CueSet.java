// Stand-in for media3's CueGroup (under the code's own names): the cues shown at a presentation time.
package text;

import java.util.List;

public final class CueSet {
    public final List<Object> cues;
    public final long presentationTimeUs;

    public CueSet(List<Object> cues, long presentationTimeUs) {
        this.cues = cues;
        this.presentationTimeUs = presentationTimeUs;
    }
}
