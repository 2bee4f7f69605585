/*
 * Manages one background-music track in the editor model. setBGM replaces any existing BGM track
 * with a new audio track at layer 0, fills it with one or more slots cut to the main track's
 * length, and then commits. deleteBGM and setBGM keep the other audio tracks' layers in step by
 * lowering or raising them by one. Volume and the current BGM description are read from the first
 * slot of the first BGM track, while updateBGMVolume writes to every BGM slot.
 */
package com.volcengine.easyeditor.impl

import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLEResourceAV
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.api.BGMItem
import com.volcengine.easyeditor.api.BasicImpl
import com.volcengine.easyeditor.api.IBGMApi
import com.volcengine.easyeditor.data.TrackType
import com.volcengine.easyeditor.listener.IErrorListener
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.easyeditor.utils.commit
import com.volcengine.easyeditor.utils.getAudioTracks
import com.volcengine.easyeditor.utils.getBGMTracks
import com.volcengine.easyeditor.utils.msToUs
import com.volcengine.easyeditor.utils.usToMs
import kotlin.math.max

internal class BGMImpl : BasicImpl(), IBGMApi {

    /**
     * Only read when setBGM builds segments, so changing it does not affect segments already in
     * the model.
     */
    private var bgmRepeated = false

    override val isBGMEnabled: Boolean get() {
        return true
    }

    override fun setBGM(
        bgmItem: BGMItem,
        commitLevel: CommitLevel,
        errorListener: IErrorListener?
    ): NLETrackSlot? {
        // An invalid item returns null before anything is deleted, so the current BGM stays in
        // place.
        if (!checkAudioValidity(bgmItem, errorListener)) {
            return null
        }
        // 先删除旧BGM
        deleteBGM(CommitLevel.NONE)
        // 更新音轨层级，防止与新BGM层级冲突
        nleEditor.model.getAudioTracks()?.let { audioTracks ->
            if (audioTracks.any { it.layer == 0 }) {
                // Raising every audio track by one frees layer 0 for the new BGM, and deleteBGM
                // undoes this with a matching decrement.
                nleEditor.model.getAudioTracks()?.forEach { it.layer += 1 }
            }
        }
        // The main track end limits how far the BGM may run. Without a main track nothing is
        // added, but the earlier deletion is still committed below.
        val mainTrackLength = nleEditor.model.mainTrack?.getMaxEnd()
        if (mainTrackLength != null) {
            val track = NLETrack().apply {
                mainTrack = false
                extraTrackType = NLETrackType.AUDIO
                setExtra("extra_track_type", TrackType.AUDIO_BGM.name)
                layer = 0
            }
            var clipEnd: Long
            var segStartTime = 0L
            // The body runs at least once, so a non-looped item gives exactly one slot, and a
            // looped item keeps adding slots until the main track length is covered.
            do {
                val audioSegment = NLESegmentAudio()
                NLEResourceAV().apply {
                    resourceFile = bgmItem.path
                    resourceName = bgmItem.name
                    resourceType = NLEResType.AUDIO
                    // The requested values are stored as extras so that currentBGMInfo can rebuild
                    // the item later.
                    duration = bgmItem.duration.msToUs()
                    setExtra("extra_is_audio_looped", bgmItem.isLooped.toString())
                    setExtra("extra_bgm_init_time_clip_start", bgmItem.timeClipStart.toString())
                    setExtra("extra_bgm_init_time_clip_end", bgmItem.timeClipEnd.toString())
                }.also {
                    audioSegment.avFile = it
                    val clipStart = max(0L, bgmItem.timeClipStart.msToUs())
                    // A negative timeClipEnd means play to the end of the file, so the full
                    // duration becomes the clip end.
                    clipEnd = if (bgmItem.timeClipEnd < 0) {
                        bgmItem.duration.msToUs()
                    } else {
                        bgmItem.timeClipEnd.msToUs()
                    }
                    // Trims the last repetition so the slot stops at the main track end. Example
                    // in converted units: with main length 10 and a looped clip of 0 to 4, the
                    // slots are 0 to 4 and 4 to 8; then at start 8 the clip end becomes 10 - 8 + 0
                    // = 2, so the last slot is 8 to 10 and the loop stops.
                    if (mainTrackLength - segStartTime < clipEnd - clipStart) {
                        clipEnd = mainTrackLength - segStartTime + clipStart
                    }
                    audioSegment.timeClipStart = clipStart
                    audioSegment.timeClipEnd = clipEnd
                    audioSegment.keepTone = true
                    audioSegment.volume = bgmItem.volume
                    audioSegment.setExtra("extra_audio_extra", bgmItem.extra ?: "")
                    // 设置循环播放。
                    if (bgmRepeated) {
                        audioSegment.setRepeatCount(-1)
                    }
                }

                // 设置音轨
                val slot = NLETrackSlot().apply {
                    mainSegment = audioSegment
                    startTime = segStartTime
                    endTime = audioSegment.timeClipEnd - audioSegment.timeClipStart + segStartTime
                }
                track.addSlot(slot)
                segStartTime = slot.endTime
            } while (segStartTime < mainTrackLength && bgmItem.isLooped)

            nleEditor.model.addTrack(track)
            nleEditor.commit(commitLevel)
            LogKit.i(TAG, "addOrUpdateBGM, bgmInfo($bgmItem)")
        } else {
            // The old BGM removal and any layer shift still need to be committed.
            nleEditor.commit(commitLevel)
            LogKit.e(TAG, "addOrUpdateFilter, mainTrack duration is null", null)
        }
        // Looked up from the model after the commit. Returns the first slot of the first BGM
        // track, or null if there is none.
        return nleEditor.model.getBGMTracks()?.firstOrNull()?.slots?.firstOrNull()
    }

