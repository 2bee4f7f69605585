/*
 * Manages video effects in the editor model, with each added effect placed on its own effect track
 * whose "extra_effect_track_layer" extra holds a stacking layer. Adding an effect places the new
 * track one layer above the current highest. Undo removes the highest-layer track and pushes it
 * onto an in-memory redo list, and redo re-adds the most recently undone track. Most mutators
 * commit through nleEditor at the caller's commit level and then republish the canUndo and canRedo
 * LiveData flags. When the main track's length changes, effect slots are clipped or removed so
 * that none runs past its end.
 */
package com.volcengine.easyeditor.impl

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nle.editor_jni.NLEResTag
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLEResourceNode
import com.bytedance.ies.nle.editor_jni.NLESegmentEffect
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.bytedance.ies.nle.mediapublic.nlesession.NLEMediaSessionPublic
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.EditorManager
import com.volcengine.easyeditor.api.BasicImpl
import com.volcengine.easyeditor.api.EffectItem
import com.volcengine.easyeditor.api.EffectItemExt
import com.volcengine.easyeditor.api.IEffectApi
import com.volcengine.easyeditor.data.TrackType
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.easyeditor.utils.commit
import com.volcengine.easyeditor.utils.getEffectTracks
import com.volcengine.easyeditor.utils.getModelOrNull

/*
 * @Description: 视频特效的处理
 */
class EffectImpl : BasicImpl(), IEffectApi {

    /**
     * Holds the tracks removed by undo, in order. Redo takes from the end, so the most recently
     * undone track returns first. The list is cleared whenever an effect is added, or an add is
     * confirmed or cancelled.
     */
    private val redoEffectTrackList = ArrayList<NLETrack>()

    private val _canUndo = MutableLiveData<Boolean>()
    override val canUndo: LiveData<Boolean> get() {
        return _canUndo
    }

    private val _canRedo = MutableLiveData<Boolean>()
    override val canRedo: LiveData<Boolean> get() {
        return _canRedo
    }

    /**
     * Redo is possible only while undone tracks remain in the redo list.
     */
    override fun canRedo(): Boolean {
        return redoEffectTrackList.isNotEmpty()
    }

    /**
     * Undo is possible whenever any effect track exists, because undo always acts on the
     * highest-layer one.
     */
    override fun canUndo(): Boolean {
        return getMaxLayerEffectTrack() != null
    }

    private fun getMaxEffectLayer(): Int {
        // Returns 0 when there are no effect tracks or the extra is not an integer, so the first
        // added effect gets layer 1.
        return getMaxLayerEffectTrack()?.getExtra("extra_effect_track_layer")?.toIntOrNull() ?: 0
    }

    private fun getMaxLayerEffectTrack(): NLETrack? {
        // Picks the effect track with the greatest layer extra, and tracks whose extra fails to
        // parse count as layer 0. It yields null when the model or its effect track list is absent
        // or empty.
        nleEditor.getModelOrNull()?.getEffectTracks()?.maxByOrNull {
            it.getExtra("extra_effect_track_layer").toIntOrNull() ?: 0
        }?.apply {
            return this
        }
        return null
    }

    override fun init(
        nleEditor: NLEEditor,
        nleMediaSession: NLEMediaSessionPublic,
        editorManager: EditorManager
    ) {
        super.init(nleEditor, nleMediaSession, editorManager)
        // Publishes the initial undo and redo flags from whatever effect tracks the model already
        // holds.
        updateUndoRedoState()
    }

    override fun onMainTrackDurationChanged(commitLevel: CommitLevel) {
        super.onMainTrackDurationChanged(commitLevel)
        // 主轨道整体duration发生变化时
        // 如果特效有轨道的范围超过整体时长，需自动裁剪到整体时长范围内
        // 如果特效轨道的起始时间大于整体时长，那么删除掉改特效轨道
        val mainTrackMaxEnd = nleEditor.model.mainTrack?.maxEnd ?: return
        // With a main track end of 10000, a slot running 2000 to 12000 is cut to end at 10000, a
        // slot running 11000 to 15000 is removed, and a slot ending at or before 10000 is kept as
        // it is.
        nleEditor.model.getEffectTracks()?.forEach { effectTrack ->
            effectTrack.sortedSlots.forEach { effectSlot ->
                if (mainTrackMaxEnd >= effectSlot.endTime) {
                    // The slot lies entirely within the main track, so it is left unchanged.
                    return@forEach
                }
                if (mainTrackMaxEnd > effectSlot.startTime && mainTrackMaxEnd < effectSlot.endTime) {
                    effectSlot.endTime = mainTrackMaxEnd
                } else {
                    // Reached when the slot starts at or after the main track end, including a
                    // start exactly equal to it.
                    effectTrack.removeSlot(effectSlot)
                }
            }
            // A track left with no slots is dropped from the model.
            if (effectTrack.sortedSlots.size <= 0) {
                nleEditor.model.removeTrack(effectTrack)
            }
        }
        nleEditor.commit(commitLevel)
        updateUndoRedoState()
    }

