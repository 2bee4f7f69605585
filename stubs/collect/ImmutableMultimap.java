// Stand-in for Guava's ImmutableListMultimap (Guava's internals are not public): lists of values by key, and how many values in all.
package collect;

import java.util.Map;

public class ImmutableMultimap {
    public final Map<Object, Object> map;
    public final int size;

    public ImmutableMultimap(Map<Object, Object> map, int size) {
        this.map = map;
        this.size = size;
    }
}
