// Stand-in for Firebase encoders' EncodingException (not served): a value that can't be encoded.
package encoding;

public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
