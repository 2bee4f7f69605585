/*
 * Keeps a single Glide disk LRU cache for video frame data in a folder named cache. It prefers
 * external app storage and falls back to internal app storage. Callers store entries by string key
 * through three put overloads, read the cached file with get, and remove entries with delete;
 * every key is wrapped in StringKey.
 */
package com.talnenor.ui.cut.videoedit.customview

import com.volcengine.effectone.singleton.AppSingleton
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper
import java.io.File

object VideoFrameDiskCacheManager {

    private const val FOLDER_NAME = "cache"
    /**
     * 524288000 bytes is 500 MiB, the size beyond which least recently used entries are evicted.
     */
    private const val VIDEO_FRAME_CACHE_LIMIT = 524288000L

    private val videoFrameCacheFile: File by lazy {
        getVideoFrameCacheDir()
    }

    // Shared disk cache instance, created once and reused across callers: the first caller fixes the
    // directory and limit for all.
    @Suppress("DEPRECATION")
    private val diskCache: DiskCache? = DiskLruCacheWrapper.get(videoFrameCacheFile, VIDEO_FRAME_CACHE_LIMIT)

    fun getVideoFrameCacheDir(): File {
        var file = AppSingleton.instance.getExternalFilesDir(FOLDER_NAME)
        if (file == null) {
            file = AppSingleton.instance.filesDir
            file = File(file?.absolutePath, FOLDER_NAME)
        }
        if (file?.exists() != true) {
            file?.mkdirs()
        }

        // The non-null assertion relies on one of the two locations having produced a File.
        return file!!
    }

    fun put(key: String, writer: IWriter) {
        diskCache?.put(StringKey(key), WriterWrapper(writer))
    }

    fun put(key: String, data: ByteArray) {
        diskCache?.put(StringKey(key), DataWriter(data))
    }

    fun put(key: String, file: File) {
        diskCache?.put(StringKey(key), FileWriter(file))
    }

    /**
     * This returns null on a cache miss, or when the cache is null.
     */
    fun get(key: String): File? {
        return diskCache?.get(StringKey(key))
    }

    fun delete(key: String) {
        diskCache?.delete(StringKey(key))
    }
}
