// Stand-in for media3's ParserException (media3 is not served).
package media;

public class ParseError extends java.io.IOException {
    public ParseError(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParseError wrap(Throwable cause, String message) {
        return new ParseError(message, cause);
    }
}
