// Stand-in for the key view of ML Kit's shaded Guava multimap (not served).
package app.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class KeySet extends AbstractSet<Object> {
    private final Map<Object, ?> map;

    public KeySet(Map<Object, ?> map) {
        this.map = map;
    }

    @Override
    public Iterator<Object> iterator() {
        return map.keySet().iterator();
    }

    @Override
    public int size() {
        return map.size();
    }
}
