// Stand-in for Guava's empty ImmutableListMultimap (Guava's internals are not public).
package collect;

public final class EmptyMultimap extends ImmutableMultimap {
    public static final EmptyMultimap INSTANCE = new EmptyMultimap();

    private EmptyMultimap() {
        super(java.util.Collections.emptyMap(), 0);
    }
}
