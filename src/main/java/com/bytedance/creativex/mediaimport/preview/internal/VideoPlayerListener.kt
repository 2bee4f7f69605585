package com.bytedance.creativex.mediaimport.preview.internal

/**
 * Playback callbacks; onPrepared and onVideoSizeChanged also hand over the player itself.
 */
interface VideoPlayerListener {

    /**
     * Called when the player is to start playback/play.
     */
    fun onStart()
    /**
     * Called when the player is to stop playback/play.
     */
    fun onStop()

    /**
     * Called when player is started rendering in an output surface
     */
    fun onRenderStart()

    /**
     * Called when video playback has completed.
     */
    fun onCompletion()

    /**
     * Called when there is an error on the player.
     */
    fun onError()

    /**
     * Called when video player has been prepared.
     */
    fun onPrepared(mediaPlayer: IVideoPlayer)

    /**
     * Called whenever the video crop/size changes.
     */
    fun onVideoSizeChanged(mediaPlayer: IVideoPlayer, width: Int, height: Int)

    /**
     * Default empty implementation of the VideoPlayerListener events
     */
    open class Default : VideoPlayerListener {
        // No-op bodies let subclasses of this open class override only the callbacks they need,
        // leaving the rest silent.
        override fun onStart() {}
        override fun onStop() {}
        override fun onRenderStart() {}
        override fun onCompletion() {}
        override fun onError() {}
        override fun onPrepared(mediaPlayer: IVideoPlayer) {}
        override fun onVideoSizeChanged(mediaPlayer: IVideoPlayer, width: Int, height: Int) {}
    }
}
