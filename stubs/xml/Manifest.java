// Stand-in for media3's DashManifest (under the code's own names): what the manifest says of the presentation.
package xml;

public final class Manifest {
    public final String baseUrl;
    public final boolean dynamic;
    public final long durationMs;
    public final int periodCount;

    public Manifest(String baseUrl, boolean dynamic, long durationMs, int periodCount) {
        this.baseUrl = baseUrl;
        this.dynamic = dynamic;
        this.durationMs = durationMs;
        this.periodCount = periodCount;
    }
}
