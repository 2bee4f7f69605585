/*
 * Encoder singleton that builds seven field descriptors, tags 1 to 7, each with
 * TagEncoding.DEFAULT, when the class loads. Its encode always throws the error from
 * AppUtils.classCastError(args).
 */
package app.core;

import app.media.AppUtils;
import app.descriptors.FieldDescriptors;
import encoding.ObjectEncoder;

public final class ReceiverRegistry7 implements ObjectEncoder {

    /**
     * Created before the static block runs, since static initializers execute in source order.
     */
    public static final ReceiverRegistry7 INSTANCE = new ReceiverRegistry7();

    static {
        // One descriptor is built per tag, in ascending order from 1 to 7.
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(2, TagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(3, TagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(4, TagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(5, TagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(6, TagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(7, TagEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object args, Object state) {
        throw AppUtils.classCastError(args);
    }
}
