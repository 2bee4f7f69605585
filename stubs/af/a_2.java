// Stand-in for Tink's MonitoringAnnotations under its R8 name (internal to the served library): the keyset's
// monitoring annotations.
package af;

import java.util.Collections;
import java.util.Map;

public final class a_2 {
    public final Map<String, String> a;

    public a_2(Map<String, String> entries) {
        this.a = Collections.unmodifiableMap(entries);
    }
}
