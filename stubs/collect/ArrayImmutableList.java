// Stand-in for Guava's array-backed ImmutableList (Guava's internals are not public): size kept as a field, as Guava's is.
package collect;

import java.util.List;

public final class ArrayImmutableList extends ImmutableList {
    public static final ArrayImmutableList EMPTY = new ArrayImmutableList(java.util.Collections.emptyList());

    private final List<Object> values;
    public final int size;

    public ArrayImmutableList(List<Object> values) {
        this.values = values;
        this.size = values.size();
    }

    /** The first [size] items of [array]. */
    public ArrayImmutableList(Object[] array, int size) {
        this(java.util.Arrays.asList(array).subList(0, size));
    }

    public List<Object> asList() {
        return this;
    }

    @Override
    public Object get(int index) {
        return values.get(index);
    }

    @Override
    public int size() {
        return size;
    }
}
