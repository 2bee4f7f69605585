// Stand-in for media3's cue group (under the code's own names): the cues that a subtitle role hands out as they are.
package app.cuedata;

import app.collect.FixedList;

public final class CueData {
    public final FixedList cues;
    public final long presentationTime;

    public CueData(FixedList cues, long presentationTime) {
        this.cues = cues;
        this.presentationTime = presentationTime;
    }
}
