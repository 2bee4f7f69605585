// Stand-in for media3's Bundleable (media3 is not served): a value that a bundle can carry.
package app.playback;

public interface Bundleable {
}
