/*
 * Starts an editing session when invoked. The view model's startEditing() decides whether the
 * session begins, and a false result stops the action with no other effect. On success, playback
 * pauses and TrackPanelPresenter selects at the current playhead time.
 */
package com.volcengine.effectone.editorui.editorpro

import multitrack.ui.TrackPanelPresenter
import com.volcengine.easyeditor.api.IPlayerApi

internal class StartEditingAction(
    private val editorProPanel: EditorProPanel,
    private val playerApi: IPlayerApi
) : Function0<Unit> {

    override fun invoke() {
        val result = editorProPanel.editorProViewModel.startEditing()
        if (!result) return
        playerApi.pause()
        editorProPanel.trackPanelController?.let { TrackPanelPresenter.selectAtCurrentTime(it) }
    }

}
