// Stand-in for media3's SubtitleParser.Factory (under the code's own names): SHARED is the factory that supports no format.
package streams;

public final class BondingTask {
    public static final BondingTask SHARED = new BondingTask();

    private BondingTask() {
    }
}
