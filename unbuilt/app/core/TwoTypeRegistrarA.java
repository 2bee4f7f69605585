package app.core;

import encoding.TypeRegistrar;
import arguments.ArgumentChecks;
import app.media.AppUtils;

/**
 * Loading this class registers two Marker entries, numbered 1 and 2, each with Policy.DEFAULT.
 */
public final class TwoTypeRegistrarA implements TypeRegistrar {
    public static final TwoTypeRegistrarA INSTANCE = new TwoTypeRegistrarA();

    static {
        Class<Marker> type1 = Marker.class;
        Policy policy1 = Policy.DEFAULT;
        ArgumentChecks.register(ArgumentChecks.entry(type1, new CancellableOpusManager(1, policy1)));
        Class<Marker> type2 = Marker.class;
        Policy policy2 = Policy.DEFAULT;
        ArgumentChecks.register(ArgumentChecks.entry(type2, new CancellableOpusManager(2, policy2)));
    }

    @Override // encoding.TypeRegistrar
    public final void fail(Object obj, Object other) {
        throw AppUtils.classCastError(obj);
    }
}
