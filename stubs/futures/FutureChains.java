/*
 * Passes input's result or failure to the completer; may cancel input when the completer is
 * cancelled.
 */
package futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Executor;

/** Stand-in for CameraX's Futures.propagate (not served): completes a completer with a future's outcome. */
public final class FutureChains {
    public static void propagate(boolean propagateCancellation, ListenableFuture input,
            CallbackToFutureAdapter.Completer completer, Executor executor) {
        Futures.addCallback(input, new FutureCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                completer.set(result);
            }

            @Override
            public void onFailure(Throwable t) {
                completer.setException(t);
            }
        }, executor);
        if (propagateCancellation) {
            completer.addCancellationListener(() -> input.cancel(true), executor);
        }
    }
}
