// Stand-in for media3's playlist timeline (under the code's own names): each source's timeline one after another.
package player;

import java.util.ArrayList;
import java.util.List;

import media.TimelineData;

public final class CompositeTimeline extends TimelineData {
    public final TimelineData[] parts;

    public CompositeTimeline(TimelineData[] parts) {
        super(uids(parts), offsets(parts));
        this.parts = parts;
    }

    private static Object[] uids(TimelineData[] parts) {
        List<Object> uids = new ArrayList<>();
        for (TimelineData part : parts) {
            java.util.Collections.addAll(uids, part.uids);
        }
        return uids.toArray();
    }

    private static long[] offsets(TimelineData[] parts) {
        int count = 0;
        for (TimelineData part : parts) {
            count += part.offsetsUs.length;
        }
        long[] offsets = new long[count];
        int index = 0;
        for (TimelineData part : parts) {
            System.arraycopy(part.offsetsUs, 0, offsets, index, part.offsetsUs.length);
            index += part.offsetsUs.length;
        }
        return offsets;
    }
}
