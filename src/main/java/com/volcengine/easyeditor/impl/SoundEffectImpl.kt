/*
 * Manages sound-effect clips in the editor model: it adds each effect on a new audio track at the
 * player's current position, replaces a slot in place, deletes slots, counts them and sets one
 * volume on all of them. Every change edits nleEditor.model and then calls nleEditor.commit with
 * the caller's CommitLevel. Add and replace build the segment the same way. The clip start is
 * clamped at zero, the clip end defaults to the full duration, and the clip is then shortened to
 * fit the span available after the start point. A slot's endTime is always its startTime plus the
 * trimmed clip length.
 */
package com.volcengine.easyeditor.impl

import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLEResourceAV
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.api.BasicImpl
import com.volcengine.easyeditor.api.ISoundEffectApi
import com.volcengine.easyeditor.api.SoundEffectItem
import com.volcengine.easyeditor.data.TrackType
import com.volcengine.easyeditor.listener.IErrorListener
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.easyeditor.utils.commit
import com.volcengine.easyeditor.utils.getAudioTracks
import com.volcengine.easyeditor.utils.getMaxAudioLayer
import com.volcengine.easyeditor.utils.getSoundTracks
import com.volcengine.easyeditor.utils.msToUs

class SoundEffectImpl : BasicImpl(), ISoundEffectApi {

    override fun addSoundEffect(
        soundEffectItem: SoundEffectItem,
        commitLevel: CommitLevel,
        errorListener: IErrorListener?
    ): NLETrackSlot? {
        // If validation fails, this returns null before the model is touched.
        val checkResult = checkAudioValidity(soundEffectItem, errorListener)
        if (!checkResult) return null

        // 获取插入序列的开始Point
        val position: Long = editorManager.playerApi?.currentPosition ?: 0L
        // With no player, the effect starts at time 0.
        val beginPoint = position
        // The end of the main track caps how long the effect may run. Without a main track nothing
        // is added.
        val mainLen = nleEditor.model.mainTrack?.maxEnd
        if (mainLen == null) {
            LogKit.e(TAG, "addSoundEffect, mainTrack duration is null", null)
            return null
        }

        // Each added effect gets a track of its own, one layer above the highest existing audio
        // layer.
        val newTrack = NLETrack().apply {
            // 是否为主轨道
            isMainTrack = false
            extraTrackType = NLETrackType.AUDIO
            setExtra("extra_track_type", TrackType.AUDIO_SOUND.name)

            // 轨道层级：放在现有音频轨道之上
            layer = nleEditor.model.getMaxAudioLayer() + 1
        }

        val newSeg = NLESegmentAudio().apply {
            val av = NLEResourceAV()
            av.resourceFile = soundEffectItem.path
            av.resourceName = soundEffectItem.name
            av.resourceType = NLEResType.SOUND
            av.duration = soundEffectItem.duration.msToUs()
            setAVFile(av)

            // 素材开始裁剪时间
            timeClipStart = maxOf(0, soundEffectItem.timeClipStart.msToUs())

            // A negative timeClipEnd means the effect plays to the end of its full duration.
            var tmpEnd = if (soundEffectItem.timeClipEnd < 0) {
                soundEffectItem.duration.msToUs()
            } else {
                soundEffectItem.timeClipEnd.msToUs()
            }

            // 素材结束裁剪时间 (素材裁剪时长 < 主轨道剩余时长 ？ 素材裁剪时长 ： 主轨道剩余时长)
            tmpEnd = if (mainLen - beginPoint < tmpEnd - timeClipStart) {
                // Example: mainLen 10,000,000, beginPoint 8,000,000, timeClipStart 1,000,000,
                // tmpEnd 5,000,000. The remaining 2,000,000 is less than 4,000,000, so the end
                // becomes 3,000,000 and the clip ends exactly at the main track's end.
                mainLen - beginPoint + timeClipStart
            } else {
                tmpEnd
            }
            timeClipEnd = tmpEnd

            // 保留原始音频的音调
            isKeepTone = true

            // 设置分段音量
            volume = soundEffectItem.volume

        }

        val slot = NLETrackSlot().apply {
            mainSegment = newSeg
            startTime = beginPoint
            endTime = beginPoint + (newSeg.timeClipEnd - newSeg.timeClipStart)
        }

        newTrack.addSlot(slot)
        nleEditor.model.addTrack(newTrack)

        // Commits once, after both the slot and its track are in the model.
        nleEditor.commit(commitLevel)
        LogKit.i(TAG, "addSoundEffect, bgmFile(${soundEffectItem.path})")
        return slot
    }

