/*
 * Manages downloading, checking and unpacking of effect resources, and loads the panel configs
 * that describe them, all through a single shared object. init must run first: it stores the
 * config, picks the network worker and builds the download thread pool, whose per-node callbacks
 * come back through resourceIdListener. loadResourceByItem splits an item into resource nodes,
 * registers them in resourceItemList and queues the ones not yet present. Each node callback then
 * updates that list under the object's lock, which turns node results into item progress, success
 * or error callbacks. Download records are kept as [path, md5] string pairs in the Keva repo
 * "dl_state", keyed by each node's relativePath.
 */
package com.volcengine.effectone.resource.api

import android.content.Context
import com.bytedance.keva.Keva
import com.bytedance.keva.KevaBuilder
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.data.EOResourceData
import com.volcengine.effectone.data.EOResourceLoadListener
import com.volcengine.effectone.data.EOTabLoadListener
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.network.INetWorker
import com.volcengine.effectone.resource.data.EOResourceItem
import com.volcengine.effectone.resource.data.EOResourceRequirement
import com.volcengine.effectone.resource.data.LocalData
import com.volcengine.effectone.resource.data.ResResourceItem
import com.volcengine.effectone.resource.data.ResResourceRequirement
import com.volcengine.effectone.resource.data.ResourceItemNode
import com.volcengine.effectone.resource.data.ResourceNode
import com.volcengine.effectone.resource.data.ResponseData
import com.volcengine.effectone.resource.download.DownloadThreadPool
import com.volcengine.effectone.resource.download.LoadResourceIdListener
import com.volcengine.effectone.resource.impl.DefaultLocalResourceLoader
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.utils.FileUtil

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.ToNumberPolicy

/**
 * 素材下载入口，素材下载/配置拉取 相关API
 *
 */
object EOResourceManager {
    /**
     * Log tag shared by every log call in this object.
     */
    private const val TAG = "eo_resource"

    /**
     * Set by loadDefaultResources; while false, isDefaultResourcesReady reports ready without
     * waiting for any load.
     */
    private var defaultResourceNeeded = false
    /**
     * Set only after loadDefaultBeauty returns, so isDefaultResourcesReady reads false while
     * default items are still loading.
     */
    private var defaultResourceLoaded = false
    /**
     * Must be set through init before any other member reads it; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resourceConfig: EOResourceConfig
    /**
     * Local panel config JSON keyed by panelKey, filled by setLocalConfigJson and read by
     * syncLoadConfigByPanelKey and mergeTabConfig.
     */
    private val localJson = mutableMapOf<String, String>()
    /**
     * Items with downloads in flight, each holding its node list and counters; changed under this
     * object's monitor in loadResourceByItem and updateResourceIdDLState.
     */
    private val resourceItemList = mutableListOf<ResourceItemNode>()

    /**
     * Set from the config in init; extendConfigInit copies the current value into the thread pool,
     * so a worker swapped in later reaches the pool only after that call.
     */
    var resourceLoader: INetWorker? = null
    /**
     * Created in init, so cancel and extendConfigInit fail if they are called before init.
     */
    private lateinit var threadPool: DownloadThreadPool

    /**
     * Folder name under resourceSaveDir that getModelRootPath appends.
     */
    const val modelSaveDir = "ModelResource.bundle"

    // 调试模式：true 可绕过 syncLoadConfigByPanelKey 的本地配置，强制走远端下载链路
    var debugOnlineMode: Boolean = false

    // 是否仅使用线上资源, 为true则不会使用本地配置
    private val onlyUseOnlineResource = true

    // 同时最大的下载线程数量
    private const val maxLoadThreadCnt = 3

    // 10进制转16进制专用
    private const val hexVal = 255

    /**
     * Read size in bytes for MD5 hashing.
     */
    private const val defaultBufferSize = 8192

    /**
     * Gives Keva the application context when this object is first touched, before any
     * Keva.getRepo call below runs.
     */
    init {
        KevaBuilder.getInstance().setContext(AppSingleton.instance)
    }

