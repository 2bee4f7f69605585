package kotlin.text;

import java.util.NoSuchElementException;

/**
 * R8's outlined throw helper for an iterator run past its end, left under this obfuscated name in the stdlib's
 * package. The statements after a call are never reached.
 */
public final class b_2 {
    private b_2() {
    }

    public static void a() {
        throw new NoSuchElementException();
    }
}
