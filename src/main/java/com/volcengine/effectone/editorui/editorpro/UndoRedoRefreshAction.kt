/*
 * Refreshes the editor after an undo or redo. The view model recomputes the undo/redo state first.
 * The track panel then selects at the current time. Last, the player seeks to its own current
 * position with the LastSeek flag, so playback resumes from the unchanged playhead on the restored
 * timeline.
 */
package com.volcengine.effectone.editorui.editorpro

import multitrack.ui.TrackPanelPresenter
import com.bytedance.ies.nle.editor_jni.NLESeekFlag
import com.volcengine.easyeditor.api.IPlayerApi

internal class UndoRedoRefreshAction(
    private val editorProPanel: EditorProPanel,
    private val playerApi: IPlayerApi
) : Function0<Unit> {

    override fun invoke() {
        editorProPanel.editorProViewModel.updateUndoRedoState()
        editorProPanel.trackPanelController?.let { TrackPanelPresenter.selectAtCurrentTime(it) }
        playerApi.seekTo(playerApi.currentPosition, NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek)
    }

}
