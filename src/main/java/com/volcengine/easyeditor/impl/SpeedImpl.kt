/*
 * Changes the playback speed of main-track video slots, background-music slots and other audio
 * (sound-effect) slots. updateSpeedBySlot sends one slot to one of three private changers based on
 * its type and parent track. The bulk methods run a changer over every slot of a track group with
 * CommitLevel.NONE, then commit once. Each changer limits the speed to 0.1–10, sets absSpeed and
 * sets the slot end to the clip length divided by the speed. It then caps that end, or moves the
 * slot to a new track if it overlaps the next one.
 */
package com.volcengine.easyeditor.impl

import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.volcengine.easyeditor.api.BasicImpl
import com.volcengine.easyeditor.api.ISpeedApi
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.easyeditor.utils.commit
import com.volcengine.easyeditor.utils.getAudioTracks
import com.volcengine.easyeditor.utils.getBGMTracks
import com.volcengine.easyeditor.utils.getParentTrack
import com.volcengine.easyeditor.utils.getSoundTracks
import com.volcengine.easyeditor.utils.isAudioSlot
import com.volcengine.easyeditor.utils.isBGMTrack
import com.volcengine.easyeditor.utils.isVideoSlot

/**
 * desc   : 视频倍数的相关功能类
 */
internal class SpeedImpl : BasicImpl(), ISpeedApi {

    override fun updateSpeedBySlot(slot: NLETrackSlot, speed: Float, commitLevel: CommitLevel) {
        // A video slot counts here only on the main track; any other slot is checked as audio
        // below.
        if (slot.isVideoSlot() && nleEditor.model.getParentTrack(slot)?.mainTrack == true) {
            changeVideoSpeed(slot, speed, commitLevel)
            return
        }

        if (slot.isAudioSlot()) {
            val track = nleEditor.model.getParentTrack(slot)
            // A null parent track counts as not BGM, and the sound-effect changer then does
            // nothing and does not commit, because it needs a parent track.
            val isBgmTrack = track?.isBGMTrack() ?: false
            if (isBgmTrack) {
                changeBGMSpeedBySlot(slot, speed, commitLevel)
            } else {
                changeSoundEffectSpeedBySlot(slot, speed, commitLevel)
            }
        }
    }

    override fun getSpeed(slotUUID: String): Float? {
        // Takes the first slot across all tracks whose uuid matches; null when none matches.
        val xorSlot = nleEditor.model.tracks?.flatMap { it.sortedSlots }?.firstOrNull {
            it.uuid == slotUUID
        }
        // The speed is read only through the NLESegmentAudio cast, so a null cast result gives a
        // null speed.
        val audioSegment = NLESegmentAudio.dynamicCast(xorSlot?.mainSegment)
        return audioSegment?.absSpeed
    }

    override fun updateMainTrackSpeed(speed: Float, commitLevel: CommitLevel) {
        // Each slot is changed with NONE so the caller's level is applied once by the commit after
        // the loop.
        nleEditor.model.mainTrack?.sortedSlots
            ?.filter {
                it.isVideoSlot()
            }
            ?.forEach { slot ->
                changeVideoSpeed(slot, speed, CommitLevel.NONE)
            }
        nleEditor.commit(commitLevel)
    }

    override fun updateSoundEffectSpeed(speed: Float, commitLevel: CommitLevel) {
        // Same single-commit pattern as updateMainTrackSpeed, over every slot of the sound tracks.
        nleEditor.model.getSoundTracks()?.flatMap { it.sortedSlots }?.forEach { slot ->
            changeSoundEffectSpeedBySlot(slot, speed, CommitLevel.NONE)
        }
        nleEditor.commit(commitLevel)
    }

    override fun updateBGMSpeed(speed: Float, commitLevel: CommitLevel) {
        nleEditor.model.getBGMTracks()?.flatMap { it.sortedSlots }?.forEach { slot ->
            changeBGMSpeedBySlot(slot, speed, CommitLevel.NONE)
        }
        nleEditor.commit(commitLevel)
    }

