/*
 * Shows one video page inside a media-import preview pager: it inflates a layout holding a
 * TextureView, a thumbnail view and a loading view, creates a player once the base page reports
 * the file valid, and feeds the player a Surface built from the TextureView's texture. Page
 * selection, pager idle state, lifecycle pause and resume, and the drag gesture's alpha all lead
 * to playVideoActual or pauseVideoActual. Those two methods do nothing after destroy, and a play
 * request made before the player is prepared is held until onPrepared. Private flags shared by the
 * listeners track preparation, first render, pending play and destruction. init() must run before
 * the views are touched, and destroy() reports the played duration once before releasing the
 * player and surface.
 */
package com.bytedance.creativex.mediaimport.preview.internal.base

import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.LifecycleOwner

import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.preview.api.IPreviewExitAction
import com.bytedance.creativex.mediaimport.preview.api.IPreviewValidator
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewPagerViewModel
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewVideoPageView
import com.bytedance.creativex.mediaimport.preview.internal.IVideoPlayer
import com.bytedance.creativex.mediaimport.preview.internal.PreviewMonitorEvent
import com.bytedance.creativex.mediaimport.preview.internal.VideoPlayerListener
import com.bytedance.creativex.mediaimport.widget.gesture.CropCenterListItemScaleType
import com.bytedance.creativex.mediaimport.widget.gesture.ListItemScaleType
import com.bytedance.creativex.mediaimport.widget.gesture.configuration.AppearOrDisappearAnimationConfiguration
import com.bytedance.creativex.mediaimport.widget.gesture.scale.ScaleGestureLayoutListener
import com.bytedance.creativex.visibleOrGone
import com.ss.android.ugc.tools.utils.UIUtils

/**
 * Subclasses must implement showThumbnailActual and may override the provide* methods to supply
 * views from a different layout; IMAGE_VIEW is the type returned by provideThumbnailView.
 */
