// Stand-in for kotlinx.coroutines' dispatch exception (internal there): a dispatcher threw while deciding to dispatch.
package dispatching;

public final class DispatchFailure extends RuntimeException {
    public DispatchFailure(Throwable cause, Object dispatcher, Object context) {
        super("Coroutine dispatcher " + dispatcher + " threw an exception, context = " + context, cause);
    }
}
