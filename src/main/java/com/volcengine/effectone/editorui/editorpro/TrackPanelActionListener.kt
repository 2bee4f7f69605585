/*
 * Turns track-panel gestures into editor work. These gestures are adding media after the album
 * permission check, toggling original audio, trimming and moving slots, reordering main-track
 * clips, opening transitions and user scrubbing. Each callback reaches the editor through
 * EditorProPanel's two view models and the nullable editorManager APIs, so a call on a missing API
 * does nothing. Callbacks that change the timeline usually call pauseIfNeeded() first. Results are
 * reported by posting EditorSelectSlotEvent, EditorSeekEvent or EditorUnselectTransitionEvent on
 * OneLiveDataBus. Several callbacks only log.
 */
package com.volcengine.effectone.editorui.editorpro

import multitrack.ui.TrackPanelPresenter
import com.bytedance.ies.nle.editor_jni.NLESeekFlag
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.ss.ugc.android.editor.track.SeekInfo
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.easyeditor.utils.msToUs
import com.volcengine.easyeditor.utils.usToMs
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.editorpro.event.EditorSeekEvent
import com.volcengine.effectone.editorui.editorpro.event.EditorSelectSlotEvent
import com.volcengine.effectone.editorui.editorpro.event.EditorUnselectTransitionEvent
import com.volcengine.effectone.editorui.transition.TransitionPanel
import com.volcengine.effectone.event.OneLiveDataBus
import com.volcengine.effectone.permission.Scene
import com.volcengine.effectone.utils.EOUtils
import com.volcengine.effectone.widget.EOToaster

import trackaction.TrackPanelActionAdapter

import timeline.DragTarget

