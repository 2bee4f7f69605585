// Stand-in for media3's LoadEventInfo as a source event carries it (under the code's own names).
package source;

public final class TransferResult {
    public final long bytesLoaded;

    public TransferResult(long bytesLoaded) {
        this.bytesLoaded = bytesLoaded;
    }
}
