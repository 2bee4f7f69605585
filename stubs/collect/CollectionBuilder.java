// Stand-in for Guava's ImmutableCollection.Builder (Guava's internals are not public).
package collect;

public abstract class CollectionBuilder {
    public abstract CollectionBuilder add(Object value);
}
