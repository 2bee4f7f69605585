package app.platform;

import app.descriptors.FieldDescriptors;
import app.core.FieldTag;
import app.core.FieldTagValue;
import app.core.TagEncoding;
import app.media.AppUtils;
import encoding.ObjectEncoder;

/**
 * Builds three FieldTag field descriptors, with FieldTag values 1, 2 and 3, once at
 * class load. encode always throws the class-cast error for any value.
 */
public final class ConfigEncoder1 implements ObjectEncoder {

    public static final ConfigEncoder1 INSTANCE = new ConfigEncoder1();

    static {
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(2, TagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(3, TagEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw AppUtils.classCastError(value);
    }
}
