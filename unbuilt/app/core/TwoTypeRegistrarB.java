package app.core;

import encoding.TypeRegistrar;
import arguments.ArgumentChecks;
import app.media.AppUtils;

public final class TwoTypeRegistrarB implements TypeRegistrar {
    public static final TwoTypeRegistrarB INSTANCE = new TwoTypeRegistrarB();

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
