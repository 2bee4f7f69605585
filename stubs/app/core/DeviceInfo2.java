// Stand-in for Guava's AbstractFuture (its value field is private in the served library): a future whose value (or an
// Action failure) is set once.
package app.core;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class DeviceInfo2 implements Future<Object> {
    public volatile Object value;
    private boolean done;

    public synchronized void set(Object result) {
        if (!done) {
            value = result;
            done = true;
            notifyAll();
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Cancelling never takes effect in this stub and gives false, unlike Guava's
        // AbstractFuture, which cancels a pending future and returns true.
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        if (value instanceof Action) {
            throw new ExecutionException(((Action) value).exception);
        }
        return value;
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return get();
    }
}
