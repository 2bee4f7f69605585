// Stand-in for a library relay (not served) that hands values on to its sink.
package relays;

import java.util.function.Consumer;

public final class Relay {
    public final Consumer<Object> sink;

    public Relay(Consumer<Object> sink) {
        this.sink = sink;
    }
}
