package app.platform;

import app.descriptors.FieldDescriptors;
import app.core.FieldTag;
import app.core.FieldTagValue;
import app.core.TagEncoding;
import app.media.AppUtils;
import encoding.ObjectEncoder;

/**
 * Builds four FieldTag field descriptors, with FieldTag values 1 through 4 at default
 * priority, once at class load. encode always throws the class-cast error for any value passed.
 */
public final class ConfigEncoder4 implements ObjectEncoder {

    public static final ConfigEncoder4 INSTANCE = new ConfigEncoder4();

    static {
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(2, TagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(3, TagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(4, TagEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw AppUtils.classCastError(value);
    }
}
