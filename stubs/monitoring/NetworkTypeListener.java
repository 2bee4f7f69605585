// Stand-in for media3's NetworkTypeObserver.Listener (under the code's own names): told each new network type.
package monitoring;

public interface NetworkTypeListener extends java.util.function.IntConsumer {
}
