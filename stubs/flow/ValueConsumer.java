// Stand-in for a library callback that hands over one result (its library is not had here).
package flow;

public interface ValueConsumer {
    void onResult(Object value);
}
