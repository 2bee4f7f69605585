/*
 * Exposes one shared INSTANCE whose encode never succeeds. The static block runs once, when the
 * class is first initialized, after INSTANCE is assigned, because static initializers run in text
 * order.
 */
package app.core;

import encoding.ObjectEncoder;
import app.descriptors.FieldDescriptors;
import app.media.AppUtils;

/**
 * Loading this class registers seven FieldTag entries, numbered 1 to 7, each with TagEncoding.DEFAULT.
 */
public final class SevenTypeRegistrarB implements ObjectEncoder {
    public static final SevenTypeRegistrarB INSTANCE = new SevenTypeRegistrarB();

    static {
        // Each of the seven blocks passes FieldTag.class to withProperty with a new FieldTagValue
        // that differs only in its number. The static block keeps no reference to what build
        // produces.
        Class<FieldTag> type1 = FieldTag.class;
        TagEncoding policy1 = TagEncoding.DEFAULT;
        FieldDescriptors.build(FieldDescriptors.withProperty(type1, new FieldTagValue(1, policy1)));
        Class<FieldTag> type2 = FieldTag.class;
        TagEncoding policy2 = TagEncoding.DEFAULT;
        FieldDescriptors.build(FieldDescriptors.withProperty(type2, new FieldTagValue(2, policy2)));
        Class<FieldTag> type3 = FieldTag.class;
        TagEncoding policy3 = TagEncoding.DEFAULT;
        FieldDescriptors.build(FieldDescriptors.withProperty(type3, new FieldTagValue(3, policy3)));
        Class<FieldTag> type4 = FieldTag.class;
        TagEncoding policy4 = TagEncoding.DEFAULT;
        FieldDescriptors.build(FieldDescriptors.withProperty(type4, new FieldTagValue(4, policy4)));
        Class<FieldTag> type5 = FieldTag.class;
        TagEncoding policy5 = TagEncoding.DEFAULT;
        FieldDescriptors.build(FieldDescriptors.withProperty(type5, new FieldTagValue(5, policy5)));
        Class<FieldTag> type6 = FieldTag.class;
        TagEncoding policy6 = TagEncoding.DEFAULT;
        FieldDescriptors.build(FieldDescriptors.withProperty(type6, new FieldTagValue(6, policy6)));
        Class<FieldTag> type7 = FieldTag.class;
        TagEncoding policy7 = TagEncoding.DEFAULT;
        // A throw from any build call skips the remaining numbers and fails class initialization
        // with ExceptionInInitializerError.
        FieldDescriptors.build(FieldDescriptors.withProperty(type7, new FieldTagValue(7, policy7)));
    }

    @Override // encoding.ObjectEncoder
    public final void encode(Object obj, Object other) {
        // Never returns normally, and other is not read.
        throw AppUtils.classCastError(obj);
    }
}
