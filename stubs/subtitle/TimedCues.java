// Stand-in for media3's CuesWithTiming (under the code's own names): cues (each as its bundle) shown from a start time for a
// duration, in µs.
package subtitle;

import android.os.Bundle;

import java.util.List;

public final class TimedCues {
    public final List<Bundle> cues;
    public final long startTime;
    public final long duration;
    public final long endTime;

    public TimedCues(List<Bundle> cues, long startTime, long duration) {
        this.cues = cues;
        this.startTime = startTime;
        this.duration = duration;
        this.endTime = duration == -9223372036854775807L ? -9223372036854775807L : startTime + duration;
    }
}
