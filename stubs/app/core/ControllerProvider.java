// Stand-in for Guava's AbstractMapEntry (package-private in the served library; R8 gave it an int tag): a map entry
// equal to any entry with equal key and value.
package app.core;

import java.util.Map;
import java.util.Objects;

public abstract class ControllerProvider implements Map.Entry {
    public final int kind;

    protected ControllerProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) other;
        return Objects.equals(getKey(), entry.getKey()) && Objects.equals(getValue(), entry.getValue());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getKey()) ^ Objects.hashCode(getValue());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
