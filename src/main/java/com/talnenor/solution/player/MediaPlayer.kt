/*
 * Wraps a TemplatePlayer that previews a single media file on a SurfaceView. It forwards the
 * player's state, progress, end, error and first-frame callbacks to one PlayerStateListener. The
 * init block binds the surface, initializes with auto-prepare and looping turned off, and attaches
 * the three listener stubs at construction. Callers then call preparePlayBySingleMedia, which
 * stores the listener, builds a one-segment VideoData and starts VE preparation, before using
 * start, pause and the seek methods. updateVideoTransform reaches the loaded clip through the
 * shared SEGMENT_ID_CUT id, and release destroys the player before releasing its object.
 */
package com.talnenor.solution.player

import android.content.Context
import android.graphics.Point
import android.view.SurfaceView
import com.bytedance.ies.talnenor.cut_android.TemplatePlayer
import com.bytedance.ies.talnenor.util.MediaUtil
import com.bytedance.ies.talnenor.veadapter.CanvasParam
import com.bytedance.ies.talnenor.veadapter.TemplatePlayerFirstFrameListener
import com.bytedance.ies.talnenor.veadapter.VideoData
import com.bytedance.ies.cutsameconsumer.templatemodel.VeConfig
import com.bytedance.ies.cutsameconsumer.templatemodel.VideoPreviewConfig
import com.talnenor.solution.R
import com.ss.android.ugc.cut_log.LogUtil
import com.ss.android.ugc.cut_ui.MediaItem
import com.ss.android.ugc.cut_ui.core.ITemplatePlayer
import com.ss.android.ugc.cut_ui.core.ITemplatePlayerErrorListener
import com.ss.android.ugc.cut_ui.core.ITemplatePlayerStateListener

