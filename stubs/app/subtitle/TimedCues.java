// Stand-in for media3's CuesWithTiming (under the code's own names): cues with their start and end times.
package app.subtitle;

import app.collect.FixedList;

public final class TimedCues {
    public final FixedList cues;
    public final long startTime;
    public final long endTime;

    public TimedCues(FixedList cues, long startTime, long endTime) {
        this.cues = cues;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
