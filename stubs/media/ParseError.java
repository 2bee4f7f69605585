// Stand-in for media3's ParserException (under the code's own names).
package media;

public class ParseError extends java.io.IOException {
    public ParseError(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParseError wrap(Throwable cause, String message) {
        return new ParseError(message, cause);
    }
}
