/*
 * Builds and drives the recorder screen's controls. initView finds views and stubs in a container
 * and hands parts of the screen to helper objects. It fills the side menu and the speed selector,
 * and sends touch gestures to the record manager. It then registers LiveData observers and a
 * back-press callback. The view models carry state between this class, the helpers and the panels.
 * Changes to recordAction hide or restore controls, switch the front-flash brightness on or off,
 * and grab the first frame of a single clip for the editor. initView must run before anything
 * else, because every observer touches the lateinit views.
 */
package com.volcengine.effectone.recorderui.base

import android.media.MediaMetadataRetriever
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.api.EOVisibilityListener
import com.volcengine.effectone.data.EditorSurfacePlaceHolder
import com.volcengine.effectone.music.base.EOBaseMusicViewModel
import com.volcengine.effectone.recordersdk.base.CameraFacingId
import com.volcengine.effectone.recordersdk.base.FlashState
import com.volcengine.effectone.recordersdk.base.RecordAction
import com.volcengine.effectone.recorderui.R
import com.volcengine.effectone.recorderui.gesture.VESDKGestureDelegateListener
import com.volcengine.effectone.recorderui.helper.EOAlbumButtonHelper
import com.volcengine.effectone.recorderui.helper.EORecordBottomViewHelper
import com.volcengine.effectone.recorderui.helper.EORecordClearViewHelper
import com.volcengine.effectone.recorderui.helper.EORecordDurationHelper
import com.volcengine.effectone.recorderui.helper.EORecordMusicViewHelper
import com.volcengine.effectone.recorderui.helper.EORecordVideoControlHelper
import com.volcengine.effectone.recorderui.helper.EORecorderButtonHelper
import com.volcengine.effectone.recorderui.menu.RecorderItemType
import com.volcengine.effectone.recorderui.menu.RecorderMenuToolsViewModel
import com.volcengine.effectone.recorderui.menu.RecorderMenuUIConfig
import com.volcengine.effectone.recorderui.viewmodel.CameraViewModel
import com.volcengine.effectone.recorderui.viewmodel.RecordUIViewModel
import com.volcengine.effectone.recorderui.widget.OnExposureListener
import com.volcengine.effectone.recorderui.widget.OnFocusEnable
import com.volcengine.effectone.recorderui.widget.OnZoomListener
import com.volcengine.effectone.recorderui.widget.VideoRecordGestureLayout
import com.volcengine.effectone.sticker.EOBaseStickerPanel
import com.volcengine.effectone.sticker.EOBaseStickerViewModel
import com.volcengine.effectone.ui.ViewWrapper
import com.volcengine.effectone.utils.NoDoubleClickUtils
import com.volcengine.effectone.utils.postOnUiThread
import com.volcengine.effectone.widget.EOAnimRadioGroup
import com.volcengine.effectone.widget.MenuShowMoreStatusListener
import com.volcengine.effectone.widget.MenuToolsView

/**
 * Owns no recording logic of its own. Each view model comes from its own get(activity), and every
 * camera action goes through cameraViewModel.recordManager.
 */
class EORecorderUIManager(private val activity: FragmentActivity, private val owner: LifecycleOwner) {
    private val recordUIViewModel by lazy { RecordUIViewModel.get(activity) }
    private val cameraViewModel by lazy { CameraViewModel.get(activity) }
    private val recorderMenuToolsViewModel by lazy { RecorderMenuToolsViewModel.get(activity) }
    private val recorderStickerViewModel by lazy { EOBaseStickerViewModel.get(activity) }
    private val musicViewModel by lazy { EOBaseMusicViewModel.get(activity) }

    /**
     * Helpers are created lazily. The clear-view, duration and video-control helpers are only
     * initialised when their ViewStub inflates, through the listeners set in initView. The others
     * are initialised directly in initView.
     */
    private val recordButtonHelper by lazy {
        EORecorderButtonHelper(activity, owner)
    }
    private val recordVideoControlHelper by lazy {
        EORecordVideoControlHelper(activity, owner)
    }
    private val recordDurationHelper by lazy {
        EORecordDurationHelper(activity, owner)
    }
    private val recordClearViewHelper by lazy {
        EORecordClearViewHelper(activity, owner)
    }
    private val bottomViewHelper by lazy {
        EORecordBottomViewHelper(activity, owner)
    }
    private val albumButtonHelper by lazy {
        EOAlbumButtonHelper(activity, owner)
    }
    private val musicViewHelper by lazy {
        EORecordMusicViewHelper(activity, owner)
    }

