// Stand-in for ML Kit's named stats logger (not served): samples per event type, flushed at most every 30 seconds.
package app.core;

import android.content.Context;

import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import java.util.HashMap;
import java.util.List;

public final class StatsStore {
    public static final Object lock = new Object();
    private static final long FLUSH_INTERVAL_MS = 30_000;

    public final Context context;
    public final SharedPrefManager prefManager;
    public final NamedLogTransport transport;
    public final String name;
    public final HashMap<Object, Object> profiles = new HashMap<>();
    public final HashMap<Object, Long> lastFlushTimes = new HashMap<>();

    public StatsStore(Context context, SharedPrefManager prefManager, NamedLogTransport transport, String name) {
        this.context = context;
        this.prefManager = prefManager;
        this.transport = transport;
        this.name = name;
    }

    public String currentName() {
        return name;
    }

    public boolean tryMark(ResourceKey key, long now) {
        Long last = lastFlushTimes.get(key);
        return last == null || now - last >= FLUSH_INTERVAL_MS;
    }

    /** The value at the given percentile of sorted values (nearest rank). */
    public static long percentile(List<?> sorted, double percent) {
        int rank = (int) Math.ceil(sorted.size() * percent / 100.0d);
        return (Long) sorted.get(Math.max(0, rank - 1));
    }
}
