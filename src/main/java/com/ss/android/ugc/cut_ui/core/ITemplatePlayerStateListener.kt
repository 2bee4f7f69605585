package com.ss.android.ugc.cut_ui.core

import android.os.Binder
import android.os.IBinder
import android.os.IInterface

/**
 * TemplatePlayer状态变化回调
 */
interface ITemplatePlayerStateListener : IInterface {
    /**
     * 状态更改回调
     * @state {@link ITemplatePlayer#PLAYER_STATE_IDLE}
     * @state {@link ITemplatePlayer#PLAYER_STATE_PREPARED}
     * @state {@link ITemplatePlayer#PLAYER_STATE_VE_PREPARED}
     * @state {@link ITemplatePlayer#PLAYER_STATE_PAUSED}
     * @state {@link ITemplatePlayer#PLAYER_STATE_PLAYING}
     * @state {@link ITemplatePlayer#PLAYER_STATE_ERROR}
     * @state {@link ITemplatePlayer#PLAYER_STATE_DESTROYED}
     */
    fun onChanged(player: ITemplatePlayer, state: Int)

    /**
     * 播放进度回调
     */
    fun onPlayProgress(player: ITemplatePlayer, progress: Long)

    /**
     * 播放完毕回调
     */
    fun onPlayEOF()

    abstract class Stub : Binder(),
        ITemplatePlayerStateListener {
        companion object {
            /**
             * No proxy is built here; only a binder that already implements this listener is
             * returned, otherwise null.
             */
            fun asInterface(binder: IBinder?): ITemplatePlayerStateListener? {
                return binder as? ITemplatePlayerStateListener
            }
        }

        // The stub itself is handed out as the binder, so callbacks run on this object.
        override fun asBinder(): IBinder {
            return this
        }
    }
}
