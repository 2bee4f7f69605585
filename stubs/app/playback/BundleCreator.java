// Stand-in for media3's Bundleable.Creator (media3 is not served): rebuilds a value from its bundle.
package app.playback;

public interface BundleCreator {
    Bundleable fromBundle(android.os.Bundle bundle);
}
