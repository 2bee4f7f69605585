// Stand-in for CameraX's camera presence provider's posted refresh (CameraX is not served); kind 1 refreshes.
package camerapresence;

public final class CameraRefreshTask implements Runnable {
    private final CameraPresenceMonitor monitor;
    private final int kind;

    public CameraRefreshTask(CameraPresenceMonitor monitor, int kind) {
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) monitor.refresh();
    }
}
