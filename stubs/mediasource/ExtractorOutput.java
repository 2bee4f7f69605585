package mediasource;

/** Stand-in for media3's ExtractorOutput: receives the tracks an extractor finds. */
public interface ExtractorOutput {
}
