package app.platform;

import app.descriptors.FieldDescriptors;
import app.media.AppUtils;
import encoding.ObjectEncoder;

/**
 * Builds three LogEvent field descriptors, with ControllerProvider values 1, 2 and 3, once at
 * class load. encode always throws the class-cast error for any value.
 */
public final class ConfigEncoder1 implements ObjectEncoder {

    public static final ConfigEncoder1 INSTANCE = new ConfigEncoder1();

    static {
        FieldDescriptors.build(FieldDescriptors.withProperty(LogEvent.class, new ControllerProvider(1, Priority.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(LogEvent.class, new ControllerProvider(2, Priority.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(LogEvent.class, new ControllerProvider(3, Priority.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw AppUtils.classCastError(value);
    }
}
