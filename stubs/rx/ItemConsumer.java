// Stand-in for media3's Consumer (media3 is not served): takes one value.
package rx;

public interface ItemConsumer {
    void accept(Object value);
}
