// Stand-in for CameraX's camera presence provider (CameraX is not served): the cameras present, read again on refresh.
package camerapresence;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CameraPresenceMonitor {
    /** Whether camera state changes still trigger refreshes. */
    public final AtomicBoolean monitoring = new AtomicBoolean(true);
    /** Where the refreshes run. */
    public final Executor executor;
    private final CameraManager cameraManager;
    private volatile List<String> cameraIds = Collections.emptyList();

    public CameraPresenceMonitor(CameraManager cameraManager, Executor executor) {
        this.cameraManager = cameraManager;
        this.executor = executor;
    }

    public List<String> getCameraIds() {
        return cameraIds;
    }

    /** Reads the ids of the cameras present; a failed read leaves the last ones. */
    public void refresh() {
        try {
            cameraIds = Collections.unmodifiableList(Arrays.asList(cameraManager.getCameraIdList()));
        } catch (CameraAccessException e) {
            // The cameras are read again on the next refresh.
        }
    }
}
