// Stand-in for media3's UnexpectedLoaderException (media3 is not served).
package upstream;

public class UnexpectedLoaderException extends java.io.IOException {
    public UnexpectedLoaderException(String message, Throwable cause) {
        super(message, cause);
    }
}
