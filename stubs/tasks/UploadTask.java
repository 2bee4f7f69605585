// Stand-in for ML Kit's event upload task (not served): hands the event to the logger's transport.
package tasks;

import app.core.ResourceKey;
import app.core.ScanResult2;
import app.core.StatsStore;

public final class UploadTask implements Runnable {
    public final StatsStore store;
    public final ScanResult2 event;
    public final ResourceKey key;
    public final String name;
    public final int mode;
    public final boolean immediate;

    public UploadTask(StatsStore store, ScanResult2 event, ResourceKey key, String name, int mode, boolean immediate) {
        this.store = store;
        this.event = event;
        this.key = key;
        this.name = name;
        this.mode = mode;
        this.immediate = immediate;
    }

    @Override
    public void run() {
        store.transport.send(event);
    }
}
