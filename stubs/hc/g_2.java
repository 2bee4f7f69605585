// Stand-in for Play services' ListenerHolder.Notifier (Play services are not served): what is told to the listener.
package hc;

public interface g_2 {
    void c(Object listener);
}
