/*
 * Exposes one shared INSTANCE whose encode never succeeds; the static block runs once per class
 * initialization, after INSTANCE is assigned, because static initializers run in text order.
 */
package app.core;

import encoding.ObjectEncoder;
import app.descriptors.FieldDescriptors;
import app.media.AppUtils;

/**
 * Loading this class registers three FieldTag entries, numbered 1 to 3, each with TagEncoding.DEFAULT.
 */
public final class ThreeTypeRegistrarA implements ObjectEncoder {
    public static final ThreeTypeRegistrarA INSTANCE = new ThreeTypeRegistrarA();

    static {
        Class<FieldTag> type1 = FieldTag.class;
        TagEncoding policy1 = TagEncoding.DEFAULT;
        FieldDescriptors.build(FieldDescriptors.withProperty(type1, new FieldTagValue(1, policy1)));
        Class<FieldTag> type2 = FieldTag.class;
        TagEncoding policy2 = TagEncoding.DEFAULT;
        FieldDescriptors.build(FieldDescriptors.withProperty(type2, new FieldTagValue(2, policy2)));
        Class<FieldTag> type3 = FieldTag.class;
        TagEncoding policy3 = TagEncoding.DEFAULT;
        // If any build call throws, class initialization fails, and later uses of the class get
        // NoClassDefFoundError.
        FieldDescriptors.build(FieldDescriptors.withProperty(type3, new FieldTagValue(3, policy3)));
    }

    @Override // encoding.ObjectEncoder
    public final void encode(Object obj, Object other) {
        // Never returns normally; other is not read.
        throw AppUtils.classCastError(obj);
    }
}
