package app.platform;

import app.descriptors.FieldDescriptors;
import app.core.FieldTag;
import app.core.FieldTagValue;
import app.core.TagEncoding;
import app.media.AppUtils;
import encoding.ObjectEncoder;

/**
 * Builds one FieldTag field descriptor, with FieldTag value 1, at class load. encode
 * always throws the class-cast error.
 */
public final class ConfigEncoder3 implements ObjectEncoder {

    public static final ConfigEncoder3 INSTANCE = new ConfigEncoder3();

    static {
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw AppUtils.classCastError(value);
    }
}