    /**
     * Gates setWindowBrightness together with the flash state and the camera direction.
     */
    private var frontFlashToggleOn: Boolean = true
    /**
     * Captured in initView before any change, and written back after recording stops or a photo
     * finishes. If the window had no brightness override at that point (for example -1), restoring
     * it returns control to the system setting.
     */
    private var originalWindowBrightness: Float = 0f

    /**
     * Assigned only in initView. Touching any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootViewStub: ViewStub
    private lateinit var clearViewStub: ViewStub
    private lateinit var recordingDurationStub: ViewStub
    private lateinit var videoControlStub: ViewStub
    private lateinit var backImageView: View
    private lateinit var albumContainer: ViewWrapper
    private lateinit var sideBarBgView: View
    private lateinit var frontFlashView: View
    private lateinit var menuToolsView: MenuToolsView
    private lateinit var stickerIconView: ImageView
    private lateinit var stickerContainer: ViewWrapper

    /**
     * Nullable so that resetFocusLayout does nothing if initView has not run yet.
     */
    private var videoRecordGestureLayout: VideoRecordGestureLayout? = null

    /**
     * Both flags record what the user had open before recording. hideView hides those views, and
     * showView reads the flags to bring back only what was visible.
     */
    private var speedSelectOn = false
    private var sideBarShowMore = false

    private var speedSelectView: EOAnimRadioGroup? = null
    private fun initObserver() {
        // Hides the root content while a panel such as the sticker or back panel is showing. The
        // clear-view stub is set VISIBLE in both branches. The first time a ViewStub becomes
        // visible it inflates, which runs recordClearViewHelper.initView.
        recordUIViewModel.rootViewVisible.observe(owner) { visible ->
            visible?.also {
                if (visible) {
                    rootViewStub.visibility = View.VISIBLE
                    clearViewStub.visibility = View.VISIBLE
                } else {
                    rootViewStub.visibility = View.GONE
                    clearViewStub.visibility = View.VISIBLE
                }
            }
        }

        // Each emission flips the selector between shown and hidden, and keeps speedSelectOn in
        // step so showView can restore it. Nothing happens if the layout had no speed widget.
        recordUIViewModel.performClickSpeedItem.observe(owner) {
            val speedView = speedSelectView ?: return@observe
            if (speedView.visibility == View.VISIBLE) {
                speedView.visibility = View.GONE
                speedSelectOn = false
            } else {
                speedView.visibility = View.VISIBLE
                speedSelectOn = true
            }
        }

        // Shows the selected sticker's own icon through the SDK image loader. If there is no
        // selection or no resource, it falls back to the bundled effects-sticker drawable.
        recorderStickerViewModel.selectedItem.observe(owner) {
            val icon = it?.resource?.icon
            val builtInIcon = it?.resource?.builtInIcon
            if (it?.resource != null && (icon != "" || builtInIcon != "")) {
                EffectOneSdk.imageLoader.loadImageView(stickerIconView, it!!.resource!!, null)
            } else {
                stickerIconView.setImageDrawable(activity.getDrawable(R.drawable.eo_camera_effectssticker))
            }
        }

        cameraViewModel.recordAction.observe(owner) {
            when (it) {
                // Recording start hides the editing controls and swaps the album button for the
                // video controls. Making videoControlStub visible inflates it on first use, which
                // runs recordVideoControlHelper.initView.
                RecordAction.START_RECORD -> {
                    hideView()
                    // A brightness of 1f is full brightness. It only takes effect under the
                    // front-flash conditions checked in setWindowBrightness.
                    setWindowBrightness(true, 1f)
                    albumContainer.visibility = View.GONE
                    videoControlStub.visibility = View.VISIBLE
                    musicViewModel.isShowRecorderAddMusicEvent.value = false
                }
                RecordAction.STOP_RECORD -> {
                    // Order matters here. Controls are restored and brightness reset first, then
                    // the first frame is read, and that read happens only after the stop has been
                    // processed.
                    postOnUiThread(50) {
                        updateRecordingView()
                        setWindowBrightness(false, originalWindowBrightness)
                        setEditorFirstFrame()
                    }
                }
                // After a clip is deleted, the same layout update decides between the empty and
                // non-empty states.
                RecordAction.DELETE_VIDEO -> {
                    postOnUiThread(50) {
                        updateRecordingView()
                    }
                }
                RecordAction.TAKE_PIC_START -> {
                    setWindowBrightness(true, 1f)
                }
                RecordAction.TAKE_PIC_FINISH -> {
                    setWindowBrightness(false, originalWindowBrightness)
                }
                else -> {}
            }
        }

        // Keeps sideBarShowMore in step with the expanded menu, so that hideView and showView can
        // toggle the sidebar background correctly.
        menuToolsView.setShowMoreStatusListener(object : MenuShowMoreStatusListener {
            override fun showView() {
                this@EORecorderUIManager.sideBarShowMore = true
                sideBarBgView.visibility = View.VISIBLE
            }

            override fun hideView() {
                this@EORecorderUIManager.sideBarShowMore = false
                sideBarBgView.visibility = View.INVISIBLE
            }
        })

    }

