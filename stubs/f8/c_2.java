// Stand-in for Glide's CallbackException (package-private in the served library): a callback threw.
package f8;

public final class c_2 extends RuntimeException {
    public c_2(Throwable cause) {
        super(cause);
    }
}
