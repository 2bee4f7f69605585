/*
 * Runnable that records one timestamp for a listener under a resource key in StatsStore's profile
 * map. When tryMark returns true, it then queues a StatsFlushTask for that key on ML Kit's worker
 * executor.
 */
package app.core;

import android.os.SystemClock;

import com.google.mlkit.common.sdkinternal.MLTaskExecutor;
import com.google.mlkit.vision.barcode.internal.zzk;

import java.util.HashMap;

public final class SampleRecordTask implements Runnable {
    public final StatsStore manager;
    public final ResourceKey key;
    public final SampleListener listener;
    public final long timestamp;
    public final zzk factory;

    public SampleRecordTask(StatsStore statsStore, ResourceKey resourceKey, SampleListener sampleListener, long timestamp, zzk factory) {
        this.manager = statsStore;
        this.key = resourceKey;
        this.listener = sampleListener;
        this.timestamp = timestamp;
        this.factory = factory;
    }

    @Override
    public final void run() {
        StatsStore statsStore = this.manager;
        HashMap profiles = statsStore.profiles;
        ResourceKey resourceKey = this.key;
        // Creates the per-key ProfileServiceListener lazily, so the first sample for a key starts
        // an empty one.
        if (!profiles.containsKey(resourceKey)) {
            profiles.put(resourceKey, new ProfileServiceListener());
        }
        ProfileServiceListener profileServiceListener = (ProfileServiceListener) profiles.get(resourceKey);
        long timestamp = this.timestamp;
        profileServiceListener.record(this.listener, Long.valueOf(timestamp));
        // Elapsed realtime keeps counting through wall-clock changes, so the time passed to
        // tryMark is not disturbed by them.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // On true, the flush time is stored before the flush task is queued.
        if (statsStore.tryMark(resourceKey, elapsedRealtime)) {
            statsStore.lastFlushTimes.put(resourceKey, Long.valueOf(elapsedRealtime));
            MLTaskExecutor.workerThreadExecutor().execute(new StatsFlushTask(statsStore, resourceKey, this.factory));
        }
    }
}
