/*
 * Runs resource downloads on a fixed-size executor, where each enqueued ResourceNode becomes a
 * runnable that calls download on a worker thread. download copies the resource out of the app's
 * assets into the save directory, or fetches it through the network loader. Either way it reports
 * to the listener as success with an isOnline flag, or as error code 1006. A node whose
 * relativePath is null is reported as successful at once, with nothing copied. clearTaskQueue
 * drops only tasks still waiting, and shutdown stops new work while queued and running tasks
 * finish.
 */
package com.volcengine.effectone.resource.download

import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.network.INetWorker
import com.volcengine.effectone.resource.api.EOResourceConfig
import com.volcengine.effectone.resource.api.EOResourceManager
import com.volcengine.effectone.resource.data.ResourceNode
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.utils.FileUtil
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class DownloadThreadPool(
    private val maxThreads: Int, // 最大下载线程数
    private val loadListener: LoadResourceIdListener,
    config: EOResourceConfig
) {
    private val TAG = "eo_resource_dl"
    /**
     * Read again by each download, so assigning a new loader affects every task that has not yet
     * reached its network request; a null loader makes online loads fail with 1006.
     */
    var loader: INetWorker? = config.resourceLoader
    /**
     * Core and maximum size are both maxThreads and the queue is unbounded, so at most maxThreads
     * downloads run at once and extra tasks wait in FIFO order instead of being rejected;
     * maxThreads must be at least 1 or the executor constructor throws.
     */
    private val threadPool = ThreadPoolExecutor(
        maxThreads, maxThreads, 0, TimeUnit.MILLISECONDS, LinkedBlockingQueue()
    )

    /**
     * 检查本地assets是否有path
     */
    private fun assetsResourceExists(assetsPath: String?): Boolean {
        // A path counts as present if it is a non-empty asset directory or an asset file that can
        // be opened; a null path is always absent.
        assetsPath ?: let {
            LogKit.i(TAG, "assetsResource doesn't exist: assetsPath is null")
            return false
        }

        val assetManager = AppSingleton.instance.assets

        // Opening and closing at once only probes for the file; any IOException, including one for
        // a directory, counts as absent.
        fun getAssetsFileFd(): Boolean {
            return try {
                assetManager.open(assetsPath).close()
                true
            } catch (e: IOException) {
                false
            }
        }

        fun getAssetsSet(): Boolean {
            // list returns an empty array for a plain file, so this probe only detects directories
            // that have children.
            val assetsFiles = assetManager.list(assetsPath)
            if (assetsFiles.isNullOrEmpty()) {
                return false
            } else {
                return true
            }
        }

        // The non-short-circuit or runs both probes every time.
        return getAssetsSet() or getAssetsFileFd()
    }

    private fun download(resourceIdNode: ResourceNode) {
        val cfg = EOResourceManager.resourceConfig

        // For example, offlineResSrcDir "EffectResource" and assetsPath "filter/a" give
        // "EffectResource/filter/a".
        val fullPath = "${cfg.offlineResSrcDir}/${resourceIdNode.assetsPath}"
        // The asset probe runs before useAssets is checked, so it runs even when assets are
        // disabled.
        val isLocalResource =
            assetsResourceExists(fullPath) && cfg.useAssets
        LogKit.i(
            TAG,
            "$fullPath is localResource: $isLocalResource, useAssets config: ${cfg.useAssets}"
        )

        // assets 本地资源加载
        LogKit.i(
            TAG,
            "$fullPath is localResource: $isLocalResource, useAssets config: ${cfg.useAssets}"
        )
        // 相对路径为空的资源，认为资源已经存在
        if (resourceIdNode.relativePath == null) {
            // isOnline is false and absPath is left as it was.
            loadListener.onResourceIdDownloadSuccess(resourceIdNode, false)
            return
        }

        /**
         * 加载本地资源
         * 当debugOnlineMode==true时，无视useAssets的设置
         */
        if (isLocalResource && !EOResourceManager.debugOnlineMode) {
            // absPath is set before the listener is called, so the listener sees the copied
            // location under resourceSaveDir; any exception while copying becomes error 1006.
            try {
                FileUtil.copyAssets(
                    AppSingleton.instance.assets, fullPath,
                    resourceIdNode.assetsPath ?: "", cfg.resourceSaveDir.absolutePath
                )
                val absPath = cfg.resourceSaveDir.absolutePath + "/" + resourceIdNode.assetsPath
                resourceIdNode.absPath = absPath
                loadListener.onResourceIdDownloadSuccess(resourceIdNode, false)
                LogKit.d("base_resource_debug", "load success: ${resourceIdNode.absPath} - copied from assets")
            } catch (e: Exception) {
                loadListener.onResourceIdDownloadError(resourceIdNode, 1006)
                LogKit.e(TAG, "load failed: ${resourceIdNode.absPath} - when copying from assets", e)
            }
        } else {
            // 在线加载
            try {
                LogKit.d(TAG, "downloading: ${resourceIdNode.absPath} - from remote")
                // The resource item is passed as the node when present, otherwise the requirement;
                // a builder that rejects the node throws, and that exception ends up in the catch
                // below.
                var onlineRequest = cfg.requestBuilder?.buildDownloadResourceRequest(
                    resourceIdNode.relativePath ?: "",
                    resourceIdNode.isModel, resourceIdNode.resourceItem
                        ?: resourceIdNode.resourceRequirement,
                    resourceIdNode.resourceItem?.panelKey ?: ""
                )
                // A null requestBuilder makes this throw, and the failure is reported as 1006.
                requireNotNull(onlineRequest) { "online request build null" }
                var res = loader?.execute(onlineRequest)
                var onlineRequestSuccess = res?.isSuccess ?: false
                if (!onlineRequestSuccess) {
                    // request failed
                    val msg = res?.errorMessage
                    // The body is read only to put it in the log.
                    val body = res?.body?.readString()
                    LogKit.e(TAG, "download: fail: errMsg:$msg body:$body", null)
                    loadListener.onResourceIdDownloadError(resourceIdNode, 1006)
                } else {
                    // Success is reported only after the stream has been fully written to
                    // resourceIdNode.file. If the body or stream is null, error 1006 is reported.
                    val written = res?.body?.readStream()?.use { iS ->
                        FileUtil.writeInputStreamToNewFile(iS, resourceIdNode.file!!)
                        // Called inside use, so the stream is still open when the listener runs; a
                        // null file makes the !! throw, which leads to error 1006.
                        loadListener.onResourceIdDownloadSuccess(resourceIdNode, true)
                        true
                    } ?: false
                    if (!written) {
                        loadListener.onResourceIdDownloadError(resourceIdNode, 1006)
                    }
                }
            } catch (e: Exception) {
                // download error
                loadListener.onResourceIdDownloadError(resourceIdNode, 1006)
                LogKit.e(TAG, "load failed: ${resourceIdNode.absPath}", e)
            }
        }
    }

    /**
     * Only tasks not yet taken by a worker are removed; their nodes get no listener callback,
     * while downloads already running still report.
     */
    fun clearTaskQueue() {
        (threadPool).queue.clear()
    }

    fun enqueueTask(task: ResourceNode) {
        // There is no deduplication, so enqueuing the same node twice downloads it twice.
        threadPool.execute(ResourceIdNodeRunnable(task, this))
    }

    fun shutdown() {
        // Queued and running tasks still complete; a later enqueueTask is rejected by the executor
        // with RejectedExecutionException.
        threadPool.shutdown()
    }

    /**
     * Submits maxThreads looping tasks that block on the pool's own queue and run whatever they
     * take directly on their worker thread.
     */
    private fun startDownloadLoop() {
        repeat(maxThreads) {
            threadPool.execute {
                // 持续从队列中取任务执行，取到非 Runnable 时退出
                while (true) {
                    val task = threadPool.queue.take()
                    if (task is Runnable) {
                        task.run()
                    } else {
                        break
                    }
                }
            }
        }
    }

    /**
     * A nested class, yet it may call the outer class's private download because Kotlin allows
     * that for nested classes.
     */
    class ResourceIdNodeRunnable(
        private val resourceIdNode: ResourceNode,
        private val downloadThreadPool: DownloadThreadPool
    ) : Runnable {
        override fun run() {
            downloadThreadPool.download(resourceIdNode)
        }
    }
}
