/*
 * Manages one filter track in the editor model: each method finds it by requiring both track type
 * FILTER and the "extra_track_type" extra equal to FILTER's name. setFilter removes all matching
 * tracks and adds one slot running from 0 to the main track's maxEnd. The filter's intensity can
 * later be changed in place. onMainTrackDurationChanged keeps the slot's end in step with the main
 * track. Changes are committed through nleEditor.commit using the caller's CommitLevel.
 */
package com.volcengine.easyeditor.impl

import com.bytedance.ies.nle.editor_jni.NLEResTag
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLEResourceNode
import com.bytedance.ies.nle.editor_jni.NLESegmentFilter
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.api.BasicImpl
import com.volcengine.easyeditor.api.FilterItem
import com.volcengine.easyeditor.api.IFilterApi
import com.volcengine.easyeditor.data.TrackType
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.easyeditor.utils.commit

class FilterImpl : BasicImpl(), IFilterApi {

    /**
     * Only tracks carrying both the FILTER type and the FILTER tag are removed; the commit runs
     * even if nothing matched.
     */
    override fun deleteFilter(commitLevel: CommitLevel) {
        nleEditor.model.tracks.filter { it.extraTrackType == NLETrackType.FILTER && it.getExtra("extra_track_type") == TrackType.FILTER.name }.forEach {
            nleEditor.model.removeTrack(it)
        }
        nleEditor.commit(commitLevel)

        LogKit.d(TAG, "deleteFilter")
    }

    /**
     * Returns the first slot's resource path and intensity, or null when no matching track, slot
     * or filter segment exists.
     */
    override fun getCurrentFilter(): FilterItem? {
        return nleEditor.model.tracks
            .find { it.extraTrackType == NLETrackType.FILTER && it.getExtra("extra_track_type") == TrackType.FILTER.name }
            ?.slots
            ?.firstOrNull()
            ?.mainSegment
            ?.let { NLESegmentFilter.dynamicCast(it) }
            ?.let {
                FilterItem(it.effectSDKFilter.resourceFile!!, it.intensity)
            }
    }

    /**
     * Calls the base handling first; the end-time update and its commit happen only when a filter
     * slot exists.
     */
    override fun onMainTrackDurationChanged(commitLevel: CommitLevel) {
        super.onMainTrackDurationChanged(commitLevel)
        val duration = nleEditor.model.mainTrack?.maxEnd

        if (duration == null) {
            LogKit.e(TAG, "updateFilterTime, mainTrack duration is null", null)
            return
        }

        nleEditor.model.tracks.find { it.extraTrackType == NLETrackType.FILTER && it.getExtra("extra_track_type") == TrackType.FILTER.name }
                ?.slots?.firstOrNull()?.let {
                    it.endTime = duration
                    nleEditor.commit(commitLevel)
                }


        LogKit.i(TAG, "updateFilterTime, new endTime: $duration")
    }

    /**
     * The missing-main-track check runs before deletion, so a failed call keeps the current
     * filter.
     */
    override fun setFilter(filterItem: FilterItem, commitLevel: CommitLevel) {
        val duration = nleEditor.model.mainTrack?.maxEnd
        if (duration == null) {
            LogKit.e(TAG, "setFilter, mainTrack duration is null", null)
            return
        }

        // NONE defers the commit so removal and addition are committed once together.
        deleteFilter(CommitLevel.NONE)

        val nleSegmentFilter = NLESegmentFilter().apply {
            effectSDKFilter = NLEResourceNode().apply {
                resourceFile = filterItem.path
                resourceType = NLEResType.FILTER
                resourceTag= NLEResTag.AMAZING
            }
            applyTargetType = 2
            // The same value getCurrentFilter later returns and updateFilterIntensity overwrites.
            intensity = filterItem.intensity
        }

        val nleTrackSlot = NLETrackSlot().apply {
            mainSegment = nleSegmentFilter
            startTime = 0
            endTime = duration
        }

        val nleTrack = NLETrack().apply {
            extraTrackType = NLETrackType.FILTER
            // The tag the shared lookup predicate relies on to find this track again.
            setExtra("extra_track_type", TrackType.FILTER.name)
            addSlot(nleTrackSlot)
        }
        nleEditor.model.addTrack(nleTrack)

        nleEditor.commit(commitLevel)

        LogKit.i(TAG, "setFilter, filterFile(${filterItem.path}) intensity:${filterItem.intensity}")
    }

    /**
     * Changes the existing segment in place without rebuilding the track; with no filter present
     * nothing changes, yet the commit and log still run.
     */
    override fun updateFilterIntensity(intensity: Float, commitLevel: CommitLevel) {
        nleEditor.model.tracks
                .find { it.extraTrackType == NLETrackType.FILTER && it.getExtra("extra_track_type") == TrackType.FILTER.name }
                ?.slots
                ?.firstOrNull()
                ?.mainSegment
                ?.let { NLESegmentFilter.dynamicCast(it) }
                ?.let {
                    it.intensity = intensity
                }

        nleEditor.commit(commitLevel)

        LogKit.d(TAG, "updateFilterIntensity intensity:${intensity}")
    }
}
