// Stand-in for media3's text Subtitle (under the code's own names): cue event times and the cues shown at a time.
package player.text;

import java.util.List;

public interface CueTrack {
    int getNextEventTimeIndex(long timeUs);

    int getEventTimeCount();

    long getEventTime(int index);

    List getCues(long timeUs);
}
