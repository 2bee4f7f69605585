/*
 * Encoder singleton whose class setup builds fifteen field descriptors, tags 1 to 15, all with
 * default tag encoding. Its encode method rejects every call by throwing.
 */
package app.core;

import app.media.AppUtils;
import app.descriptors.FieldDescriptors;
import encoding.ObjectEncoder;

public final class ReceiverRegistry15 implements ObjectEncoder {

    /**
     * Created before the static block below runs, because static initializers execute in source
     * order, so the descriptors are built after INSTANCE exists.
     */
    public static final ReceiverRegistry15 INSTANCE = new ReceiverRegistry15();

    static {
        // One descriptor is built per tag, in ascending order from 1 to 15. Each FieldTagValue
        // pairs the tag number with TagEncoding.DEFAULT.
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(2, TagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(3, TagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(4, TagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(5, TagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(6, TagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(7, TagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(8, TagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(9, TagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(10, TagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(11, TagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(12, TagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(13, TagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(14, TagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(15, TagEncoding.DEFAULT)));
    }

    /**
     * encode never returns normally. Whatever the state argument, it throws the error that
     * AppUtils.classCastError returns for args, so callers must be ready for it.
     */
    @Override
    public final void encode(Object args, Object state) {
        throw AppUtils.classCastError(args);
    }
}
