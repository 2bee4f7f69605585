package app.core;

import app.media.AppUtils;
import app.util.ArgumentChecks;
import encoding.d_2;

/**
 * Binds FieldTag numbers 1 to 3 with TagEncoding.DEFAULT on load. a() always throws, ignoring
 * state.
 */
public final class ReceiverRegistry3B implements d_2 {

    public static final ReceiverRegistry3B INSTANCE = new ReceiverRegistry3B();

    static {
        ArgumentChecks.build(ArgumentChecks.bind(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
        ArgumentChecks.build(ArgumentChecks.bind(FieldTag.class, new FieldTagValue(2, TagEncoding.DEFAULT)));
        ArgumentChecks.build(ArgumentChecks.bind(FieldTag.class, new FieldTagValue(3, TagEncoding.DEFAULT)));
    }

    @Override
    public final void a(Object args, Object state) {
        throw AppUtils.classCastError(args);
    }
}
