package com.talnenor.ui.template.play

/**
 * 业务方可以监听播放状态
 * @property onStart 开始播放
 * @property onRenderStart 播放首帧
 * @property onStop 暂停播放
 * @property onCompletion 播放结束
 * @property onError 错误回调
 * @property onVideoSizeChanged 播放区域尺寸变化
 * @property onPrepared 源准备好回调
 */
interface VideoPlayerListener {

    fun onStart()

    fun onRenderStart()

    fun onStop()

    fun onCompletion()

    fun onError()

    /**
     * Reports the new render size together with the player whose size changed.
     */
    fun onVideoSizeChanged(player: IVideoPlayer, width: Int, height: Int)

    fun onPrepared(player: IVideoPlayer)

    /**
     * No-op implementations, so a listener can extend this and override only the callbacks it
     * needs.
     */
    class Default : VideoPlayerListener{
        override fun onStart() {}
        override fun onRenderStart() {}
        override fun onStop() {}
        override fun onCompletion() {}
        override fun onError() {}
        override fun onVideoSizeChanged(player: IVideoPlayer, width: Int, height: Int) {}
        override fun onPrepared(player: IVideoPlayer) {}
    }
}
