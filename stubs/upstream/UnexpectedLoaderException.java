// Stand-in for media3's UnexpectedLoaderException (under the code's own names).
package upstream;

public class UnexpectedLoaderException extends java.io.IOException {
    public UnexpectedLoaderException(String message, Throwable cause) {
        super(message, cause);
    }
}
