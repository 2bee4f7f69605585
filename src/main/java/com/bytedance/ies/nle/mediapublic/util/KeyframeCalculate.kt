/*
 * Derives a slot's volume at a given time from its keyframes. calculateKeyframeDate finds the
 * nearest keyframes on each side of the time and the fraction between them. getKeyframeVolume
 * interpolates between their volumes, and getKeyframeVolumeOnDelete adds fallbacks for slots with
 * one or no keyframes.
 */
package com.bytedance.ies.nle.mediapublic.util

import com.bytedance.ies.nle.editor_jni.NLESegment
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrackSlot

class KeyframeCalculate {

    /**
     * Uses the video volume, else the audio volume, and 1 for any other segment.
     */
    private fun NLESegment.getVolume(): Float = (NLESegmentVideo.dynamicCast(this)?.volume
        ?: NLESegmentAudio.dynamicCast(this)?.volume) ?: 1f

    // Finds the nearest keyframes around curTime and the interpolation percent between them
    fun calculateKeyframeDate(slot: NLETrackSlot, curTime: Long): KeyframeCalResult {
        var left: Long = -1L
        var right: Long = Long.MAX_VALUE
        var leftSlot: NLETrackSlot? = null
        var rightSlot: NLETrackSlot? = null
        // Keyframe times are offsets from the slot start, so each one is shifted onto the timeline
        // first. A keyframe exactly at curTime becomes the left one.
        slot.keyframes.forEach {
            val time = slot.startTime + it.startTime
            if (left <= time && curTime >= time) {
                leftSlot = it
                left = slot.startTime + it.startTime
            } else if (right >= time && curTime <= time) {
                rightSlot = it
                right = slot.startTime + it.startTime
            }
        }
        // Example: slot start 1000, keyframes at offsets 0 and 400, and curTime 1100 give (1100 -
        // 1000) / 400 = 0.25.
        val percent: Float = if (leftSlot != null && rightSlot != null) {
            (curTime - left).toFloat() / (right - left)
        } else 1f
        val calResult =
            KeyframeCalResult(leftSlot, rightSlot, percent)
        return calResult
    }

    fun getKeyframeVolume(slot: NLETrackSlot, curTime: Long): Float? {
        if (slot.keyframes.size < 2) return null

        val keyframeCalResult = calculateKeyframeDate(slot, curTime)

        var firstVolume: Float? = keyframeCalResult.leftKeyframe?.mainSegment?.getVolume()
        var secondVolume: Float? = keyframeCalResult.rightKeyframe?.mainSegment?.getVolume()

        // video keyframes with audio disabled count as volume 0
        if (firstVolume != null) {
            val nleSegment = keyframeCalResult.leftKeyframe
            nleSegment?.let {
                NLESegmentVideo.dynamicCast(it.mainSegment)?.let {
                    if (!it.enableAudio) {
                        firstVolume = 0f
                    }
                }
            }
        }
        if (secondVolume != null) {
            val nleSegment = keyframeCalResult.rightKeyframe
            nleSegment?.let {
                NLESegmentVideo.dynamicCast(it.mainSegment)?.let {
                    if (!it.enableAudio) {
                        secondVolume = 0f
                    }
                }
            }
        }

        // Outside the keyframe range only one side exists, so its volume is returned unchanged.
        if (firstVolume == null || secondVolume == null) {
            val volume = (firstVolume ?: 0f) + (secondVolume ?: 0f)
            return volume
        }

        // Example: volumes 0.2 and 1.0 at percent 0.25 give 0.4.
        val volume = firstVolume!! + (secondVolume!! - firstVolume!!) * keyframeCalResult.percent
        return volume
    }

    fun getKeyframeVolumeOnDelete(slot: NLETrackSlot, curTime: Long): Float {
        // A single keyframe fixes the volume. With no keyframes, getKeyframeVolume returns null,
        // so 1 is used.
        return if (slot.keyframes.size == 1) {
            slot.keyframes.firstOrNull()?.mainSegment?.getVolume() ?: 1f
        } else {
            getKeyframeVolume(slot, curTime) ?: 1f
        }
    }


}
