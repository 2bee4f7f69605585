package player;

import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import app.events.ListenerSet;
import media.FormatInfo;
import media.PeriodData;
import stats.StatsCollector;
import video.VideoSize;

/**
 * Stand-in for media3's player implementation: its clock, looper, media source holders and device id; its listeners,
 * analytics and last video size and format; and the playback state it applies once every pending operation of the
 * application is acknowledged.
 */
public class PlayerCore {
    public Clock clock = new Clock();
    public Looper looper;
    public final List holders = new ArrayList();
    public int deviceId;
    /** The media source last prepared for playback. */
    public Object readySource;
    public ListenerSet listeners = new ListenerSet(Thread.currentThread());
    public StatsCollector statsCollector = new StatsCollector();
    public Consumer<Object> forwardTarget;
    public VideoSize lastTrackItem;
    public FormatInfo formatInfo;
    public PlaybackState playbackInfo;
    public final PeriodData period = new PeriodData();
    public int pendingCount;
    public int pendingReason;
    public boolean hasPendingReason;
    public int maskingIndex = -1;
    public long maskingPositionMs;

    public void onSourceReady(Object source) {
        readySource = source;
    }

    /** The index of the playing period, or the masking index while the timeline is empty. */
    public int currentIndex() {
        if (playbackInfo == null || playbackInfo.timeline.isEmpty()) {
            return maskingIndex;
        }
        return playbackInfo.timeline.indexOf(playbackInfo.periodId.uid);
    }

    /** Applies the new state; a position discontinuity (with its reason) is told to the listeners as event 11. */
    public void update(PlaybackState state, int changeReason, boolean positionDiscontinuity, int discontinuityReason,
            long discontinuityPositionUs, int discontinuityWindowIndex) {
        playbackInfo = state;
        if (positionDiscontinuity) {
            listeners.sendEvent(11, listener -> ((PlayerListener) listener).onPositionDiscontinuity(discontinuityReason));
        }
    }
}
