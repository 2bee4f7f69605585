// Stand-in for Guava's future callback as the image asset loader (media3) and font loading hold it (neither library
// piece is served under this name): the owner waiting on a result, and where a failure goes.
package callbacks;

import java.util.function.Consumer;

public class CallbackHolder {
    public final Object owner;
    private final Consumer<Throwable> failure;

    public CallbackHolder(Object owner, Consumer<Throwable> failure) {
        this.owner = owner;
        this.failure = failure;
    }

    public void onFailure(Throwable error) {
        failure.accept(error);
    }
}
