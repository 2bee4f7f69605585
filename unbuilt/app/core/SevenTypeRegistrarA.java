package app.core;

import encoding.TypeRegistrar;
import arguments.ArgumentChecks;
import app.media.AppUtils;

/**
 * Loading this class registers seven Marker entries, numbered 1 to 7, each with Policy.DEFAULT.
 */
public final class SevenTypeRegistrarA implements TypeRegistrar {
    public static final SevenTypeRegistrarA INSTANCE = new SevenTypeRegistrarA();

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
        Class<Marker> type4 = Marker.class;
        Policy policy4 = Policy.DEFAULT;
        ArgumentChecks.register(ArgumentChecks.entry(type4, new CancellableOpusManager(4, policy4)));
        Class<Marker> type5 = Marker.class;
        Policy policy5 = Policy.DEFAULT;
        ArgumentChecks.register(ArgumentChecks.entry(type5, new CancellableOpusManager(5, policy5)));
        Class<Marker> type6 = Marker.class;
        Policy policy6 = Policy.DEFAULT;
        ArgumentChecks.register(ArgumentChecks.entry(type6, new CancellableOpusManager(6, policy6)));
        Class<Marker> type7 = Marker.class;
        Policy policy7 = Policy.DEFAULT;
        ArgumentChecks.register(ArgumentChecks.entry(type7, new CancellableOpusManager(7, policy7)));
    }

    @Override // encoding.TypeRegistrar
    public final void fail(Object obj, Object other) {
        throw AppUtils.classCastError(obj);
    }
}
