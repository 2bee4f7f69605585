/*
 * Declares the callbacks a player uses to report state changes, end of playback, errors, progress
 * and first-frame rendering, plus the integer codes passed to onChanged. The codes run in order
 * from 0x03E9 (1001) to 0x03EF (1007). MediaPlayer rewrites VE_PREPARED to PREPARED, and
 * TalneNorPlayer sends 1002, 1004 and 1005 as raw numbers, so these values must not change.
 */
package com.talnenor.solution.player

interface PlayerStateListener {
    /**
     * 播放器状态更新
     */
    fun onChanged(state: Int)

    /**
     * 播放器播放结束
     */
    fun onPlayEof()

    /**
     * 播放器播放错误
     */
    fun onPlayError(what: Int, extra: String)

    /**
     * 播放器播放进度
     */
    fun onPlayProgress(process: Long)

    /**
     * 播放器第一帧渲染
     */
    fun onFirstFrameRendered()

    companion object {
        /**
         * 播发器初始化
         */
        const val PLAYER_STATE_IDLE = 0x03E9
        /**
         * 播放资源准备完成
         */
        const val PLAYER_STATE_PREPARED = 0x03EA
        /**
         * 播放器VE资源准备完成
         */
        const val PLAYER_STATE_VE_PREPARED = 0x03EB
        /**
         * 播放器暂停
         */
        const val PLAYER_STATE_PAUSED = 0x03EC
        /**
         * 播放器播放
         */
        const val PLAYER_STATE_PLAYING = 0x03ED
        /**
         * 播放器出错
         */
        const val PLAYER_STATE_ERROR = 0x03EE
        /**
         * 播放器已销毁
         */
        const val PLAYER_STATE_DESTROYED = 0x03EF
    }
}
