// Stand-in for Guava's ImmutableList.Builder (Guava's internals are not public).
package collect;

import java.util.ArrayList;
import java.util.List;

public final class ListBuilder extends CollectionBuilder {
    private final List<Object> values;

    public ListBuilder(int expectedSize) {
        values = new ArrayList<>(expectedSize);
    }

    @Override
    public ListBuilder add(Object value) {
        values.add(Checks.checkNotNull(value));
        return this;
    }

    /**
     * New even when empty, unlike Guava's shared empty list.
     */
    public ArrayImmutableList build() {
        return new ArrayImmutableList(new ArrayList<>(values));
    }
}
