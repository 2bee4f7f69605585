// Stand-in for a library's countdown (its library is not had here): the count left, whether it was cancelled, the
// failure of an extra count, and whether it completed; read under its lock.
package latch;

public class LatchState {
    public final Object lock = new Object();
    public int count;
    public boolean cancelled;
    public Throwable failure;
    public boolean completed;

    public LatchState(int count) {
        this.count = count;
    }

    public void complete() {
        synchronized (lock) {
            completed = true;
            lock.notifyAll();
        }
    }
}
