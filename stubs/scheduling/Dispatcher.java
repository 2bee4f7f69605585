package scheduling;

/** Stand-in for a camera library's task dispatcher: runs the tasks handed to it. */
public interface Dispatcher {
    void dispatch(Runnable task);
}
