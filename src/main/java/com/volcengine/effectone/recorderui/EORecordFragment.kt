/*
 * Runs the camera recording screen: it builds the recorder from intent extras and the camera
 * ViewModel's initial config, then routes filter, beauty, sticker, music and duet choices to the
 * camera ViewModel and its record manager. All ViewModels come from the host activity, so other
 * screens on that activity see the same state. Setup order matters: onCreate binds the fragment
 * lifecycle and prepares the SDK, while onViewCreated sets up the recorder and composer before
 * registering observers. When the UI ViewModel emits captured media, finishWithMedia picks the
 * background music and extras and hands everything to the configured finish action.
 */
package com.volcengine.effectone.recorderui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bytedance.keva.KevaBuilder
import com.ss.android.vesdk.VEUtils
import com.volcengine.auth.api.EOAuthorizationInternal
import com.volcengine.auth.ve.VEInit
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.base.PhotoEditingMode
import com.volcengine.effectone.data.EditorSurfacePlaceHolder
import com.volcengine.effectone.filter.EOFilterItem
import com.volcengine.effectone.filter.FilterIntensity
import com.volcengine.effectone.filter.FilterViewModel
import com.volcengine.effectone.music.base.EOBaseMusicViewModel
import com.volcengine.effectone.music.data.EOBaseMusicItem
import com.volcengine.effectone.recordersdk.base.CameraFacingId
import com.volcengine.effectone.recordersdk.base.DuetMicrophoneState
import com.volcengine.effectone.recordersdk.base.EORecorderSDKConfig
import com.volcengine.effectone.recordersdk.base.RecordAction
import com.volcengine.effectone.recordersdk.base.RecordMediaItem
import com.volcengine.effectone.recordersdk.base.RecordMediaType
import com.volcengine.effectone.recorderui.base.EORecorderUIManager
import com.volcengine.effectone.recorderui.beauty.BeautyViewModel
import com.volcengine.effectone.recorderui.beauty.data.ComposerItem
import com.volcengine.effectone.recorderui.duet.DuetViewModel
import com.volcengine.effectone.recorderui.duet.RecorderDuetItem
import com.volcengine.effectone.recorderui.duet.getVideoFileDurationString
import com.volcengine.effectone.recorderui.viewmodel.CameraViewModel
import com.volcengine.effectone.recorderui.viewmodel.FirstImageViewModel
import com.volcengine.effectone.recorderui.viewmodel.RecoderEventTrackViewModel
import com.volcengine.effectone.recorderui.viewmodel.RecordUIViewModel
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.sticker.EOBaseStickerViewModel
import com.volcengine.effectone.sticker.data.EOBaseStickerItemWrapper
import com.volcengine.effectone.ui.BaseFragment
import com.volcengine.effectone.utils.runOnUiThread
import kotlinx.coroutines.CoroutineScope

/**
 * Open so it can be subclassed; every collaborator is a lazy property, so none is created until
 * first use after the fragment is attached.
 */
open class EORecordFragment : BaseFragment() {

    override fun getFragmentTag() = "EORecordFragment"

    /**
     * Internal rather than private, so other code in the same module can reach the camera state;
     * requireActivity throws if first accessed before attach.
     */
    internal val cameraViewModel: CameraViewModel by lazy {
        CameraViewModel.get(requireActivity())
    }
    private val beautyViewModel: BeautyViewModel by lazy {
        BeautyViewModel.get(requireActivity())
    }

    private val recordUIViewModel: RecordUIViewModel by lazy {
        RecordUIViewModel.get(requireActivity())
    }

    private val filterViewModel: FilterViewModel by lazy {
        FilterViewModel.get(requireActivity())
    }

    private val firstImageViewModel: FirstImageViewModel by lazy {
        FirstImageViewModel.get(requireActivity())
    }

    private val duetViewModel: DuetViewModel by lazy {
        DuetViewModel.get(requireActivity())
    }