abstract class BasePreviewVideoPageView<DATA, IMAGE_VIEW : View>
constructor(
    context: Context,
    lifecycle: LifecycleOwner,
    pagerViewModel: IPreviewPagerViewModel<DATA>? = null,
    root: ViewGroup? = null,
    private val attachToRoot: Boolean = false,
    validators: List<IPreviewValidator<DATA>> = emptyList(),
    transViewProvider: ((Boolean, DATA) -> Pair<View?, Boolean>?)? = null,
    viewConfigureBuilder: ((ViewConfigure) -> Unit)? = null,
    private val videoPlayerProvider: () -> IVideoPlayer,
) : BasePreviewPageView<DATA>(
    context,
    lifecycle,
    pagerViewModel,
    root,
    attachToRoot,
    transViewProvider,
    validators
), IPreviewVideoPageView<DATA>, IPreviewExitAction {

    var videoThumbnailView: IMAGE_VIEW? = null
    private var videoLoadingView: View? = null
    /**
     * Assigned only in initView(), called from init(), so reading it before init() throws
     * UninitializedPropertyAccessException.
     */
    lateinit var textureView: TextureView
    /**
     * Wraps the TextureView's SurfaceTexture; it is replaced each time a texture becomes available
     * and released when the texture or the page is destroyed.
     */
    var videoSurface: Surface? = null

    /**
     * Created at most once, in onPreviewFileIsValid; until then every play and pause call skips
     * the player.
     */
    var videoPlayer: IVideoPlayer? = null

    /**
     * If delay playing event when it is notified that prepare video is complete
     */
    private var hasPendingPlayAction = false

    /**
     * If the render operation has been completed.
     * If it is true, the "Loading View" will be hidden
     */
    private var hasRenderStarted = false

    /**
     * Indicates whether the current page has been destroyed
     */
    private var isDestroyed = false

    /**
     * 标记主动触发了播放，用于防抖
     */
    internal var playedByAlphaChanged = false

    /**
     * Page view configuration
     */
    val viewConfigure = ViewConfigure()

    /**
     * if the video preparation is complete
     */
    private var videoPrepared = false

    /**
     * Indicates whether an error has occurred
     */
    private var videoErrorOccurred = false

    /**
     * Pause always stops playback; on resume only the current page plays, and only when
     * tryShowPreview() returns true.
     */
    override var lifecycleObserver: LifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        @Keep
        fun onPause() {
            pauseVideoActual()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        @Keep
        fun onResume() {
            if (isCurrentPage().not()) {
                pauseVideoActual()

            } else {
                if (tryShowPreview()) {
                    playVideoActual()
                }
            }
        }
    }

    init {
        // Runs after the property initializers, so viewConfigure already exists and callers can
        // change its defaults before init() reads them.
        viewConfigureBuilder?.invoke(viewConfigure)
    }

    /**
     * Shows the thumbnail of the given uri, which needs to be implemented by subclasses
     */
    abstract fun showThumbnailActual(uri: Uri)

    /**
     * This method provides the TextureView view of the video content display
     * Default ID: R.id.video_texture
     */
    open fun provideTextureView(content: ViewGroup): TextureView {
        return content.findViewById(R.id.video_texture)
    }

    /**
     * This method provides an ImageView view for the video to show the first frame thumbnail
     * Default ID: R.id.iv_video_thumbnail
     */
    open fun provideThumbnailView(content: ViewGroup): IMAGE_VIEW {
        return content.findViewById(R.id.iv_video_thumbnail)
    }

    /**
     * This method provides a view of the load interface before the video is fully loaded
     * Default id: R.id.video_loading
     */
    open fun provideLoadingView(content: ViewGroup): View {
        return content.findViewById(R.id.video_loading)
    }


    private fun initTextureView() {
        textureView = provideTextureView(contentView)
    }

    private fun initThumbnailView() {
        videoThumbnailView = provideThumbnailView(contentView)
    }

    private fun initLoadingView() {
        videoLoadingView = provideLoadingView(contentView)
    }

    private fun initView() {
        if (viewConfigure.keepScreenOn) {
            contentView.keepScreenOn = true
        }
        initTextureView()
        initThumbnailView()
        initLoadingView()
    }

    /**
     * configure the video display view in case the video is scaled (default)
     */
    open fun updateRenderSize(videoWidth: Int, videoHeight: Int) {
        // Non-positive sizes would divide by zero or give a negative layout size, so the current
        // layout is kept.
        if (videoWidth <= 0 || videoHeight <= 0) {
            return
        }
        var realHeight = UIUtils.getScreenHeight(context)
        var realWidth = UIUtils.getScreenWidth(context)
        // Fits the video inside the screen keeping its aspect ratio: on a 1080x1920 screen a
        // 1920x1080 video gives 1080*1080/1920 = 607.5 < 1920, so the size is 1080x607; a 720x1600
        // video gives 2400 >= 1920, so the width becomes 1920*720/1600 = 864 and the size is
        // 864x1920.
        val proportion = UIUtils.getScreenWidth(context).toFloat() * videoHeight / videoWidth.toFloat()
        if (proportion >= realHeight.toFloat()) {
            realWidth = (realHeight.toFloat() * videoWidth / videoHeight.toFloat()).toInt()

        } else {
            realHeight = proportion.toInt()
        }
        val layoutParams = textureView.layoutParams
        // Layout params are written back only when they change, which avoids a needless relayout;
        // with null params nothing is resized.
        if (layoutParams != null && (layoutParams.width != realWidth || layoutParams.height != realHeight)
        ) {
            layoutParams.width = realWidth
            layoutParams.height = realHeight
            textureView.layoutParams = layoutParams
        }
    }


    override fun destroy() {
        // Makes destroy idempotent, so the monitor event is sent and the player released only
        // once.
        if (isDestroyed) {
            return
        }
        isDestroyed = true

        // The play-status event is sent only for a prepared video, with the played duration, or 0
        // when there is no player, and whether an error occurred.
        if (videoPrepared) {
            data?.run {
                val status = PreviewMonitorEvent.VideoPlayStatus(this,
                    (videoPlayer?.getPlayedDuration() ?: 0).toInt(), videoErrorOccurred
                )
                monitorEventSubject.onNext(status)
            }
        }

        super.destroy()
        videoPlayer?.stop()
        videoPlayer?.release()
        videoSurface?.release()
    }

    override fun init() {
        // Flags are cleared before the base init runs, and the views are looked up only after it.
        resetStatus()
        super.init()
        initView()
    }

    override fun handlePageSelect(page: DATA) {
        super.handlePageSelect(page)
        // The page whose data matches the selected page plays; every other page pauses and, when
        // restartAfterPageChanged is set, rewinds to 0.
        if (page == data) {
            playVideoActual()
        } else {
            pauseVideoActual(viewConfigure.restartAfterPageChanged)
        }
    }

    override fun handlePageStateIdle(idle: Boolean) {
        super.handlePageStateIdle(idle)
        // Playback resumes only when scrolling has settled on this page; any scroll in progress
        // pauses it.
        if (idle && isCurrentPage()) {
            playVideoActual()
        } else {
            pauseVideoActual()
        }
    }

    /**
     * Initialize player
     *
     * Processing flow:
     * 1. set data source
     * 2. set event monitoring
     */
    open fun initPlayer(uri: Uri) {
        val player = videoPlayer ?: return
        player.run {
            // The preview repeats from the start when it ends.
            isLooping = true
            dataSource = uri
            videoListener = object : VideoPlayerListener.Default() {
                override fun onPrepared(player: IVideoPlayer) {
                    videoPrepared = true
                    // not visible page 
                    if (isCurrentPage().not()) {
                        // A page that finishes preparing while it is not the current one is
                        // paused.
                        player.pause()
                    }
                    updateRenderSize(player.getVideoWidth(), player.getVideoHeight())
                    // Carries out the play request that playVideoActual queued before preparation
                    // finished, then clears it.
                    if (hasPendingPlayAction) {
                        playVideoActual()
                        hasPendingPlayAction = false
                    }
                }

                override fun onError() {
                    super.onError()
                    videoErrorOccurred = true
                }

                override fun onRenderStart() {
                    // The thumbnail and loading views stay visible until the first frame is drawn,
                    // so the empty texture is never shown alone.
                    hasRenderStarted = true
                    videoThumbnailView?.visibleOrGone = false
                    videoLoadingView?.visibleOrGone = false
                }
            }
        }
    }

    override fun onPreviewFileIsValid(data: DATA, uri: Uri) {
        super.onPreviewFileIsValid(data, uri)
        textureView.visibleOrGone = true
        // Once a frame has rendered, a repeated validation does not bring the loading view back.
        if (hasRenderStarted.not()) {
            videoLoadingView?.visibleOrGone = true
        }

        // The visibility updates above run on every validation, but the player, thumbnail,
        // listeners and surface hookup are set up only the first time.
        if (videoPlayer != null) {
            return
        }
        videoPlayer = videoPlayerProvider()

        showThumbnailActual(uri)

        updateGestureLayout(data)

        initPlayer(uri)

        // set textureView listener
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                videoPlayer?.let { player ->
                    videoSurface?.release()
                    val surface = Surface(texture)
                    videoSurface = surface
                    player.setSurface(surface)
                }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                videoSurface?.release()
                videoSurface = null
                // Returning true lets the TextureView release the SurfaceTexture itself, and no
                // rendering happens on it afterwards.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }
    }

    override fun onPreviewFileNotExist(data: DATA) {
        super.onPreviewFileNotExist(data)
        textureView.visibleOrGone = false
        videoThumbnailView?.visibleOrGone = false
    }

    override fun onPreviewFileNotSupport(data: DATA, uri: Uri) {
        super.onPreviewFileNotSupport(data, uri)
        // For an unsupported file only the thumbnail for the item's own uri is shown.
        showThumbnailActual(getUri(data))
    }

    override fun provideContentView(root: ViewGroup?): ViewGroup {
        // Inflated into root and attached only when attachToRoot is true; the layout is expected
        // to contain the default view ids used by the provide* methods.
        return LayoutInflater.from(context).inflate(
            R.layout.tools_media_import_preview_video_root_view,
            root,
            attachToRoot
        ) as ViewGroup
    }

    override fun provideEnableScale(): Boolean {
        return viewConfigure.enableScale
    }

    override fun provideAnimationConfiguration(): AppearOrDisappearAnimationConfiguration {
        return viewConfigure.animationConfiguration ?: super.provideAnimationConfiguration()

    }

    override fun provideListItemScaleType(): ListItemScaleType {
        return viewConfigure.animationScaleType
    }

    /**
     * 在滑动的过程中播放或暂停视频
     */
    override fun provideGestureCallback(): ScaleGestureLayoutListener {
        val delegate = super.provideGestureCallback()
        // Every gesture callback goes to the base listener; only onAlphaPercent adds playback
        // control.
        return object : ScaleGestureLayoutListener by delegate {
            override fun onAlphaPercent(percent: Float) {
                delegate.onAlphaPercent(percent)
                // Debounces alpha updates: 1.0 plays and sets the flag; further 1.0 values are
                // ignored; 0.8 pauses and clears the flag; later values below 1 are ignored until
                // 1.0 arrives again.
                if (playedByAlphaChanged && percent == 1f) {
                    // 之前出现过100%透明度时主动触发了播放，并且当前透明度还是100%，忽略之
                    return
                }
                if (playedByAlphaChanged.not() && percent != 1f) {
                    // 之前没有主动触发播放，并且当前透明度不是100%，忽略之
                    return
                }
                videoPlayer ?: return
                when {
                    percent < 1 -> {
                        pauseVideoActual()
                        playedByAlphaChanged = false
                    }
                    percent == 1f -> {
                        playVideoActual()
                        playedByAlphaChanged = true
                    }
                }
            }
        }
    }

    // ------------------------------ video actual actions ------------------------------
    fun playVideoActual() {
        if (isDestroyed) {
            return
        }

        // Records the request so onPrepared can replay it, but play() is still called on the
        // player right away.
        if (videoPrepared.not()) {
            hasPendingPlayAction = true
        }

        videoPlayer?.apply {
            if (isPlaying().not()) {
                play()
            }
        }
    }

    fun pauseVideoActual(reset: Boolean = false) {
        if (isDestroyed) {
            return
        }
        // A pause cancels any queued play request, so preparation finishing later will not start
        // playback.
        hasPendingPlayAction = false
        videoPlayer?.run {
            if (isPlaying()) {
                pause()
            }

            // Rewinding is attempted only on a prepared player.
            if (isPrepared() && reset) {
                seekTo(0)
            }
        }
    }

    /**
     * 重置player生命周期状态
     */
    fun resetStatus() {
        // Clears the per-session flags; videoPrepared and videoErrorOccurred keep their values.
        isDestroyed = false
        hasRenderStarted = false
        playedByAlphaChanged = false
        hasPendingPlayAction = false
    }

    /**
     * keepScreenOn is read in initView, and the other fields are read through the provide*
     * overrides and in handlePageSelect, so changes take effect only where those reads happen
     * later.
     */
    open class ViewConfigure(
        /**
         * 当前视频是否可以捏合缩放（默认true）
         */
        var enableScale: Boolean = true,

        /**
         * 切换页面后，是否还原播放进度到0（默认true）
         */
        var restartAfterPageChanged: Boolean = true,

        /**
         * 是否让该Activity始终保持屏幕打开
         */
        var keepScreenOn: Boolean = true,

        /**
         * 预览页消失动画配置
         */
        var animationConfiguration: AppearOrDisappearAnimationConfiguration? = null,

        /**
         * 消失动画scale类型
         */
        var animationScaleType: ListItemScaleType = CropCenterListItemScaleType()
    )
}
