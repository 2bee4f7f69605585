/*
 * Defines the player contract that MediaPlayer and TalneNorPlayer both extend: duration, draft
 * export, current state, start, pause and release. It also maps each backend's own state enum onto
 * the shared PlayState.
 */
package com.talnenor.solution.player

import com.bytedance.ies.talnenor.cut_android.TemplatePlayer
import com.bytedance.ies.nle.editor_jni.NLEPlayerState

abstract class BasePlayer {
    abstract val duration: Long
    abstract val exportDraft: String?
    abstract val state: PlayState
    abstract fun start()
    abstract fun pause()
    abstract fun release()

    /**
     * Maps an NLE player state: STOPPED and IDLE both become IDLE, and any other value not listed
     * becomes UNKNOWN. ERROR is never produced here, so it can only come from the TemplatePlayer
     * overload.
     */
    internal fun getPlayState(state: NLEPlayerState) : PlayState {
        return when(state) {
            NLEPlayerState.PAUSED -> PlayState.PAUSED
            NLEPlayerState.STARTED -> PlayState.PLAYING
            NLEPlayerState.SEEKING -> PlayState.SEEKING
            NLEPlayerState.STOPPED, NLEPlayerState.IDLE -> PlayState.IDLE
            else -> PlayState.UNKNOWN
        }
    }

    /**
     * Maps TemplatePlayer states one to one, with unlisted values read as UNKNOWN. No
     * TemplatePlayer value yields SEEKING, so SEEKING can only come from the NLE overload.
     */
    internal fun getPlayState(state: TemplatePlayer.State): PlayState {
        return when(state) {
            TemplatePlayer.State.UNKNOWN -> PlayState.UNKNOWN
            TemplatePlayer.State.IDLE -> PlayState.IDLE
            TemplatePlayer.State.ERROR -> PlayState.ERROR
            TemplatePlayer.State.PLAYING -> PlayState.PLAYING
            TemplatePlayer.State.PAUSED -> PlayState.PAUSED
            else -> PlayState.UNKNOWN
        }
    }

    enum class PlayState {
        UNKNOWN,
        IDLE,
        ERROR,
        PLAYING,
        PAUSED,
        SEEKING
    }
}
