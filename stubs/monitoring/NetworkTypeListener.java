// Stand-in for media3's NetworkTypeObserver.Listener (media3 is not served): told each new network type.
package monitoring;

public interface NetworkTypeListener extends java.util.function.IntConsumer {
}
