// Stand-in for Tink's Registry under its R8 name (its wrapper and key manager tables are internal to the served
// library): the registered primitive wrappers, by the primitive they give, and key managers.
package qe;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class r_2 {
    public static final ConcurrentHashMap<Class<?>, q> wrappers = new ConcurrentHashMap<>();
    public static final List<Object> keyManagers = new ArrayList<>();

    private r_2() {
    }

    /** Registers a primitive wrapper; a different wrapper for the same primitive class fails. */
    public static synchronized void h(q wrapper) throws GeneralSecurityException {
        q existing = wrappers.get(wrapper.b());
        if (existing != null && existing.getClass() != wrapper.getClass()) {
            throw new GeneralSecurityException("Attempted overwrite of a registered PrimitiveWrapper for type " + wrapper.b());
        }
        wrappers.put(wrapper.b(), wrapper);
    }

    /** Registers a key manager (new keys allowed or not: kept as it is). */
    public static synchronized void f(Object keyManager, boolean newKeyAllowed) {
        keyManagers.add(keyManager);
    }
}
