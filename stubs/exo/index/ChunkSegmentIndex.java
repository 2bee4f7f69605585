// Stand-in for ExoPlayer DASH's DashSegmentIndex (not served): the segments of a representation.
package exo.index;

import exo.manifest.RangeRef;

/**
 * DashSegmentIndex's INDEX_UNBOUNDED constant has no counterpart in this stub.
 */
public interface ChunkSegmentIndex {
    long getSegmentNum(long timeUs, long periodDurationUs);

    long getTimeUs(long segmentNum);

    long getDurationUs(long segmentNum, long periodDurationUs);

    RangeRef getSegmentRange(long segmentNum);

    long getFirstSegmentNum();

    long getFirstAvailableSegmentNum(long periodDurationUs, long nowUnixTimeUs);

    long getSegmentCount(long periodDurationUs);

    long getAvailableSegmentCount(long periodDurationUs, long nowUnixTimeUs);

    long getNextSegmentAvailableTimeUs(long periodDurationUs, long nowUnixTimeUs);

    boolean isExplicit();
}
