// Stand-in for kotlinx.coroutines' handling of an uncaught coroutine exception (internal there): the context's
// handler takes it, else the thread's uncaught-exception handler.
package dispatching;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionHandling {
    private ExceptionHandling() {
    }

    public static void handle(Throwable error, CoroutineContext context) {
        CoroutineExceptionHandler handler = (CoroutineExceptionHandler) context.get(CoroutineExceptionHandler.Key);
        if (handler != null) {
            handler.handleException(context, error);
        } else {
            Thread thread = Thread.currentThread();
            thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
        }
    }
}
