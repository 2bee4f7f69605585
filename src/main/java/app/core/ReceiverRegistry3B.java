/*
 * Encoder singleton that builds descriptors for tags 1, 2 and 3, each with default encoding, at
 * class load. encode always throws the AppUtils.classCastError error.
 */
package app.core;

import app.media.AppUtils;
import app.descriptors.FieldDescriptors;
import encoding.ObjectEncoder;

public final class ReceiverRegistry3B implements ObjectEncoder {

    public static final ReceiverRegistry3B INSTANCE = new ReceiverRegistry3B();

    static {
        // Tags are built in order 1, 2, 3, after INSTANCE has been created.
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(2, TagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(3, TagEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object args, Object state) {
        throw AppUtils.classCastError(args);
    }
}
