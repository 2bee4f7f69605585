// Stand-in for an executor that runs each task on the calling thread (its library's class is not public).
package r0;

import java.util.concurrent.Executor;

public final class a_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
