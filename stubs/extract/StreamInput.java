package extract;

/** Stand-in for media3's ExtractorInput. */
public interface StreamInput {
}
