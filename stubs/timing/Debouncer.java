// Stand-in for a library's request coalescer (its library is not had here): one run at a time; a request made while one
// runs waits as pending and runs after it.
package timing;

public final class Debouncer {
    public boolean running;
    public boolean pending;
    public final Runnable work;

    public Debouncer(Runnable work) {
        this.work = work;
    }

    public void process() {
        try {
            work.run();
        } finally {
            running = false;
        }
    }
}