class MediaPlayer(
    val context: Context,
    surfaceView: SurfaceView
) : BasePlayer() {

    private val TAG = "MediaPlayer"

    /**
     * Id given to the only segment built in preparePlayBySingleMedia. updateVideoTransform passes
     * the same id, so the two must agree for a transform to hit the loaded clip.
     */
    private val SEGMENT_ID_CUT = "segment_id_cut"

    /**
     * Assigned by preparePlayBySingleMedia, and each call replaces the previous listener. While it
     * is null, every forwarded callback below is silently dropped.
     */
    internal var playerStateListener: PlayerStateListener? = null

    internal val templatePlayer = TemplatePlayer()

    /**
     * Bridges TemplatePlayer state, end and progress callbacks to playerStateListener. The player
     * argument is ignored because this wrapper owns exactly one TemplatePlayer.
     */
    private val templatePlayerStateListener: ITemplatePlayerStateListener.Stub = object : ITemplatePlayerStateListener.Stub() {
        override fun onChanged(player: ITemplatePlayer, state: Int) {
            var tmpState = state
            // VE-prepared is reported to listeners as prepared
            if (state == PlayerStateListener.PLAYER_STATE_VE_PREPARED) {
                tmpState = PlayerStateListener.PLAYER_STATE_PREPARED
            }
            // The elvis return only matters when no listener is set. onChanged returns Unit, so a
            // present listener never triggers it.
            playerStateListener?.onChanged(tmpState) ?: return
        }

        override fun onPlayEOF() {
            playerStateListener?.onPlayEof() ?: return
        }

        override fun onPlayProgress(player: ITemplatePlayer, progress: Long) {
            playerStateListener?.onPlayProgress(progress) ?: return
        }
    }

    private val templatePlayerErrorListener: ITemplatePlayerErrorListener.Stub = object : ITemplatePlayerErrorListener.Stub() {
        override fun onError(player: ITemplatePlayer, what: Int, extra: Int) {
            LogUtil.d(TAG, "onError what: $what")
            // The extra code is sent as its decimal string to fit onPlayError's String parameter;
            // for example, extra 5 becomes "5".
            playerStateListener?.onPlayError(what, extra.toString()) ?: return
        }
    }

    private val templatePlayerFirstFrameListener = object: TemplatePlayerFirstFrameListener() {
        override fun onRendered() {
            playerStateListener?.onFirstFrameRendered() ?: return
        }
    }

    /**
     * The surface is set before init(...) runs. Auto-prepare is disabled, so preparation happens
     * through the explicit prepareVE call in preparePlayBySingleMedia after the data source is
     * set.
     */
    init {
        templatePlayer.setSurface(surfaceView)
        val config = VeConfig()
        config.setAutoPrepare(false)
        templatePlayer.init(context, config)
        templatePlayer.setBackgroundColor(context.resources.getColor(R.color.player_background))
        val previewConfig = VideoPreviewConfig()
        previewConfig.setLoop(false)
        templatePlayer.setVideoPreviewConfig(previewConfig)
        // set player listener
        templatePlayer.setOnStateChangedListener(templatePlayerStateListener)
        templatePlayer.setOnErrorListener(templatePlayerErrorListener)
        templatePlayer.setFirstFrameListener(templatePlayerFirstFrameListener)
    }

    override val duration: Long
        get() = templatePlayer.getDuration()

    override val state: PlayState
        get() {
            // Translated through BasePlayer.getPlayState(TemplatePlayer.State), so any state that
            // overload does not list is reported as UNKNOWN.
            val state = templatePlayer.getState()
            return getPlayState(state)
        }

    override fun start() {
        LogUtil.d(TAG, "start")
        templatePlayer.start()
    }

    override fun pause() {
        LogUtil.d(TAG, "pause")
        templatePlayer.pause()
    }

    /**
     * Sends an in-progress seek position, such as while dragging. seekTo then completes the
     * gesture through seekDone.
     */
    fun seeking(position: Int) {
        templatePlayer.seeking(position)
    }

    /**
     * Completes a seek via seekDone. isAutoPlay is handed to the player, which decides whether
     * playback resumes.
     */
    fun seekTo(position: Int, isAutoPlay: Boolean) {
        templatePlayer.seekDone(position, isAutoPlay)
    }

    fun refreshCurrentFrame() {
        templatePlayer.refreshCurrentFrame()
    }

    /**
     * The player is destroyed first and its object released second.
     */
    override fun release() {
        templatePlayer.destroyPlayer()
        templatePlayer.releaseObject()
    }

    override val exportDraft: String?
        get() {
            return ""
        }

    /**
     * Reads the file's real duration, then builds a VideoData with one segment trimmed from 0 to
     * that duration over a black canvas the size of canvasSize. It sets that as the data source
     * and starts VE preparation. Example: a duration of 12000 on a 1080×1920 canvas gives vTrimIn
     * [0], vTrimOut [12000] and a canvas_color filter 1080 wide and 1920 high.
     */
    fun preparePlayBySingleMedia(mediaItem: MediaItem, canvasSize: Point, listener: PlayerStateListener?) {
        this.playerStateListener = listener
        val videoMetaDataInfo = MediaUtil.getRealVideoMetaDataInfo(context, mediaItem.source)
        val videoData = VideoData().also { videoData ->
            videoData.segmentIds = arrayOf(SEGMENT_ID_CUT)
            videoData.videoFilePaths = arrayOf(mediaItem.source)
            videoData.vTrimIn = intArrayOf(0)
            videoData.vTrimOut = intArrayOf(videoMetaDataInfo.duration)
            val filterParams = arrayOf(
                CanvasParam()
                    .apply {
                        type = "canvas_color"
                        color = "#000000"
                        width = canvasSize.x
                        height = canvasSize.y
                    }
            )
            videoData.veCanvasFilterParams = filterParams
        }
        templatePlayer.setDataSource(videoData)
        templatePlayer.prepareVE()
    }

    /**
     * 更新视频 transform情况
     */
    fun updateVideoTransform(
        alpha: Float,
        scale: Float, rotation: Float,
        transX: Float, transY: Float,
        mirror: Boolean,
        blendModePath: String
    ) {
        templatePlayer.updateVideoTransform(
            SEGMENT_ID_CUT,
            alpha,
            scale,
            rotation,
            transX,
            transY,
            mirror,
            blendModePath
        )
    }
}
