// Stand-in for media3's Consumer (under the code's own names): takes one value.
package rx;

public interface ItemConsumer {
    void accept(Object value);
}
