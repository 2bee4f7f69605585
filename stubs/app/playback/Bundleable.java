// Stand-in for media3's Bundleable (under the code's own names): a value that a bundle can carry.
package app.playback;

public interface Bundleable {
}
