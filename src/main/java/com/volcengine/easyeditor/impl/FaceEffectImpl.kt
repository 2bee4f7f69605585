/*
 * Manages one face-effect track in the editor model: each method finds that track by requiring
 * both track type EFFECT and the "extra_track_type" extra equal to EFFECT_FACE's name.
 * setFaceEffect removes every matching track before adding a new single-slot track, so a track
 * created here spans time 0 to the main track's maxEnd. onMainTrackDurationChanged keeps that end
 * aligned when the main track changes. Every change goes through nleEditor.commit with the
 * caller's CommitLevel.
 */
package com.volcengine.easyeditor.impl

import com.bytedance.ies.nle.editor_jni.NLEResTag
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLEResourceNode
import com.bytedance.ies.nle.editor_jni.NLESegmentEffect
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.api.BasicImpl
import com.volcengine.easyeditor.api.FaceEffectItem
import com.volcengine.easyeditor.api.IFaceEffectApi
import com.volcengine.easyeditor.data.TrackType
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.easyeditor.utils.commit

class FaceEffectImpl : BasicImpl(), IFaceEffectApi  {

    companion object {
        const val DEFAULT_EFFECT_LAYER = 0
    }

    /**
     * Both conditions must match, so other EFFECT tracks without this tag are left alone; the
     * commit runs even when no track was removed.
     */
    override fun deleteFaceEffect(commitLevel: CommitLevel) {
        nleEditor.model.tracks.filter {
            it.extraTrackType == NLETrackType.EFFECT && it.getExtra("extra_track_type") == TrackType.EFFECT_FACE.name
        }.forEach {
            nleEditor.model.removeTrack(it)
        }
        nleEditor.commit(commitLevel)

        LogKit.d(TAG, "deleteFaceEffect")
    }

    /**
     * Reads only the first slot of the first matching track, and returns null when there is no
     * track, no slot, or a main segment that is not an effect segment.
     */
    override fun getCurrentFaceEffect(): FaceEffectItem? {
        val nleSegmentEffect = nleEditor.model.tracks.find { it.extraTrackType == NLETrackType.EFFECT && it.getExtra("extra_track_type") == TrackType.EFFECT_FACE.name }
            ?.slots
            ?.firstOrNull()
            ?.mainSegment
            ?.let { NLESegmentEffect.dynamicCast(it) }

        return if (nleSegmentEffect == null) {
            null
        } else {
            FaceEffectItem(
                nleSegmentEffect.effectSDKEffect.resourceFile!!,
                nleSegmentEffect.effectSDKEffect.resourceName!!,
                nleSegmentEffect.getExtra("extra_face_effect_extra")
            )
        }
    }

    /**
     * Runs the base handling first, then moves the first slot's end to the new main-track end; the
     * commit happens only when that slot exists.
     */
    override fun onMainTrackDurationChanged(commitLevel: CommitLevel) {
        super.onMainTrackDurationChanged(commitLevel)

        val duration = nleEditor.model.mainTrack?.maxEnd

        // Without a main track, the slot keeps its old end time.
        if (duration == null) {
            LogKit.e(TAG, "updateFaceEffectTime, mainTrack duration is null", null)
            return
        }

        nleEditor.model.tracks.find { it.extraTrackType == NLETrackType.EFFECT && it.getExtra("extra_track_type") == TrackType.EFFECT_FACE.name }
                ?.slots?.firstOrNull()?.let {
                    it.endTime = duration
                    nleEditor.commit(commitLevel)
                }

        LogKit.i(TAG, "updateFaceEffectTime, new endTime: $duration")
    }

    /**
     * Duration is checked before deleting, so an early return leaves any existing face effect in
     * place.
     */
    override fun setFaceEffect(effectItem: FaceEffectItem, commitLevel: CommitLevel) {
        val duration = nleEditor.model.mainTrack?.maxEnd
        if (duration == null) {
            LogKit.e(TAG, "setFaceEffect, mainTrack duration is null", null)
            return
        }

        // NONE defers the commit, so the removal and the new track are committed together once at
        // the end.
        deleteFaceEffect(CommitLevel.NONE)

        val nleSegmentEffect = NLESegmentEffect().apply {
            effectSDKEffect = NLEResourceNode().apply {
                resourceFile = effectItem.path
                resourceType = NLEResType.EFFECT
                resourceTag = NLEResTag.NORMAL
                resourceName = effectItem.name
            }
            applyTargetType = 2
            // Stored only when non-null, under the same key getCurrentFaceEffect reads back.
            effectItem.extra?.let { setExtra("extra_face_effect_extra", it) }
        }

        val nleTrackSlot = NLETrackSlot().apply {
            mainSegment = nleSegmentEffect
            startTime = 0
            // Example: a main track with maxEnd 5000 gives a slot from 0 to 5000.
            endTime = duration
            layer = DEFAULT_EFFECT_LAYER
        }

        val nleTrack = NLETrack().apply {
            extraTrackType = NLETrackType.EFFECT
            // This tag is what the lookup predicate in every method matches; without it the track
            // could not be found, replaced or deleted here.
            setExtra("extra_track_type", TrackType.EFFECT_FACE.name)
            addSlot(nleTrackSlot)
        }
        nleEditor.model.addTrack(nleTrack)
        nleEditor.commit(commitLevel)

        LogKit.i(TAG, "setFaceEffect, faceEffectFile(${effectItem.path})")
    }

}
