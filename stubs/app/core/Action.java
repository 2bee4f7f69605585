// Stand-in for Guava AbstractFuture's Failure (not public in the served library): the exception a future failed with.
package app.core;

public final class Action {
    public final Throwable exception;

    public Action(Throwable exception) {
        this.exception = exception;
    }
}
