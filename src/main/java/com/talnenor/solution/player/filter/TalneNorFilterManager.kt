/*
 * Applies one global filter to an NLE editor's model as a separate filter track, and can query or
 * remove it. The uuid of the track it creates is stored as a model extra. removeGlobalFilter reads
 * that extra to find the track to delete. setGlobalFilter always calls removeGlobalFilter first,
 * so each set replaces the earlier track. Every change is made on nleEditor.model and followed by
 * nleEditor.commit().
 */
package com.talnenor.solution.player.filter

import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nle.editor_jni.NLEResTag
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLEResourceNode
import com.bytedance.ies.nle.editor_jni.NLESegmentFilter
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.ss.android.ugc.cut_log.LogUtil
import com.talnenor.solution.player.filter.ITalneNorFilter.Companion.SUCCESS

class TalneNorFilterManager(private val nleEditor: NLEEditor) :
    ITalneNorFilter {

    companion object {
        private const val TAG = "FilterManager"
        private const val FILTER_TRACK_ID_KEY = "filter_track_id"
    }

    // gets the current filter information
    override fun queryGlobalFilter(): FilterParam =
        nleEditor.model.tracks.filter { it.extraTrackType == NLETrackType.FILTER }
            .flatMap { it.slots }
            .filter { it.mainSegment.type == NLEResType.FILTER }
            .firstOrNull()
            ?.let {
                // Reads the first FILTER-type slot found across all FILTER tracks, not the track
                // named by the stored extra. With no such slot, the fallback is a FilterParam of
                // empty strings and zero intensity. The !! on the resource fields throws if any of
                // them is null.
                LogUtil.e(TAG, "query global filter " + it.mainSegment.resource.resourceName)
                val segmentFilter = NLESegmentFilter.dynamicCast(it.mainSegment)
                FilterParam(
                    it.mainSegment.resource.resourceName!!,
                    segmentFilter.resource.resourceFile!!,
                    segmentFilter.resource.resourceId!!,
                    segmentFilter.intensity
                )
            } ?: FilterParam("", "", "", 0f)

    override fun removeGlobalFilter(): Int {
        val model = nleEditor.model
        val filterTrackId = model.getExtra(FILTER_TRACK_ID_KEY)
        // With no recorded id there is nothing to remove, so SUCCESS is returned without a commit.
        if (filterTrackId.isNullOrEmpty()) {
            LogUtil.i(TAG, "No global filter to remove")
            return SUCCESS
        }
        // An id whose track is no longer in the model also returns SUCCESS without a commit.
        val filterTrack = model.tracks.find { it.uuid == filterTrackId }
            ?: return SUCCESS
        LogUtil.i(TAG, "remove global filter " + filterTrack.uuid)
        model.removeTrack(filterTrack)
        nleEditor.commit()
        return SUCCESS
    }

    // if the filter exists, delete the filter first
    // then add a new filter track holding an NLESegmentFilter
    override fun setGlobalFilter(filterParam: FilterParam): Int {
        LogUtil.i(TAG, "start to set global filter ${filterParam.filterName}")
        // Clears any earlier filter track first, and that removal may commit on its own before the
        // new track is committed below.
        removeGlobalFilter()
        LogUtil.i(TAG, "create a new filter track ${filterParam.filterName} ...")
        val nleTrack = NLETrack()
        nleTrack.extraTrackType = NLETrackType.FILTER
        val filterSlot = NLETrackSlot()
        filterSlot.startTime = 0
        // The filter spans from 0 to the end of the last main-track slot. The main track needs at
        // least one slot, or last() throws.
        filterSlot.endTime = nleEditor.model.mainTrack.sortedSlots.last().endTime
        val filterSegment = NLESegmentFilter()
        val nleFilterSource = NLEResourceNode()
        nleFilterSource.resourceName = filterParam.filterName
        nleFilterSource.resourceFile = filterParam.filterPath
        nleFilterSource.resourceId = filterParam.filterId
        nleFilterSource.resourceType = NLEResType.FILTER
        nleFilterSource.resourceTag = NLEResTag.AMAZING
        filterSegment.setEffectSDKFilter(nleFilterSource)
        filterSegment.intensity = filterParam.intensity
        filterSegment.applyTargetType = 2
        filterSlot.mainSegment = filterSegment
        nleTrack.addSlot(filterSlot)
        // Records the new track's uuid so a later removeGlobalFilter can find and delete it.
        nleEditor.model.setExtra(FILTER_TRACK_ID_KEY, nleTrack.uuid)
        nleEditor.model.addTrack(nleTrack)
        nleEditor.commit()
        LogUtil.i(
            TAG,
            "create a new filter track ${filterParam.filterName}, uuid = ${nleTrack.uuid}"
        )
        return SUCCESS
    }
}
