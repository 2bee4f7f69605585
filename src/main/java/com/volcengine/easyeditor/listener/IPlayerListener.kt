package com.volcengine.easyeditor.listener

/**
 * Receives playback position updates, measured in microseconds.
 */
interface IPlayerListener {
    /**
     * 当播放进度更新时的回调
     *
     * @param currentPosition 当前进度 (us 微秒)
     */
    fun onPlayerProgressUpdated(currentPosition: Long)
}
