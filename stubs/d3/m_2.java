// Stand-in for media3's ListenerSet.Event, second copy (media3 is not served): what is done to one listener.
package d3;

public interface m_2 {
    void invoke(Object listener);
}
