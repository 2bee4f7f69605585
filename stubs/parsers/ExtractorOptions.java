// Stand-in for the extractor options media3's extractors factory is built with (under the code's own names).
package parsers;

public final class ExtractorOptions {
}
