/*
 * Defines the Binder-style contract for previewing a template. A caller binds an ITemplateSource
 * and a SurfaceView, prepares, and then controls playback through start, pause, seek, stop and
 * release. State changes and errors reach the listeners set here, and states are reported as the
 * int codes 1001 to 1007. Stub lets a local Binder object act as the player.
 */
package com.ss.android.ugc.cut_ui.core

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.view.SurfaceView
import kotlin.annotation.AnnotationRetention

/**
 * ITemplatePlayer提供了模板预览的所有方法
 */
interface ITemplatePlayer : IInterface {

    /**
     * This annotation has source retention only, so it marks ints meant to hold the state codes
     * below and has no effect at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ITemplatePlayerState

    companion object {
        const val PLAYER_STATE_IDLE = 1001
        const val PLAYER_STATE_PREPARED = 1002
        const val PLAYER_STATE_VE_PREPARED = 1003
        const val PLAYER_STATE_PAUSED = 1004
        const val PLAYER_STATE_PLAYING = 1005
        const val PLAYER_STATE_ERROR = 1006
        const val PLAYER_STATE_DESTROYED = 1007
    }

    /**
     * 绑定数据源
     * @param source
     */
    fun setDataSource(source: ITemplateSource)

    /**
     * 预览窗口初始化
     */
    fun prepareAsync()

    /**
     * 停止预览
     */
    fun stop()

    /**
     * 暂停预览
     */
    fun pause()

    /**
     * 开始预览
     */
    fun start()

    /***
     * pause后从制定pts点开始预览
     */
    fun seekToDone(position: Int, isAutoPlay: Boolean)

    /**
     * 释放预览资源
     */
    fun release()

    /**
     * 绑定预览窗口
     */
    fun setSurface(surface: SurfaceView)

    /**
     * 设置状态变化回调
     */
    fun setOnStateChangedListener(listener: ITemplatePlayerStateListener?)

    /**
     * 设置错误回调
     */
    fun setOnErrorListener(listener: ITemplatePlayerErrorListener?)

    abstract class Stub : Binder(),
        ITemplatePlayer {
        companion object {
            fun asInterface(binder: IBinder?): ITemplatePlayer? {
                // asInterface only casts the binder. A null binder, or any binder that does not
                // implement this interface such as one from another process, gives null.
                return binder as? ITemplatePlayer
            }
        }

        override fun asBinder(): IBinder {
            return this
        }
    }
}
