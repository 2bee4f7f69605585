/*
 * Turns a canvas aspect-ratio name into pixel sizes. handleCanvasWidth picks a width and height
 * for the ratio, fits them inside the surface with tryFixCanvasSize, rounds them up to multiples
 * of 16 except for "original", and writes them back into the CanvasParam. scaleCanvasAspect
 * instead builds a box for the ratio, scales it against the view's shorter side, and centres it in
 * the view through the two private ibaseScaleAspectFit overloads. The object keeps no state; only
 * the CanvasParam passed to handleCanvasWidth is changed.
 */
package com.bytedance.ies.talnenor.util

import android.util.Log
import android.util.Pair
import com.bytedance.ies.talnenor.veadapter.CanvasParam
import com.ss.android.ugc.cut_log.LogUtil
import com.ss.android.vesdk.VESize

object CanvasUtils {
    const val TAG = "CanvasUtils"

    /**
     * handle width of canvas
     *
     * @param param          ratio of canvas, receives the resulting width and height
     * @param surfaceWidth   limit max width
     * @param surfaceHeight  limit max height
     * @return size of canvas
     */
    fun handleCanvasWidth(
        param: CanvasParam,
        surfaceWidth: Int,
        surfaceHeight: Int
    ): Size {
        val scaleWidth: Int
        val scaleHeight: Int
        // "original" starts from the param's own size; any unlisted ratio starts from the whole
        // surface.
        if ("original" == param.ratio) {
            scaleWidth = param.width
            scaleHeight = param.height
        } else if ("16:9" == param.ratio) {
            scaleWidth = surfaceWidth
            // Integer division comes first, so a 1080 wide surface gives 1080 / 16 * 9 = 603, not
            // 607.
            scaleHeight = surfaceWidth / 16 * 9
        } else if ("1:1" == param.ratio) {
            scaleWidth = surfaceWidth
            scaleHeight = scaleWidth
        } else if ("3:4" == param.ratio) {
            scaleWidth = surfaceWidth
            scaleHeight = surfaceWidth / 3 * 4
        } else if ("4:3" == param.ratio) {
            scaleWidth = surfaceWidth
            scaleHeight = surfaceWidth / 4 * 3
        } else if ("9:16" == param.ratio) {
            scaleWidth = surfaceWidth
            scaleHeight = surfaceWidth / 9 * 16
        } else if ("2:1" == param.ratio) {
            scaleWidth = surfaceWidth
            scaleHeight = surfaceWidth / 2
        } else if ("2.35:1" == param.ratio) {
            scaleWidth = surfaceWidth
            scaleHeight = (surfaceWidth / 2.35).toInt()
        } else if ("1.85:1" == param.ratio) {
            scaleWidth = surfaceWidth
            scaleHeight = (surfaceWidth / 1.85).toInt()
        } else if ("1.125:2.436" == param.ratio) {
            scaleWidth = surfaceWidth
            scaleHeight = (surfaceWidth / 1.125 * 2.436).toInt()
        } else {
            scaleWidth = surfaceWidth
            scaleHeight = surfaceHeight
        }
        val size = tryFixCanvasSize(intArrayOf(scaleWidth, scaleHeight), surfaceWidth, surfaceHeight)
        if ("original" != param.ratio) {
            // round up to a multiple of 16
            size[0] = size[0] + 15 and 0xf.inv()
            size[1] = size[1] + 15 and 0xf.inv()
        }
        param.width = size[0]
        param.height = size[1]
        LogUtil.d(
            TAG, "handleCanvasWidth: " + param.width + " " +
                param.height
        )
        return Size(size[0], size[1])
    }

    /**
     * Returns the centred layout of the canvas inside the view, paired with the ratio box scaled
     * so its shorter side equals the view's shorter side. For a 1080x1920 view at "16:9", the box
     * is 1080x607, scaled to 1921x1080, then fitted back into the view as 1080x607 with 656 added
     * to marginTop.
     */
    fun scaleCanvasAspect(viewOriginInfo: ViewLayoutInfo, canvasParam: CanvasParam): Pair<ViewLayoutInfo, VESize> {
        var scaleWidth = viewOriginInfo.width
        var scaleHeight = viewOriginInfo.height
        if ("original" == canvasParam.ratio) {
            // Without a known canvas size, a 9:16 box of the view's height is used.
            if (canvasParam.width > 0 && canvasParam.height > 0) {
                val size = ibaseScaleAspectFit(
                    canvasParam.width, canvasParam.height, viewOriginInfo.width, viewOriginInfo
                        .height
                )
                scaleWidth = size.width
                scaleHeight = size.height
            } else {
                scaleWidth = viewOriginInfo.height * 9 / 16
                scaleHeight = viewOriginInfo.height
            }
        } else if ("16:9" == canvasParam.ratio) {
            scaleHeight = scaleWidth * 9 / 16
        } else if ("1:1" == canvasParam.ratio) {
            scaleWidth = if (scaleWidth < scaleHeight) scaleWidth else scaleHeight
            scaleHeight = scaleWidth
        } else if ("3:4" == canvasParam.ratio) {
            scaleWidth = scaleHeight * 3 / 4
        } else if ("4:3" == canvasParam.ratio) {
            scaleHeight = scaleWidth * 3 / 4
        } else if ("9:16" == canvasParam.ratio) {
            scaleWidth = scaleHeight * 9 / 16
        }
        // Ratios not matched above, such as "2:1", keep the whole view as their box; the box is
        // then scaled against the view's shorter side.
        val size = if (viewOriginInfo.width < viewOriginInfo.height)
            viewOriginInfo.width else viewOriginInfo.height
        val fitSize = ibaseScaleAspectFit(size, size, scaleWidth, scaleHeight)
        val newInfo = ibaseScaleAspectFit(viewOriginInfo, fitSize)
        return Pair(newInfo, fitSize)
    }


