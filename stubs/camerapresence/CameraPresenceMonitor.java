// Stand-in for CameraX's camera presence provider (CameraX is not served): while it monitors, it keeps the ids of the
// cameras the system lists, read again on each refresh.
package camerapresence;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CameraPresenceMonitor {
    public final AtomicBoolean monitoring = new AtomicBoolean();
    public final Executor executor;
    private final CameraManager cameraManager;
    public volatile List<String> cameraIds = Collections.emptyList();

    public CameraPresenceMonitor(CameraManager cameraManager, Executor executor) {
        this.cameraManager = cameraManager;
        this.executor = executor;
    }

    /** Reads the present cameras again; a stopped monitor keeps what it had. */
    public void refresh() {
        if (!monitoring.get()) return;
        try {
            cameraIds = Arrays.asList(cameraManager.getCameraIdList());
        } catch (CameraAccessException e) {
            cameraIds = Collections.emptyList();
        }
    }
}
