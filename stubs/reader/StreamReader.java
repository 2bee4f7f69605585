// Stand-in for media3's SeiReader (media3 is not served): the caption track outputs SEI messages go to.
package reader;

public final class StreamReader {
    public final extractor.TrackOutput[] outputs;

    public StreamReader(extractor.TrackOutput[] outputs) {
        this.outputs = outputs;
    }
}
