package extractor;

import java.util.List;

/**
 * Stand-in for media3's DefaultExtractorsFactory. The container parsers are media3's and not served, so no
 * file type has an extractor here: the sniffing loop then reports that none could read the stream.
 */
public final class ExtractorsFactory {
    public static final int[] FILE_TYPE_ORDER = {5, 4, 12, 8, 3, 10, 9, 11, 6, 2, 0, 1, 7, 16, 15, 14};

    public static void addExtractors(List list, int fileType) {
    }
}
