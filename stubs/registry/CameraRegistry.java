// Stand-in for camera-pipe's camera registry (not served): the device it opened, closed once under its lock.
package registry;

import java.util.concurrent.atomic.AtomicReference;

public final class CameraRegistry {
    public final Object lock = new Object();
    public final Core core = new Core();
    public boolean closed;

    /** The registry's shared state. */
    public static final class Core {
        public final AtomicReference deviceRef = new AtomicReference();
    }
}
