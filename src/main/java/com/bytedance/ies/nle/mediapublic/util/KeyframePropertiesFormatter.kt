/*
 * Turns one segment's keyframe properties into a JSON string with Gson, choosing a property class
 * by trying segment casts in a fixed order. A video segment is serialized only for the "canvas
 * blend" or "audio volume filter" filter types, and an audio segment only for the volume filter.
 * Text sticker, sticker, text template, filter and mask segments are serialized whatever the
 * filter type. The first cast that succeeds decides the output, so the order of the checks sets
 * which property class wins.
 */
package com.bytedance.ies.nle.mediapublic.util

import com.bytedance.ies.nle.editor_jni.NLEMatrix
import com.bytedance.ies.nle.editor_jni.NLESegment
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLESegmentFilter
import com.bytedance.ies.nle.editor_jni.NLESegmentMask
import com.bytedance.ies.nle.editor_jni.NLESegmentSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentTextSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentTextTemplate
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrackSlot

import com.google.gson.Gson

object KeyframePropertiesFormatter {

    fun format(
        segment: NLESegment,
        slot: NLETrackSlot,
        filterType: String,
        gson: Gson,
        nleMatrix: NLEMatrix?,
        keyFrameOnSlot: Boolean = true
    ): String {
        // Segments not matching a filter type fall through to the next segment kind
        val segmentVideo = NLESegmentVideo.dynamicCast(segment)
        if (segmentVideo != null) {
            when (filterType) {
                "canvas blend" -> {
                    // Only this branch passes keyFrameOnSlot on; every other property class gets
                    // just the segment, slot and matrix.
                    return gson.toJson(
                        VideoProperty(segmentVideo, slot, nleMatrix, keyFrameOnSlot)
                    )
                }
                "audio volume filter" -> {
                    return gson.toJson(VideoVolumeProperty(segmentVideo, slot, nleMatrix))
                }
            }
        }
        val segmentAudio = NLESegmentAudio.dynamicCast(segment)
        // An audio segment with any other filter type goes on to the later casts instead of
        // returning here.
        if (segmentAudio != null && filterType == "audio volume filter") {
            return gson.toJson(
                VideoVolumeProperty(
                    segmentAudio,
                    slot,
                    nleMatrix
                )
            )
        }
        // The text sticker cast is tried before the sticker cast, so a segment that matches both
        // becomes a TextProperty.
        val segmentText = NLESegmentTextSticker.dynamicCast(segment)
        if (segmentText != null) {
            return gson.toJson(TextProperty(segmentText, slot, nleMatrix))
        }
        val segmentSticker = NLESegmentSticker.dynamicCast(segment)
        if (segmentSticker != null) {
            return gson.toJson(StickerProperty(segmentSticker, slot, nleMatrix))
        }
        val segmentTextTemplate = NLESegmentTextTemplate.dynamicCast(segment)
        if (segmentTextTemplate != null) {
            return gson.toJson(TextTemplateProperty(segmentTextTemplate, slot, nleMatrix))
        }
        val segmentFilter = NLESegmentFilter.dynamicCast(segment)
        if (segmentFilter != null) {
            return gson.toJson(IntensityProperty(segmentFilter, slot, nleMatrix))
        }
        val segmentMask = NLESegmentMask.dynamicCast(segment)
        if (segmentMask != null) {
            return gson.toJson(MaskProperty(segmentMask, slot, nleMatrix))
        }
        // When no cast matches, the result is an empty string rather than JSON.
        return ""
    }
}
