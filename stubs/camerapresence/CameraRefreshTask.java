// Stand-in for CameraX's posted refresh of the present cameras (CameraX is not served).
package camerapresence;

public final class CameraRefreshTask implements Runnable {
    public final CameraPresenceMonitor monitor;
    public final int kind;

    public CameraRefreshTask(CameraPresenceMonitor monitor, int kind) {
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public void run() {
        monitor.refresh();
    }
}