    /**
     * Receives per-node results from the download thread pool and turns them into item-level state
     * through updateResourceIdDLState.
     */
    private val resourceIdListener = object : LoadResourceIdListener {
        // Any node failure is passed on as dlState=false, which fails the whole item that contains
        // that node.
        override fun onResourceIdDownloadError(resourceId: ResourceNode, errCode: Int) {
            LogKit.e(
                TAG,
                "onResourceIdDownloadError: ${resourceId.relativePath} download err: $errCode"
            )
            updateResourceIdDLState(resourceId, false)
        }

        // Node progress is not forwarded; item progress is computed from node completions in
        // updateResourceIdDLState.
        override fun onResourceIdDownloadProgress(resourceId: ResourceNode, downloadProgress: Int) {
        }

        // Runs on a pool thread. For a zip it checks the MD5 and then unpacks it; for an online
        // node it also records the result in Keva before reporting success.
        override fun onResourceIdDownloadSuccess(resourceId: ResourceNode, isOnline: Boolean) {
            val absPath = resourceId.absPath

            LogKit.d(
                TAG,
                "nr_debug onResourceIdDownloadSuccess: resourceIdNode:${resourceId.relativePath}"
            )

            // The MD5 check has to come before unpacking, because the zip is deleted once it has
            // been unpacked.
            if (absPath!!.endsWith(".zip")) {
                val res = checkZipFileMD5(resourceId)
                if (!res) {
                    LogKit.e(TAG, "onResourceIdDownloadSuccess: zip md5 check mismatch")
                    updateResourceIdDLState(resourceId, false)
                    return
                }
            }
            if (absPath.endsWith(".zip")) {
                try {
                    val zipFile = File(absPath)
                    // Unpacks into the folder that holds the zip, so the content ends up beside
                    // where the archive was.
                    val targetDir = File(absPath.substringBeforeLast("/"))
                    val res = unzipFile(zipFile, targetDir)
                    if (res) {
                        // Removing the zip matters, because isOfflineResource treats a folder that
                        // still holds a .zip as not ready.
                        File(absPath).delete()
                    } else {
                        LogKit.e(TAG, "Unzip file failed")
                        updateResourceIdDLState(resourceId, false)
                        return
                    }
                } catch (e: Exception) {
                    LogKit.e(TAG, "Unzip file failed, errMsg:${e.message}")
                    updateResourceIdDLState(resourceId, false)
                    return
                }
            }

            // Only online downloads are recorded, so resourceIdNeedLoad can skip them later by
            // finding a stored path.
            if (isOnline) {
                val relativePath = resourceId.relativePath
                if (relativePath != null) {
                    val dirPath = resourceId.absPath!!
                    // Nodes with no md5 get a fixed placeholder string, so the stored pair still
                    // has a second element.
                    val md5 = resourceId.md5 ?: "online_empty_md5"
                    saveDLResourceId(relativePath, dirPath, md5)
                }
            }
            // Reached only after the MD5 check and unpacking both passed, or when the node is not
            // a zip.
            updateResourceIdDLState(resourceId, true)
        }
    }

    /**
     * LAZILY_PARSED_NUMBER makes numbers that land in Object-typed fields parse lazily, instead of
     * Gson's default of turning them all into Double.
     */
    private val gsonIns = getGson()
    /**
     * Returns true when the asset path lists as a non-empty directory or opens as a file; it
     * returns false for null.
     */
    private fun assetsResourceExists(assetsPath: String?): Boolean {
        if (assetsPath == null) {
            return false
        }
        val ret: Array<out String?>? = AppSingleton.instance.assets.list(assetsPath)
        // A failed open leaves ins null, which tells a missing file apart from an existing one.
        var ins: InputStream?
        try {
            ins = AppSingleton.instance.assets.open(assetsPath)
            ins.close()
        } catch (e: IOException) {
            ins = null
        }
        return ret?.isNotEmpty() == true || ins != null
    }

    /**
     * 检查资源是否是离线的
     */
    private fun isOfflineResource(resourcePath: String): Boolean {
        // 路径中包含 null 时视为离线
        if (resourcePath.contains("null")) {
            // Any path containing the text "null" counts as present, so no download is started for
            // it.
            return true
        }
        // 判断该路径是否存在且非空
        val file = File(resourcePath)
        // For a plain file, existing is enough. For a directory, it must be non-empty and hold no
        // .zip: for example, [a.json] counts as present, while [] or [a.json, b.zip] does not.
        var isExist = file.exists()
        if (file.isDirectory) {
            val files = file.listFiles()
            if (files != null) {
                isExist = files.isNotEmpty() && files.find { f -> f.name.endsWith(".zip") } == null
            }
        }
        if (isExist) {
            LogKit.d(TAG, "offline resource path:$resourcePath")
            return true
        }
        LogKit.d(TAG, "online resource! can not find path:$resourcePath")
        return false
    }

    /**
     * 读取本地记录的资源md5
     */
    private fun checkResourceIdMd5(resourceId: String): String {
        // Index 1 of the stored [path, md5] pair; both entries come back empty when no record
        // exists.
        return Keva.getRepo(
            "dl_state",
            Context.MODE_PRIVATE
        ).getStringArray(resourceId, arrayOf("", ""))[1]
    }

    /**
     * 读取资源的文件夹路径
     */
    private fun checkResourceIdPath(resourceId: String): String {
        // Index 0 of the stored [path, md5] pair; an empty value means no download has been
        // recorded.
        return Keva.getRepo(
            "dl_state",
            Context.MODE_PRIVATE
        ).getStringArray(resourceId, arrayOf("", ""))[0]
    }

