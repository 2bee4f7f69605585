// Stand-in for media3's configured container extractor (under the code's own names): it keeps its subtitle parser factory and
// flags; the container parser is not had here, so it recognises no stream.
package parsers;

import extractor.DefaultExtractorInput;
import extractor.Extractor;

public final class ConfiguredExtractor implements Extractor {
    public final streams.BondingTask subtitleParserFactory;
    public final int flags;

    public ConfiguredExtractor(streams.BondingTask subtitleParserFactory, int flags) {
        this.subtitleParserFactory = subtitleParserFactory;
        this.flags = flags;
    }

    @Override
    public boolean sniff(DefaultExtractorInput input) {
        return false;
    }

    @Override
    public void init(mediasource.ExtractorOutput output) {
    }
}