    override fun deleteSoundEffect(slotUUID: String, commitLevel: CommitLevel) {
        val targetTracks = nleEditor.model.getSoundTracks()
        var delete = false
        // Searches every sound track and removes the first slot with the given UUID in each one. A
        // track left with no slots is removed from the model.
        targetTracks?.forEach { track ->
            track.sortedSlots.find { slot -> slot.uuid == slotUUID }?.let { slot ->
                track.removeSlot(slot)
                delete = true
                if (track.sortedSlots.size <= 0) nleEditor.model.removeTrack(track)
            }
        }

        // After a deletion, audio tracks are renumbered by their current layer order, so layers 0,
        // 2 and 5 become 0, 1 and 2. Nothing is committed when no slot matched.
        if (delete) {
            // 移除轨道后重排音频轨道层级
            nleEditor.model.getAudioTracks()?.sortedBy { it.layer }?.forEachIndexed { index, nleTrack ->
                nleTrack.layer = index
            }
            nleEditor.commit(commitLevel)
        }

        // This is logged whether or not anything was deleted.
        LogKit.i(TAG, "method deleteSoundEffect() has been called")
    }

    override fun getSoundEffectCount(): Int {
        // Returns the total number of slots across all sound tracks, or 0 when there are none.
        val targetTrack = nleEditor.model.getSoundTracks() ?: return 0
        val slotList = arrayListOf<NLETrackSlot>()
        targetTrack.forEach { track ->
            slotList.addAll(track.sortedSlots)
        }
        return slotList.size
    }
    override fun replaceSoundEffect(
        slotUUID: String,
        soundEffectItem: SoundEffectItem,
        commitLevel: CommitLevel,
        errorListener: IErrorListener?
    ): NLETrackSlot? {

        val checkResult = checkAudioValidity(soundEffectItem, errorListener)
        if (!checkResult) return null //校验不通过

        val targetTrack = nleEditor.model.getSoundTracks()
        targetTrack?.forEach { track ->
            track.sortedSlots.forEachIndexed { index, slot ->

                if (slot.uuid != slotUUID) return@forEachIndexed
                val beginPoint = slot.startTime
                // The new clip may fill the space up to the next slot's start. For the last slot
                // it may run to the main track's end, or to the old slot's end when there is no
                // main track.
                val endPoint = if (track.sortedSlots.size > index + 1) {
                    track.sortedSlots[index + 1].startTime
                } else {
                    nleEditor.model.mainTrack?.maxEnd ?: slot.endTime
                }

                // The old slot is removed after its start and end bounds have been read, so the
                // new slot takes its place.
                track.removeSlot(slot)

                val newSeg = NLESegmentAudio().apply {
                    val av = NLEResourceAV()
                    av.resourceFile = soundEffectItem.path
                    av.resourceName = soundEffectItem.name
                    av.resourceType = NLEResType.SOUND
                    av.duration = soundEffectItem.duration.msToUs()
                    setAVFile(av)

                    // 素材开始裁剪时间
                    timeClipStart = maxOf(0, soundEffectItem.timeClipStart.msToUs())
                    var tmpEnd = if (soundEffectItem.timeClipEnd < 0) {
                        soundEffectItem.duration.msToUs()
                    } else {
                        soundEffectItem.timeClipEnd.msToUs()
                    }

                    // 素材结束裁剪时间 (素材裁剪时长 < 剩余时长 ？ 素材裁剪时长 ： 剩余时长)
                    tmpEnd = if (endPoint - beginPoint < tmpEnd - timeClipStart) {
                        // Caps the clip to the gap, as in add. With beginPoint 2,000,000, endPoint
                        // 3,000,000 and timeClipStart 0, the clip end becomes 1,000,000.
                        endPoint - beginPoint + timeClipStart
                    } else {
                        tmpEnd
                    }
                    timeClipEnd = tmpEnd

                    // 保留原始音频的音调
                    isKeepTone = true

                    // 设置分段音量
                    volume = soundEffectItem.volume

                }

                val newSlot = NLETrackSlot().apply {
                    mainSegment = newSeg
                    startTime = beginPoint
                    endTime = beginPoint + (newSeg.timeClipEnd - newSeg.timeClipStart)
                }
                track.addSlot(newSlot)
                nleEditor.commit(commitLevel)
                // Returns at the first match, after a single commit. If no UUID matches, the
                // method returns null without committing.
                return newSlot
            }
        }
        return null
    }

    override fun updateSoundEffectVolume(volume: Float, commitLevel: CommitLevel) {
        // Clamps the volume to the range 0 to 1, so 1.5 becomes 1 and -0.2 becomes 0.
        var value = volume
        if (value > 1) value = 1f
        if (value < 0) value = 0f

        val targetTrack = nleEditor.model.getSoundTracks()
        var commit = false
        targetTrack?.forEach { track ->
            val slotList = arrayListOf<NLETrackSlot>()
            val audioSegList = arrayListOf<NLESegmentAudio>()
            slotList.addAll(track.sortedSlots)
            // Each slot's main segment is cast to an audio segment so its volume can be set.
            slotList.mapTo(audioSegList) { slot ->
                NLESegmentAudio.dynamicCast(slot.mainSegment)
            }
            audioSegList.forEach { seg ->
                // 设置分段音量
                seg.volume = value
                commit = true
            }
        }
        // Commits only if at least one segment's volume was set.
        if (commit) {
            nleEditor.commit(commitLevel)
        }
    }

}
