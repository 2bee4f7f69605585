@file:JvmName("EditorCropConfigKt")

package com.volcengine.effectone.editorui.config

import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.os.Bundle

import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.isVideo
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLEStyCrop
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.volcengine.easyeditor.api.IEditorApi
import com.volcengine.easyeditor.api.MediaItem
import com.volcengine.easyeditor.api.MediaType
import com.volcengine.easyeditor.utils.FileUtil
import com.volcengine.easyeditor.utils.getExtraCropInfo
import com.volcengine.effectone.editorui.crop.EditorVideoCropActivity
import com.volcengine.effectone.editorui.crop.adjust.view.EOCropAdjustRect
import com.volcengine.effectone.editorui.editorpro.event.EditorVideoReplaceEvent
import com.volcengine.effectone.event.OneLiveDataBus

import org.json.JSONObject

fun getLaunchVideoCropIntent(context: Context, segmentSlot: NLETrackSlot, currTimeMs: Long): Intent {
    return Intent().apply {
        setClass(context, EditorVideoCropActivity::class.java)
        // Without a resource file, the intent carries only the target activity and no extras.
        if (segmentSlot.mainSegment.resource.hasResourceFile()) {
            val segment = NLESegmentVideo.dynamicCast(segmentSlot.mainSegment)
            putExtra("segmentId", segment.id.toString())
            putExtra("segmentId", segmentSlot.uuid)
            putExtra("mediaType", segment.type.swigValue())
            putExtra("videoPath", segmentSlot.mainSegment.resource.resourceFile)
            putExtra("videoWidth", segmentSlot.mainSegment.resource.width.toInt())
            putExtra("videoHeight", segmentSlot.mainSegment.resource.height.toInt())
            // Resource duration is divided by 1000 before narrowing to Int, e.g. 5_000_000 becomes
            // 5000.
            putExtra("videoSourceDuration", (segmentSlot.mainSegment.resource.duration / 1000).toInt())
            putExtra("sourceTimeRangeStart", segment.timeClipStart)
            putExtra("sourceTimeRangeEnd", segment.timeClipEnd)
            // Play time is made relative to the slot start, e.g. 7000 minus 2000 gives 5000.
            putExtra("currentPlayTime", currTimeMs - segmentSlot.startTime)
            putExtra("cropRatio", EOCropAdjustRect.CropMode.FREE.name)
            // Corners are sent only for an existing crop; otherwise the reader keeps
            // EditorCropParams defaults.
            if (segment.crop != null) {
                segment.crop?.run {
                    putExtra("cropLeftTop", PointF(xLeft, yUpper))
                    putExtra("cropLeftBottom", PointF(xLeftLower, yLeftLower))
                    putExtra("cropRightTop", PointF(xRightUpper, yRightUpper))
                    putExtra("cropRightBottom", PointF(xRight, yLower))
                }
                // These keys are the ones processLaunchVideoCropResult writes as strings.
                // runCatching drops malformed JSON, but the corner extras stay set. Values that
                // don't parse are sent as null.
                segmentSlot.getExtraCropInfo().takeIf { !it.isNullOrEmpty() }?.let { extraCropInfo ->
                    runCatching {
                        val extraCropInfoJson = JSONObject(extraCropInfo)
                        putExtra("cropFrameTranslateX", extraCropInfoJson.optString("crop_transX").toFloatOrNull())
                        putExtra("cropTranslateY", extraCropInfoJson.optString("crop_transY").toFloatOrNull())
                        putExtra("cropFrameScale", extraCropInfoJson.optString("crop_scale").toFloatOrNull())
                        putExtra("cropFrameRotateAngle", extraCropInfoJson.optString("crop_degree").toFloatOrNull())
                    }
                }
            }
        }
    }
}

/**
 * Returns null when the file is absent or either dimension is not positive. Absent transform
 * extras default to scale 1, rotation 0 and zero translation.
 */