    // Uses the first frame of a single recorded clip as the editor's placeholder surface.
    private fun setEditorFirstFrame() {
        // Only a single clip with no placeholder yet gets a frame. Example: stop after the first
        // clip and its frame is stored. A second clip makes the size 2 and is skipped, so the
        // first clip's frame stays. updateRecordingView clears the placeholder once the list is
        // empty again.
        val files = cameraViewModel.recordManager.getRecordedVideoPath()
        if (files.size != 1 || EditorSurfacePlaceHolder.placeHolder != null) {
            return
        }

        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(files.first().path)
            // Time 0 microseconds, the start of the clip.
            val bitmap = retriever.getFrameAtTime(0)
            if (bitmap != null) {
                EditorSurfacePlaceHolder.placeHolder = bitmap
                // Tells observers the placeholder bitmap is ready.
                recordUIViewModel.firstFrameSet.value = Unit
            }
        } catch (e: Exception) {
            LogKit.e(TAG, "Get first frame from video failed.", e)
        } finally {
            // The retriever is released even when reading the file or decoding the frame throws.
            retriever.release()
        }

    }

    // Front flash: shows the flash overlay and raises the screen brightness while the front camera is used.
    private fun setWindowBrightness(isOpen: Boolean, brightness: Float) {
        // All three conditions must hold. Example: with flash ON but the back camera active,
        // neither the overlay nor the brightness changes.
        if (frontFlashToggleOn &&
            cameraViewModel.flashState.value != FlashState.OFF &&
            cameraViewModel.cameraDirection.value != CameraFacingId.FACING_BACK
        ) {
            frontFlashView.visibility = if (isOpen) View.VISIBLE else View.GONE
            // The attributes are written back to the window, because changing the copy alone does
            // not apply the new brightness.
            val params = activity.window.attributes
            params.screenBrightness = brightness
            activity.window.attributes = params
        }
    }

    private fun hideView() {
        // Fades the duration stub in. Its first visibility change inflates it, which runs
        // recordDurationHelper.initView.
        recordingDurationStub.animate().alpha(1f).setDuration(200).withEndAction {
            recordingDurationStub.visibility = View.VISIBLE
        }.start()

        menuToolsView.visibility = View.GONE

        backImageView.visibility = View.GONE

        stickerContainer.visibility = View.GONE

        speedSelectView?.visibility = View.GONE

        // The sidebar background is only visible while the menu is expanded, so it is only hidden
        // in that case.
        if (sideBarShowMore) {
            sideBarBgView.visibility = View.GONE
        }
    }

    private fun showView() {
        recordingDurationStub.animate().alpha(0f).setDuration(200).withEndAction {
            recordingDurationStub.visibility = View.GONE
        }.start()

        menuToolsView.visibility = View.VISIBLE

        backImageView.visibility = View.VISIBLE

        // A missing config, or a null flag, counts as enabled. Only an explicit false keeps the
        // sticker button hidden.
        val config = InnerEffectOneConfigList.configMap[RecorderInitConfig::class.java] as? RecorderInitConfig
        if (config?.enableEffectStickerBtn != false) {
            stickerContainer.visibility = View.VISIBLE
        }

        if (speedSelectOn) {
            speedSelectView?.visibility = View.VISIBLE
        }

        if (sideBarShowMore) {
            sideBarBgView.visibility = View.VISIBLE
        }
    }

    private fun updateRecordingView() {
        // With no clips left, the screen returns to its pre-recording state and the add-music
        // entry comes back. With clips remaining, the video controls stay and the album button
        // stays hidden.
        if (cameraViewModel.isRecordListEmpty()) {
            showView()
            albumContainer.visibility = View.VISIBLE
            videoControlStub.visibility = View.GONE
            musicViewModel.isShowRecorderAddMusicEvent.value = true
            // Clearing this lets setEditorFirstFrame store a frame from the next first clip.
            EditorSurfacePlaceHolder.placeHolder = null
        } else {
            showView()
            albumContainer.visibility = View.GONE
            videoControlStub.visibility = View.VISIBLE
            musicViewModel.isShowRecorderAddMusicEvent.value = false
        }
    }

    /**
     * Call once, with the recorder layout, before any other method. Observers and the back
     * callback are registered last, so every lateinit view they touch has already been assigned.
     */
    fun initView(container: View) {
        rootViewStub = container.findViewById(R.id.recorder_root_content_stub)
        rootViewStub.visibility = View.VISIBLE

        rootViewStub.visibility = View.VISIBLE

        backImageView = container.findViewById(R.id.eo_recorder_ic_back)
        // The back arrow and the system back both go through onRecorderViewClick.
        backImageView.setOnClickListener { onRecorderViewClick(this, it) }

        clearViewStub = container.findViewById(R.id.recorder_root_clear_view_stub)
        // Inflate listeners are set before anything makes these stubs visible, so each helper sees
        // its inflated view.
        clearViewStub.setOnInflateListener { _, inflated ->
            recordClearViewHelper.initView(inflated)
        }

        recordingDurationStub = container.findViewById(R.id.eo_recorder_record_duration_view)
        recordingDurationStub.setOnInflateListener { _, inflated ->
            recordDurationHelper.initView(inflated)
        }

        videoControlStub = container.findViewById(R.id.eo_recorder_right_stub_control)
        videoControlStub.setOnInflateListener { _, inflated ->
            recordVideoControlHelper.initView(inflated)
        }

        val config = InnerEffectOneConfigList.configMap[RecorderInitConfig::class.java] as? RecorderInitConfig
        // A missing config passes null as the enable flag.
        albumContainer = ViewWrapper(
            container,
            R.id.eo_recorder_right_container_album,
            config?.enableAlbumBtn
        )

        stickerIconView = container.findViewById(R.id.eo_recorder_sticker_image)

        recordButtonHelper.initView(container)

        albumButtonHelper.initView(container)

        bottomViewHelper.initView(container)

        musicViewHelper.initView(container)

        val config2 = InnerEffectOneConfigList.configMap[RecorderInitConfig::class.java] as? RecorderInitConfig
        stickerContainer = ViewWrapper(
            container,
            R.id.eo_recorder_sticker_container,
            config2?.enableEffectStickerBtn
        ).apply {
            // Repeated taps are filtered out. While the panel is open the root content is hidden,
            // and it is restored on dismiss. The default-sticker request is sent after the panel
            // is shown.
            view.setOnClickListener {
                if (!NoDoubleClickUtils.isDoubleClick(it)) {
                    val stickerPanel = EOBaseStickerPanel()
                    stickerPanel.setVisibilityListener(object : EOVisibilityListener {
                        override fun onDialogShow() {
                            recordUIViewModel.rootViewVisible.value = false
                        }
                        override fun onDialogDismiss() {
                            recordUIViewModel.rootViewVisible.value = true
                        }
                    })
                    stickerPanel.show(
                        activity.supportFragmentManager,
                        "RecorderStickerPanel"
                    )
                    recorderStickerViewModel.performSetDefaultSticker.value = Unit
                }
            }
        }

        menuToolsView = container.findViewById<MenuToolsView>(R.id.eo_recorder_sidebar).also {
            // Duet recording always uses the duet list. Otherwise the view model's menu list is
            // used, or the default list if there is none. mapNotNull drops keys that have no
            // factory in recorderItemMethodMapping.
            val keySets = if (cameraViewModel.isDuet) {
                RecorderMenuUIConfig.duetRecordMenusList
            } else {
                recorderMenuToolsViewModel.uiConfig?.menuList
                    ?: RecorderMenuUIConfig.defaultRecordMenusList
            }
            val eoMenuItemList = keySets.mapNotNull {
                RecorderItemType.recorderItemMethodMapping[it]?.invoke(
                    activity,
                    owner
                )
            }.toList()
            // Folding is on unless uiConfig turns it off. With folding off, the show count becomes
            // the item count so every item is visible, and the bar text is shown.
            val foldEnable = recorderMenuToolsViewModel.uiConfig?.foldEnabled ?: true
            it.setMaxShowCount(recorderMenuToolsViewModel.unfoldCount)
            if (!foldEnable) {
                it.setMaxShowCount(eoMenuItemList.size)
                it.addItems(eoMenuItemList)
                it.showBarTextView()
            } else {
                it.addItems(eoMenuItemList)
            }
        }

        // The five labels match speedValues by index. setCurrentItem(2) selects the standard
        // entry, 1f. Example: index 0 sets 0.3f, and an index outside the list sets 1f.
        speedSelectView = container.findViewById<EOAnimRadioGroup>(R.id.eo_recorder_speed_widget).apply {
            addItem(activity.getString(R.string.eo_camera_very_slow_mt))
            addItem(activity.getString(R.string.eo_camera_slow_mt))
            addItem(activity.getString(R.string.eo_camera_standard_mt))
            addItem(activity.getString(R.string.eo_camera_fast_mt))
            addItem(activity.getString(R.string.eo_camera_very_fast_mt))
            setCurrentItem(2)
            setOnItemChangeListener(object : EOAnimRadioGroup.OnItemChangeListener {
                override fun onItemChanged(index: Int) {
                    cameraViewModel.recordSpeed.value =
                        speedValues.getOrNull(index) ?: 1f
                }

            })
        }

        sideBarBgView = container.findViewById(R.id.eo_recorder_bg_sidebar)

        frontFlashView = container.findViewById(R.id.eo_recorder_front_flash_image_view)
        // Read before any recording can raise brightness, so it holds the window's starting value.
        originalWindowBrightness = activity.window.attributes.screenBrightness

        val gestureLayout: VideoRecordGestureLayout = container.findViewById(R.id.eo_recorder_gesture_layout)
        // The gesture listener needs the measured size, so it is set after layout.
        gestureLayout.post { c(gestureLayout, this) }
        gestureLayout.setOnZoomListener(object : OnZoomListener {
            override fun setFocusValue(
                x: Float, y: Float, viewWidth: Int, viewHeight: Int, displayDensity: Float
            ) {
                cameraViewModel.recordManager.setFocusValue(x, y, viewWidth, viewHeight, displayDensity)
            }

            override fun zoom(value: Float) {
                cameraViewModel.recordManager.setZoomValue(value)
            }
        })
        // Tap-to-focus is always allowed on this screen.
        gestureLayout.setOnFocusEnable(object : OnFocusEnable {
            override fun focusEnable(): Boolean {
                return true
            }

        })
        gestureLayout.setExposureListener(object : OnExposureListener {
            override fun setExposureValue(value: Int) {
                cameraViewModel.recordManager.setExposureValue(value)
            }
        })
        videoRecordGestureLayout = gestureLayout

        // The add-music entry starts shown, because no clip exists yet.
        musicViewModel.isShowRecorderAddMusicEvent.value = true

        initObserver()
        addActivityCallBack()
    }

    private fun addActivityCallBack() {
        // The callback is enabled from the start. Back is ignored while recording, and otherwise
        // acts exactly like tapping the back arrow.
        activity.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (cameraViewModel.recordAction.value == RecordAction.START_RECORD) {
                    return
                }
                backImageView.performClick()
            }
        })
    }

    fun resetFocusLayout() {
        // Delegates to the gesture layout's resetValues.
        videoRecordGestureLayout?.resetValues()
    }

    companion object {
        @JvmStatic
        fun onRecorderViewClick(manager: EORecorderUIManager, view: View) {
            with(manager) {
                if (!cameraViewModel.isRecordListEmpty()) {
                    val recordBackPanel = EORecordBackPanel()
                    recordBackPanel.setVisibilityListener(object : EOVisibilityListener {
                        override fun onDialogShow() {
                            recordUIViewModel.rootViewVisible.value = false
                        }
                        override fun onDialogDismiss() {
                            recordUIViewModel.rootViewVisible.value = true
                        }
                    })
                    recordBackPanel.show(activity.supportFragmentManager, "EORecordBackPanel")
                } else {
                    activity.finish()
                }
            }
        }

        private const val TAG = "EORecorderUIManager"
        /**
         * Indexed by the speed selector's position, from the slowest to the fastest entry.
         */
        private val speedValues = listOf(0.3f, 0.5f, 1f, 2f, 3f)

        @JvmStatic
        fun c(gestureLayout: VideoRecordGestureLayout, manager: EORecorderUIManager) {
            gestureLayout.setOnGestureListener(
                VESDKGestureDelegateListener(
                    manager.cameraViewModel.recordManager,
                    gestureLayout.measuredWidth,
                    gestureLayout.measuredHeight
                )
            )
        }
    }
}
