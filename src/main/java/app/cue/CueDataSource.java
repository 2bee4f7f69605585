package app.cue;

import app.collect.FixedList;
import app.cuedata.CueData;
import app.subtitle.TimedCues;

/** The subtitle cues in force at a time, with the times at which they change. */
public interface CueDataSource {
    CueData getCueData(long time);

    FixedList getCueState(long time);

    long getNextCueTime(long time);

    boolean addCue(TimedCues timedCues, long time);

    void removeCuesBefore(long time);

    void clear();
}
