// Stand-in for Play services' argument checks (Play services are not served).
package listeners;

public final class Checks {
    private Checks() {
    }

    public static <T> T notNull(T value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }
}
