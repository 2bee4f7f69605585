/*
 * On first initialization, after creating the shared INSTANCE, passes FieldTag descriptors
 * numbered 1 and 2, both with TagEncoding.DEFAULT, to FieldDescriptors.build; encode never
 * succeeds.
 */
package app.core;

import encoding.ObjectEncoder;
import app.descriptors.FieldDescriptors;
import app.media.AppUtils;

public final class TwoTypeRegistrarB implements ObjectEncoder {
    public static final TwoTypeRegistrarB INSTANCE = new TwoTypeRegistrarB();

    static {
        Class<FieldTag> type1 = FieldTag.class;
        TagEncoding policy1 = TagEncoding.DEFAULT;
        FieldDescriptors.build(FieldDescriptors.withProperty(type1, new FieldTagValue(1, policy1)));
        Class<FieldTag> type2 = FieldTag.class;
        TagEncoding policy2 = TagEncoding.DEFAULT;
        // A throw here fails class initialization.
        FieldDescriptors.build(FieldDescriptors.withProperty(type2, new FieldTagValue(2, policy2)));
    }

    @Override // encoding.ObjectEncoder
    public final void encode(Object obj, Object other) {
        // Never returns normally; other is not read.
        throw AppUtils.classCastError(obj);
    }
}