class TrackPanelActionListener(
    private val editorProPanel: EditorProPanel
) : TrackPanelActionAdapter() {

    override fun onAddResourceClick() {
        LogKit.i(TAG, "method onAddResourceClick() has been called")
        // The grant callback starts the album picker. The deny callback is an empty lambda, so a
        // refused permission does nothing more.
        EOUtils.permission.checkPermissions(
            editorProPanel.requireActivity(),
            Scene.ALBUM,
            AddResourceGrantedCallback(editorProPanel),
            {}
        )
    }

    override fun onAudioMuteClick(isAllMute: Boolean, needUpdate: Boolean) {
        // Both flags are ignored, and the original volume is toggled on every click.
        editorProPanel.editorRootViewModel.editorManager?.audioApi?.audioOriginalApi?.toggleOriginalVolume()
    }

    override fun onClickBlankArea() {
        LogKit.i(TAG, "onClickBlankArea")
        // Tapping blank space reselects at the playhead only when the main track is not already
        // selected.
        if (!editorProPanel.editorProViewModel.isMainTrackSelected()) {
            editorProPanel.trackPanelController?.let { TrackPanelPresenter.selectAtCurrentTime(it) }
        }
    }

    override fun onClip(slotDuration: Long, seekPosition: Long) {
        LogKit.i(TAG, "onClip() has been called, slotDuration=$slotDuration, seekPosition=$seekPosition")
    }

    /**
     * 裁剪结束
     */
    override fun onClipEnd(slot: NLETrackSlot, startDiff: Long, duration: Long) {
        LogKit.i(
            TAG,
            "onClipEnd() has been called, slot=${slot.uuid} startDiff $startDiff duration $duration"
        )
        editorProPanel.editorProViewModel.clipNonMainTrackSlot(slot, startDiff, duration)
        // After the clip is applied, the time display shows the player's total duration as both
        // length and position. It shows 0 when editorManager or playerApi is null.
        val totalDuration = editorProPanel.editorRootViewModel.editorManager?.playerApi?.totalDuration ?: 0L
        editorProPanel.trackPanel?.setTimeState(duration = totalDuration, currentDuration = totalDuration)

    }

    override fun onClipStart(slot: NLETrackSlot) {
        LogKit.i(TAG, "onClipStart() has been called, slot=${slot.uuid}")
        editorProPanel.editorProViewModel.pauseIfNeeded()
    }

    override fun onDragBegin() {
        LogKit.i(TAG, "onDragBegin")
        editorProPanel.editorProViewModel.pauseIfNeeded()
    }

    override fun onMainTrackClipStateChanged(
        slot: NLETrackSlot,
        start: Int,
        duration: Int,
        side: Int,
        index: Int,
        offset: Float
    ) {
    }

    override fun onMainTrackDragBegin() {
        LogKit.i(TAG, "onMainTrackDragBegin")
        editorProPanel.editorProViewModel.pauseIfNeeded()
    }

    override fun onMainTrackDragEnd(fromIndex: Int, targetIndex: Int) {
        LogKit.i(TAG, "onMainTrackDragEnd")
    }

    override fun onMainTrackMoveSlot(nleTrackSlot: NLETrackSlot, fromIndex: Int, toIndex: Int) {
        LogKit.i(TAG, "onMainTrackMoveSlot")
        // moveMedia commits the reorder and returns the moved slot. A null result posts no events.
        val newSlot = editorProPanel.editorRootViewModel.editorManager?.editorApi?.moveMedia(nleTrackSlot.uuid, fromIndex, toIndex, CommitLevel.DONE)
        if (newSlot != null) {
            OneLiveDataBus.with<EditorSelectSlotEvent>().postValue(EditorSelectSlotEvent(newSlot, DragTarget.CLIP))
            // The playhead jumps to the start time of the moved slot's new position.
            OneLiveDataBus.with<EditorSeekEvent>().postValue(EditorSeekEvent(newSlot.startTime, NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek))
        }
    }

    override fun onMove(
        fromTrackIndex: Int,
        toTrackIndex: Int,
        slot: NLETrackSlot,
        newStart: Long,
        currPosition: Long,
        newDuration: Long,
        isInsert: Boolean
    ) {
        // A false result means the model did not accept the move, so the panel is redrawn. The
        // selection event below is posted either way, with the slot as it was passed in.
        val flag = editorProPanel.editorProViewModel.moveNonMainTrackSlot(slot, fromTrackIndex, toTrackIndex, newStart, currPosition, newDuration, isInsert)
        if (!flag) {
            editorProPanel.trackPanel?.refreshUI()
        }
        OneLiveDataBus.with<EditorSelectSlotEvent>().postValue(
            EditorSelectSlotEvent(slot, DragTarget.CLIP)
        )
    }

    override fun onStartAndDuration(slot: NLETrackSlot, start: Int, duration: Int, side: Int) {
        LogKit.i(
            TAG,
            "onStartAndDuration start=${start}, duration=${duration}, side=${side}"
        )
        editorProPanel.editorProViewModel.pauseIfNeeded()

        // Panel times arrive in milliseconds and are converted to microseconds. For example,
        // start=1000 and duration=500 clip to 1,000,000..1,500,000 us.
        editorProPanel.editorRootViewModel.editorManager?.editorApi?.clipMedia(
            slot.uuid,
            start.toLong().msToUs(),
            (start + duration).toLong().msToUs(),
            CommitLevel.DONE
        )?.let {
            // Side 0 seeks to the clipped slot's start. Any other side seeks 1000 us before its
            // end time, so an end time of 1,500,000 seeks to 1,499,000.
            val time = if (side == 0) {
                it.startTime
            }else {
                it.endTime - 1000L
            }
            editorProPanel.editorRootViewModel.editorManager?.playerApi?.seekTo(time, NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek)
            // The frame interpolator takes milliseconds, so 1,499,000 us becomes 1499.
            editorProPanel.frameInterpolator.updatePosition(time.usToMs().toInt())
        }
    }

    override fun onTransitionClick(segment: NLETrackSlot, nextSegment: NLETrackSlot) {
        super.onTransitionClick(segment, nextSegment)
        LogKit.i(TAG, "onTransitionClick")
        val transitionPanel = TransitionPanel()
        // If either slot's duration is below 200000, a toast is shown and the transition is
        // unselected instead of opening the panel.
        if (segment.duration < 200000L || nextSegment.duration < 200000L) {
            EOToaster.show(editorProPanel.requireContext(), R.string.eo_trackeditor_transition_toast3)
            OneLiveDataBus.with<EditorUnselectTransitionEvent>().postValue(EditorUnselectTransitionEvent())
            return
        }

        // The two neighbouring slots are passed to the panel before it is shown.
        transitionPanel.setNLEParams(segment, nextSegment)
        transitionPanel.show(editorProPanel.requireActivity().supportFragmentManager, "transition_panel")
    }

    override fun onVideoPositionChanged(seekInfo: SeekInfo) {
        // Only user-driven position changes pause playback and seek with the OnGoing flag. Other
        // position updates are ignored here.
        if (seekInfo.isFromUser) {
            editorProPanel.editorProViewModel.pauseIfNeeded()
            editorProPanel.editorRootViewModel.editorManager?.playerApi?.seekTo(
                seekInfo.position,
                NLESeekFlag.EDITOR_SEEK_FLAG_OnGoing
            )
        }
    }

    override fun updateSelectSlot(
        nleTrack: NLETrack?,
        nleTrackSlot: NLETrackSlot?,
        style: DragTarget,
        isUserClick: Boolean
    ) {
        LogKit.i(
            TAG,
            "updateSelectSlot() has been called, style=$style, isUserClick=$isUserClick"
        )
    }

    companion object {
        private const val TAG = "EditorProPanel"
    }
}
