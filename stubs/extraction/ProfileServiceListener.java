// Stand-in for media3's ExtractorsFactory interface (media3 is not served): the extractors to try on a stream.
package extraction;

public interface ProfileServiceListener {
    extractor.Extractor[] createExtractors();
}
