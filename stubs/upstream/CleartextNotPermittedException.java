// Stand-in for media3's CleartextNotPermittedException (media3 is not served).
package upstream;

public class CleartextNotPermittedException extends java.io.IOException {
    public CleartextNotPermittedException(String message, Throwable cause) {
        super(message, cause);
    }
}