    /**
     * 检查资源是否为在线资源
     */
    private fun checkResourceOnlineState(resourceItem: IEOResourceItem): Boolean {
        // The reverse of isOfflineResource: true means the item's files are not yet present on
        // disk.
        return !isOfflineResource(resourceItem.absPath)
    }

    /**
     * Streams the file through MD5 and compares the lowercase hex result with the node's md5. Any
     * read error, or a null path, gives false.
     */
    private fun checkZipFileMD5(resourceIdNode: ResourceNode): Boolean {
        val path = resourceIdNode.absPath ?: return false
        val md5String = StringBuilder()
        try {
            val file = File(path)
            val digest = MessageDigest.getInstance("MD5")
            FileInputStream(file).use { inputStream ->
                val buffer = ByteArray(defaultBufferSize)
                var bytesRead: Int
                do {
                    bytesRead = inputStream.read(buffer)
                    if (bytesRead == -1) {
                        break
                    }
                    digest.update(buffer, 0, bytesRead)
                } while (true)
            }
            // Each byte is masked with 255 before %02x formatting, so the byte -1 becomes "ff"
            // rather than a sign-extended value, and 10 becomes "0a".
            val md5Bytes = digest.digest()
            for (byte in md5Bytes) {
                md5String.append(
                    String.format(
                        Locale.US,
                        "%02x",
                        byte.toInt() and hexVal
                    )
                )
            }
        } catch (e: Exception) {
            LogKit.e(TAG, "ZipFile MD5 check failed, errMsg:${e.message}")
            return false
        }
        // The comparison is case-sensitive, so the expected md5 must also be lowercase hex.
        return md5String.toString() == resourceIdNode.md5
    }

    /**
     * 删除下载的资源id
     */
    private fun deleteDLResourceId(resourceId: String) {
        // The record is overwritten with an empty pair rather than removed; readers treat empty
        // values the same as no record.
        val keva = Keva.getRepo(
            "dl_state",
            Context.MODE_PRIVATE
        )
        keva.storeStringArray(resourceId, arrayOf("", ""))
    }

    /**
     * 获取EO的全部要下载的资源节点，每个节点对应一个resourceId
     */
    private fun getAllResourceNode(resourceItem: EOResourceItem): List<ResourceNode> {
        // The config's parser decides how an item splits into nodes, and the node count becomes
        // allResourceIdsCnt for progress.
        return resourceConfig.resourceParser.parseResourceItem(resourceItem)
    }

