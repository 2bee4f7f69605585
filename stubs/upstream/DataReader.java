package upstream;

import java.io.IOException;

/** Stand-in for media3's DataReader: reads bytes from a source, -1 at the end. */
public interface DataReader {
    int read(byte[] buffer, int offset, int length) throws IOException;
}
