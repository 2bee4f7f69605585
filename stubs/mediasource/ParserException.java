package mediasource;

import java.io.IOException;

/** Stand-in for media3's ParserException. */
public class ParserException extends IOException {
    public final boolean contentIsMalformed;
    public final int dataType;

    public ParserException(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
        this.dataType = dataType;
    }

    /** Malformed media data (container data type). */
    public static ParserException of(Throwable cause, String message) {
        return new ParserException(message, cause, true, 1);
    }
}
