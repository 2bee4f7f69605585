package app.core;

import java.lang.annotation.Annotation;

/**
 * A FieldTag made at run time, for a field descriptor's properties.
 */
public final class FieldTagValue implements FieldTag {
    private final int tag;
    private final TagEncoding intEncoding;

    public FieldTagValue(int tag, TagEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public TagEncoding intEncoding() {
        return intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return FieldTag.class;
    }

    /** Equal to any FieldTag with the same tag and encoding, as annotations compare. */
    @Override
    public boolean equals(Object other) {
        return other instanceof FieldTag && tag == ((FieldTag) other).tag() && intEncoding == ((FieldTag) other).intEncoding();
    }

    @Override
    public int hashCode() {
        return (127 * "tag".hashCode() ^ tag) + (127 * "intEncoding".hashCode() ^ intEncoding.hashCode());
    }
}
