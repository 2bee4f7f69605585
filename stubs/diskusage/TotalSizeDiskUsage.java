package diskusage;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/** Stand-in for the video proxy cache's size-bounded disk usage: after a touch, the least recently used files of the
 * cache folder are deleted until the folder holds at most maxSize bytes. */
public class TotalSizeDiskUsage extends DiskUsage {
    public final long maxSize;

    public TotalSizeDiskUsage(long maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }
        this.maxSize = maxSize;
    }

    @Override
    public void touch(File file) {
        super.touch(file);
        File[] files = file.getParentFile() == null ? null : file.getParentFile().listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (File f : files) {
            if (total <= maxSize) {
                return;
            }
            long length = f.length();
            if (f.delete()) {
                total -= length;
            }
        }
    }
}
