/*
 * Runs an ILASDK album scan over a list of media and gathers each media's results in safeMap as
 * progress callbacks arrive, while ScannerHelper turns those moments into template matches stored
 * in resultMap. startScan resets the shared flags and lists, cancels any earlier task and starts a
 * new one whose finish callback sets isDone. startCalculate then loops on a single-thread
 * dispatcher, recomputing matches every three seconds and publishing them on the main thread. Once
 * isDone is seen, it runs a full pass and reports didFinish. unregisterListener drops the
 * listener, cancels the coroutine scope and cancels the running scan task.
 */
package com.volcengine.ck.moment

import com.bytedance.ilasdk.ILASDK
import com.bytedance.ilasdk.ScanFinish
import com.bytedance.ilasdk.ScanProgress
import com.bytedance.ilasdk.ScanTaskParams
import com.bytedance.ilasdk.jni.Asset
import com.bytedance.ilasdk.jni.AssetVector
import com.bytedance.ilasdk.jni.ModelType
import com.bytedance.ilasdk.jni.ScanPriority
import com.bytedance.ilasdk.jni.ScanResult
import com.bytedance.ilasdk.jni.ScanScene
import com.bytedance.ilasdk.jni.StringIntMap
import com.bytedance.ilasdk.jni.StringVector
import com.volcengine.ck.highlight.data.EOHLResult
import com.volcengine.ck.highlight.data.EORecognizeMedia
import com.volcengine.ck.highlight.data.EOResultByMedia
import com.volcengine.ck.highlight.data.EOTemplateMatchedInfo
import com.volcengine.ck.highlight.ila.MomentScope
import com.volcengine.ck.highlight.ila.impl.ExtractFrameStrategyImpl
import com.volcengine.ck.highlight.ila.utils.toILAAsset
import com.volcengine.ck.logkit.LogKit
import com.volcengine.ck.moment.base.CKMoment
import com.volcengine.ck.moment.base.ICKMomentStateListener
import com.volcengine.ck.moment.scanner.ScannerHelper
import com.volcengine.ck.moment.utils.toHLResult
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ILAMomentSDK {

    private const val TAG = "ILAMomentSDK"

    /**
     * A new scope is created on each startCalculate call; progress updates are launched through
     * it, so while it is null no onProgress reaches the listener.
     */
    internal var ckMomentSDKScope: MomentScope? = null
    internal var stateListener: ICKMomentStateListener? = null

    /**
     * Written on the main thread inside startCalculate and reset by startScan; it ends the polling
     * loop.
     */
    var isDidFinish: Boolean = false
        private set

    /**
     * Written from the scan finish callback and read by the calculation coroutine on other
     * threads, hence volatile.
     */
    @Volatile
    internal var isDone: Boolean = false

    /**
     * A single thread, so calculation passes and polling iterations never run concurrently with
     * each other.
     */
    private val coroutineDispatcher by lazy {
        Executors.newFixedThreadPool(1).asCoroutineDispatcher()
    }

    private val eoExtractFrameStrategyImpl: ExtractFrameStrategyImpl by lazy {
        ExtractFrameStrategyImpl()
    }

    /**
     * Keyed by asset id; each value gains one EOHLResult per progress callback that carries a
     * result for that asset.
     */
    val safeMap = ConcurrentHashMap<String, EOResultByMedia>()

    /**
     * Used to map an asset id back to its media; it is cleared on finish, so results for ids not
     * yet in safeMap are dropped after that.
     */
    internal val totalEORecognizeMediaList: MutableList<EORecognizeMedia> =
        CopyOnWriteArrayList<EORecognizeMedia>()

    /**
     * Insertion-ordered so momentList follows the order of the scanner's result; it is replaced
     * only on the main thread.
     */
    private val resultMap = linkedMapOf<CKMoment, List<EOTemplateMatchedInfo>>()

    private val mediaScanner by lazy {
        ScannerHelper()
    }

    private suspend fun startCalculateScanTask(
        moments: List<CKMoment>, maxMatchTemplateCount: Int, scanAll: Boolean
    ) {
        // scanAll is true only for the final pass made after the scan has finished.
        val calcResultMap = mediaScanner.startScan(moments, scanAll, maxMatchTemplateCount).map

        withContext(Dispatchers.Main) {
            resultMap.clear()
            resultMap.putAll(calcResultMap)
            // An empty result still clears the previous matches but does not notify the listener.
            if (resultMap.isNotEmpty()) {
                stateListener?.onUpdate()
            }
        }
    }

    /**
     * Returns a copy of the keys, so later replacement of resultMap does not change a list already
     * handed out.
     */
    val momentList: List<CKMoment> get() = resultMap.keys.toList()

    fun getTemplateAndAssets(moment: CKMoment): List<EOTemplateMatchedInfo>? {
        return resultMap[moment]
    }

    fun registerListener(listener: ICKMomentStateListener) {
        stateListener = listener
    }

    fun startCalculate(moments: List<CKMoment>, maxMatchTemplateCount: Int) {
        stateListener?.didStart()
        ckMomentSDKScope = MomentScope()
        ckMomentSDKScope?.launch(coroutineDispatcher) {
            // If the scan finished before calculation began, one full pass is enough and no
            // polling happens.
            if (isDone) {
                startCalculateScanTask(moments, maxMatchTemplateCount, true)
                withContext(Dispatchers.Main) {
                    isDidFinish = true
                    stateListener?.didFinish()
                }
                return@launch
            }

            startCalculateScanTask(moments, maxMatchTemplateCount, false)
            withContext(Dispatchers.Main) {
                // Re-checked after the partial pass because the scan may have finished meanwhile;
                // the full pass here is called from inside the main-thread context.
                if (isDone) {
                    startCalculateScanTask(moments, maxMatchTemplateCount, true)
                    isDidFinish = true
                    stateListener?.didFinish()
                }
            }
            // Poll partial results while the scan is still running and someone is listening
            while (true) {
                if (isDidFinish) break
                // Without a listener the loop exits without a final pass or didFinish.
                if (stateListener == null) return@launch
                delay(3 * 1000L)
                startCalculateScanTask(moments, maxMatchTemplateCount, false)
                withContext(Dispatchers.Main) {
                    if (isDone) {
                        startCalculateScanTask(moments, maxMatchTemplateCount, true)
                        isDidFinish = true
                        stateListener?.didFinish()
                    }
                }
            }
        }
    }

    /**
     * Empty means no scan task has been started yet.
     */
    private var momentScanTaskId = ""

    fun startScan(mediaList: List<EORecognizeMedia>) {
        isDone = false
        isDidFinish = false
        totalEORecognizeMediaList.clear()
        totalEORecognizeMediaList.addAll(mediaList)
        safeMap.clear()
        // Only one scan task is tracked; the previous one is cancelled before its id is
        // overwritten.
        if (momentScanTaskId.isNotEmpty()) {
            ILASDK.scanApi().cancelTask(momentScanTaskId)
        }
        val assets = mediaList.map { it.toILAAsset() }
        momentScanTaskId = ILASDK.scanApi().scanAssets(
            AssetVector(ArrayList(assets)),
            ScanTaskParams(ScanScene.ScanSceneAlbum).apply {
                setPriority(ScanPriority.kScanPriDefault)
                setSaveDb(true)
                setInfluencedByStrategy(false)
                setSyncAsset(false)
                addModelTypes(
                    *listOf(
                        ModelType.valueOf("kNodeHubC3_300"),
                        ModelType.valueOf("kTTAfterEffect"),
                    ).toTypedArray()
                )
                setExtraFrameDelegate(eoExtractFrameStrategyImpl)
            }, object : ScanProgress() {
                override fun onProgress(
                    cur: Int,
                    total: Int,
                    code: Int,
                    asset: Asset?,
                    result: ScanResult?,
                    has_scan: Boolean,
                    asset_cv_finish: Boolean
                ) {
                    val assetId = asset?.getAsset_id_()
                    val frame = result?.getFrame_()
                    val tags = result?.getTags_()?.map { it.getTag_name_() }
                    val score = result?.getQuality_score_()
                    LogKit.d(
                        TAG,
                        "progress, has_scan=$has_scan, cur=$cur, total=$total, code=$code, asset_id=$assetId, frame=$frame, tags=$tags, score=$score"
                    )

                    ckMomentSDKScope?.launch(Dispatchers.Main) {
                        // Converts to a percentage, e.g. cur=1, total=3 gives 33.33, rounded to
                        // 33.
                        stateListener?.onProgress(((cur.toFloat() * 100) / total).roundToInt())
                    }

                    // These shadow the callback parameters; progress without a result or asset id
                    // adds nothing.
                    val result = result ?: return
                    val asset = asset?.asset_id_ ?: return
                    val resultByMedia = safeMap[asset]

                    // The first result for an asset creates the entry with a CopyOnWriteArrayList,
                    // which is what lets the cast below append to it.
                    if (resultByMedia == null) {
                        val eoRecognizeMedia =
                            totalEORecognizeMediaList.firstOrNull { it.id == asset }
                                ?: return
                        safeMap[asset] = EOResultByMedia(
                            media = eoRecognizeMedia,
                            eoHLResults = CopyOnWriteArrayList(listOf(result.toHLResult()))
                        )
                    } else {
                        (resultByMedia.eoHLResults as MutableList<EOHLResult>).add(result.toHLResult())
                    }
                }
            }, object : ScanFinish() {
                override fun onFinish(code: Int, result: StringVector, failed: StringIntMap) {
                    LogKit.d(TAG, "invoke Finish, code=$code, result=$result, failed=$failed")
                    // The polling loop in startCalculate picks this up and runs its final full
                    // pass.
                    isDone = true
                    totalEORecognizeMediaList.clear()
                }
            })
    }

    /**
     * isDone, results and resultMap are left as they are; a later startScan resets them.
     */
    fun unregisterListener() {
        stateListener = null
        ckMomentSDKScope?.cancel()
        if (momentScanTaskId.isNotEmpty()) {
            ILASDK.scanApi().cancelTask(momentScanTaskId)
        }
    }

}
