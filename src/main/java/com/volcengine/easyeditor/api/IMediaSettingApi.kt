package com.volcengine.easyeditor.api

/**
 * 播放器设置
 */
interface IMediaSettingApi {
    /**
     * 设置是否循环播放
     * @param enableLoop 是否循环播放
     */
    fun setLoopPlay(enableLoop: Boolean)

    /**
     * 标准帧率30
     * 电影帧率24
     * 电视帧率25
     */
    fun setPreviewFPS(fps: Int)

}
