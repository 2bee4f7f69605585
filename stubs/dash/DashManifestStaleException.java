// Stand-in for media3's DashManifestStaleException (under the code's own names): the manifest stayed stale after every retry.
package dash;

public final class DashManifestStaleException extends java.io.IOException {
}
