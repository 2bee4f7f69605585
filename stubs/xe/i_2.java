// Stand-in for Tink's MutableParametersRegistry under its R8 name (internal to the served library): parameters by
// name; a name registered again must name the same parameters.
package xe;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

public final class i_2 {
    public static final i_2 b = new i_2();

    public final Map<String, Object> parameters = new HashMap<>();

    public synchronized void a(Map<String, ?> named) throws GeneralSecurityException {
        for (Map.Entry<String, ?> entry : named.entrySet()) {
            Object existing = parameters.get(entry.getKey());
            if (existing != null && !existing.equals(entry.getValue())) {
                throw new GeneralSecurityException("Parameters object with name " + entry.getKey() + " already exists");
            }
            parameters.put(entry.getKey(), entry.getValue());
        }
    }
}
