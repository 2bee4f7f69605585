// Stand-in for media3 Transformer's AssetLoader (media3 is not served): started to load its item, released when done.
package app.dispatch4;

public interface AssetPlayer {
    void start();

    default void release() {
    }
}
