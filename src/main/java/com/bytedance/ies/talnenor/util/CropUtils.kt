/*
 * Converts crop rectangles between ItemCrop and the NLE editor's NLEStyClip and NLEStyCrop, and
 * centers a crop for full-frame video-aligned slots. Clip conversions remap axes through the
 * private helpers at the bottom, while crop conversions copy values unchanged. Conversions toward
 * NLE fill four corners from the two ItemCrop corners, and conversions back read only the
 * upper-left and lower-right corners.
 */
package com.bytedance.ies.talnenor.util

import android.content.Context
import com.bytedance.ies.nle.editor_jni.NLEPoint
import com.bytedance.ies.nle.editor_jni.NLEStyClip
import com.bytedance.ies.nle.editor_jni.NLEStyCrop
import com.ss.android.ugc.cut_ui.ItemCrop
import kotlin.math.max

internal object CropUtils {

    /**
     * rightUpper pairs lowerRightX with upperLeftY, and leftLower does the reverse; upperLeftX
     * 0.25 and upperLeftY 0.25 give leftUpper (-0.5, 0.5).
     */
    fun itemCrop2Clip(itemCrop: ItemCrop): NLEStyClip = NLEStyClip().apply {
        leftUpper = NLEPoint().apply {
                        x = toNLEClipX(itemCrop.upperLeftX)
                        y = toNLEClipY(itemCrop.upperLeftY)
                    }
        rightUpper = NLEPoint().apply {
                         x = toNLEClipX(itemCrop.lowerRightX)
                         y = toNLEClipY(itemCrop.upperLeftY)
                     }
        leftLower = NLEPoint().apply {
                        x = toNLEClipX(itemCrop.upperLeftX)
                        y = toNLEClipY(itemCrop.lowerRightY)
                    }
        rightLower = NLEPoint().apply {
                         x = toNLEClipX(itemCrop.lowerRightX)
                         y = toNLEClipY(itemCrop.lowerRightY)
                     }
    }

    /**
     * rightUpper and leftLower are never read, so only an axis-aligned clip round-trips exactly.
     */
    fun clip2ItemCrop(clip: NLEStyClip) = ItemCrop(
        upperLeftX = toTalnenorCropX(clip.leftUpper.x),
        upperLeftY = toTalnenorCropY(clip.leftUpper.y),
        lowerRightX = toTalnenorCropX(clip.rightLower.x),
        lowerRightY = toTalnenorCropY(clip.rightLower.y)
    )

    /**
     * Copies the values without any axis conversion, unlike clip2ItemCrop.
     */
    fun crop2ItemCrop(crop: NLEStyCrop) = ItemCrop(
        upperLeftX = crop.xLeftUpper,
        upperLeftY = crop.yLeftUpper,
        lowerRightX = crop.xRightLower,
        lowerRightY = crop.yRightLower
    )

    fun itemCrop2Crop(itemCrop: ItemCrop): NLEStyCrop = NLEStyCrop().apply {
                                                            xLeftUpper = itemCrop.upperLeftX
                                                            yLeftUpper = itemCrop.upperLeftY

                                                            xRightUpper = itemCrop.lowerRightX
                                                            yRightUpper = itemCrop.upperLeftY

                                                            xLeftLower = itemCrop.upperLeftX
                                                            yLeftLower = itemCrop.lowerRightY

                                                            xRightLower = itemCrop.lowerRightX
                                                            yRightLower = itemCrop.lowerRightY
                                                        }

    /**
     * Only a full 0..1 crop under "align_video" is replaced, by a crop centered on the video with
     * the w by h aspect; any other input returns oriCrop as is.
     */
    fun convertCrop(context: Context, oriCrop: ItemCrop, alignMode: String, path: String, w: Int, h: Int): ItemCrop {
        if ("align_video" == alignMode && 0F == oriCrop.upperLeftX && 0F == oriCrop.upperLeftY && 1F == oriCrop.lowerRightX && 1F == oriCrop.lowerRightY) {
            //如果是视频对齐+完整裁剪框（没有任何过裁剪），强制取中间
            val videoMateData = MediaUtil.getRealVideoMetaDataInfo(context, path)
            var videoW = videoMateData.width
            var videoH = videoMateData.height
            // A rotation of 90 or 270 swaps the displayed width and height.
            if (90 == videoMateData.rotation || 270 == videoMateData.rotation) {
                videoW = videoMateData.height
                videoH = videoMateData.width
            }
            var factor = 1f
            if (videoW > 0 && videoH > 0) {
                factor = getSaleFactorMax(videoW.toFloat(), videoH.toFloat(), w.toFloat(), h.toFloat())
            }
            val realW = videoW.toFloat() * factor
            val realH = videoH.toFloat() * factor

            // Half the overflow, truncated to whole pixels before halving: a 1920x1080 video into
            // 1080x1080 gives factor 1, intDw 840*0.5 = 420, and intDh 0.
            val intDw = (realW - w).toInt() * 0.5F
            val intDh = (realH - h).toInt() * 0.5F

            val scaleDw = intDw / realW
            val scaleDh = intDh / realH

            // Continuing the example: left 420/1920 = 0.21875, right (1080+1920)*0.5/1920 =
            // 0.78125, top 0, bottom 1, each clamped to 0..1.
            return ItemCrop(cropInRange(scaleDw), cropInRange(scaleDh), cropInRange((w + realW).toInt() * 0.5F / realW), cropInRange((h + realH).toInt() * 0.5F / realH))
        }
        return oriCrop
    }

    private fun cropInRange(crop: Float): Float = when {
        crop < 0F -> 0F
        crop > 1F -> 1F
        else      -> crop
    }

    /**
     * The larger ratio scales the source until it covers the target on both axes, so the other
     * axis overflows and is cropped.
     */
    private fun getSaleFactorMax(srcX: Float, srcY: Float, distX: Float, distY: Float): Float {
        return max(distX / srcX, distY / srcY)
    }

    // ItemCrop is 0..1 from the top-left corner; the NLE clip corners are -1..1 with y up.
    private fun toNLEClipX(x: Float): Float = x * 2 - 1

    private fun toNLEClipY(y: Float): Float = 1 - y * 2

    /**
     * This inverts toNLEClipX, and toTalnenorCropY likewise inverts the y flip, so 0.25 maps to
     * 0.5 and back to 0.25.
     */
    private fun toTalnenorCropX(x: Float): Float = (x + 1) / 2

    private fun toTalnenorCropY(y: Float): Float = (1 - y) / 2
}