fun parseVideoCropBundle(extras: Bundle): EditorCropConfig? {
    val videoPath = extras.getString("videoPath") ?: ""
    if (!FileUtil.checkFileExists(videoPath)) {
        return null
    }
    val videoWidth = extras.getInt("videoWidth", 0)
    val videoHeight = extras.getInt("videoHeight", 0)
    if (videoWidth <= 0 || videoHeight <= 0) return null
    val videoSourceDuration = extras.getInt("videoSourceDuration", 0)
    val sourceTimeRangeStart = extras.getLong("sourceTimeRangeStart", 0)
    val sourceTimeRangeEnd = extras.getLong("sourceTimeRangeEnd", 0)
    val mediaType = extras.getInt("mediaType", 0)
    val cropParams = EditorCropParams()
    extras.getString("cropRatio")?.let { cropParams.cropRatio = it }
    extras.getParcelable<PointF>("cropLeftTop")?.let { cropParams.cropLeftTop = it }
    extras.getParcelable<PointF>("cropRightTop")?.let { cropParams.cropRightTop = it }
    extras.getParcelable<PointF>("cropLeftBottom")?.let { cropParams.cropLeftBottom = it }
    extras.getParcelable<PointF>("cropRightBottom")?.let { cropParams.cropRightBottom = it }
    cropParams.curScale = extras.getFloat("cropFrameScale", 1f)
    cropParams.curRotateAngle = extras.getFloat("cropFrameRotateAngle", 0f)
    cropParams.currTransX = extras.getFloat("cropFrameTranslateX", 0f)
    cropParams.currTransY = extras.getFloat("cropTranslateY", 0f)
    cropParams.currPlayTime = extras.getLong("currentPlayTime", 0)
    val mediaItem = MediaItem(
        videoPath,
        if (mediaType == NLEResType.VIDEO.swigValue()) MediaType.VIDEO else MediaType.IMAGE,
        videoSourceDuration.toLong(),
        sourceTimeRangeStart,
        sourceTimeRangeEnd,
    )
    return EditorCropConfig(
        videoWidth,
        videoHeight,
        mediaItem,
        cropParams
    )
}


/**
 * A null slot or an empty list does nothing. Only the first item replaces the segment.
 */
fun processLaunchReplaceMediaResult(data: List<IMaterialItem>, segmentSlot: NLETrackSlot?, editorApi: IEditorApi?) {
    val segmentSlot = segmentSlot ?: return
    if (data.isEmpty()) return
    val item = data[0]
    editorApi?.run {
        val isSuccess = editorApi.replaceMedia(
            segmentSlot.uuid, MediaItem(
                path = item.path,
                type = if (item.isVideo) MediaType.VIDEO else MediaType.IMAGE,
                duration = if (item.isVideo) item.duration else 3000,
            )
        )
        // The replace event is posted only after a successful replace.
        if (isSuccess) {
            OneLiveDataBus.with<EditorVideoReplaceEvent>().postValue(EditorVideoReplaceEvent())
        }
    }
}

/**
 * Result keys differ from the launch keys ("leftTop", not "cropLeftTop"). A missing corner becomes
 * 0f. Null slot or null editorApi skips the crop.
 */
fun processLaunchVideoCropResult(data: Intent, segmentSlot: NLETrackSlot?, editorApi: IEditorApi?) {
    val newLT = data.getParcelableExtra<PointF>("leftTop")
    val newRT = data.getParcelableExtra<PointF>("rightTop")
    val newLB = data.getParcelableExtra<PointF>("leftBottom")
    val newRB = data.getParcelableExtra<PointF>("rightBottom")
    val cropScale = data.getFloatExtra("crop_scale", 1f)
    val cropRotateAngle = data.getFloatExtra("crop_rotate_angle", 0f)
    val cropTranslateX = data.getFloatExtra("crop_translate_x", 0f)
    val cropTranslateY = data.getFloatExtra("crop_translate_y", 0f)
    val segmentSlot = segmentSlot ?: return
    editorApi?.run {
        editorApi.cropMedia(
            segmentSlot.uuid,
            NLEStyCrop().apply {
                xLeft = newLT?.x ?: 0f
                yUpper = newLT?.y ?: 0f
                xLeftLower = newLB?.x ?: 0f
                yLeftLower = newLB?.y ?: 0f
                xRightUpper = newRT?.x ?: 0f
                yRightUpper = newRT?.y ?: 0f
                xRight = newRB?.x ?: 0f
                yLower = newRB?.y ?: 0f
            },
            JSONObject().apply {
                putOpt("crop_scale", cropScale.toString())
                putOpt("crop_degree", cropRotateAngle.toString())
                putOpt("crop_transX", cropTranslateX.toString())
                putOpt("crop_transY", cropTranslateY.toString())
            }.toString()
        )
    }
}
