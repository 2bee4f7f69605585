// Stand-in for a library's progress state (its library is not had here): the last progress, whether a request is busy,
// and the reports made, read under its lock.
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ProgressState {
    public final Object lock = new Object();
    public final AtomicBoolean busy = new AtomicBoolean();
    public final List<Object[]> reports = new ArrayList<>();
    public float progress;
    public boolean stale;

    public void refresh(boolean stale) {
        this.stale = stale;
    }

    public void report(Object source, Object key, float progress, Object extra) {
        synchronized (lock) {
            reports.add(new Object[]{source, key, progress, extra});
        }
    }
}
