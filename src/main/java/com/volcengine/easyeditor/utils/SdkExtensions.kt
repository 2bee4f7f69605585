/*
 * Classifies NLE tracks and slots, finds or creates the TTS and voice-record tracks, commits the
 * editor at a chosen level, and reports which feature kinds a model uses. A track is classified
 * only when its SDK track type and its "extra_track_type" extra string both match, so an AUDIO
 * track with no tag is neither BGM, sound, TTS nor record. The list queries return null when the
 * model's track list is null, and an empty list when nothing matches. getAddEffectsInfo builds its
 * summary from these queries and can add a record track to the model as a side effect.
 */
package com.volcengine.easyeditor.utils

import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.api.AudioFilterItem
import com.volcengine.easyeditor.data.TrackType
import org.json.JSONObject

fun NLETrack.isBGMTrack(): Boolean {
    return this.extraTrackType == NLETrackType.AUDIO && this.getExtra("extra_track_type") == TrackType.AUDIO_BGM.name
}

fun NLETrack.isSoundTrack(): Boolean {
    return this.extraTrackType == NLETrackType.AUDIO && this.getExtra("extra_track_type") == TrackType.AUDIO_SOUND.name
}

fun NLETrackSlot.getExtraCropInfo(): String? {
    return this.getExtra("extra_crop_extra")
}

/**
 * Returns null when the main segment is not an audio segment, for example on a video slot.
 */
fun NLETrackSlot.getSegmentAbsSpeed(): Float? {
    return NLESegmentAudio.dynamicCast(this.mainSegment)?.absSpeed
}

fun NLETrackSlot.getVolume(): Float? {
    return NLESegmentAudio.dynamicCast(this.mainSegment)?.volume
}

fun NLEModel.getFilterTrack(): List<NLETrack>? {
    return this.tracks?.filter { it.extraTrackType == NLETrackType.FILTER && it.getExtra("extra_track_type") == TrackType.FILTER.name }
}

fun NLEModel.getSoundTracks(): List<NLETrack>? {
    return this.tracks?.filter { it.extraTrackType == NLETrackType.AUDIO && it.getExtra("extra_track_type") == TrackType.AUDIO_SOUND.name }
}

fun NLEModel.getBGMTracks(): List<NLETrack>? {
    return this.tracks?.filter { it.extraTrackType == NLETrackType.AUDIO && it.getExtra("extra_track_type") == TrackType.AUDIO_BGM.name }
}

fun NLEModel.getAudioTracks(): List<NLETrack>? {
    // Tracks tagged TTS or AUDIO_RECORD are left out, so getMaxAudioLayer does not count them.
    return this.tracks?.filter { it.extraTrackType == NLETrackType.AUDIO && it.getExtra("extra_track_type") in listOf(TrackType.AUDIO_BGM.name, TrackType.AUDIO_SOUND.name) }
}

/**
 * Returns the first matching track. If there is none, it creates a non-main AUDIO track tagged TTS
 * and hidden. addTrack runs only when the track is new, because .also binds to the new track
 * before the elvis applies, so repeated calls reuse one track.
 */
fun NLEModel.getTTSAudioTrack(): NLETrack {
    val track = this.tracks?.firstOrNull {
        it.extraTrackType == NLETrackType.AUDIO && it.getExtra("extra_track_type") == TrackType.TTS.name
    } ?: NLETrack().apply {
        this.isMainTrack = false
        this.extraTrackType = NLETrackType.AUDIO
        this.setExtra("extra_track_type", TrackType.TTS.name)
        // TTS 轨道默认隐藏
        this.setExtra("TRACK_VISIBLE", "0")
    }.also {
        this.addTrack(it)
    }

    return track
}

/**
 * Uses the same find-or-create pattern as getTTSAudioTrack, for a visible track tagged
 * AUDIO_RECORD.
 */
fun NLEModel.getAudioRecordTrack(): NLETrack {
    val track = this.tracks?.firstOrNull {
        it.extraTrackType == NLETrackType.AUDIO && it.getExtra("extra_track_type") == TrackType.AUDIO_RECORD.name
    } ?: NLETrack().apply {
        this.isMainTrack = false
        this.extraTrackType = NLETrackType.AUDIO
        this.setExtra("extra_track_type", TrackType.AUDIO_RECORD.name)
    }.also {
        this.addTrack(it)
    }

    return track
}

fun NLEModel.getStickerTracks(): List<NLETrack>? {
    return this.tracks?.filter {
        it.extraTrackType == NLETrackType.STICKER && it.getExtra("extra_track_type") in listOf(
            TrackType.STICKER_INFO.name, TrackType.STICKER_IMAGE.name, TrackType.STICKER_TEXT_PLACEHOLDER.name
        )
    }
}

fun NLEModel.getEffectTracks(): List<NLETrack>? {
    return this.tracks?.filter { it.extraTrackType == NLETrackType.EFFECT && it.getExtra("extra_track_type") == TrackType.EFFECT.name }
}

fun NLEModel.isBGMSlot(slot: NLETrackSlot): Boolean {
    // Matches by uuid across every BGM track's sorted slots, and gives false when the model has no
    // tracks.
    return getBGMTracks()?.any { track -> track.sortedSlots.any { it.uuid == slot.uuid } } ?: false
}

fun NLETrackSlot.isImageSlot(): Boolean {
    val video = NLESegmentVideo.dynamicCast(this.mainSegment) ?: return false
    return video.avFile?.resourceType == NLEResType.IMAGE
}

fun NLETrackSlot.isVideoSlot(): Boolean {
    val video = NLESegmentVideo.dynamicCast(this.mainSegment) ?: return false
    return video.avFile?.resourceType == NLEResType.VIDEO
}

