/*
 * Routes observed values into the track panel presenter, with type choosing how the value is cast
 * and where it goes: track lists to the tiny snap views; mute flags, play head length, time range
 * and UI state to the panel; selection to the main track layout and listener; and drop state into
 * a lazily created slot cache. Case 5 diffs the staged main-track slots against the cached ones to
 * pick a SlotDiff, emits animation changes and publishes the slots. Any unmatched type is handled
 * as a text track list, and a value of the wrong kind fails its cast.
 */
package multitrack.ui

import android.util.Log
import androidx.lifecycle.Observer
import cache.SlotCache
import clip.track.TrackInfo
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.volcengine.ck.logkit.LogKit
import cover.CoverUpdateHelper
import java.util.Objects
import timeline.DragTarget
import timeline.TrackClip
import trackstate.DropState
import trackstate.SlotDiff
import trackstate.SlotsUpdate
import trackstate.TimeRange
import trackstate.TrackSelectionEvent
import trackstate.TrackUiState
import util.SlotUtil
import viewmodel.SceneViewModel

class TrackStateObserver(
    val controller: TrackPanelPresenter,
    val type: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val list = t as List<TrackInfo>
                controller.trackPanel.musicTinySnapView.let {
                    it.setTrackList(list)
                    // The empty-audio placeholder is re-evaluated after each music list update.
                    controller.trackPanel.showOrHideNullAudioTrack(controller.isEmptyTrackState())
                }
            }

            1 -> {
                val list = t as List<TrackInfo>
                controller.trackPanel.stickerTinySnapView.setTrackList(list)
            }

            2 -> {
                val muteState = t as Boolean
                LogKit.d("MultiTrackController", "trackPanelMuteState $muteState")
                controller.trackPanel.setMuteState(muteState)
            }

            3 -> {
                val muteEnableState = t as Boolean
                LogKit.d("MultiTrackController", "trackPanelMuteEnableState $muteEnableState")
                controller.trackPanel.setMuteEnable(muteEnableState)
            }

            4 -> {
                val playHeadState = t as Int
                LogKit.d("MultiTrackController", "playHeadState: $playHeadState")
                controller.trackPanel.setPlayHeadLength(playHeadState)
            }

            5 -> {
                val track = t as NLETrack
                val editorVm = controller.editorViewModel
                LogKit.d("MultiTrackController", "initObserve: mainTrackState change")
                CoverUpdateHelper.getInstance()
                controller.mainTrackController.mainTrackState.apply {
                    // The stage track may be absent; then, or when either slot list is null, the
                    // diff falls back to RELOAD_ALL.
                    val stageTrack = NLETrack.dynamicCast(track.stage)
                    val start = System.currentTimeMillis()
                    val oldSlots = currentTrack?.sortedSlots
                    val newSlots = stageTrack?.sortedSlots
                    val diffType = if (oldSlots == null || newSlots == null) {
                        SlotDiff.RELOAD_ALL
                    } else if (oldSlots.size != newSlots.size) {
                        SlotDiff.RELOAD_ALL
                    } else {
                        var diff = SlotDiff.NONE
                        for (index in 0 until newSlots.size) {
                            val oldSlot = oldSlots[index]
                            val newSlot = newSlots[index]
                            // A slot whose animations were all removed is reported as Pair(index,
                            // null).
                            if (newSlot.videoAnims.isNullOrEmpty()) {
                                if (!oldSlot.videoAnims.isNullOrEmpty()) {
                                    videoAnimationState.value = Pair(index, null)
                                }
                            }
                            newSlot.videoAnims?.forEachIndexed { animIndex, animation ->
                                val curAnim = oldSlot.videoAnims?.getOrNull(animIndex)
                                // Each animation position is compared by uuid, start and end time;
                                // a new or changed one posts Pair(index, animation), possibly
                                // several times for one slot.
                                if (curAnim?.uuid != animation.uuid ||
                                    curAnim == null ||
                                    curAnim.startTime != animation.startTime ||
                                    curAnim.endTime != animation.endTime
                                ) {
                                    videoAnimationState.value = Pair(index, animation)
                                }
                            }
                            // A differing stringId downgrades to RESET_NLE and the loop continues,
                            // so a later slot can still escalate; RELOAD_ALL from requiresReload
                            // stops the scan, leaving later animation changes unreported.
                            if (oldSlot.stringId != newSlot.stringId) {
                                diff = SlotDiff.RESET_NLE
                                if (SlotUtil.requiresReload(oldSlot, newSlot)) {
                                    diff = SlotDiff.RELOAD_ALL
                                    break
                                }
                            }
                        }
                        diff
                    }
                    LogKit.d(
                        logTag,
                        "mainTrackUpdate: diffTrack cost: ${System.currentTimeMillis() - start} type : $diffType"
                    )
                    // The published slots come from the incoming track, not the stage track that
                    // was diffed, and a null list throws here.
                    slotsState.value = SlotsUpdate(
                        Objects.requireNonNull(track.sortedSlots),
                        diffType
                    )
                    // refreshSignal fires only for NONE or RESET_NLE diffs.
                    if (slotsState.value?.diffType != SlotDiff.RELOAD_ALL) {
                        refreshSignal.value = Unit
                    }
                    // Storing stageTrack as currentTrack makes it the baseline for the next diff.
                    pendingTrack = track
                    currentTrack = stageTrack
                    Log.d("MainTrackController", "updateNLETrack")
                }
                // autoScroll is one-shot: the first main-track update after it is set selects the
                // first slot at index 0 when autoSelect is on (null for an empty track), then
                // clears the flag.
                if (controller.autoScroll) {
                    val sortedSlots = track.sortedSlots
                    if (CoverUpdateHelper.getInstance().autoSelect) {
                        val firstSlot = sortedSlots.getOrNull(0)
                        val dragTarget = CoverUpdateHelper.getInstance().defaultDragTarget
                        editorVm.postSelection(
                            TrackSelectionEvent(
                                true, track, firstSlot, 0, dragTarget
                            )
                        )
                    }
                    controller.autoScroll = false
                }
                controller.trackPanel.refreshUI()
            }

            6 -> {
                val state = t as TrackUiState
                LogKit.d("MultiTrackController", "subTrackState: $state")
                // The empty-audio placeholder is re-evaluated after every UI state switch, as in
                // cases 0 and 9.
                controller.trackPanel.switchUIState(state)
                controller.trackPanel.showOrHideNullAudioTrack(controller.isEmptyTrackState())
            }

            7 -> {
                val event = t as TrackSelectionEvent
                LogKit.d(
                    "MultiTrackController",
                    "selectState: mainTrack:${event.index} ${event.target} ${event.selectType}"
                )
                controller.mainTrackController.layout.apply {
                    // The layout selects only for a main-track selection carrying both track and
                    // slot, passing -1 for a missing index; every other event clears it, while the
                    // panel and listener are always told.
                    if (event.track != null && event.slot != null) {
                        if (event.mainTrackSelection) {
                            e(event.index ?: -1, event.target)
                        } else {
                            clearSelect()
                        }
                    } else {
                        clearSelect()
                    }
                }
                controller.trackPanel.setSelectState(event)
                controller.trackPanelListener?.onSegmentSelect(
                    event.track, event.slot, event.selectType
                )
            }

            8 -> {
                val timeState = t as TimeRange
                LogKit.d("MultiTrackController", "maxTimeState changed: $timeState")
                controller.trackPanel.let {
                    it.setTimeState(timeState.maxTime, timeState.offset)
                    // The limit background receives maxTime divided by 1000, while the timeline
                    // length is maxTime minus offset, e.g. 10000 and 2000 give 8000.
                    it.tryRefreshLimitBg(timeState.maxTime / 1000)
                }
                controller.mainTrackController.setTimelineLength(timeState.maxTime - timeState.offset)
            }

            9 -> {
                val trackList = t as List<NLETrack>
                LogKit.d("MultiTrackController", "subTrackList changed")
                controller.trackPanel.let {
                    CoverUpdateHelper.getInstance()
                    it.setSubTrackState(trackList)
                    val clips = controller.mainTrackController.layout.clipControllers
                    // Every clip is refreshed after the sub track list changes, and one caught
                    // mid-drag has its drag helper released; a clip that is not a TrackClip fails
                    // the cast.
                    for (clip in clips) {
                        (clip as TrackClip).let { trackClip ->
                            trackClip.refresh()
                            if (trackClip.dragTarget != DragTarget.NONE) {
                                trackClip.dragHelper.release()
                            }
                        }
                    }
                    it.showOrHideNullAudioTrack(controller.isEmptyTrackState())
                }
            }

            10 -> {
                (t as DropState).apply {
                    // A drop state without tracks changes nothing.
                    tracks?.let { trackList ->
                        val editorVm = controller.sceneViewModel
                        // The slot cache is created and attached to the scene view model once,
                        // then reused with its entries cleared on each drop.
                        if (controller.slotCache == null) {
                            val slotCache = SlotCache()
                            editorVm.attachSlotCache(slotCache)
                            controller.slotCache = slotCache
                        }
                        controller.slotCache?.entries?.clear()
                        controller.slotCache?.dropTracks = trackList
                        // The max time falls back to 0 when no time range has been posted.
                        controller.trackPanel.setDropTrack(
                            trackList,
                            controller.innerHandler,
                            controller.editorViewModel.timeRangeState.value?.maxTime ?: 0L
                        )
                        // Notification comes after the panel has the drop tracks.
                        SceneViewModel.notifyDropTrack(editorVm)
                    }
                }
            }

            else -> {
                val list = t as List<TrackInfo>
                controller.trackPanel.textTinySnapView.setTrackList(list)
            }
        }
    }
}
