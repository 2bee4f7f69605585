// Stand-in for media3's ListenerSet.Event (under the code's own names): what is done to one listener.
package ac;

public interface g_2 {
    void invoke(Object listener);
}
