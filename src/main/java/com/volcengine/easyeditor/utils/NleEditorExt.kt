/*
 * Editor helpers: mapping a stored aspect-ratio name back to CanvasAspectRatio, reading an
 * editor's model as nullable, and computing a scale factor from a target ratio and a media size.
 */
package com.volcengine.easyeditor.utils

import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.volcengine.easyeditor.api.CanvasAspectRatio

/**
 * 通过比例名称获取CanvasAspectRatio
 * @param name AspectRatio的名称
 * @return 默认返回原始比例 CanvasAspectRatio.RATIO_ORIGINAL
 */
fun getCanvasAspectRatioByName(name: String): CanvasAspectRatio {
    // The match is exact and case-sensitive on the enum name, so "ratio_9_16" falls through to the
    // default.
    return when (name) {
        CanvasAspectRatio.RATIO_ORIGINAL.name -> CanvasAspectRatio.RATIO_ORIGINAL
        CanvasAspectRatio.RATIO_9_16.name -> CanvasAspectRatio.RATIO_9_16
        CanvasAspectRatio.RATIO_3_4.name -> CanvasAspectRatio.RATIO_3_4
        CanvasAspectRatio.RATIO_1_1.name -> CanvasAspectRatio.RATIO_1_1
        CanvasAspectRatio.RATIO_4_3.name -> CanvasAspectRatio.RATIO_4_3
        CanvasAspectRatio.RATIO_16_9.name -> CanvasAspectRatio.RATIO_16_9
        else -> CanvasAspectRatio.RATIO_ORIGINAL
    }
}

fun NLEEditor.getModelOrNull(): NLEModel? {
    return this.model
}

/***
 * 根据比例缩放
 */
fun getRatioScale(
    ratio: Float,
    width: Long,
    height: Long
): Float {
    // A ratio of 0 is treated as 9:16, i.e. 0.5625.
    val dRatio = if (ratio == 0.0f) (9.0f / 16.0f) else ratio
    val scaleHeight = 1f
    var scaleWidth = width.toFloat() / height.toFloat()
    val inverseScale = scaleHeight / scaleWidth
    val dScale: Float

    // Trace with ratio 0 at 1920x1080: scaleWidth is about 1.778, which is at least 0.5625;
    // inverseScale is 0.5625, which is not greater than 0.5625, so the result is 1 / 0.5625, about
    // 1.778.
    if (scaleWidth >= dRatio) {
        dScale = if (inverseScale > dRatio) {
            scaleWidth
        } else {
            scaleHeight / dRatio
        }
    } else {
        dScale = if (inverseScale < dRatio) {
            scaleHeight / scaleWidth
        } else {
            dRatio
        }
    }
    return dScale
}
