/*
 * Handles track panel selection events for the pro editor panel. When both a track and a slot are
 * given, the function bar config picks an item for them; that item's child list is expanded and
 * the item listeners are notified. The selection is then stored in the view model and function
 * clickability is refreshed. For a user click, a seek event moves the playhead into the slot when
 * it lies outside, and the selection view is shown only for main tracks. Otherwise the panel
 * reselects at the current time and hides the selection view.
 */
package com.volcengine.effectone.editorui.editorpro

import multitrack.ui.TrackPanelPresenter
import com.bytedance.ies.nle.editor_jni.NLESeekFlag
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.ss.ugc.android.editor.track.TrackPanelActionListener
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.editorui.editorpro.event.EditorSeekEvent
import com.volcengine.effectone.event.OneLiveDataBus
import app.editor.BottomPanelController
import trackpanel.TrackPanelListener
import trackstate.SelectType

class TrackPanelListenerImpl(
    private val trackPanelActionListener: TrackPanelActionListener,
    private val panel: EditorProPanel
) : TrackPanelListener {

    override fun getTrackPanelListener(): TrackPanelActionListener = trackPanelActionListener

    override fun onSegmentSelect(nleTrack: NLETrack?, nleTrackSlot: NLETrackSlot?, selectType: SelectType) {
        LogKit.d("EditorProPanel", "onSegmentSelect nleTrack ${nleTrack == null} nleTrackSlot ${nleTrackSlot == null} selectType $selectType")
        if (nleTrack != null && nleTrackSlot != null) {
            // Let the function bar show the child items that belong to the selected slot
            val controller = panel.functionBarController
            if (controller != null) {
                val functionBar = controller as BottomPanelController
                val adapter = functionBar.functionAdapter
                if (adapter != null) {
                    val item = functionBar.functionBarConfig?.onTrackSelected(nleTrack, nleTrackSlot, adapter)
                    if (item != null) {
                        functionBar.functionAdapter?.let {
                            val index = it.G(item)
                            functionBar.functionBarView.showChildList(item, index)
                        }
                        functionBar.itemSelectListeners.forEach { it.onFunctionItemSelected(item) }
                    }
                }
            }
            panel.editorProViewModel.updateSelectedTrack(nleTrack)
            panel.editorProViewModel.updateSelectedTrackSlot(nleTrackSlot)
            panel.updateFunctionClickableState()

            if (selectType == SelectType.USER_CLICK) {
                // With no player the position counts as 0, so any slot starting after 0 seeks to
                // its start.
                val currentPosition = panel.editorRootViewModel.editorManager?.playerApi?.currentPosition ?: 0L
                // A position before the start seeks to the start; at or after the end, e.g. slot
                // 2000 to 5000 with position 6000, it seeks to 4000, just inside the slot.
                if (currentPosition < nleTrackSlot.startTime) {
                    OneLiveDataBus.with<EditorSeekEvent>()
                        .postValue(EditorSeekEvent(nleTrackSlot.startTime, NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek))
                } else if (currentPosition >= nleTrackSlot.endTime) {
                    OneLiveDataBus.with<EditorSeekEvent>()
                        .postValue(EditorSeekEvent(nleTrackSlot.endTime - 1000, NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek))
                }
                // Posts true only when the selected track is the main track.
                panel.editorProViewModel.showSelectedView.postValue(nleTrack.mainTrack)
            }
        } else {
            panel.trackPanelController?.let { TrackPanelPresenter.selectAtCurrentTime(it) }
            panel.editorProViewModel.showSelectedView.postValue(false)
        }
    }

    override fun showOrHideNullAudioTrack() {
    }
}
