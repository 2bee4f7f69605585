// Stand-in for media3's CleartextNotPermittedException (under the code's own names).
package upstream;

public class CleartextNotPermittedException extends java.io.IOException {
    public CleartextNotPermittedException(String message, Throwable cause) {
        super(message, cause);
    }
}
