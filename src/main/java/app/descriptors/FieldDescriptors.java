package app.descriptors;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The properties of an encoded field's descriptor, keyed by annotation type (its FieldTag).
 */
public final class FieldDescriptors {
    private FieldDescriptors() {
    }

    public static Map<Class<? extends Annotation>, Annotation> withProperty(Class<? extends Annotation> type, Annotation property) {
        Map<Class<? extends Annotation>, Annotation> properties = new HashMap<>();
        properties.put(type, property);
        return properties;
    }

    /** The properties, no longer to be changed. */
    public static Map<Class<? extends Annotation>, Annotation> build(Map<Class<? extends Annotation>, Annotation> properties) {
        return Collections.unmodifiableMap(properties);
    }
}
