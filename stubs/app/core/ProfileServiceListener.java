// Stand-in for the list multimap of ML Kit's shaded Guava (not served): the samples recorded for each metric.
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class ProfileServiceListener {
    public final HashMap<Object, Collection<Object>> values = new HashMap<>();

    public KeySet keys() {
        return new KeySet(values);
    }

    public boolean record(Object key, Object value) {
        return values.computeIfAbsent(key, k -> new ArrayList<>(3)).add(value);
    }
}
