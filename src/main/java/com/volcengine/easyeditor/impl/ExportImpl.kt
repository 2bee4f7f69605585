/*
 * Gathers the export operations: starting and cancelling compilation through the media session's
 * exporter, preparing text sticker placeholders, and computing output size and bitrate.
 * fillTextStickerRealPath restacks every placeholder text sticker slot starting one layer above
 * the model's highest sticker layer. It also points each such slot's image segment at an image
 * path read from the slot's JSON extra and rescales it to the current canvas.
 * getOutputSizeByResolution derives output dimensions from the canvas ratio.
 * getRecommendedBitrateBySize maps a size to one of the fixed per-resolution bitrates.
 */
package com.volcengine.easyeditor.impl

import com.bytedance.ies.nle.editor_jni.INLEListenerCompile
import com.bytedance.ies.nle.editor_jni.NLESegmentImageSticker
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.bytedance.ies.nle.editor_jni.NLEVideoEncodeSettings
import com.bytedance.ies.nle.editor_jni.PairIntInt
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.api.BasicImpl
import com.volcengine.easyeditor.api.IExportApi
import com.volcengine.easyeditor.api.IExportApi.RESOLUTION
import com.volcengine.easyeditor.data.TrackType
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.easyeditor.utils.commit
import com.volcengine.easyeditor.utils.getMaxStickerLayer
import org.json.JSONObject

/*
 * @Description: 导出视频相关逻辑
 */
class ExportImpl : BasicImpl(), IExportApi {

    override fun cancelCompile() {
        LogKit.i(TAG, "cancelCompile called")
        nleMediaSession.exporterApi.cancelCompile()
    }

    override fun compile(
        outputPath: String,
        settings: NLEVideoEncodeSettings,
        listener: INLEListenerCompile
    ) {
        LogKit.i(TAG, "compile called")
        nleMediaSession.exporterApi.compile(outputPath, settings, listener)
    }

    override fun fillTextStickerRealPath(commitLevel: CommitLevel) {
        // Layers are reassigned from one above the current highest sticker layer, keeping the
        // slots' relative order. With a highest layer of 5, slots at layers 2, 4 and 7 become 6, 7
        // and 8.
        val maxLayer = nleEditor.model.getMaxStickerLayer() + 1
        // Only sticker tracks tagged as text placeholders are processed.
        val textStickerTrackList =
            nleEditor.model.tracks?.filter { it.extraTrackType == NLETrackType.STICKER && arrayOf(TrackType.STICKER_TEXT_PLACEHOLDER.name).contains(it.getExtra("extra_track_type")) }
        // 所有文字贴纸轨道的slot按layer统一排序后依次重新分配layer
        textStickerTrackList?.flatMap { it.copySortedSlots(false) }?.sortedBy { it.layer }
            ?.forEachIndexed { index, textSlot ->
                kotlin.runCatching {
                    // The layer is set before any parsing, so a slot whose extra is missing or is
                    // not valid JSON still gets its new layer. Any later exception is swallowed by
                    // runCatching and only skips that slot's path and scale update.
                    textSlot.layer = (index + maxLayer)
                    val stickerExtraStr = textSlot.getExtra("extra_sticker_extra")
                    val stickerExtra = JSONObject(stickerExtraStr)
                    val slotPath = stickerExtra.optString("imgPath")
                    val canvasWidth = stickerExtra.optString("canvasWidth").toFloatOrNull()
                    val scale = stickerExtra.optString("scale").toFloatOrNull()
                    // All three values (imgPath, canvasWidth and scale) must be present, otherwise
                    // the slot keeps its segment and scale.
                    if (slotPath.isNotEmpty() && canvasWidth != null && scale != null) {
                        val imageSegment =
                            NLESegmentImageSticker.dynamicCast(textSlot.mainSegment)
                        // Slots whose main segment is not an image sticker are left unchanged.
                        if (imageSegment != null) {
                            imageSegment.imageFile.resourceFile = slotPath
                            // 画布宽度为0时，直接使用原有的scale
                            if (nleMediaSession.mediaRuntimeApi.canvasSize.first == 0) {
                                textSlot.scale = scale
                            } else {
                                // scale取画布宽度与文字贴纸画布宽度之比
                                textSlot.scale =
                                    nleMediaSession.mediaRuntimeApi.canvasSize.first / canvasWidth
                            }
                        }
                    }
                }
            }
        // Commits once after all slots are processed, even when no slot matched.
        nleEditor.commit(commitLevel)
    }

    override fun getOutputSizeByResolution(resolution: RESOLUTION): PairIntInt {
        var outputWidth: Int
        var outputHeight: Int
        // Both branches treat canvasRatio as width over height. With a minSideLength of 720, a
        // ratio of 16/9 gives 1280x720 and a ratio of 0.5625 gives 720x1280, with fractions
        // truncated.
        val canvasRatio = nleEditor.model.canvasRatio
        if (canvasRatio > 1.0f) { //横屏，用高度算宽度
            outputHeight = resolution.minSideLength
            outputWidth = (outputHeight.toFloat() * canvasRatio).toInt()
        } else { //竖屏，用宽度算高
            outputWidth = resolution.minSideLength
            outputHeight = (outputWidth.toFloat() / canvasRatio).toInt()
        }
        return PairIntInt(outputWidth, outputHeight)
    }

    override fun getRecommendedBitrateBySize(width: Int, height: Int): Int {
        val minSideLength = minOf(width, height)
        // A non-positive side gets the same rate the table below gives 720P.
        if (minSideLength <= 0) return 10485760
        // The shorter side selects the first tier, from 540P upward, whose minSideLength is not
        // smaller than it.
        if (minSideLength <= RESOLUTION.RESOLUTION_540P.minSideLength) {
            return getRecommendedBitrateByResolution(RESOLUTION.RESOLUTION_540P)
        }
        if (minSideLength <= RESOLUTION.RESOLUTION_720P.minSideLength) {
            return getRecommendedBitrateByResolution(RESOLUTION.RESOLUTION_720P)
        }
        if (minSideLength <= RESOLUTION.RESOLUTION_1080P.minSideLength) {
            return getRecommendedBitrateByResolution(RESOLUTION.RESOLUTION_1080P)
        }
        // Anything larger than the 1080P tier, including sizes beyond 4K, uses the 4K rate.
        return getRecommendedBitrateByResolution(RESOLUTION.RESOLUTION_4K)
    }

    override fun getRecommendedBitrateByResolution(resolution: RESOLUTION): Int {
        // Any other resolution falls back to the 720P rate.
        return when (resolution) {
            RESOLUTION.RESOLUTION_540P -> 4718592
            RESOLUTION.RESOLUTION_720P -> 10485760
            RESOLUTION.RESOLUTION_1080P -> 16777216
            RESOLUTION.RESOLUTION_4K -> 47185920
            else -> 10485760
        }
    }
}
