package loader;

/** Stand-in for media3's Loader: its fixed error action, stop and report the error. */
public final class LoadRunner {
    public static final LoadAction ERROR_ACTION = new LoadAction(3, Long.MIN_VALUE + 1);

    private LoadRunner() {
    }
}
