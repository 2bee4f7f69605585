// Stand-in for media3's DashManifestStaleException (media3 is not served): the manifest stayed stale after every retry.
package dash;

public final class DashManifestStaleException extends java.io.IOException {
}
