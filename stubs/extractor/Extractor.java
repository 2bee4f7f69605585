package extractor;

import java.io.IOException;

/** Stand-in for media3's Extractor: sniffs whether it can read a stream, then writes to an output. */
public interface Extractor {
    boolean sniff(DefaultExtractorInput input) throws IOException;

    void init(mediasource.ExtractorOutput output);
}