    /**
     * 修改视频的倍数
     * @param slot
     * @param speed 当前slot的倍数
     */
    private fun changeVideoSpeed(slot: NLETrackSlot, speed: Float, commitLevel: CommitLevel) {
        // Neighbours are looked up before the speed changes; getOrNull gives null at either end of
        // the track, e.g. index 0 has no lastSlot.
        val indexByNLESlot = nleEditor.model.mainTrack.getSlotIndex(slot)
        val lastSlot = nleEditor.model.mainTrack.sortedSlots.getOrNull(indexByNLESlot - 1)
        val nextSlot = nleEditor.model.mainTrack.sortedSlots.getOrNull(indexByNLESlot + 1)

        //倍数最小值
        val minSpeed = 0.1f
        //倍数最大值
        val maxSpeed = 10.0f
        // Out-of-range input is clamped, e.g. 20 becomes 10 and 0.05 becomes 0.1.
        val finalSpeed = when {
            speed < minSpeed -> minSpeed
            speed > maxSpeed -> maxSpeed
            else -> speed
        }
        val videoSegment = NLESegmentVideo.dynamicCast(slot.mainSegment) ?: return
        videoSegment.absSpeed = finalSpeed
        // The clip length is divided by the speed and truncated by toLong, e.g. a clip length of
        // 6,000,000 at speed 2 gives an end of startTime + 3,000,000.
        val duration = (videoSegment.timeClipEnd - videoSegment.timeClipStart) / videoSegment.absSpeed
        slot.endTime = slot.startTime + duration.toLong()
        videoSegment.keepTone = true
        //如果有曲线倍速，则清除曲线倍速
        if (videoSegment.curveAveSpeed != 1.0) {
            videoSegment.clearCurveSpeedPoint()
            videoSegment.clearSegCurveSpeedPoint()
        }
        //重新设置转场，同步左右两个转场类型和时间区域
        lastSlot?.let {
            // The transitions on both sides are set again from the items they already hold, so
            // their timing matches the new slot length.
            editorManager.transitionApi?.getTransitionItem(it)?.let { last ->
                editorManager.transitionApi?.setTransition(
                    lastSlot,
                    slot,
                    last,
                    CommitLevel.NONE
                )
            }
        }
        nextSlot?.let {
            editorManager.transitionApi?.getTransitionItem(slot)?.let { next ->
                editorManager.transitionApi?.setTransition(
                    slot,
                    nextSlot,
                    next,
                    CommitLevel.NONE
                )
            }
        }
        // The main track is re-sorted after its end times change, and the duration listener gets
        // NONE so that only the commit below applies the caller's level.
        nleEditor.model.mainTrack.timeSort()
        editorManager.onMainTrackDurationChanged(CommitLevel.NONE)
        nleEditor.commit(commitLevel)
    }

