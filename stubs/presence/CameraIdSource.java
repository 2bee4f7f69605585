// Stand-in for camera-pipe's camera id flow source (not served): whether it collects, and the collecting job.
package presence;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.Job;

public final class CameraIdSource {
    public final AtomicBoolean collecting = new AtomicBoolean();
    public Job collectionJob;
}