    /**
     * Builds the single Gson instance that every config parse in this object uses.
     */
    private fun getGson(): Gson {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER)
        return gsonBuilder.create()
    }

    /**
     * 判断本地资源是否需要更新
     *
     * 离线资源的md5与本地记录不匹配时，删除本地资源并返回true
     */
    private fun localResourceNeedUpdate(resourceItem: IEOResourceItem): Boolean {
        // Only EOResourceItem has a recorded md5 to compare; other item types fall through to the
        // presence check alone.
        if (resourceItem is EOResourceItem) {
            val md5Local = resourceItem.relativePath?.let { checkResourceIdMd5(it) }
            // For example, if files are present and the record holds "aa" but the item now says
            // "bb", the folder and the record are wiped and true is returned. An empty record
            // skips this check.
            if (
                isOfflineResource(resourceItem.absPath) &&
                md5Local?.isNotEmpty() == true &&
                md5Local != resourceItem.md5
            ) {
                LogKit.d(
                    TAG,
                    "resourceId:${resourceItem.resourceId} md5 checking failed"
                )
                File(resourceItem.absPath).deleteRecursively()
                resourceItem.relativePath?.let {
                    deleteDLResourceId(it)
                }
                return true
            }
        }
        // Without an md5 mismatch, an update is needed only when the files are not yet present.
        return !isOfflineResource(resourceItem.absPath)
    }

    // 此处会按序将本地资源和接口返回的资源合并
    private fun mergeItem(
        localItem: List<ResResourceItem>,
        onlineItem: List<ResResourceItem>
    ): List<ResResourceItem> {
        // Local items keep their order. Online items whose relativePath matches a local item have
        // their subItems merged recursively into it, and unmatched online items are appended. For
        // example, local [A, B] with online [B', C] gives [A, B with merged children, C].
        val mergedList = localItem.toMutableList()
        onlineItem.forEach { onlineIt ->
            val matchingLocalItem = mergedList.firstOrNull { it.relativePath == onlineIt.relativePath }
            if (matchingLocalItem != null) {
                val subLocalItems = matchingLocalItem.subItems ?: emptyList()
                val subOnlineItems = onlineIt.subItems ?: emptyList()
                // This changes the local item's subItems in place as well as returning the merged
                // list.
                matchingLocalItem.subItems = mergeItem(subLocalItems, subOnlineItems).toMutableList()
            } else {
                mergedList.add(onlineIt)
            }
        }
        return mergedList
    }

    // 合并本地配置与接口请求配置，地址相同时合并
    private fun mergeTabConfig(
        panelKey: String,
        onlineTab: List<ResResourceItem>,
        localJson: Map<String, String>
    ): List<ResResourceItem> {
        // Only the entry whose key equals panelKey is parsed; with no match, or an empty map, the
        // online tabs come back unchanged.
        if (localJson.isNotEmpty()) {
            localJson.forEach { (key, value) ->
                if (panelKey == key) {
                    val localConfigData: LocalData =
                        gsonIns.fromJson(value, LocalData::class.java) as LocalData
                    return mergeItem(localConfigData.data.tabs, onlineTab)
                }
            }
        } else {
            return onlineTab
        }
        return onlineTab
    }

    /**
     * Builds the request through the config's requestBuilder and runs it on resourceLoader.
     * Returns null on HTTP failure, on a null loader, or on a JSON parse error; throws when no
     * builder is configured.
     */
    private fun requestConfigJson(panelKey: String): ResponseData? {
        val reqInfo = resourceConfig.requestBuilder?.buildPanelConfigRequest(panelKey)
        if (reqInfo != null) {
            // When resourceLoader is null, response is null, so this falls into the failure branch
            // and returns null.
            val response = resourceLoader?.execute(reqInfo)
            if (response?.isSuccess == true) {
                var resData: ResponseData? = null
                try {
                    val jsonBody = response.body?.readString()
                    resData = gsonIns.fromJson(jsonBody, ResponseData::class.java) as ResponseData
                } catch (e: JsonParseException) {
                    LogKit.e(TAG, "requestConfigJson: parse online json err", e)
                }
                return resData
            } else {
                val errorMsg = response?.errorMessage
                val body = response?.body?.readString()
                LogKit.e(
                    TAG,
                    "requestConfigJson: http request config fail: errMsg:${errorMsg} body:${body}"
                )
                return null
            }
        }
        throw IllegalArgumentException("online requestBuilder is null")
    }

    /**
     * 判断该资源是否需要进行下载
     *
     * @return true->需要下载 false->已下载过资源包
     */
    private fun resourceIdNeedLoad(childNode: ResourceNode): Boolean {
        // When assets are used and the node's asset exists, this returns true and the node is
        // still queued.
        if (resourceConfig.useAssets) {
            if (assetsResourceExists(
                    "${resourceConfig.offlineResSrcDir}/${childNode.assetsPath}"
                )
            ) {
                return true
            }
        }
        
        // A stored download path means this node was fetched before. It is counted as done right
        // away, which relies on the item already being registered in resourceItemList.
        val dlPath = childNode.relativePath?.let { checkResourceIdPath(it) }
        if (dlPath?.isNotEmpty() == true) {
            updateResourceIdDLState(childNode, true)
            return false
        }
        return true
    }

    /**
     * Stores the pair as [savePath, md5], matching the indexes that checkResourceIdPath and
     * checkResourceIdMd5 read.
     */
    private fun saveDLResourceId(resourceId: String, savePath: String, md5: String) {
        val keva = Keva.getRepo(
            "dl_state",
            Context.MODE_PRIVATE
        )
        keva.storeStringArray(resourceId, arrayOf(savePath, md5))
    }

    /**
     * 判断资源是否下载完成——————lock
     */
    @Synchronized
    private fun updateResourceIdDLState(resourceIdNode: ResourceNode, dlState: Boolean) {
        // 遍历待下载资源
        val iterator = resourceItemList.iterator()

        // Every pending item that contains a node with the same relativePath is updated, so one
        // shared node can move several items forward.
        while (iterator.hasNext()) {
            val itemNode = iterator.next()
            itemNode.resourceIdList?.let { resourceIdList ->
                if (resourceIdList.isNotEmpty()) {
                    if (resourceIdList.any { predicate ->
                            predicate.relativePath == resourceIdNode.relativePath
                        }) {
                        // 特效下载失败
                        if (!dlState) {
                            // Any single node failure reports code 1006 for the whole item and
                            // drops it, so later results for its other nodes find nothing to
                            // update.
                            itemNode.listener?.onMaterialDownloadError(
                                itemNode.resourceItem!!,
                                1006
                            )

                            // 特效下载失败，直接从待下载列表中移除当前特效
                            iterator.remove()
                        } else {
                            // Progress is done nodes over all nodes times 100, cut to an Int. With
                            // 3 nodes, the first success reports 33, then 66, then 100.
                            itemNode.dlResourceIdsCnt = itemNode.dlResourceIdsCnt?.plus(1)
                            val progress: Float =
                                itemNode.dlResourceIdsCnt!!.toFloat() / itemNode.allResourceIdsCnt!! * 100
                            itemNode.listener?.onMaterialDownloadProgress(
                                itemNode.resourceItem!!,
                                downloadProgress = progress.toInt()
                            )
                            LogKit.d(
                                TAG,
                                "updateResourceIdDLState: dl:${itemNode.dlResourceIdsCnt} all:${itemNode.allResourceIdsCnt}"
                            )
                            // The item is dropped once the count reaches the total, so success is
                            // reported once per registration.
                            if (itemNode.dlResourceIdsCnt!! >= itemNode.allResourceIdsCnt!!) {
                                // 特效下载完成
                                itemNode.listener?.onMaterialDownloadSuccess(itemNode.resourceItem!!)
                                iterator.remove()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A subitem whose online value is -1 takes its tab's value. Only one level below each tab is
     * visited.
     */
    private fun updateResourceOnlineType(resourceList: List<ResResourceItem>) {
        resourceList.forEach { tab ->
            tab.subItems?.forEach { item ->
                if (item.online == -1) {
                    item.online = tab.online
                }
            }
        }
    }

    /**
     * 取消所有未完成任务
     */
    fun cancel() {
        // Pending items are forgotten, so later node results report nothing. Queued tasks are
        // cleared through the pool.
        LogKit.d(TAG, "cancel all task")
        resourceItemList.clear()
        threadPool.clearTaskQueue()
    }

    /**
     * 将接口返回的所有tab/item列表数据都按照传入的panelKey转换为EOResourceItem
     */
    fun convertResourceItemList(
        resourceItemList: List<ResResourceItem>,
        panelKey: String
    ): List<EOResourceItem> {
        // Each raw entry becomes an EOResourceItem through the config's factory, tagged with
        // panelKey, in the same order.
        val ret = mutableListOf<EOResourceItem>()
        resourceItemList.forEach {
            ret.add(
                resourceConfig.resourceItemFactory.createResourceItem(
                    it,
                    panelKey
                )
            )
        }
        return ret
    }

    /**
     * 将转换ResResourceRequirement到EOResourceRequirement
     */
    fun convertResourceRequirementList(
        resRequirementList: List<ResResourceRequirement>
    ): List<EOResourceRequirement> {
        // Copies each field one-to-one and keeps the input order.
        val ret = mutableListOf<EOResourceRequirement>()
        resRequirementList.forEach {
            ret.add(
                EOResourceRequirement(
                    resourceId = it.resourceId,
                    md5 = it.md5,
                    type = it.type,
                    relativePath = it.relativePath
                )
            )
        }
        return ret
    }

    /**
     * Clears resourceSaveDir/offlineResSrcDir first, then copies the bundled assets from
     * offlineResSrcDir. Any exception goes to onFail with its text, and the partly copied state is
     * left as is.
     */
    fun copyOfflineResource(listener: CopyResourceListener) {
        File(resourceConfig.resourceSaveDir, resourceConfig.offlineResSrcDir).deleteRecursively()
        try {
            val assets = AppSingleton.instance.assets
            val sourceDir = resourceConfig.offlineResSrcDir
            val destinationDir = resourceConfig.resourceSaveDir.absolutePath
            FileUtil.copyAssets(assets, sourceDir, "", destinationDir)
            listener.onSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
            listener.onFail(e.toString())
        }
    }

    /**
     * Must follow init, since threadPool is created there.
     */
    fun extendConfigInit() {
        // 更新线程池使用的下载器
        threadPool.loader = resourceLoader
    }

    /**
     * For example, a save dir of <dir> gives "<dir>/ModelResource.bundle".
     */
    fun getModelRootPath(): String {
        return resourceConfig.resourceSaveDir.toString() + "/$modelSaveDir"
    }

    fun hasLocalConfigJson(panelKey: String): Boolean {
        return localJson.containsKey(panelKey)
    }

    /**
     * Any language other than "zh" is changed to "en" in the shared config, so "ja" becomes "en".
     * The pool is built here with up to 3 download threads.
     */
    fun init(config: EOResourceConfig) {
        resourceConfig = config
        if (resourceConfig.sysLanguage != "zh") {
            resourceConfig.sysLanguage = "en"
        }
        resourceLoader = config.resourceLoader
        threadPool = DownloadThreadPool(
            maxLoadThreadCnt,
            resourceIdListener,
            config
        )
    }

    /**
     * True when defaults were never requested; otherwise it tracks whether loadDefaultResources
     * has finished.
     */
    fun isDefaultResourcesReady(): Boolean {
        if (!defaultResourceNeeded) {
            return true
        }
        return defaultResourceLoaded
    }

    /**
     * 判断资源项是否为叶子结点（无子项）
     */
    fun isResourceItemLeaf(item: IEOResourceItem): Boolean {
        // Only null counts as a leaf; an empty subItems list does not.
        return item.subItems == null
    }

    fun loadConfigByPanelKey(
        panelKey: String,
        localOnly: Boolean,
        listener: FetchConfigListener
    ) {
        // 暂不实现
    }

    /**
     * Sets the needed flag before loading, so readiness reads false for the whole load.
     */
    suspend fun loadDefaultResources() {
        defaultResourceNeeded = true
        
        // 只对 BEAUTY 进行内置默认筛选
        loadDefaultBeauty()

        // 默认资源加载成功
        defaultResourceLoaded = true
    }
    
    /**
     * Reads only the local beauty config, unless debugOnlineMode is on, and loads each subitem
     * whose defaultOn is 1. Each load blocks this coroutine's thread until it finishes or times
     * out.
     */
    private suspend fun loadDefaultBeauty() {
        val resourceLoader = DefaultLocalResourceLoader.instance
        
        // Fills the default loader's list for this panel before the config is read below.
        val key = EOResourcePanelKey.RECORDER_BEAUTY
        
        // init resource list
        resourceLoader.loadResourceList(key.value, "")

        // 只获取本地配置
        syncLoadConfigByPanelKey(panelKey = key.value, localOnly = true).let { beautyConfig ->
            // 获取 default on 为 true 的资源
            beautyConfig.tabs.forEach {
                // The cast assumes every subitem is an IEOResourceItem; any other type throws
                // ClassCastException here.
                val importItems = it.subItems?.filter { item ->
                    item as IEOResourceItem
                    item.defaultOn == 1
                }
                
                importItems?.forEach { item ->
                    syncLoadResourceByItem(item)
                }
            }
        }
    }

    /**
     * Only EOResourceItem is handled; for any other type the listener is never called. An item
     * already fully present whose md5 record matches succeeds at once without queuing anything.
     */
    fun loadResourceByItem(item: IEOResourceItem, listener: EOResourceLoadListener) {
        if (item is EOResourceItem) {
            val allResourceList = getAllResourceNode(item).toMutableList()
            // True when any node's files under resourceSaveDir are not yet present, which means
            // something still has to be fetched.
            val isLocalOnlineResExist = allResourceList.any { node ->
                val resourcePath =
                    "${resourceConfig.resourceSaveDir.absolutePath}/${node.assetsPath}"
                !isOfflineResource(resourcePath)
            }
            // 所有资源均已在本地且无需更新时直接回调成功
            if (!isLocalOnlineResExist && !localResourceNeedUpdate(item)) {
                listener.onMaterialDownloadSuccess(item)
                return
            }
            // The dlResourceIdsCnt starting value comes from ResourceItemNode itself; the total is
            // the node count.
            val resourceItemNode = ResourceItemNode(
                resourceItem = item,
                listener = listener,
                resourceIdList = allResourceList,
                allResourceIdsCnt = allResourceList.size
            )
            // This shares the monitor with updateResourceIdDLState, so registering the item cannot
            // interleave with a callback walking the list.
            synchronized(this) {
                // A new request for the same uniqueId replaces the earlier pending one, whose
                // listener then gets no further callbacks.
                resourceItemList.removeAll { it.resourceItem?.uniqueId == item.uniqueId }
                // 将item加入到正在下载的资源列表
                resourceItemList.add(resourceItemNode)
            }
            // This has to run after registration, because resourceIdNeedLoad may mark
            // already-recorded nodes as done through updateResourceIdDLState.
            allResourceList.forEach {
                if (resourceIdNeedLoad(it)) {
                    threadPool.enqueueTask(it)
                }
            }
        }
    }

    /**
     * Loads every item with its own listener and reports progress as finished items over total
     * items. For example, 3 of 4 done gives 3*100/4 = 75. Success fires once the count equals
     * tabs.size.
     */
    fun loadResourceByItemList(
        tabs: List<IEOResourceItem>,
        listener: EOTabLoadListener
    ) {
        // Shared by every per-item listener and raised from whichever thread reports success.
        var loadCnt = 0
        tabs.forEach {
            this.loadResourceByItem(it,
                object : EOResourceLoadListener {
                    override fun onMaterialDownloadError(
                        resourceItem: IEOResourceItem,
                        errCode: Int
                    ) {
                        // Each failing item reports an error for the whole list, so one call can
                        // produce several error callbacks.
                        listener.onTabDownloadError(tabs, errCode)
                    }

                    override fun onMaterialDownloadProgress(
                        resourceItem: IEOResourceItem,
                        downloadProgress: Int
                    ) {

                    }

                    override fun onMaterialDownloadSuccess(resourceItem: IEOResourceItem) {
                        LogKit.d(TAG, "onMaterialDownloadSuccess: ${resourceItem.absPath}")
                        loadCnt++
                        listener.onTabDownloadProgress(
                            tabs,
                            loadCnt * 100 / tabs.size
                        )
                        if (loadCnt == tabs.size) {
                            listener.onTabDownloadSuccess(tabs)
                        }
                    }
                })
        }
    }

    /**
     * Means the item's files are present, using the same test that decides whether to download.
     */
    fun resourceLoaded(resourceItem: IEOResourceItem): Boolean {
        return isOfflineResource(resourceItem.absPath)
    }

    /**
     * A later call for the same panelKey replaces the earlier JSON.
     */
    fun setLocalConfigJson(panelKey: String, panelKeyBuf: String) {
        localJson[panelKey] = panelKeyBuf
    }

    /**
     * Same delete-then-copy as copyOfflineResource, but it returns true or false instead of
     * calling a listener.
     */
    fun syncCopyOfflineResource(): Boolean {
        File(resourceConfig.resourceSaveDir, resourceConfig.offlineResSrcDir).deleteRecursively()
        return try {
            val assets = AppSingleton.instance.assets
            val sourceDir = resourceConfig.offlineResSrcDir
            val destinationDir = resourceConfig.resourceSaveDir.absolutePath
            FileUtil.copyAssets(assets, sourceDir, "", destinationDir)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Local mode returns 0 with converted tabs, or 1007 when the JSON is missing, empty or fails
     * to parse. Remote mode returns 0 with the online tabs. If the request gives null and the key
     * is "recorder_beauty", it falls back to the stored local JSON; otherwise it returns 1001.
     */
    fun syncLoadConfigByPanelKey(panelKey: String, localOnly: Boolean): EOResourceData {
        // Bypass local-only path when in debugOnlineMode.
        if (localOnly && !debugOnlineMode) {
            // 优先使用本地配置
            val jsonBody = localJson[panelKey]
            if (jsonBody?.isNotEmpty() == true) {
                return try {
                    val createConfigData = gsonIns.fromJson(jsonBody, LocalData::class.java) as LocalData
                    val resourceTypes = createConfigData.data.tabs
                    // Subitems take the online flag from their tab before being converted.
                    updateResourceOnlineType(resourceTypes)
                    EOResourceData(
                        0,
                        convertResourceItemList(
                            resourceTypes,
                            panelKey
                        )
                    )
                } catch (e: JsonParseException) {
                    LogKit.e(TAG, "loadConfigByPanelKey: parse local json error")
                    EOResourceData(1007, emptyList(), null)
                }
            } else {
                return EOResourceData(1007, emptyList(), null)
            }
        } else {
            // 优先从服务器获取
            val respResourceData = requestConfigJson(panelKey)
            respResourceData?.let {
                // With this flag set to true, the online tabs are used as they are and localJson
                // is not merged in.
                if (onlyUseOnlineResource) {
                    return EOResourceData(
                        0,
                        convertResourceItemList(respResourceData.data.tabs, panelKey)
                    )
                } else {
                    val tabs = mergeTabConfig(panelKey, respResourceData.data.tabs, localJson)
                    return EOResourceData(
                        0,
                        convertResourceItemList(tabs, panelKey)
                    )
                }
            }
            // This fallback applies to "recorder_beauty" only. Its parse is not wrapped in a try,
            // so malformed local JSON throws to the caller here.
            if (respResourceData == null && localJson.containsKey(panelKey) && localJson.get(panelKey) != null && panelKey == "recorder_beauty"){
                val createConfigData = gsonIns.fromJson(localJson.get(panelKey), LocalData::class.java) as LocalData
                val resourceTypes = createConfigData.data.tabs
                return EOResourceData(
                    0,
                    convertResourceItemList(resourceTypes, panelKey)
                )
            }
            return EOResourceData(1001, emptyList(), null)
        }
    }

    /**
     * Blocks the caller until the item succeeds, fails or times out. Returns null for
     * non-EOResourceItem input.
     */
    fun syncLoadResourceByItem(resourceItem: IEOResourceItem): EOResourceData? {
        if (resourceItem !is EOResourceItem) return null

        // Stays at 1006 unless a listener callback replaces it.
        var result = EOResourceData(
            1006,
            emptyList(),
            resourceItem
        )
        // The countDown and await pair also makes the result written on the pool thread visible to
        // this waiting thread.
        val latch = CountDownLatch(1)
        val listener = object : EOResourceLoadListener {
            override fun onMaterialDownloadError(resourceItem: IEOResourceItem, errCode: Int) {
                LogKit.e(TAG, "syncLoadResourceByItem onMaterialDownloadError:$errCode")
                result = EOResourceData(errCode, emptyList(), resourceItem)
                latch.countDown()
            }

            override fun onMaterialDownloadProgress(resourceItem: IEOResourceItem, downloadProgress: Int) {
            }

            override fun onMaterialDownloadSuccess(resourceItem: IEOResourceItem) {
                LogKit.d(TAG, "onMaterialDownloadSuccess ${resourceItem.absPath}")
                result = EOResourceData(0, emptyList(), resourceItem)
                latch.countDown()
            }
        }

        // If the item is already present, success fires inside this call, so the latch is already
        // open and await returns at once.
        loadResourceByItem(resourceItem, listener)

        try {
            // A timeout reports 1006. The download itself is not stopped and may still finish
            // later.
            val completed = latch.await(resourceConfig.downloadTimeoutMs, TimeUnit.MILLISECONDS)
            if (!completed) {
                LogKit.e(TAG, "syncLoadResourceByItem timeout after ${resourceConfig.downloadTimeoutMs} ms")
                result = EOResourceData(1006, emptyList(), resourceItem)
            }
        } catch (e: InterruptedException) {
            LogKit.e(TAG, "syncLoadResourceByItem interrupted", e)
            // Restores the interrupt flag so callers further up can still see the interruption.
            Thread.currentThread().interrupt()
            result = EOResourceData(1006, emptyList(), resourceItem)
        }

        return result
    }

    /**
     * Blocks until loadResourceByItemList reports success or its first error. The isNotified flag
     * covers a notify that comes before wait and spurious wakeups. An interrupt during wait is
     * thrown to the caller.
     */
    @Throws(InterruptedException::class)
    fun syncLoadResourceByItemList(
        tabs: List<IEOResourceItem>
    ): EOResourceData? {
        // Stays at 1006 unless a tab callback replaces it.
        var result: EOResourceData? =
            EOResourceData(1006, tabs, null)
        val downloadSignal = Object()
        var isNotified = false
        loadResourceByItemList(tabs, object : EOTabLoadListener {
            override fun onTabDownloadError(tabs: List<IEOResourceItem>, errCode: Int) {
                LogKit.d(TAG, "syncLoadResourceByItemList onTabDownloadError:$errCode")
                result = EOResourceData(errCode, tabs, null)
                synchronized(downloadSignal) {
                    isNotified = true
                    downloadSignal.notify()
                }
            }

            override fun onTabDownloadProgress(tabs: List<IEOResourceItem>, downloadProgress: Int) {

            }

            override fun onTabDownloadSuccess(tabs: List<IEOResourceItem>) {
                LogKit.d(TAG, "syncLoadResourceByItemList onTabDownloadSuccess")
                result = EOResourceData(0, tabs, null)
                synchronized(downloadSignal) {
                    isNotified = true
                    downloadSignal.notify()
                }
            }
        })

        // Waits under the same monitor that the callbacks use to set isNotified, so the flag is
        // checked and waited on without missing a notify.
        synchronized(downloadSignal) {
            while (!isNotified) {
                downloadSignal.wait()
            }
        }

        return result
    }

    /**
     * Extracts every entry under destinationDir. It returns false at the first entry whose
     * canonical path is not inside destinationDir, for example "../x", and entries written before
     * that stay on disk. I/O errors are thrown.
     */
    @Throws(IOException::class)
    fun unzipFile(zipFile: File, destinationDir: File): Boolean {
        val buffer = ByteArray(1024)
        ZipInputStream(zipFile.inputStream()).use { zis ->
            var entry: ZipEntry? = zis.nextEntry
            while (entry != null) {
                val newFile = File(destinationDir, entry.name)
                // Check for path traversal vulnerability
                val canonicalPath = newFile.canonicalPath
                val destinationDirCanonicalPath = destinationDir.canonicalPath

                // A path equal to the target dir, or starting with it plus a separator, is
                // accepted. The separator keeps a sibling such as "<dir>2" from matching "<dir>".
                if (canonicalPath != destinationDirCanonicalPath &&
                    !canonicalPath.startsWith(destinationDirCanonicalPath + File.separator)
                ) {
                    zis.closeEntry()
                    LogKit.e(TAG, "The zip path has a security vulnerability:" + canonicalPath)
                    return false
                }

                if (entry.isDirectory) {
                    newFile.mkdirs()
                } else {
                    // Parent folders are created because entries may arrive without their own
                    // directory entries.
                    newFile.parentFile?.mkdirs()
                    FileOutputStream(newFile).use { fos ->
                        var bytesRead: Int
                        // Reads the current entry until -1, which marks the end of that entry
                        // rather than of the whole archive.
                        while (zis.read(buffer).also { bytesRead = it } != -1) {
                            fos.write(buffer, 0, bytesRead)
                        }
                    }
                }
                entry = zis.nextEntry
            }
            zis.closeEntry()
        }
        return true
    }
}
