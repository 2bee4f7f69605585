// Stand-in for media3's ListenerSet.Event (media3 is not served): what is done to one listener.
package ac;

public interface g_2 {
    void invoke(Object listener);
}