    override fun isBGMRepeated(isRepeated: Boolean) {
        this.bgmRepeated = isRepeated
    }

    override fun deleteBGM(commitLevel: CommitLevel) {
        var isChanged = false
        // Each removed BGM track lowers every remaining audio track by one layer, mirroring the
        // raise in setBGM.
        nleEditor.model.getBGMTracks()?.forEach {
            nleEditor.model.removeTrack(it)
            nleEditor.model.getAudioTracks()?.forEach { t ->
                t.layer -= 1
            }
            isChanged = true
        }
        // With no BGM there is no commit, only the log line.
        if (isChanged) {
            nleEditor.commit(commitLevel)
        }
        LogKit.i(TAG, "method deleteBGM() has been called")
    }

    override fun updateBGMVolume(volume: Float, commitLevel: CommitLevel) {
        // Clamps the volume to 0..1, so 1.5 becomes 1 and -0.2 becomes 0.
        val realVolume = if (volume > 1) 1f else if (volume < 0) 0f else volume
        var isChanged = false
        nleEditor.model.getBGMTracks()?.let { tracks ->
            tracks.flatMap { it.sortedSlots }.map {
                NLESegmentAudio.dynamicCast(it.mainSegment)
            }.forEach {
                it.volume = realVolume
                isChanged = true
            }
        }
        if (isChanged) {
            nleEditor.commit(commitLevel)
        }
    }

    override fun getBGMVolume(): Float {
        // Returns 0 when there is no BGM track, slot or segment.
        return nleEditor.model.getBGMTracks()
            ?.firstOrNull()
            ?.slots
            ?.firstOrNull()
            ?.mainSegment
            ?.let { NLESegmentAudio.dynamicCast(it).volume } ?: 0f
    }

    /**
     * Rebuilds a BGMItem from the extras written in setBGM, so clip start and end are the
     * requested values, not the trimmed clip of any slot. Missing or unparsable numbers become -1,
     * and the loop flag is false unless it was stored exactly as true.
     */
    override val currentBGMInfo: BGMItem? get() {
        return nleEditor.model.getBGMTracks()
            ?.firstOrNull()
            ?.slots
            ?.firstOrNull()
            ?.mainSegment
            ?.let { segment ->
                NLESegmentAudio.dynamicCast(segment)?.let {
                    BGMItem(
                        name = it.avFile.resourceName,
                        path = it.avFile.resourceFile,
                        duration = it.avFile.duration.usToMs(),
                        timeClipStart = it.avFile.getExtra("extra_bgm_init_time_clip_start").toLongOrNull()
                            ?: -1L,
                        timeClipEnd = it.avFile.getExtra("extra_bgm_init_time_clip_end").toLongOrNull()
                            ?: -1L,
                        isLooped = it.avFile.getExtra("extra_is_audio_looped").toBooleanStrictOrNull()
                            ?: false,
                        volume = it.volume,
                        extra = segment.getExtra("extra_audio_extra")
                    )
                }
            }
    }
}
