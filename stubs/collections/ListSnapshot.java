// Stand-in for the list view of one key's values in ML Kit's shaded Guava multimap (not served).
package collections;

import java.util.AbstractList;
import java.util.List;

public class ListSnapshot extends AbstractList<Object> {
    public final Object multimap;
    public final Object key;
    public final List<Object> delegate;
    public final ListSnapshot ancestor;

    public ListSnapshot(Object multimap, Object key, List<Object> delegate, ListSnapshot ancestor) {
        this.multimap = multimap;
        this.key = key;
        this.delegate = delegate;
        this.ancestor = ancestor;
    }

    @Override
    public Object get(int index) {
        return delegate.get(index);
    }

    @Override
    public int size() {
        return delegate.size();
    }
}
