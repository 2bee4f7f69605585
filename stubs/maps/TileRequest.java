// Stand-in for the maps plugin's tile request (not served): asked of Dart through its binding, awaited on the latch.
package maps;

import java.util.concurrent.CountDownLatch;

public final class TileRequest {
    public final Object binding;
    public final int zoom;
    public final CountDownLatch latch = new CountDownLatch(1);
    public volatile Object result;

    public TileRequest(Object binding, int zoom) {
        this.binding = binding;
        this.zoom = zoom;
    }
}