/**
 * A video segment answers from its file's hasAudio flag, any audio segment counts as having audio,
 * and all other segments give false.
 */
fun NLETrackSlot.hasAudio(): Boolean {
    val video = NLESegmentVideo.dynamicCast(this.mainSegment)
        ?: return NLESegmentAudio.dynamicCast(this.mainSegment) != null
    return video.avFile.hasAudio
}

fun NLEEditor.commit(commitLevel: CommitLevel) {
    LogKit.i("NLEDebugUtils", "commitLevel: $commitLevel")
    // COMMIT only commits. DONE commits and then calls done(). Any other level is logged and
    // nothing else happens.
    when (commitLevel) {
        CommitLevel.COMMIT -> {
            this.commit()
        }
        CommitLevel.DONE -> {
            this.commit()
            this.done()
        }
        else -> {}
    }
}

fun NLEModel.getParentTrack(slot: NLETrackSlot):NLETrack? {
    // Returns the first track whose sorted slots hold a slot with the same uuid as the given slot,
    // or null if no track does.
    return this.tracks.firstOrNull {  track ->
        track.sortedSlots?.any { it.uuid == slot.uuid } == true
    }
}

fun NLETrackSlot.isAudioSlot(): Boolean {
    val audioSegment = NLESegmentAudio.dynamicCast(this.mainSegment) ?: return false
    return audioSegment.avFile?.resourceType in listOf(NLEResType.AUDIO, NLEResType.SOUND)
}

/**
 * Uses track layers, not slot layers. Gives -1 when there are no BGM or sound tracks.
 */
fun NLEModel.getMaxAudioLayer(): Int = this.getAudioTracks()?.takeIf { it.isNotEmpty() }?.maxOfOrNull { it.layer } ?: -1

/**
 * Unlike getMaxAudioLayer, this returns the highest slot layer across all sticker tracks. It gives
 * -1 when there are no sticker tracks or none of them has slots.
 */
fun NLEModel.getMaxStickerLayer(): Int {
    val slots = this.getStickerTracks()?.takeIf { it.isNotEmpty() } ?: return -1
    val stickerSlots = mutableListOf<NLETrackSlot>()
    slots.forEach {
        stickerSlots.addAll(it.sortedSlots)
    }
    return stickerSlots.maxOfOrNull { it.layer } ?: -1
}

/***
 * 获取添加特效的信息
 * key: 特效类型
 * value:是否添加了特效
 */
fun NLEModel.getAddEffectsInfo():MutableMap<String,Boolean> {
    val map = mutableMapOf<String, Boolean>()
    map["music"] = this.hasResourceFile(this.getBGMTracks())
    map["soundEffects"] = this.hasResourceFile(this.getSoundTracks())
    map["transition"] = this.hasTransitionFile()
    map["filter"] = this.hasResourceFile(this.getFilterTrack())
    map["videoEffect"] = this.hasResourceFile(this.getEffectTracks())
    // getAudioRecordTrack creates and adds an empty record track if none exists, so building this
    // summary can change the model.
    map["voiceRecording"] = this.hasResourceFile(listOf(this.getAudioRecordTrack()))
    map["voiceChanging"] = this.getCurrentAudioFilter()?.path?.isNotEmpty() == true
    map["text"] = this.hasResourceFile(this.getStickerTracks()?.filter { it.extraTrackType == NLETrackType.STICKER && it.getExtra("extra_track_type") == TrackType.STICKER_TEXT_PLACEHOLDER.name })
    map["infoSticker"] = this.hasResourceFile(this.getStickerTracks()?.filter { it.extraTrackType == NLETrackType.STICKER && it.getExtra("extra_track_type") == TrackType.STICKER_INFO.name })
    // Checks the same effect tracks as "videoEffect", so the two keys always agree.
    map["effectsSticker"] = this.hasResourceFile(this.getEffectTracks())
    return map
}

fun NLEModel.hasResourceFile(tracks:List<NLETrack>?): Boolean {
    // Looks only at the first slot of the first track. For example, if the first track is empty
    // and the second has a slot with a file, the result is still false.
    val track = tracks?.takeIf { it.isNotEmpty() } ?: return false
    val slot = track.firstOrNull()?.slots?.firstOrNull() ?: return false
    return slot.mainSegment.resource.resourceFile.isNotEmpty()
}

fun NLEModel.hasTransitionFile():Boolean {
    // True if any main-track slot has an end transition whose resource file is non-empty.
    return this.mainTrack.sortedSlots.filter {  it.endTransition != null}.any {
        it.endTransition.effectSDKTransition.resourceFile.isNotEmpty()
    }
}

fun NLEModel.isMainTrackVolumeEnabled(): Boolean {
    // Missing or empty settings default to enabled. Otherwise toBoolean is used, so "TRUE" enables
    // and any other text, such as "1", disables.
    val mainTrack = this.mainTrack ?: return true
    val isEnabled = mainTrack.getExtra("extra_is_volume_enabled") ?: return true
    return if (isEnabled.isEmpty()) true else isEnabled.toBoolean()
}

fun NLEModel.getCurrentAudioFilter(): AudioFilterItem? {
    // Gives null when the extra is missing or blank, when the JSON does not parse (caught by
    // runCatching), or when "path" is blank. A missing "name" becomes an empty string through
    // optString.
    val jsonString = getExtra("extra_audio_filter_item")
    if (jsonString.isNullOrBlank()) return null
    return runCatching {
        // 解析 JSON
        val jsonObject = JSONObject(jsonString)
        // 提取字段
        val effectPath = jsonObject.optString("path")
        val effectName = jsonObject.optString("name")
        if (effectPath.isNotBlank()) {
            AudioFilterItem(effectPath,effectName)
        } else {
            null
        }
    }.getOrNull()
}
