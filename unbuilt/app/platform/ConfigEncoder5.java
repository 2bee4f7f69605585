package app.platform;

import app.descriptors.FieldDescriptors;
import app.media.AppUtils;
import encoding.ObjectEncoder;

/**
 * Builds one LogEvent field descriptor, with ControllerProvider value 1, at class load. encode
 * always throws the class-cast error.
 */
public final class ConfigEncoder5 implements ObjectEncoder {

    public static final ConfigEncoder5 INSTANCE = new ConfigEncoder5();

    static {
        FieldDescriptors.build(FieldDescriptors.withProperty(LogEvent.class, new ControllerProvider(1, Priority.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw AppUtils.classCastError(value);
    }
}
