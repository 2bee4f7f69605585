/*
 * Empty final class with no members or behavior of its own.
 */
package maps;

public final class Placeholder {
}
