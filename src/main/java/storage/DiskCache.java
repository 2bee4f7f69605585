package storage;

import java.io.File;

/** A disk cache in a directory, where every key holds valueCount files. */
public class DiskCache {
    public final File directory;
    public final int valueCount;

    public DiskCache(File directory, int valueCount) {
        this.directory = directory;
        this.valueCount = valueCount;
    }
}
