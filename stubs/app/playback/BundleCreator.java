// Stand-in for media3's Bundleable.Creator (under the code's own names): rebuilds a value from its bundle.
package app.playback;

public interface BundleCreator {
    Bundleable fromBundle(android.os.Bundle bundle);
}
