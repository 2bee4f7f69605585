// Stand-in for the video proxy cache's configuration (the cache library is not served): where and how it caches.
package cacheconfig;

import java.io.File;

import diskusage.DiskUsage;
import headers.HeaderLambdas;
import naming.FileNameLambdas;
import sourcestorage.SourceInfoDatabase;

public final class CacheConfig {
    public final File cacheRoot;
    public final FileNameLambdas fileNameGenerator;
    public final DiskUsage diskUsage;
    public final SourceInfoDatabase sourceInfoStorage;
    public final HeaderLambdas headerInjector;

    public CacheConfig(File cacheRoot, FileNameLambdas fileNameGenerator, DiskUsage diskUsage,
            SourceInfoDatabase sourceInfoStorage, HeaderLambdas headerInjector) {
        this.cacheRoot = cacheRoot;
        this.fileNameGenerator = fileNameGenerator;
        this.diskUsage = diskUsage;
        this.sourceInfoStorage = sourceInfoStorage;
        this.headerInjector = headerInjector;
    }
}