    /**
     * 修改背景音乐的倍数
     * @param slot NLETrackSlot
     * @param inputSpeed Float
     */
    private fun changeBGMSpeedBySlot(slot: NLETrackSlot, inputSpeed: Float, commitLevel: CommitLevel) {
        //倍数最小值
        val minSpeed = 0.1f
        //倍数最大值
        val maxSpeed = 10.0f
        // Same clamp as for video.
        val finalSpeed = when {
            inputSpeed < minSpeed -> minSpeed
            inputSpeed > maxSpeed -> maxSpeed
            else -> inputSpeed
        }

        // 检查后续slot是否有重合，如果有则将当前slot的end时间截断
        val parentTrack = nleEditor.model.getParentTrack(slot) ?: return
        val currentIndex = parentTrack.getSlotIndex(slot)
        val nextSlot = parentTrack.sortedSlots.getOrNull(currentIndex + 1)
        // The end limit is the next slot's start on this track, or else the main track's maxEnd,
        // or else the slot's current end.
        val bgmEndTime = nextSlot?.startTime
            ?: nleEditor.model.mainTrack?.maxEnd
            ?: slot.endTime

        val audioSegment = NLESegmentAudio.dynamicCast(slot.mainSegment) ?: return
        audioSegment.absSpeed = finalSpeed
        val duration = (audioSegment.timeClipEnd - audioSegment.timeClipStart) / audioSegment.absSpeed
        val newEndTime = slot.startTime + duration.toLong()
        // For example, start 0 and a clip length of 10,000,000 at speed 0.5 give 20,000,000; if
        // the next slot starts at 15,000,000, the end becomes 15,000,000.
        slot.endTime = if (newEndTime > bgmEndTime) bgmEndTime else newEndTime.toLong()
        audioSegment.keepTone = true
        // Both track and slot are marked user-modified only at DONE, so updateBGMSpeed, which
        // passes NONE per slot, never sets these extras.
        if (commitLevel == CommitLevel.DONE) {
            nleEditor.model.getParentTrack(slot)?.setExtra("extra_is_modified_by_user", "true")
            slot.setExtra("extra_is_modified_by_user", "true")
        }
        nleEditor.commit(commitLevel)
    }

    /**
     * 修改音效的倍数
     * @param slot
     * @param inputSpeed Float
     */
    private fun changeSoundEffectSpeedBySlot(slot: NLETrackSlot, inputSpeed: Float, commitLevel: CommitLevel) {
        //倍数最小值
        val minSpeed = 0.1f
        //倍数最大值
        val maxSpeed = 10.0f
        val finalSpeed = when {
            inputSpeed < minSpeed -> minSpeed
            inputSpeed > maxSpeed -> maxSpeed
            else -> inputSpeed
        }
        // 检查是否与主轨道的末尾和后续slot有重合
        val parentTrack = nleEditor.model.getParentTrack(slot)
        if (parentTrack != null) {
            // Without a main track end, the method returns before any change and without
            // committing.
            val videoEndTime = nleEditor.model.mainTrack?.maxEnd ?: return

            val audioSegment = NLESegmentAudio.dynamicCast(slot.mainSegment)
            if (audioSegment != null) {
                audioSegment.absSpeed = finalSpeed
                val duration = (audioSegment.timeClipEnd - audioSegment.timeClipStart) / audioSegment.absSpeed
                val newEndTime = slot.startTime + duration.toLong()
                // The new end never passes the main track's end.
                slot.endTime = if (newEndTime > videoEndTime) videoEndTime else newEndTime
                audioSegment.keepTone = true
            }

            // 检查后续slot是否有重合
            val currentIndex = parentTrack.getSlotIndex(slot)
            val nextSlot = parentTrack.sortedSlots.getOrNull(currentIndex + 1)
            // The overlap check uses the end as changed above; a next slot starting exactly at
            // that end does not count as an overlap.
            if (nextSlot != null && nextSlot.startTime < slot.endTime) {
                // 有重合，需要将当前slot放到新轨道
                // 从原轨道移除
                parentTrack.removeSlot(slot)

                // 创建新轨道并插入到原轨道上方
                val newTrack = NLETrack().apply {
                    this.mainTrack = false
                    this.extraTrackType = NLETrackType.AUDIO
                    this.setExtra("extra_track_type", parentTrack.getExtra("extra_track_type"))
                    // The new track copies the parent's track-type extra and sits one layer above
                    // it.
                    layer = parentTrack.layer + 1
                    addSlot(slot)
                }
                // Audio tracks at or above the new layer move up by one to make room; newTrack is
                // not in the model yet, so it is not shifted itself.
                nleEditor.model.getAudioTracks()?.filter { it.layer >= newTrack.layer }?.forEach { track ->
                    track.layer += 1
                }
                nleEditor.model.addTrack(newTrack)
            }
            // This commit runs only when the slot had a parent track.
            nleEditor.commit(commitLevel)
        }
    }
}
