package app.core;

import encoding.TypeRegistrar;
import arguments.ArgumentChecks;
import app.media.AppUtils;

/**
 * Loading this class registers three Marker entries, numbered 1 to 3, each with Policy.DEFAULT.
 */
public final class ThreeTypeRegistrarB implements TypeRegistrar {
    public static final ThreeTypeRegistrarB INSTANCE = new ThreeTypeRegistrarB();

    static {
        Class<Marker> type1 = Marker.class;
        Policy policy1 = Policy.DEFAULT;
        ArgumentChecks.register(ArgumentChecks.entry(type1, new CancellableOpusManager(1, policy1)));
        Class<Marker> type2 = Marker.class;
        Policy policy2 = Policy.DEFAULT;
        ArgumentChecks.register(ArgumentChecks.entry(type2, new CancellableOpusManager(2, policy2)));
        Class<Marker> type3 = Marker.class;
        Policy policy3 = Policy.DEFAULT;
        ArgumentChecks.register(ArgumentChecks.entry(type3, new CancellableOpusManager(3, policy3)));
    }

    @Override // encoding.TypeRegistrar
    public final void fail(Object obj, Object other) {
        throw AppUtils.classCastError(obj);
    }
}
