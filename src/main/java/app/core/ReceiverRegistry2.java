/*
 * Encoder singleton that builds descriptors for tags 1 and 2 at class load. Its encode always
 * throws the error from AppUtils.classCastError(args).
 */
package app.core;

import app.media.AppUtils;
import app.descriptors.FieldDescriptors;
import encoding.ObjectEncoder;

public final class ReceiverRegistry2 implements ObjectEncoder {

    public static final ReceiverRegistry2 INSTANCE = new ReceiverRegistry2();

    static {
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(2, TagEncoding.DEFAULT)));
    }

    /**
     * The state argument is ignored.
     */
    @Override
    public final void encode(Object args, Object state) {
        throw AppUtils.classCastError(args);
    }
}
