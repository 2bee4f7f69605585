// Stand-in for media3's text Subtitle (media3 is not served): cue event times and the cues shown at a time.
package player.text;

import java.util.List;

public interface CueTrack {
    int getNextEventTimeIndex(long timeUs);

    int getEventTimeCount();

    long getEventTime(int index);

    List getCues(long timeUs);
}
