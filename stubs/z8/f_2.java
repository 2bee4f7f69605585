// Stand-in for Glide's Executors (its direct executor is not public under this name): runs a task on the calling thread.
package z8;

import java.util.concurrent.Executor;

public final class f_2 {
    public static final Executor b = Runnable::run;

    private f_2() {
    }
}
