// Stand-in for one of media3's container extractors (under the code's own names): the container parsers are not had here, so it
// recognises no stream and the sniffing loop moves on.
package extractors;

import extractor.DefaultExtractorInput;
import extractor.Extractor;

public final class DefaultExtractor implements Extractor {
    @Override
    public boolean sniff(DefaultExtractorInput input) {
        return false;
    }

    @Override
    public void init(mediasource.ExtractorOutput output) {
    }
}
