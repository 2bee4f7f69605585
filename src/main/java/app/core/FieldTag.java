package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The protobuf field number of an encoded field, and how its integers are written.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldTag {
    int tag();

    TagEncoding intEncoding() default TagEncoding.DEFAULT;
}
