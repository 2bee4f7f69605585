package app.guard;

/** A value set twice, or read before it was set. */
public final class EnumGuard {
    private EnumGuard() {
    }

    public static void fail() {
        throw new IllegalStateException();
    }
}
