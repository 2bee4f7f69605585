// Stand-in for Guava's unmodifiable list iterator (Guava's internals are not public).
package collect;

public abstract class ItemIterator implements java.util.Iterator<Object> {
}
