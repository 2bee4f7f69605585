/*
 * Tracks one cache key's files and state on disk. For each of the cache's valueCount slots it
 * precomputes a committed file name and a temporary name. It also keeps each slot's length, a
 * readable flag and the editor currently attached. getLengths renders the lengths as
 * space-separated text.
 */
package diskcache;

import editing.Editor;
import storage.DiskCache;

import java.io.File;

public final class Entry {
    public Editor currentEditor;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public final DiskCache cache;
    public final String key;
    public final long[] lengths;
    public boolean readable;

    /**
     * Names follow key.index and key.index.tmp in the cache directory: key "abc" with two values
     * gives abc.0, abc.0.tmp, abc.1, abc.1.tmp. Resetting the builder to the length of "abc."
     * after each slot stops indexes piling up into names like abc.0.tmp1.
     */
    public Entry(DiskCache diskCache, String str) {
        this.cache = diskCache;
        this.key = str;
        // The arrays are sized from valueCount once, so a later change to the cache's valueCount
        // does not resize an existing entry.
        int valueCount = diskCache.valueCount;
        File directory = diskCache.directory;
        this.lengths = new long[valueCount];
        this.cleanFiles = new File[valueCount];
        this.dirtyFiles = new File[valueCount];
        StringBuilder builder = new StringBuilder(str);
        builder.append('.');
        int length = builder.length();
        for (int i = 0; i < valueCount; i++) {
            builder.append(i);
            File[] clean = this.cleanFiles;
            clean[i] = new File(directory, builder.toString());
            builder.append(".tmp");
            File[] dirty = this.dirtyFiles;
            dirty[i] = new File(directory, builder.toString());
            builder.setLength(length);
        }
    }

    /**
     * Each length is preceded by a space, so {3, 10} gives " 3 10" and zero slots give the empty
     * string.
     */
    public final String getLengths() {
        StringBuilder builder = new StringBuilder();
        for (long value : this.lengths) {
            builder.append(' ');
            builder.append(value);
        }
        return builder.toString();
    }
}
