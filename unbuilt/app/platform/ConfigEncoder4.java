package app.platform;

import app.descriptors.FieldDescriptors;
import app.media.AppUtils;
import encoding.ObjectEncoder;

/**
 * Builds four LogEvent field descriptors, with ControllerProvider values 1 through 4 at default
 * priority, once at class load. encode always throws the class-cast error for any value passed.
 */
public final class ConfigEncoder4 implements ObjectEncoder {

    public static final ConfigEncoder4 INSTANCE = new ConfigEncoder4();

    static {
        FieldDescriptors.build(FieldDescriptors.withProperty(LogEvent.class, new ControllerProvider(1, Priority.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(LogEvent.class, new ControllerProvider(2, Priority.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(LogEvent.class, new ControllerProvider(3, Priority.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withProperty(LogEvent.class, new ControllerProvider(4, Priority.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw AppUtils.classCastError(value);
    }
}
