// Stand-in for media3's ProgressiveMediaPeriod (under the code's own names): the seek map and duration its extractor found,
// the listener told of them, and whether it is prepared.
package db;

import extract.SeekIndex;

public final class ProgressiveSource {
    public final Listener listener;
    public Object metadata;
    public SeekIndex seekInfo;
    public long durationUs = -9223372036854775807L;
    public boolean hasLength;
    public boolean durationUnknown;
    public int dataType = 1;
    public boolean prepared;

    public ProgressiveSource(Listener listener) {
        this.listener = listener;
    }

    /** Marks the period prepared once its seek map is known. */
    public void startLoading() {
        if (seekInfo != null) {
            prepared = true;
        }
    }

    /** Hears the source's duration and seekability. */
    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean seekable, boolean durationUnknown);
    }
}
