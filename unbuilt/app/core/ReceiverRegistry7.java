package app.core;

import app.media.AppUtils;
import app.util.ArgumentChecks;
import encoding.d_2;

/**
 * Singleton. Class initialization binds FieldTag numbers 1 through 7, all with
 * TagEncoding.DEFAULT.
 */
public final class ReceiverRegistry7 implements d_2 {

    public static final ReceiverRegistry7 INSTANCE = new ReceiverRegistry7();

    static {
        ArgumentChecks.build(ArgumentChecks.bind(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
        ArgumentChecks.build(ArgumentChecks.bind(FieldTag.class, new FieldTagValue(2, TagEncoding.DEFAULT)));
        ArgumentChecks.build(ArgumentChecks.bind(FieldTag.class, new FieldTagValue(3, TagEncoding.DEFAULT)));
        ArgumentChecks.build(ArgumentChecks.bind(FieldTag.class, new FieldTagValue(4, TagEncoding.DEFAULT)));
        ArgumentChecks.build(ArgumentChecks.bind(FieldTag.class, new FieldTagValue(5, TagEncoding.DEFAULT)));
        ArgumentChecks.build(ArgumentChecks.bind(FieldTag.class, new FieldTagValue(6, TagEncoding.DEFAULT)));
        ArgumentChecks.build(ArgumentChecks.bind(FieldTag.class, new FieldTagValue(7, TagEncoding.DEFAULT)));
    }

    @Override
    public final void a(Object args, Object state) {
        // Always throws, so no call returns normally, and state is unused.
        throw AppUtils.classCastError(args);
    }
}
