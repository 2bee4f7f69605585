/*
 * Names one field for encoding and carries a map of extra properties keyed by annotation class.
 * Two descriptors are equal only when both name and properties match, and hashCode combines the
 * same two parts so it agrees with equals.
 */
package encoding;

import frame.Frame;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String str, Map map) {
        this.name = str;
        this.properties = map;
    }

    /**
     * The properties map is empty, so getAnnotation on the result always returns null.
     */
    public static FieldDescriptor of(String str) {
        return new FieldDescriptor(str, Collections.emptyMap());
    }

    /**
     * Looks the class up as a map key and casts the value; a value that is not an Annotation
     * throws ClassCastException.
     */
    public final Annotation getAnnotation(Class cls) {
        return (Annotation) this.properties.get(cls);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
    }

    @Override
    public final int hashCode() {
        // Name hash times 31 plus properties hash: a name hash of 2 and a properties hash of 5
        // give 67.
        return this.properties.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Only the property values are printed, not their class keys.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }

    /**
     * Passes the name to a new Frame; no properties are attached here.
     */
    public static Frame builder(String str) {
        return new Frame(str);
    }
}
