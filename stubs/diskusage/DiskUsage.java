package diskusage;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the video proxy cache's disk usage: touches files on its executor so the least used go first. */
public class DiskUsage {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void touch(File file) {
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
        }
    }
}
