// Stand-in for media3 Transformer's AssetLoader (under the code's own names): started to load its item, released when done.
package app.dispatch4;

public interface AssetPlayer {
    void start();

    default void release() {
    }
}
