// Stand-in for media3 Transformer's sequence loader step (under the code's own names): its loader and the time offset of the
// current item in the sequence.
package app.dispatch4;

public final class RetryLoader {
    public final PlayerLoader loader;
    public long offset;

    public RetryLoader(PlayerLoader loader) {
        this.loader = loader;
    }
}
