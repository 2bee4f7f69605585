/*
 * Exposes one shared INSTANCE whose encode never succeeds; the static block runs once, when the
 * class is first initialized, after INSTANCE is assigned, because static initializers run in text
 * order.
 */
package app.core;

import encoding.ObjectEncoder;
import app.descriptors.FieldDescriptors;
import app.media.AppUtils;

/**
 * Loading this class registers a single FieldTag entry, numbered 1, with TagEncoding.DEFAULT.
 */
public final class OneTypeRegistrar implements ObjectEncoder {
    public static final OneTypeRegistrar INSTANCE = new OneTypeRegistrar();

    static {
        Class<FieldTag> type1 = FieldTag.class;
        TagEncoding policy1 = TagEncoding.DEFAULT;
        FieldDescriptors.build(FieldDescriptors.withProperty(type1, new FieldTagValue(1, policy1)));
    }

    @Override // encoding.ObjectEncoder
    public final void encode(Object obj, Object other) {
        // Never returns normally, and other is not read.
        throw AppUtils.classCastError(obj);
    }
}