    override fun addVideoEffect(effectItem: EffectItem, commitLevel: CommitLevel): String? {
        // Falls back to 0 when no player is available, so the effect starts at the beginning.
        val currentPlayPosition = editorManager.playerApi?.currentPosition ?: 0L
        val mainTrackMaxEnd = nleEditor.model.mainTrack?.maxEnd
        if (mainTrackMaxEnd == null) {
            LogKit.e(TAG, "addVideoEffect, mainTrack duration is null", null)
            return null
        }
        // An effect must start strictly before the main track's end, otherwise its slot would have
        // no length.
        if (currentPlayPosition >= mainTrackMaxEnd) {
            LogKit.e(TAG, "addVideoEffect, play position is not before mainTrack end", null)
            return null
        }
        val videoEffectSegment = NLESegmentEffect().apply {
            effectSDKEffect = NLEResourceNode().apply {
                resourceFile = effectItem.path
                resourceType = NLEResType.EFFECT
                resourceTag = NLEResTag.AMAZING
            }
            applyTargetType = 2
        }
        val videoEffectSlot = NLETrackSlot().apply {
            mainSegment = videoEffectSegment
            startTime = currentPlayPosition
            // The new effect runs from the play position to the end of the main track. Callers can
            // change its range afterwards through updateVideoEffect.
            endTime = mainTrackMaxEnd
        }
        val effectTrack = NLETrack().apply {
            extraTrackType = NLETrackType.EFFECT
            // 当新的特效添加时，特效放在最顶层
            val topLayer = getMaxEffectLayer() + 1
            setExtra("extra_track_type", TrackType.EFFECT.name)
            setExtra("extra_effect_track_layer", topLayer.toString())
            videoEffectSlot.layer = topLayer
            addSlot(videoEffectSlot)
        }
        nleEditor.model.addTrack(effectTrack)
        nleEditor.commit(commitLevel)
        LogKit.i(TAG, "addVideoEffect, effectFile(${effectItem.path})")
        // A new add invalidates any pending redo history.
        redoEffectTrackList.clear()
        updateUndoRedoState()
        // The slot UUID returned here is the handle that updateVideoEffect takes.
        return videoEffectSlot.uuid
    }

    override fun updateVideoEffect(slotUUID: String, startTime: Long?, endTime: Long, commitLevel: CommitLevel) {
        // Searches all slots across every effect track for a matching UUID and returns quietly if
        // none matches.
        val effectSlot =
            nleEditor.model.getEffectTracks()?.map { it.copySortedSlots(false) }?.flatten()
                ?.find { it.uuid == slotUUID }
        effectSlot ?: return
        // A null startTime keeps the slot's current start, while endTime is always replaced.
        // Unlike the other mutators, this does not republish the undo and redo flags.
        effectSlot.startTime = startTime ?: effectSlot.startTime
        effectSlot.endTime = endTime
        nleEditor.commit(commitLevel)
    }

    override fun undo(commitLevel: CommitLevel) {
        // Does nothing when no effect track exists.
        getMaxLayerEffectTrack()?.apply {
            nleEditor.getModelOrNull()?.removeTrack(this)
            nleEditor.commit(commitLevel)
            redoEffectTrackList.add(this)
            updateUndoRedoState()
        }
    }

    override fun redo(commitLevel: CommitLevel) {
        // Does nothing when the redo list is empty.
        redoEffectTrackList.removeLastOrNull()?.apply {
            nleEditor.model.addTrack(this)
            nleEditor.commit(commitLevel)
            updateUndoRedoState()
        }
    }

    override fun cancelAddVideoEffect() {
        redoEffectTrackList.clear()
        // Drops redo history and hands off to editorManager.resetHead, without committing anything
        // here.
        editorManager.resetHead()
        updateUndoRedoState()
    }

    override fun confirmAddVideoEffect() {
        redoEffectTrackList.clear()
        // Always commits at DONE level, whatever level the earlier changes used.
        nleEditor.commit(CommitLevel.DONE)
        updateUndoRedoState()
    }

    override fun getVideoEffectList(): List<EffectItemExt>? {
        // Each effect track is reported by its first slot: its resource path, its layer extra (0
        // if unparseable), and its start and end times. Tracks with no slots are left out, as are
        // tracks whose segment is not an effect or whose path is blank.
        val list = nleEditor.model.getEffectTracks()
            ?.filter { it.sortedSlots.isNotEmpty() }?.map {
                val slot = it.sortedSlots.first()
                EffectItemExt(
                    NLESegmentEffect.dynamicCast(slot.mainSegment)?.effectSDKEffect?.resourceFile.orEmpty()
                        .let { path ->
                            EffectItem(path)
                        },
                    it.getExtra("extra_effect_track_layer").toIntOrNull() ?: 0,
                    slot.startTime,
                    slot.endTime,
                )
            }?.filter { it.effectItem.path.isNotBlank() }
        return list
    }

    /**
     * 更新undo、redo状态
     */
    private fun updateUndoRedoState() {
        // postValue lets the flags be set from any thread, and observers receive the values
        // asynchronously.
        _canUndo.postValue(canUndo())
        _canRedo.postValue(canRedo())
    }
}
