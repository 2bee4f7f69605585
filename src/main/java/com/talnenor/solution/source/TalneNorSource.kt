/*
 * Takes a template source through two stages. prepareSource loads the template's media, text and
 * NLEModel through an NLETemplateResource and keeps the first success as the original.
 * composeSource runs MediaPrepareHelper on the picked media on the IO pool, with progress reported
 * in the 0.3 to 1.0 range. prepareNLEModel builds a model from that original, so it returns null
 * until prepareSource has succeeded. A volatile flag set by cancelCompose is read by the callbacks
 * and the coroutine, and release frees the native model and the resource.
 */
package com.talnenor.solution.source

import android.content.Context
import com.bytedance.ies.talnenor.prepare.MediaPrepareHelper
import com.bytedance.ies.talnenor.prepare.PathHelper
import com.bytedance.ies.talnenor.prepare.PrepareFailureMessage
import com.bytedance.ies.talnenor.prepare.PrepareMediaItem
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.talnenor.solution.source.resource.NLETemplateResource
import com.talnenor.solution.source.resource.ResourcePrepareListener
import com.talnenor.solution.source.resource.TemplateResource
import com.ss.android.ugc.cut_log.LogUtil
import com.ss.android.ugc.cut_ui.MediaItem
import com.ss.android.ugc.cut_ui.TextItem
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

private const val TAG = "TalneNorSource"

