package app.checks;

/** A read past the readable range. */
public final class Bounds {
    private Bounds() {
    }

    public static void checkRange(int position, int limit) {
        throw new IndexOutOfBoundsException("position " + position + ", limit " + limit);
    }
}
