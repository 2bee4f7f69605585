/*
 * Wraps the ILA SDK behind one shared object. `init` loads the native library, builds an
 * `ILAConfig` from an `HLSDKConfig`, attaches the callback, logger, model-download and event
 * delegates, and keeps the config. The property getters and `extract` read from that kept config.
 * `recognizeMedias` turns the given media into assets and starts one asynchronous scan task. It
 * suspends until the SDK's finish callback runs, then groups the stored results by media.
 * `release` cancels the latest task, drops the cached scan state and releases the SDK.
 */
package com.volcengine.ck.highlight.ila

import android.content.Context
import com.bytedance.ilasdk.ILAConfig
import com.bytedance.ilasdk.ILASDK
import com.bytedance.ilasdk.ScanFinish
import com.bytedance.ilasdk.ScanProgress
import com.bytedance.ilasdk.ScanTaskParams
import com.bytedance.ilasdk.jni.AlgorithmScene
import com.bytedance.ilasdk.jni.Asset
import com.bytedance.ilasdk.jni.AssetVector
import com.bytedance.ilasdk.jni.ILASDKError
import com.bytedance.ilasdk.jni.ModelType
import com.bytedance.ilasdk.jni.ScanPriority
import com.bytedance.ilasdk.jni.ScanResult
import com.bytedance.ilasdk.jni.ScanScene
import com.bytedance.ilasdk.jni.StringIntMap
import com.bytedance.ilasdk.jni.StringVector
import com.volcengine.ck.highlight.api.IFrameExtractor
import com.volcengine.ck.highlight.api.ITemplateFinder
import com.volcengine.ck.highlight.api.ITemplateProvider
import com.volcengine.ck.highlight.config.HLExtractorRequirement
import com.volcengine.ck.highlight.config.HLSDKConfig
import com.volcengine.ck.highlight.data.EOExtractorResult
import com.volcengine.ck.highlight.data.EOHLResult
import com.volcengine.ck.highlight.data.EORecognizeMedia
import com.volcengine.ck.highlight.data.EOResultByMedia
import com.volcengine.ck.highlight.ila.impl.EventDependImpl
import com.volcengine.ck.highlight.ila.impl.ExtractFrameStrategyImpl
import com.volcengine.ck.highlight.ila.impl.ILoggerImpl
import com.volcengine.ck.highlight.ila.impl.LoadModelCompleteCallbackImpl
import com.volcengine.ck.highlight.ila.impl.ModelDownloadImpl
import com.volcengine.ck.highlight.ila.utils.NumUtils
import com.volcengine.ck.highlight.ila.utils.toHLCategory
import com.volcengine.ck.highlight.ila.utils.toILAAsset
import com.volcengine.ck.logkit.LogKit
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object HighLightSDKInit {

    private const val TAG = "HighLightSDKInit"

    /**
     * Holds the `AssetVector` built for the most recent scan. Each `recognizeMedias` call replaces
     * it, and `release` clears it.
     */
    private var assetVector: AssetVector? = null

    /**
     * Assigned only in `init`. Any getter or `extract` call made before `init` throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var config: HLSDKConfig

    /**
     * Created on the first scan and reused as the extra-frame delegate for every later scan until
     * `release` sets it back to null.
     */
    private var eoExtractFrameStrategyImpl: ExtractFrameStrategyImpl? = null

    /**
     * Null until the first scan fills in the default pair of model types. `release` resets it, so
     * the next scan rebuilds it.
     */
    private var modelTypes: List<ModelType>? = null

    /**
     * These delegates are created once with the object and attached to every `ILAConfig` that
     * `init` builds. `release` does not replace them.
     */
    private var callbackImpl = LoadModelCompleteCallbackImpl()
    private var loggerImpl = ILoggerImpl()
    private var modelDownloadImpl = ModelDownloadImpl()
    private var eventDependImpl = EventDependImpl()

    /**
     * Task id returned by the latest `scanAssets` call; an empty string means no scan has started.
     * It is not cleared when a scan finishes or when `release` runs.
     */
    private var currentTaskId = ""

    /**
     * Adds a trailing separator, so on Android "/data/models" becomes "/data/models/".
     */
    val modelPath: String get() = "${config.modelPath}${File.separator}"

    val maxMatchCount: Int get() = config.maxMatchCount

    val frameExtractor: IFrameExtractor get() = config.frameExtractor

    val templateProvider: ITemplateProvider get() = config.templateProvider

    val templateFinder: ITemplateFinder get() = config.templateFinder

    fun extract(
        requirement: HLExtractorRequirement,
        result: List<EOHLResult>,
        videoDuration: Long,
        startTime: Int
    ): EOExtractorResult {
        // Passes a new mutable copy of `result`, so the caller's list is never the one handed to
        // `timeExtractor`.
        return config.timeExtractor.extract(requirement, result.toMutableList(), videoDuration, startTime)
    }

    fun init(context: Context, config: HLSDKConfig): Boolean {
        LogKit.i("ILASDKInit", "sdk Init")
        // Throws `UnsatisfiedLinkError` if the native library cannot be found; in that case no
        // config is stored.
        System.loadLibrary("effect")
        // The identity fields are empty strings and the thread count is fixed at 16. Frame width
        // and height both take `imageQuality.value`, so requested frames have equal sides.
        val ilaConfig =
            ILAConfig(
                context = context,
                deviceId = "",
                deviceType = "",
                deviceName = "",
                appId = "",
                appName = "",
                appVersion = "",
                modelCacheDir = config.modelPath,
                licensePath = config.licensePath,
                algorithmScene = AlgorithmScene.AlbumScanner,
                cvThreadNum = 16,
                videoFrameWidth = config.imageQuality.value,
                videoFrameHeight = config.imageQuality.value,
                c3ModelType = config.c3ModelType
            )
        ilaConfig.modelCallback = callbackImpl
        ilaConfig.loggerDelegate = loggerImpl
        ilaConfig.algorithmModelDepend = modelDownloadImpl
        ilaConfig.teaDepend = eventDependImpl
        // Stored before `ILASDK.init` runs, so the getters work even when `init` returns false.
        this.config = config

        // Returns true only when the SDK returns the success code's SWIG value; any other code
        // gives false.
        return ILASDK.init(ilaConfig) == ILASDKError.kILASucc.swigValue()
    }

    suspend fun recognizeMedias(mediaList: List<EORecognizeMedia>): List<EOResultByMedia> {
        return suspendCancellableCoroutine { continuation ->
            if (currentTaskId.isNotEmpty()) {
                // Cancels the previous task first, so each call to this method supersedes the one
                // before it.
                ILASDK.scanApi().cancelTask(currentTaskId)
            }
            val assetList = mutableListOf<Asset>()
            if (modelTypes == null) {
                modelTypes = mutableListOf<ModelType>().apply {
                    add(ModelType.kNodeHubC3_300)
                    add(ModelType.kTTAfterEffect)
                }
            }

            if (eoExtractFrameStrategyImpl == null) {
                eoExtractFrameStrategyImpl = ExtractFrameStrategyImpl()
            }

            // Assets follow the order of `mediaList`, one asset per media item.
            assetList.addAll(mediaList.map { it.toILAAsset() })
            assetVector = AssetVector(assetList)

            val scanTaskParams =
                ScanTaskParams(ScanScene.ScanSceneAlbum).apply {
                    setPriority(ScanPriority.kScanPriHeight)
                    setSaveDb(true)
                    setInfluencedByStrategy(false)
                    setSyncAsset(false)
                    // Not null here, because the code above has just filled it in.
                    addModelTypes(*modelTypes!!.toTypedArray())
                    setExtraFrameDelegate(eoExtractFrameStrategyImpl!!)
                }
            val scanApi = ILASDK.scanApi()
            // Keeps the new task id so that the next scan or `release` can cancel this task.
            currentTaskId =
                scanApi.scanAssets(assetVector!!, scanTaskParams, object : ScanProgress() {
                    override fun onProgress(
                        cur: Int,
                        total: Int,
                        code: Int,
                        asset: Asset?,
                        result: ScanResult?,
                        has_scan: Boolean,
                        asset_cv_finish: Boolean
                    ) {
                        // Progress is only logged; the results are gathered in `onFinish`.
                        LogKit.d(
                            TAG,
                            "onProgress, id=${result?.asset_id_}, has_scan=$has_scan, cur=$cur, total=$total, frame=${result?.frame_}, tags=${
                                result?.tags_?.map { it.tag_name_ }
                            }, score=${result?.quality_score_}" + "asset_cv_finish=${asset_cv_finish}"
                        )
                    }
                }, object : ScanFinish() {
                    override fun onFinish(code: Int, result: StringVector, failed: StringIntMap) {
                        LogKit.d(TAG, "onFinish invoke Finish, code=${code}, result=${result}, failed=${failed}")
                        // Looks up the stored results for the ids reported as finished. The ids in
                        // `failed` are only logged.
                        val resultMap = ILASDK.scanApi().queryScanResult(result)
                        val resultList = mutableListOf<EOResultByMedia>()
                        // The output follows the order of the finished ids. Ids with no matching
                        // media are skipped, and media that never finished do not appear. For
                        // example, with media [a, b] and finished ids [b], there is one entry, for
                        // b.
                        result.forEach { id ->
                            mediaList.firstOrNull { it.id == id }?.let { media ->
                                val hlResults = CopyOnWriteArrayList<EOHLResult>()
                                // If no stored results exist for an id, its media item still gets
                                // an entry, with an empty list.
                                resultMap[id]?.forEach { scanResult ->
                                    hlResults.add(
                                        EOHLResult(
                                            id = scanResult.asset_id_,
                                            ptsMs = scanResult.frame_.toInt(),
                                            c3 = scanResult.tags_.map { it.toHLCategory() },
                                            score = NumUtils.formatFloat(scanResult.quality_score_)
                                        )
                                    )
                                }
                                resultList.add(EOResultByMedia(media, hlResults))
                            }
                        }
                        // Resumes the suspended caller with the grouped results.
                        continuation.resume(resultList)
                    }
                })
            // Captures this call's id, so the cancellation handler cancels this scan and not one
            // started later.
            val taskId = currentTaskId
            continuation.invokeOnCancellation {
                ILASDK.scanApi().cancelTask(taskId)
            }
        }
    }

    /**
     * Cancels the task and clears the cached state before releasing the SDK. `config` and
     * `currentTaskId` are kept.
     */
    fun release() {
        ILASDK.scanApi().cancelTask(currentTaskId)
        assetVector = null
        modelTypes = null
        eoExtractFrameStrategyImpl = null
        ILASDK.release()
    }

}