    /**
     * Fits the source's aspect ratio inside the view and centres it: a relatively wider source
     * takes the full width and is offset down, a taller one takes the full height and is offset
     * right, both added to the view's own margins.
     */
    private fun ibaseScaleAspectFit(viewOriginInfo: ViewLayoutInfo, sourceSize: VESize): ViewLayoutInfo {
        // empty source: zero-size box at the center of the view
        if (sourceSize.width == 0 && sourceSize.height == 0) {
            return ViewLayoutInfo(viewOriginInfo.width / 2, viewOriginInfo.height / 2, 0, 0)
        }
        val toSizeRatio = viewOriginInfo.width.toFloat() / viewOriginInfo.height.toFloat()
        val sourceSizeRatio = sourceSize.width.toFloat() / sourceSize.height
        val width: Int
        val height: Int
        var marginLeft = viewOriginInfo.marginLeft
        var marginTop = viewOriginInfo.marginTop
        if (sourceSizeRatio >= toSizeRatio) {
            width = viewOriginInfo.width
            height = (viewOriginInfo.width / sourceSizeRatio).toInt()
            marginTop += (viewOriginInfo.height - height) / 2
        } else {
            height = viewOriginInfo.height
            width = (viewOriginInfo.height * sourceSizeRatio).toInt()
            marginLeft += (viewOriginInfo.width - width) / 2
        }
        return ViewLayoutInfo(marginLeft, marginTop, width, height)
    }

    /**
     * fit the canvas's aspect ratio into the given bounds
     *
     * @param input [widht, height]
     * @param viewWidth limit max width
     * @param viewHeight limit max height
     * @return size of canvas
     */
    fun tryFixCanvasSize(input: IntArray, viewWidth: Int, viewHeight: Int): IntArray {
        val output = IntArray(2)
        val widthDiff = viewWidth / input[0].toFloat()
        val heightDiff = viewHeight / input[1].toFloat()
        // The smaller scale factor wins so both sides fit: input 1080x603 in 1080x1920 gives
        // factors 1 and about 3.18, so the width is kept and the output is 1080x603.
        if (widthDiff > heightDiff) {
            output[0] = (input[0] * heightDiff).toInt()
            output[1] = viewHeight
        } else {
            output[0] = viewWidth
            output[1] = (input[1] * widthDiff).toInt()
        }
        Log.i(
            TAG, "tryFixCanvasSize fixed "
                + "input: " + input.contentToString() + ", " +
                "output: " + output.contentToString()
        )
        return output
    }

    /**
     * Scales the source so one side matches the target and the other is at least as long: target
     * 1080x1080 and source 1080x607 give 1921x1080.
     */
    private fun ibaseScaleAspectFit(
        toSizeWidth: Int,
        toSizeHeight: Int,
        sourceSizeWidth: Int,
        sourceSizeHeight: Int
    ): VESize {
        val toSizeRatio = sourceSizeWidth /
            toSizeWidth.toFloat()
        val sourceSizeRatio = sourceSizeHeight / toSizeHeight.toFloat()

        if (toSizeRatio <= sourceSizeRatio) {
            return VESize(toSizeWidth, sourceSizeHeight * toSizeWidth / sourceSizeWidth)
        } else {
            // A zero source height keeps the source width instead of dividing by zero.
            val width = if (sourceSizeHeight == 0) sourceSizeWidth
            else sourceSizeWidth * toSizeHeight / sourceSizeHeight
            return VESize(width, toSizeHeight)
        }
    }

    /**
     * Box position as margins from the view's left and top, plus its size.
     */
    data class ViewLayoutInfo(
        val marginLeft: Int,
        val marginTop: Int,
        val width: Int,
        val height: Int
    )
}
