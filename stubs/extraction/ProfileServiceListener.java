// Stand-in for media3's ExtractorsFactory interface (under the code's own names): the extractors to try on a stream.
package extraction;

public interface ProfileServiceListener {
    extractor.Extractor[] createExtractors();
}
