/*
 * Computes export encoding values: a bitrate chosen from the video's longer side, and an output
 * frame size fitted either to a named aspect ratio or to the canvas shape. The encoder settings
 * are mutable fields on a singleton, so a change made by one caller applies to every later caller.
 * calculatorBps maps a size to a preset level and passes it to the replaceable bps function.
 * getExportVideoSize uses none of that state and returns a CompileSize.
 */
package com.talnenor.solution.compile

import com.talnenor.solution.compile.ExportResolution.Presets
import com.ss.android.vesdk.VEVideoEncodeSettings
import kotlin.math.max
import kotlin.math.min

object CompileHelper {
    var hwEncoder = true
    var fps = 30
    var gopSize = 35
    /**
     * Maps a level to a bitrate; the default ignores the level and always returns 10,000,000.
     */
    var bps: (Int) -> Int = { 10 * 1000 * 1000 }
    var swCRF = 21
    /**
     * 1024.toLong() makes the product a Long: 30 * 1024 * 1024 = 31,457,280.
     */
    var swMaxRate: Long = 30 * 1024 * 1024.toLong()
    var bitrateMode = VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_CRF
    fun calculatorBps(width: Int, height: Int): Int {
        // The longer side is checked against each preset's width from smallest to largest, so the
        // first preset that fits wins.
        val maxSideLen = max(width, height)

        val level = when {
            maxSideLen <= Presets.V_480P.width -> {
                Presets.V_480P.level
            }
            maxSideLen <= Presets.V_720P.width -> {
                Presets.V_720P.level
            }
            maxSideLen <= Presets.V_1080P.width -> {
                Presets.V_1080P.level
            }
            maxSideLen <= Presets.V_2K.width -> {
                Presets.V_2K.level
            }
            maxSideLen <= Presets.V_4K.width -> {
                Presets.V_4K.level
            }
            else -> {
                Presets.V_1080P.level
            }
        }
        return bps(level)
    }

    fun getExportVideoSize(
        width: Int, height: Int, canvasWidth: Int, canvasHeight: Int,
        ratio: String
    ): CompileSize {
        // Any zero side returns 0 by 0, which also keeps the canvas division below from dividing
        // by zero.
        if (width == 0 || height == 0 || canvasWidth == 0 || canvasHeight == 0) {
            return CompileSize(0, 0)
        }
        var tempWidth: Int
        var tempHeight: Int

        val max = max(width, height)
        val min = min(width, height)
        when (ratio) {
            CompileConfig.RATIO_16_9 -> {
                // Fixed ratios derive the other side from the shorter side; for example, 1920x1080
                // gives round(1080 / 9 * 16) = 1920 by 1080.
                tempWidth = Math.round(min / 9f * 16f)
                tempHeight = min
            }
            CompileConfig.RATIO_4_3 -> {
                tempWidth = Math.round(min / 3f * 4f)
                tempHeight = min
            }
            CompileConfig.RATIO_1_1 -> {
                tempWidth = min
                tempHeight = min
            }
            CompileConfig.RATIO_3_4 -> {
                tempWidth = min
                tempHeight = Math.round(min / 3f * 4f)
            }
            CompileConfig.RATIO_9_16 -> {
                tempWidth = min
                tempHeight = Math.round(min / 9f * 16f)
            }
            CompileConfig.RATIO_185_100 -> {
                // Wide ratios keep the longer side as the width; 1920 gives a height of round(1920
                // / 1.85) = 1038.
                tempWidth = max
                tempHeight = Math.round(max / 1.85f)
            }
            CompileConfig.RATIO_235_100 -> {
                tempWidth = max
                tempHeight = Math.round(max / 2.35f)
            }
            CompileConfig.RATIO_2_1 -> {
                tempWidth = max
                tempHeight = Math.round(max / 2f)
            }
            CompileConfig.RATIO_IPHONE_X -> {
                // Here the longer side becomes the height: 1920 gives a width of round(1920 /
                // 2.436 * 1.125) = 887.
                tempHeight = max
                tempWidth = Math.round(max / 2.436f * 1.125f)
            }
            else -> {
                // For a portrait canvas the video's sides are swapped before fitting
                var videoWidth = width
                var videoHeight = height
                if (canvasWidth < canvasHeight) {
                    videoWidth = height
                    videoHeight = width
                }

                // Integer division truncates. For example, with canvas 1000x1000 and video
                // 1920x1080, 1.0 < 1.78, so the width is 1000 * 1080 / 1000 = 1080 and the height
                // is 1080.
                if ((canvasWidth.toFloat() / canvasHeight) < (videoWidth.toFloat() / videoHeight)) {
                    tempWidth = canvasWidth * videoHeight / canvasHeight
                    tempHeight = videoHeight
                } else {
                    tempWidth = videoWidth
                    tempHeight = canvasHeight * videoWidth / canvasWidth
                }
            }
        }
        return CompileSize(tempWidth, tempHeight)
    }

}
