/*
 * Immutable key-value pair. Key and value are fixed at construction, the superclass is built with
 * 0, and setValue always throws UnsupportedOperationException.
 */
package app.core;

import java.io.Serializable;

public final class SimpleImmutableEntry extends ControllerProvider implements Serializable {

    public final Object key;

    public final Object value;

    // 构造器.
    public SimpleImmutableEntry(Object key, Object value) {
        super(0);
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    /**
     * Rejects every change, so the entry keeps the value it was built with.
     */
    @Override
    public final Object setValue(Object value) {
        throw new UnsupportedOperationException();
    }
}
