package player;

import java.util.concurrent.Executor;

/** Stand-in for media3's handler executor: runs tasks through a HandlerWrapper. */
public class HandlerExecutor implements Executor {
    public final common.HandlerWrapper handler;

    public HandlerExecutor(common.HandlerWrapper handler, int kind) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
