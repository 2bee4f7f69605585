// Stand-in for media3's PlaybackInfo (under the code's own names): the timeline, the playing period and positions in it.
package player;

import media.TimelineData;
import periods.PeriodKey;

public final class PlaybackState {
    public final TimelineData timeline;
    public final PeriodKey periodId;
    public final long startPositionUs;
    public final long positionUs;

    public PlaybackState(TimelineData timeline, PeriodKey periodId, long startPositionUs, long positionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.startPositionUs = startPositionUs;
        this.positionUs = positionUs;
    }
}
