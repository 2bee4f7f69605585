// Stand-in for Guava's ImmutableList as media3 uses it (Guava's internals are not public): an unmodifiable copy.
package collect;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;

public abstract class ImmutableList extends AbstractList<Object> {
    public static final ItemIterator EMPTY_ITERATOR = new ItemIterator() {
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public Object next() {
            throw new java.util.NoSuchElementException();
        }
    };

    public static ImmutableList copyOf(Collection<?> values) {
        return new ArrayImmutableList(new ArrayList<Object>(values));
    }
}
