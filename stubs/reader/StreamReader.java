// Stand-in for media3's SeiReader (under the code's own names): the caption track outputs SEI messages go to.
package reader;

public final class StreamReader {
    public final extractor.TrackOutput[] outputs;

    public StreamReader(extractor.TrackOutput[] outputs) {
        this.outputs = outputs;
    }
}
