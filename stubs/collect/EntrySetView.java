// Stand-in for Guava's CompactHashMap entry set (Guava's internals are not public): a view of its map's entries.
package collect;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class EntrySetView extends AbstractSet<Map.Entry> {
    public final Map<Object, Object> map;

    EntrySetView(Map<Object, Object> map) {
        this.map = map;
    }

    @Override
    public Iterator<Map.Entry> iterator() {
        return (Iterator) map.entrySet().iterator();
    }

    @Override
    public int size() {
        return map.size();
    }
}
