package kotlin.ranges;

/**
 * R8's outlined throw helpers, left under this obfuscated name in the stdlib's package. Each one throws; the
 * statements after a call are never reached. k, o and q report a bad argument, r, u and g a bad state, s an
 * impossible branch.
 */
public final class a_2 {
    private a_2() {
    }

    public static void k(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void o() {
        throw new IllegalArgumentException();
    }

    public static void q(String value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    public static void r(String message) {
        throw new IllegalStateException(message);
    }

    public static void u(String message) {
        throw new IllegalStateException(message);
    }

    public static void g(String message) {
        throw new IllegalStateException(message);
    }

    public static void s() {
        throw new AssertionError();
    }
}
