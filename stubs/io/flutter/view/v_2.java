// Stand-in for media3 DASH's segment index of a single-segment representation (under the code's own names), under the
// name the app's merged class implements it by.
package io.flutter.view;

public interface v_2 {
    boolean isLive();

    long getStartPosition();

    long getPlaybackSpeed(long segmentNum, long periodDurationUs);

    long getSeekPosition(long timeUs);

    long adjustPosition(long segmentNum, long periodDurationUs);

    long getOffset(long timeUs, long periodDurationUs);

    long getUnsetTimestamp(long segmentNum, long periodDurationUs);

    manifest.RangedUri getTimeScale(long segmentNum);

    long getCurrentOffset(long periodDurationUs, long nowUs);

    long getSegmentCount(long periodDurationUs);
}
