package construct;

/** Stand-in for a factory of fresh holder objects (Guava's Supplier role). */
public interface InstanceFactory {
    Object createHolder();
}
