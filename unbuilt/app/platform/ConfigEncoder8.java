package app.platform;

import app.descriptors.FieldDescriptors;
import app.media.AppUtils;
import encoding.ObjectEncoder;

/**
 * Builds two LogEvent field descriptors, with ControllerProvider values 1 and 2, once at class
 * load. encode always throws the class-cast error for any value.
 */
public final class ConfigEncoder8 implements ObjectEncoder {

    public static final ConfigEncoder8 INSTANCE = new ConfigEncoder8();

    static {
        FieldDescriptors.build(FieldDescriptors.withProperty(LogEvent.class, new ControllerProvider(1, Priority.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(LogEvent.class, new ControllerProvider(2, Priority.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw AppUtils.classCastError(value);
    }
}
