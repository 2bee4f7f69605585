/*
 * Sets and reads the canvas aspect ratio, size and background colour. The aspect ratio lives in
 * the model's canvasRatio, plus extras that record whether it follows the source video and which
 * preset was chosen. The preset overload also recomputes each main-track slot's scale according to
 * its rotation. Canvas size goes to the media runtime rather than the model, and colour is applied
 * as one canvas style shared by the main-track segments.
 */
package com.volcengine.easyeditor.impl

import com.bytedance.ies.nle.editor_jni.NLECanvasType
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLEStyCanvas
import com.bytedance.ies.nle.editor_jni.PairIntInt
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.api.BasicImpl
import com.volcengine.easyeditor.api.CanvasAspectRatio
import com.volcengine.easyeditor.api.ICanvasApi
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.easyeditor.utils.commit
import com.volcengine.easyeditor.utils.getRatioScale
import kotlin.math.abs

internal class CanvasImpl : BasicImpl(), ICanvasApi {

    override fun setCanvasAspectRatio(aspectRatio: Float, commitLevel: CommitLevel) {
        // Zero is rejected as well, because a ratio must be positive.
        if (aspectRatio <= 0) {
            LogKit.e(
                TAG,
                "setCanvasAspectRatio, The aspect ratio cannot be a negative value.",
                null
            )
            return
        }
        val oldAspectRatio = nleEditor.model.canvasRatio
        LogKit.i(TAG, "setCanvasAspectRatio, old ratio: $oldAspectRatio; new ratio: $aspectRatio")
        // An equal ratio returns without committing and leaves the is-original extra as it was.
        if (oldAspectRatio == aspectRatio) {
            return
        }
        // Unlike the preset overload, this one neither rescales slots nor records a preset name.
        nleEditor.model.canvasRatio = aspectRatio
        nleEditor.model.setExtra(
            "extra_canvas_aspect_ratio_is_original",
            "false"
        )
        nleEditor.commit(commitLevel)
    }

    override fun setCanvasAspectRatio(aspectRatio: CanvasAspectRatio, commitLevel: CommitLevel) {
        val oldAspectRatio = nleEditor.model.canvasRatio
        LogKit.i(
            TAG,
            "setCanvasAspectRatio, oldAspectRatio: $oldAspectRatio; newAspectRatio: ${aspectRatio.ratio}"
        )

        // Skips only when the ratio matches, the preset is not RATIO_ORIGINAL, and the canvas is
        // already flagged as not original. Switching from original to a preset with the same
        // numeric ratio still runs, so the flag and the preset name get updated.
        if (oldAspectRatio == aspectRatio.ratio && aspectRatio != CanvasAspectRatio.RATIO_ORIGINAL &&
            nleEditor.model.getExtra("extra_canvas_aspect_ratio_is_original") == "false"
        ) {
            return
        }

        if (aspectRatio == CanvasAspectRatio.RATIO_ORIGINAL) {
            nleEditor.model.setExtra(
                "extra_canvas_aspect_ratio_is_original",
                "true"
            )
            // Takes the ratio from the first main-track segment with a non-zero height; for
            // example, 1920x1080 gives about 1.78. If no such segment exists, canvasRatio stays
            // unchanged.
            nleEditor.model.mainTrack
                ?.sortedSlots
                ?.map { NLESegmentVideo.dynamicCast(it.mainSegment) }
                ?.firstOrNull { it.resource.height != 0L }
                ?.let {
                    nleEditor.model.canvasRatio =
                        it.resource.width.toFloat() / it.resource.height
                }
        } else {
            nleEditor.model.canvasRatio = aspectRatio.ratio
            nleEditor.model.setExtra(
                "extra_canvas_aspect_ratio_is_original",
                "false"
            )
            nleEditor.model.setExtra(
                "extra_canvas_aspect_ratio",
                aspectRatio.name
            )
        }

        LogKit.i(
            TAG,
            "setCanvasAspectRatio, finalAspectRatio: ${nleEditor.model.canvasRatio}"
        )

        nleEditor.model.mainTrack
            ?.sortedSlots
            ?.forEach {
                if (it == null) return@forEach
                // The rotation is reduced modulo 360 and made non-negative, so -90 and 450 both
                // give 90.
                val degree = abs(it.rotation.toInt() % 360)
                when {
                    // Quarter turns get a scale from getRatioScale, computed from the canvas ratio
                    // and the resource size. Slots at 0 or 180 reset to 1, and slots at any other
                    // angle keep their scale.
                    abs(degree) == 90 || abs(degree) == 270 -> {
                        it.scale = getRatioScale(
                            nleEditor.model.canvasRatio,
                            it.mainSegment.resource.width,
                            it.mainSegment.resource.height
                        )
                    }

                    abs(degree) == 0 || abs(degree) == 180 -> it.scale = 1f
                    else -> {}
                }
            }

        nleEditor.commit(commitLevel)
    }

    override val canvasAspectRatio: Float get() {
        return nleEditor.model.canvasRatio
    }

    override val originalCanvasAspectRatio: Float get() {
        val result = nleEditor.model.mainTrack
            ?.sortedSlots
            ?.map { NLESegmentVideo.dynamicCast(it.mainSegment) }
            ?.firstOrNull { it.resource.height != 0L }
            ?.let { it.resource.width.toFloat() / it.resource.height }
        // -1 means no main-track segment has a non-zero height.
        return result ?: -1f
    }

    override fun setCanvasSize(width: Int, height: Int) {
        // Passed straight to the media runtime; nothing is written to the model or committed.
        nleMediaSession.mediaRuntimeApi.setCanvasSize(width, height)
    }

    override val canvasSize: PairIntInt get() {
        return nleMediaSession.mediaRuntimeApi.canvasSize
    }

    override fun setCanvasColor(color: Int, commitLevel: CommitLevel) {
        // This single style instance is assigned to every main-track segment below.
        val style = NLEStyCanvas().apply {
            type = NLECanvasType.COLOR
            this.color = color
        }
        // The colour is also stored on the model as a decimal string extra.
        nleEditor.model.setExtra(
            "extra_canvas_color",
            color.toString()
        )
        nleEditor.model.mainTrack
            ?.sortedSlots
            ?.forEach {
                NLESegmentVideo.dynamicCast(it.mainSegment).canvasStyle = style
            }
        LogKit.i(TAG, "setCanvasColor")
        nleEditor.commit(commitLevel)
    }
}
