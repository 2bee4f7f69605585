/*
 * Joins two or three strings in argument order; a null argument appears as "null".
 */
package text;

/** String helpers. */
public final class Strings {
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
