// Stand-in for Guava's ImmutableMap.Builder as the multimap copy uses it (its internals are not public in Guava).
package builder;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapBuilder {
    private final Map<Object, Object> entries;

    public MapBuilder(int expectedSize, int kind) {
        entries = new LinkedHashMap<>(Math.max(expectedSize, 1));
    }

    public MapBuilder put(Object key, Object value) {
        entries.put(key, value);
        return this;
    }

    /** The entries put so far, in order. */
    public Map<Object, Object> getValues() {
        return entries;
    }

    /** With throwIfDuplicateKeys a repeated key is an error; it can't repeat here, the source being a map. */
    public Map<Object, Object> build(boolean throwIfDuplicateKeys) {
        return Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }
}
