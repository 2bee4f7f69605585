package app.core;

import app.media.AppUtils;
import app.util.ArgumentChecks;
import encoding.d_2;

/**
 * Binds FieldTag numbers 1 and 2 on class load. a() always throws, ignoring state.
 */
public final class ReceiverRegistry2 implements d_2 {

    public static final ReceiverRegistry2 INSTANCE = new ReceiverRegistry2();

    static {
        ArgumentChecks.build(ArgumentChecks.bind(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
        ArgumentChecks.build(ArgumentChecks.bind(FieldTag.class, new FieldTagValue(2, TagEncoding.DEFAULT)));
    }

    @Override
    public final void a(Object args, Object state) {
        throw AppUtils.classCastError(args);
    }
}
