// Stand-in for Guava's CompactHashMap (Guava's internals are not public): an insertion-ordered map whose entry set is an EntrySetView.
package collect;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class CompactHashMap extends AbstractMap {
    private final Map<Object, Object> entries = new LinkedHashMap<>();

    public static CompactHashMap create() {
        return new CompactHashMap();
    }

    @Override
    public Object put(Object key, Object value) {
        return entries.put(key, value);
    }

    @Override
    public Object get(Object key) {
        return entries.get(key);
    }

    @Override
    public Set entrySet() {
        return new EntrySetView(entries);
    }
}
