package diskusage;

import java.io.File;

/** Stand-in for the proxy cache's touch task: marks a file as just used. */
public class TouchTask implements java.util.concurrent.Callable<Void> {
    public final DiskUsage usage;
    public final File file;

    public TouchTask(int kind, DiskUsage usage, File file) {
        this.usage = usage;
        this.file = file;
    }

    @Override
    public Void call() {
        usage.touch(file);
        return null;
    }
}
