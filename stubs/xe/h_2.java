// Stand-in for Tink's MutableMonitoringRegistry under its R8 name (internal to the served library): the global
// instance (b) holds the monitoring client (a), the do-nothing client (c) when none is set.
package xe;

import java.util.concurrent.atomic.AtomicReference;

public final class h_2 {
    public static final g_2 c = new g_2() {
    };
    public static final h_2 b = new h_2();

    public final AtomicReference<g_2> a = new AtomicReference<>();
}
