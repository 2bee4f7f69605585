// Stand-in for kotlinx.coroutines' safe dispatch (internal there): a dispatcher that throws is reported as a
// DispatchFailure.
package limiting;

import dispatching.DispatchFailure;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SafeDispatch {
    private SafeDispatch() {
    }

    public static void dispatch(CoroutineDispatcher dispatcher, CoroutineContext context, Runnable task) {
        try {
            dispatcher.dispatch(context, task);
        } catch (Throwable error) {
            throw new DispatchFailure(error, dispatcher, context);
        }
    }
}
