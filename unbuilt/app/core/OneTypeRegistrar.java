package app.core;

import encoding.TypeRegistrar;
import arguments.ArgumentChecks;
import app.media.AppUtils;

/**
 * Loading this class registers a single Marker entry, numbered 1, with Policy.DEFAULT.
 */
public final class OneTypeRegistrar implements TypeRegistrar {
    public static final OneTypeRegistrar INSTANCE = new OneTypeRegistrar();

    static {
        Class<Marker> type1 = Marker.class;
        Policy policy1 = Policy.DEFAULT;
        ArgumentChecks.register(ArgumentChecks.entry(type1, new CancellableOpusManager(1, policy1)));
    }

    @Override // encoding.TypeRegistrar
    public final void fail(Object obj, Object other) {
        throw AppUtils.classCastError(obj);
    }
}
