// Stand-in for CameraX's chaining future (CameraX is not served): the input it waits for (null once done); cancelling
// cancels its completer.
package s0;

import com.google.common.util.concurrent.ListenableFuture;

public class b_2 extends d_2 {
    public volatile ListenableFuture g;

    public boolean cancel(boolean mayInterruptIfRunning) {
        return b != null && b.setCancelled();
    }
}
