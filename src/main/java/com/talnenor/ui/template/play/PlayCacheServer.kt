/*
 * Lazily builds one shared ProxyCacheServer whose cache root is the app's external files directory
 * under videoCache, or the internal files directory when getExternalFilesDir returns null. Its
 * config combines that root, a file-name generator, a header injector, a total-size disk limit and
 * a source-info database.
 */
package com.talnenor.ui.template.play

import android.content.Context
import android.os.Environment
import cacheconfig.CacheConfig
import com.volcengine.effectone.singleton.AppSingleton
import diskusage.TotalSizeDiskUsage
import headers.HeaderLambdas
import naming.FileNameLambdas
import proxy.CacheStorage
import proxy.ProxyCacheServer
import sourcestorage.SourceInfoDatabase
import java.io.File

object PlayCacheServer {
    /**
     * Kotlin's default lazy is synchronized, so createProxyServer runs once, on first access.
     */
    val proxyServer: ProxyCacheServer by lazy { createProxyServer() }

    fun createProxyServer(): ProxyCacheServer {
        val singleton = AppSingleton
        val externalFilesDir = singleton.getInstance().getExternalFilesDir("videoCache")
        val cacheRootDirectory: File = externalFilesDir
            ?: File(singleton.getInstance().getFilesDir().absolutePath, "videoCache")
        val context: Context = singleton.getInstance()
        var defaultCacheDir: File? = null
        val sourceInfoStorage = SourceInfoDatabase(context, "AndroidVideoCache.db", null, 1)
        val logger = CacheStorage.logger
        // Starts empty, so a NullPointerException from getExternalStorageState leaves the state
        // unmounted and skips the external cache path.
        var storageState = ""
        try {
            storageState = Environment.getExternalStorageState()
        } catch (e: NullPointerException) {
        }
        // Default cache directory fallback: the external app cache when storage is mounted and the
        // directory exists or can be made, then context.cacheDir, then a fixed path under
        // /data/data.
        if ("mounted" == storageState) {
            val dataDir = File(File(Environment.getExternalStorageDirectory(), "Android"), "data")
            val appCacheDir = File(File(dataDir, context.packageName), "cache")
            if (!appCacheDir.exists() && !appCacheDir.mkdirs()) {
                logger.warn("Unable to create external cache directory")
            } else {
                defaultCacheDir = appCacheDir
            }
        }
        if (defaultCacheDir == null) {
            defaultCacheDir = context.cacheDir
        }
        if (defaultCacheDir == null) {
            val cacheDirPath = "/data/data/" + context.packageName + "/cache/"
            logger.warn("Can't define system cache directory! '$cacheDirPath%s' will be used.")
            defaultCacheDir = File(cacheDirPath)
        }
        // Default cache location and size, replaced by the settings below
        File(defaultCacheDir, "video-cache")
        TotalSizeDiskUsage(536870912L)
        val fileNameGenerator = FileNameLambdas(19)
        val headerInjector = HeaderLambdas(20)
        // The limit passed to the config is 1073741824 (2^30), twice the default built above.
        val diskUsage = TotalSizeDiskUsage(1073741824L)
        val config = CacheConfig(cacheRootDirectory, fileNameGenerator, diskUsage, sourceInfoStorage, headerInjector)
        return ProxyCacheServer(config)
    }
}
