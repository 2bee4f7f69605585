// Stand-in for media3's forwarding of a player output to its target (under the code's own names).
package forwarding;

import java.util.function.Consumer;

public final class Forwarder {
    private Forwarder() {
    }

    /** Hands the event to the target, if there is one. */
    public static void forward(Consumer<Object> target, Object event) {
        if (target != null) {
            target.accept(event);
        }
    }
}
