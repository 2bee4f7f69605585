/*
 * Carries crop settings: ratio name, four corner points, scale, rotation, translation and play
 * time; corners default to the 0..1 extremes.
 */
package com.volcengine.effectone.editorui.config

import android.graphics.PointF
import com.volcengine.effectone.editorui.crop.adjust.view.EOCropAdjustRect

data class EditorCropParams(
    var cropRatio: String = EOCropAdjustRect.CropMode.FREE.name,
    var cropLeftTop: PointF = PointF(0f, 0f),
    var cropRightTop: PointF = PointF(1f, 0f),
    var cropLeftBottom: PointF = PointF(0f, 1f),
    var cropRightBottom: PointF = PointF(1f, 1f),
    var curScale: Float = 1f,
    var curRotateAngle: Float = 0f,
    var currTransX: Float = 0f,
    var currTransY: Float = 0f,
    var currPlayTime: Long = 0L
)
