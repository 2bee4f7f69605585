// Stand-in for the extractor options media3's extractors factory is built with (media3 is not served).
package parsers;

public final class ExtractorOptions {
}
