// Stand-in for CameraX's Consumer (CameraX is not served): takes one value.
package app.util;

public interface ValueConsumer<T> {
    void accept(T value);
}
