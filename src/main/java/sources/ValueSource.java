package sources;

/**
 * A source of values that operators are built on.
 */
public interface ValueSource {
}
