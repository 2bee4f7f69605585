// Stand-in for media3's playlist entry (under the code's own names): its uid and the timeline its source reported.
package player;

import media.TimelineData;

public final class SourceHolder {
    public final Object uid;
    public TimelineData timeline;

    public SourceHolder(Object uid, TimelineData timeline) {
        this.uid = uid;
        this.timeline = timeline;
    }
}