class TalneNorSource(
    private val context: Context,
    internal val sourceInfo: SourceInfo
) : CoroutineScope {
    /**
     * composeSource's coroutine runs on the IO pool, so its listener gets onSuccess or onError on
     * a background thread.
     */
    override val coroutineContext: CoroutineContext =
        Dispatchers.IO

    /**
     * Volatile because cancelCompose may write it on another thread while the IO coroutine and the
     * prepare callbacks read it.
     */
    @Volatile
    private var cancelCompress = false

    /**
     * Template preparation counts for the first 30% of overall progress and media composing for
     * the other 70%.
     */
    private val templatePrepareWeight = 0.3
    private val templateMaterialComposeWeight = 0.7

    /**
     * Set only from the first successful prepareSource and used as the base for prepareNLEModel.
     */
    internal var oriModel: NLEModel? = null
    internal var oriMediaItemList: List<MediaItem>? = null
    internal var oriTextItemList: List<TextItem>? = null

    private val templateResource: TemplateResource by lazy {
        NLETemplateResource(context, sourceInfo)
    }

    private suspend fun compose(
        mediaItems: List<MediaItem>,
        compressSourceListener: ComposeSourceListener
    ): List<MediaItem> {
        val reverseInfos = mediaItems.map { it.isReverse }
        PathHelper.checkWorkSpace(context)
        LogUtil.i("CUT_PREPARE", "compose")
        // Suspends until onSucceed, onFailed or onCancel resumes it. Each of them resumes with the
        // list, so a failure or cancel returns the input items with no change.
        return suspendCancellableCoroutine { continuation ->
            MediaPrepareHelper.prepare(
                context, reverseInfos,
                mediaItems.map { it.toPrepareMediaItem() },
                object : MediaPrepareHelper.PrepareCallback {
                    override fun onProgress(progress: Int) {
                        if (cancelCompress) {
                            LogUtil.w(
                                "CUT_PREPARE",
                                "compress progress, cancelCompress is true so return"
                            )
                            return
                        }
                        // Maps helper progress to an overall fraction. For example, progress 50
                        // gives (30 + 0.7 × 50) / 100 = 0.65, and 100 gives 1.0.
                        compressSourceListener.onProgress(
                            (templatePrepareWeight * 100 + templateMaterialComposeWeight * progress).toFloat() / 100
                        )
                    }

                    override fun onSucceed(mediaList: MutableList<PrepareMediaItem>) {
                        LogUtil.d("CUT_PREPARE", "compose success")
                        mediaList.forEachIndexed { index, prepareMediaItem ->
                            if (prepareMediaItem.process) {
                                (mediaItems as MutableList<MediaItem>).also {
                                    // Results pair with the input by position, and only the source
                                    // is replaced with the prepared path.
                                    it[index] = it[index].copy(
                                        source = prepareMediaItem.path,
                                        type = it[index].type
                                    )
                                }
                            } else {
                                LogUtil.i("CUT_PREPARE", "onSucceed : skip : ${mediaItems[index].materialId}")
                            }
                        }
                        continuation.resume(mediaItems)
                    }

                    override fun onFailed(failure: PrepareFailureMessage) {
                        LogUtil.e("CUT_PREPARE", "compose fail ${failure.failMessage}")
                        continuation.resume(mediaItems)
                    }

                    override fun onCancel() {
                        LogUtil.e("CUT_PREPARE", "compose onCancel")
                        continuation.resume(mediaItems)
                    }
                }
            )
        }
    }

    /**
     * Once compose resumes, composeSource sees the flag and reports error 10002 instead of
     * success.
     */
    fun cancelCompose() {
        LogUtil.i(TAG, "cancelCompose")
        // Set before the helpers are cancelled, so any progress that arrives later is not
        // reported as progress.
        cancelCompress = true
        templateResource.cancel()
        MediaPrepareHelper.cancel()
    }

    fun composeSource(
        pickMediaItems: List<MediaItem>,
        compressSourceListener: ComposeSourceListener
    ) {
        LogUtil.i("CUT_PREPARE", "start composeSource $pickMediaItems")
        // Reset before launching, so a cancel from an earlier run does not stop this one.
        cancelCompress = false
        launch {
            LogUtil.i("CUT_PREPARE", "compress resize and reverse start ")
            val composePickMedias = compose(pickMediaItems, compressSourceListener)
            LogUtil.i("CUT_PREPARE", "compress resize and reverse finish ")
            // A failed or cancelled prepare still returns a list, so only this flag marks a cancel
            // made by the user.
            if (cancelCompress) {
                LogUtil.w("CUT_PREPARE", "cancelCompress is true so return")
                compressSourceListener.onError(
                    10002,
                    "compress cancel"
                )
                return@launch
            }
            compressSourceListener.onSuccess(composePickMedias)
        }
    }

    /**
     * Returns a deep clone, so a caller can edit it without changing the kept original.
     */
    fun getOriModel(): NLEModel? {
        return NLEModel.dynamicCast(oriModel?.deepClone())
    }

    internal fun prepareNLEModel(
        mediaItems: List<MediaItem>?,
        textItems: List<TextItem>?
    ): NLEModel? {
        LogUtil.d(TAG, "prepareNLEModel oriModel: ${oriModel == null}")
        LogUtil.d(TAG, "prepareNLEModel mediaItems: $mediaItems")
        LogUtil.d(TAG, "prepareNLEModel source: zipPath: ${sourceInfo.zipPath}")
        LogUtil.d(TAG, "prepareNLEModel source: unzipPath: ${sourceInfo.unzipPath}")
        // With no prepared original this returns null before the resource is touched.
        val model = oriModel ?: return null
        // Null arguments fall back to the lists from the first prepareSource, while an empty list
        // is used as it is.
        val items = mediaItems ?: oriMediaItemList
        return templateResource.initMaterial(
            items,
            textItems ?: oriTextItemList,
            model
        ).apply {
            // The align mode comes from the first media item and is align_canvas when there is no
            // item or no mode.
            setAlignMode(items?.firstOrNull()?.alignMode ?: "align_canvas")
            // 兼容编辑处理
            AdvanceEditorCompat.compatibleAdvanceEditor(this, true)
        }
    }

    fun prepareSource(listener: PrepareSourceListener) {
        LogUtil.i(TAG, "prepareSource start")
        templateResource.prepareSource(object : ResourcePrepareListener {
            override fun onProgress(progress: Float) {
                listener.onProgress(progress)
            }

            override fun onSuccess(
                mediaItemList: ArrayList<MediaItem>,
                textItemList: ArrayList<TextItem>,
                model: NLEModel
            ) {
                LogUtil.i("CUT_PREPARE", "prepareSource prepare onSuccess")
                // Later successes still reach the listener but leave prepareNLEModel's base as it
                // was.
                if (oriModel == null) {
                    oriMediaItemList = mediaItemList
                    oriTextItemList = textItemList
                    oriModel = model
                }
                listener.onSuccess(mediaItemList, textItemList, model)
            }

            override fun onError(code: Int, message: String?) {
                LogUtil.e("CUT_PREPARE", "prepareSource prepare onError")
                listener.onError(code, message)
            }
        })
    }

    fun release() {
        LogUtil.i(TAG, "TalneNorSource release $this")
        oriModel?.let {
            oriModel?.delete()
        }
        // Cleared after delete, so getOriModel and prepareNLEModel get null instead of the freed
        // model, and a later prepareSource success can set a new original.
        oriModel = null
        templateResource.release()
    }
}
