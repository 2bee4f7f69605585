// Stand-in for Play services' ListenerHolder (Play services are not served): the listener, null once cleared.
package hc;

public final class h_2 {
    public volatile Object b;

    public h_2(Object listener) {
        this.b = listener;
    }
}
