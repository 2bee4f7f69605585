/*
 * Handles two click kinds by type: 0 forwards blank-area clicks when the presenter enables them,
 * and any other value requests a mute toggle.
 */
package multitrack.ui

import android.view.View

class TrackClickHandler(
    val controller: TrackPanelPresenter,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                if (controller.blankAreaClickEnabled) {
                    controller.actionListener?.onClickBlankArea()
                }
            }
            else -> {
                val editorViewModel = controller.editorViewModel
                // Only an explicit false blocks toggling; a null mute state counts as unmuted.
                if (editorViewModel.muteEnableState.value != false) {
                    val muted = editorViewModel.muteState.value ?: false
                    controller.actionListener?.onAudioMuteClick(!muted, true)
                }
            }
        }
    }
}
