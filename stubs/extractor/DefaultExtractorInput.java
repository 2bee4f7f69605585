package extractor;

/** Stand-in for media3's DefaultExtractorInput: a DataReader read from a start position, with a peek position. */
public class DefaultExtractorInput {
    public final upstream.DataReader reader;
    public final long length;
    public long position;
    public int peekPosition;

    public DefaultExtractorInput(upstream.DataReader reader, long position, long length) {
        this.reader = reader;
        this.position = position;
        this.length = length;
    }
}
