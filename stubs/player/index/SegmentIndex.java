// Stand-in for media3 DASH's DashSegmentIndex (under the code's own names): the segments of a representation.
package player.index;

import player.manifest.ByteRange;

public interface SegmentIndex {
    long getSegmentNum(long timeUs, long periodDurationUs);

    long getTimeUs(long segmentNum);

    long getDurationUs(long segmentNum, long periodDurationUs);

    ByteRange getSegmentUrl(long segmentNum);

    long getFirstSegmentNum();

    long getFirstAvailableSegmentNum(long periodDurationUs, long nowUnixTimeUs);

    long getSegmentCount(long periodDurationUs);

    long getAvailableSegmentCount(long periodDurationUs, long nowUnixTimeUs);

    long getNextSegmentAvailableTimeUs(long periodDurationUs, long nowUnixTimeUs);

    boolean isExplicit();
}