    private val recorderEventTrackViewModel: RecoderEventTrackViewModel by lazy {
        RecoderEventTrackViewModel.get(requireActivity())
    }

    /**
     * Takes viewLifecycleOwner, so it must first be touched after onCreateView returns a view;
     * initView in onViewCreated is its first use here.
     */
    private val recorderUIManager: EORecorderUIManager by lazy {
        EORecorderUIManager(
            requireActivity(),
            viewLifecycleOwner
        )
    }

    private val recorderStickerViewModel: EOBaseStickerViewModel by lazy {
        EOBaseStickerViewModel.get(requireActivity())
    }

    private val musicViewModel: EOBaseMusicViewModel by lazy {
        EOBaseMusicViewModel.get(requireActivity())
    }

    /**
     * Runs last in onViewCreated, after the recorder and composer are set up. LiveData hands an
     * observer its latest value once the view is started, so the duet layout set earlier in
     * onViewCreated reaches applyDuetItem without being emitted again.
     */
    private fun initObserver() {
        recorderEventTrackViewModel.initObserver(viewLifecycleOwner)
        // The UI ViewModel emits the captured media list here when recording is finished; null or
        // empty lists are ignored downstream.
        recordUIViewModel.finishLiveData.observe(viewLifecycleOwner) {
            finishWithMedia(it)
        }
        filterViewModel.filterChanged.observe(viewLifecycleOwner) {
            applyFilter(it)
        }
        filterViewModel.filterIntensity.observe(viewLifecycleOwner) {
            updateFilterIntensity(it)
        }
        beautyViewModel.beautyChanged.observe(viewLifecycleOwner) {
            syncBeauty()
        }
        beautyViewModel.beautyIntensityChanged.observe(viewLifecycleOwner) {
            applyBeauty(it)
        }
        musicViewModel.musicRecorderSelectEvent.observe(viewLifecycleOwner) {
            applyMusic(it)
        }
        musicViewModel.musicClearEvent.observe(viewLifecycleOwner){
            clearMusic(it)
        }
        recorderStickerViewModel.selectedItem.observe(viewLifecycleOwner) {
            applySticker(it)
        }
        duetViewModel.currentDuetLayout.observe(viewLifecycleOwner) {
            applyDuetItem(it)
        }
        duetViewModel.performSwitchLayout.observe(viewLifecycleOwner) {
            swapDuetLayout(it)
        }
        cameraViewModel.duetMicroPhoneState.observe(viewLifecycleOwner) {
            updateDuetMicrophone(it)
        }
    }

