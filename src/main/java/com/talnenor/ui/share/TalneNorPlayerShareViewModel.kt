/*
 * Keeps one TalneNorPlayer alive in a ViewModel so screens can share it; setting a new player
 * releases the old one, and clearing the ViewModel releases the last.
 */
package com.talnenor.ui.share

import androidx.lifecycle.ViewModel
import com.talnenor.solution.player.TalneNorPlayer
import com.volcengine.ck.logkit.LogKit

class TalneNorPlayerShareViewModel : ViewModel() {
    companion object{
        private const val TAG = "TalneNorPlayerShareViewModel"
    }

    private var player: TalneNorPlayer? = null

    /**
     * Releases any held player without pausing it, so this ViewModel owns only one player at a
     * time.
     */
    fun injectTalneNorPlayer(talneNorPlayer: TalneNorPlayer){
        if (player != null) {
            player?.release()
        }
        player = talneNorPlayer
    }

    fun switchTalneNorPlayer(talneNorPlayer: TalneNorPlayer){
        // Unlike injectTalneNorPlayer, pauses playback before releasing.
        player?.apply {
            pause()
            release()
        }
        player = talneNorPlayer
    }

    /**
     * Returns null before any player is set or after onCleared.
     */
    fun optTalneNorPlayer(): TalneNorPlayer? {
        return player
    }

    override fun onCleared() {
        LogKit.i(TAG, "TalneNorSourceShareViewModel onCleared")
        super.onCleared()
        player?.apply {
            release()
        }
        // Dropping the reference keeps the released player from being handed out again.
        player = null
    }
}
