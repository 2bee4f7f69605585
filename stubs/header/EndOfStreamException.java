// Stand-in for Glide's image header reader's end-of-stream signal (its Reader is not public in Glide).
package header;

public class EndOfStreamException extends java.io.IOException {
}