    /**
     * Binds the camera ViewModel to the fragment lifecycle, not the view lifecycle, so it outlives
     * view recreation; SDK init and the key-value store context are set before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraViewModel.injectLifeCycle(lifecycle)
        EOAuthorizationInternal.checkRecorderFuncId(requireActivity(), requireCoroutineScope())
        VEInit.init()
        KevaBuilder.getInstance().setContext(AppSingleton.instance)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.eo_recorder_fragment_record_root, container, false
        )
    }

    /**
     * Releases the shared editor surface placeholder only when the fragment itself is destroyed,
     * not when just its view is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        EditorSurfacePlaceHolder.release()
    }

    override fun onPause() {
        // Only an active recording is stopped; posting Unit to stopRecord asks the UI layer to
        // stop, before the base class pauses.
        val recordAction = cameraViewModel.recordAction.value
        if (recordAction == RecordAction.START_RECORD) {
            recordUIViewModel.stopRecord.value = Unit
        }
        super.onPause()
    }

    /**
     * Each resume re-queries the first media item, resets the focus overlay and re-registers the
     * camera-open callback.
     */
    override fun onResume() {
        super.onResume()
        firstImageViewModel.queryFirstMedia(viewLifecycleOwner)
        recorderUIManager.resetFocusLayout()
        cameraViewModel.recordManager.onCameraOpen {
            // The callback may arrive off the main thread, and LiveData.value may only be set on
            // the main thread, so the result and composer reset are posted to the UI thread.
            runOnUiThread {
                cameraViewModel.cameraOpenResult.value = true
                cameraViewModel.resetComposerNodes()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val surfaceViewContainer =
            view.findViewById<ViewGroup>(R.id.surface_view_container)
        // Missing extras fall back to a non-duet session with empty duet paths.
        cameraViewModel.isDuet = activity?.intent?.getBooleanExtra("isDuet", false)?: false

        cameraViewModel.duetVideoPath = activity?.intent?.getStringExtra("duetVideoPath")?:""
        cameraViewModel.duetAudioPath = activity?.intent?.getStringExtra("duetAudioPath")?:""
        val config = EORecorderSDKConfig().also {
            it.surfaceViewContainer = surfaceViewContainer
            // The recorder config takes a Boolean, so any facing other than FACING_FRONT selects
            // the back camera.
            it.defaultFrontCamera =
                cameraViewModel.initConfig.defaultCameraDirection == CameraFacingId.FACING_FRONT
            it.defaultResolution = cameraViewModel.initConfig.defaultResolution.value
            it.isDuet = cameraViewModel.isDuet
            it.duetVideoPath = cameraViewModel.duetVideoPath
            it.duetAudioPath = cameraViewModel.duetAudioPath
        }
        var duetItem: RecorderDuetItem? = null
        if (cameraViewModel.isDuet) {
            val fileInfo = VEUtils.getVideoFileInfo(cameraViewModel.duetVideoPath)
            // A missing file info is only logged; duet setup still continues with the default
            // layout.
            if (fileInfo == null) {
                LogKit.e("EORecordFragment", "duet fileInfo is null", null)
            }
            // The default layout is stored in currentDuetLayout and marked loaded, and the same
            // item is passed to initComposerResource below; it stays null outside duet mode.
            duetItem = duetViewModel.defaultSelectedDuetItem()
            duetViewModel.currentDuetLayout.value = duetItem
            duetViewModel.defaultDuetLoaded = true

        }
        /**
         * 2.初始化录制
         */
        cameraViewModel.recordManager.initRecorder(config)

        /**
         * 3.初始化滤镜和美颜
         */

        cameraViewModel.initComposerResource(
            beautyViewModel.defaultSelectedComposerItem(),
            null,
            duetItem
        )

        recorderUIManager.initView(view)

        // Given the root view, coroutine scope and activity as a hook for extra views; its body
        // here does nothing.
        addInternalView(view as ViewGroup, requireCoroutineScope(), requireActivity())

        initObserver()
    }

    private fun addInternalView(
        viewGroup: ViewGroup,
        scope: CoroutineScope,
        activity: FragmentActivity
    ) {

    }

    private fun applyFilter(filterItem: EOFilterItem?) {
        filterItem ?: return
        cameraViewModel.setFilter(filterItem)
    }

    /**
     * Only the numeric intensity goes to the camera; which filter it applies to is whatever
     * setFilter last set.
     */
    private fun updateFilterIntensity(filterIntensity: FilterIntensity?) {
        filterIntensity ?: return
        cameraViewModel.updateFilterIntensity(filterIntensity.intensity)
    }

    private fun applyBeauty(composerItem: ComposerItem?) {
        composerItem ?: return
        cameraViewModel.updateBeauty(composerItem)
    }

    /**
     * A beauty state change rebuilds the whole composer list; the emitted value itself is ignored.
     */
    private fun syncBeauty() {
        cameraViewModel.setBeauty(
            beautyViewModel.buildComposerList())
    }


    /**
     * Example: in MODE_PICTURE with a single IMAGE item, no music is passed on; with a video or
     * two items, the music currently selected in the recorder is used. In duet mode the extra
     * bundle carries duet_editing_mode=true, and with the microphone OFF the duet video's path and
     * duration replace any chosen music. If no finish action is configured, nothing happens.
     */
    private fun finishWithMedia(mediaList: List<RecordMediaItem>?) {
        if (mediaList.isNullOrEmpty()) {
            return
        }
        val onlyOnePhotoEditing = checkPhotoEditingMode(mediaList)
        var bgmItem: EOBaseMusicItem? =
            if (onlyOnePhotoEditing) null else musicViewModel.musicRecorderSelectEvent.value
        var extra: Bundle? = null
        if (cameraViewModel.isDuet) {
            extra = Bundle()
            extra.putBoolean("duet_editing_mode", true)
            if (cameraViewModel.duetMicroPhoneState.value == DuetMicrophoneState.OFF) {
                // with the microphone off, the duet video's own sound is used as the music
                val duetVideoPath = cameraViewModel.duetVideoPath
                val duration =
                    getVideoFileDurationString(duetVideoPath)
                bgmItem = EOBaseMusicItem("", duetVideoPath, duration, true)
            }
        }

        val finishAction = cameraViewModel.initConfig.finishAction
        finishAction?.invoke(requireActivity(), mediaList, bgmItem, extra)
    }

    private fun checkPhotoEditingMode(mediaList: List<RecordMediaItem>): Boolean {
        val editingMode = EffectOneSdk.photoEditingMode
        // All three must hold: picture mode, exactly one item, and that item is an image.
        return editingMode == PhotoEditingMode.MODE_PICTURE &&
                mediaList.size == 1 &&
                mediaList[0].type == RecordMediaType.IMAGE
    }

    private fun applySticker(stickerItem: EOBaseStickerItemWrapper?) {
        stickerItem ?: return
        // An empty absPath stands for no sticker; setSticker is still called with it, so the
        // camera is told to clear the current sticker.
        var stickerPath = stickerItem.resource.absPath
        cameraViewModel.setSticker(stickerPath)
        if (stickerPath.isEmpty()) {
            //noSticker
            beautyViewModel.updateBeautyConflictWithSticker(true)
        } else {
            beautyViewModel.updateBeautyConflictWithSticker(false)
        }
        // After the flag changes, the beauty ViewModel is asked to notify listeners and refresh
        // its side bar state.
        beautyViewModel.notifyBeautyChanged()
        beautyViewModel.triggerBeautySideBarState()
    }

    /**
     * Acts only in duet mode; every state other than ON mutes the microphone. This shares
     * muteAudioRecording with the music handlers, so the latest call wins.
     */
    private fun updateDuetMicrophone(duetMicroPhoneState: DuetMicrophoneState?) {
        duetMicroPhoneState ?: return
        if (cameraViewModel.isDuet) {
            cameraViewModel.recordManager.muteAudioRecording(duetMicroPhoneState != DuetMicrophoneState.ON)
        }
    }

    /**
     * Picking music mutes the microphone so the recording keeps only the background track; a null
     * path becomes an empty BGM, and unselecting clears the BGM and unmutes.
     */
    private fun applyMusic(music: EOBaseMusicItem?) {
        music ?: return
        if (music.isSelect) {
            cameraViewModel.currentBGM = music.absPath ?: ""
            cameraViewModel.recordManager.muteAudioRecording(true)
        } else {
            cameraViewModel.currentBGM = ""
            cameraViewModel.recordManager.muteAudioRecording(false)
        }
    }

    private fun clearMusic(clear: Boolean?) {
        // Any non-null value, even false, clears the music.
        clear?: return
        // Setting the select event to null also re-delivers null to applyMusic, which returns
        // early, and leaves finishWithMedia with no recorder music.
        musicViewModel.musicRecorderSelectEvent.value = null
        cameraViewModel.currentBGM = ""
        cameraViewModel.recordManager.muteAudioRecording(false)
    }

    private fun applyDuetItem(duetItem: RecorderDuetItem?) {
        duetItem ?: return
        cameraViewModel.changeDuetItem(duetItem)
    }

    /**
     * The Unit value is only a trigger; a null value is skipped.
     */
    private fun swapDuetLayout(unit: Unit?) {
        unit ?: return
        cameraViewModel.swapDuetLayout()
    }
}
