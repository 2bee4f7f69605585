// Stand-in for the random-access list view of ML Kit's shaded Guava multimap (not served).
package app.core;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessListSnapshot extends collections.ListSnapshot implements RandomAccess {
    public RandomAccessListSnapshot(Object multimap, Object key, List<Object> delegate, collections.ListSnapshot ancestor) {
        super(multimap, key, delegate, ancestor);
    }
}
