/*
 * Runnable that turns the samples stored for one resource key into summary statistics and queues
 * their upload. For each metric of the key's ProfileServiceListener, it sorts a copy of the values
 * and computes a mean and five StatsStore.percentile ranks. It wraps these in a StatsSnapshot,
 * asks the zzk factory for a result, and queues an UploadTask carrying the store's current name on
 * ML Kit's worker executor. The key's entry is then removed from the profile map, so the next
 * SampleRecordTask for that key starts a fresh listener.
 */
package app.core;

import com.google.mlkit.common.sdkinternal.MLTaskExecutor;
import com.google.mlkit.vision.barcode.internal.zzk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

import collections.ListSnapshot;
import metrics.Percentiles;
import tasks.UploadTask;

public final class StatsFlushTask implements Runnable {
    public final StatsStore manager;
    public final ResourceKey key;
    public final zzk factory;

    public StatsFlushTask(StatsStore manager, ResourceKey key, zzk factory) {
        this.manager = manager;
        this.key = key;
        this.factory = factory;
    }

    @Override
    public final void run() {
        StatsStore statsStore = this.manager;
        HashMap profiles = statsStore.profiles;
        ResourceKey resourceKey = this.key;
        ProfileServiceListener serviceListener = (ProfileServiceListener) profiles.get(resourceKey);
        // A key with no stored listener leaves the task with nothing to do.
        if (serviceListener != null) {
            Iterator it = serviceListener.keys().iterator();
            while (it.hasNext()) {
                Object metric = it.next();
                Collection values = (Collection) serviceListener.values.get(metric);
                if (values == null) {
                    values = new ArrayList(3);
                }
                List list = (List) values;
                // Sort a copy so the stored values keep their order
                ArrayList listSnapshot = new ArrayList(list instanceof RandomAccess
                        ? new RandomAccessListSnapshot(serviceListener, metric, list, null)
                        : new ListSnapshot(serviceListener, metric, list, null));
                Collections.sort(listSnapshot);
                Percentiles percentiles = new Percentiles();
                Iterator it2 = listSnapshot.iterator();
                long total = 0;
                while (it2.hasNext()) {
                    total += ((Long) it2.next()).longValue();
                }
                // Values are masked to stay non-negative
                percentiles.mean = (total / listSnapshot.size()) & Long.MAX_VALUE;
                // percentile receives the sorted copy and a rank from 0 to 100; each result is
                // masked the same way as the mean.
                percentiles.max = StatsStore.percentile(listSnapshot, 100.0d) & Long.MAX_VALUE;
                percentiles.p75 = StatsStore.percentile(listSnapshot, 75.0d) & Long.MAX_VALUE;
                percentiles.median = StatsStore.percentile(listSnapshot, 50.0d) & Long.MAX_VALUE;
                percentiles.p25 = StatsStore.percentile(listSnapshot, 25.0d) & Long.MAX_VALUE;
                percentiles.min = Long.MAX_VALUE & StatsStore.percentile(listSnapshot, 0.0d);
                StatsSnapshot statsSnapshot = new StatsSnapshot(percentiles);
                ScanResult2 result = this.factory.zza(metric, listSnapshot.size(), statsSnapshot);
                String currentName = statsStore.currentName();
                // One upload task is queued per metric, each carrying the same key and current
                // name.
                MLTaskExecutor.workerThreadExecutor().execute(new UploadTask(statsStore, result, resourceKey, currentName, 4, false));
            }
            // The entry is removed only after every metric has been queued.
            profiles.remove(resourceKey);
        }
    }
}
