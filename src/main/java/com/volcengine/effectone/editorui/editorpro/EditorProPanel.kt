/*
 * Hosts an editing panel that combines a bottom function bar with a multi-track timeline and keeps
 * both in step with the editor manager and its player. onCreate sets up the shared TrackPanelKit.
 * onViewCreated then calls initView to build the bar, the TrackPanelPresenter and the observers,
 * registers the back callback and the album launcher, and watches the parent's layout to derive
 * visibility. Model changes reach updateTrackPanelData through an IEditorListener, which refills
 * the lane lists held in EditorViewModel. Music, sound-effect and album actions go through the
 * editor manager's APIs and post an EditorSelectSlotEvent on OneLiveDataBus, which
 * handleSelectSlot turns into a timeline selection. onDestroyView and onDestroy remove the
 * listeners and release the panel.
 */
package com.volcengine.effectone.editorui.editorpro

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.support.v4.media.session.q
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.ViewModelProvider
import app.editor.FunctionBarViewModelSupplier
import clip.track.LaneComparator
import app.editor.BottomPanelController
import app.editor.FunctionBar
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLEPlayerState
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLESeekFlag
import com.bytedance.ies.nle.editor_jni.NLESegmentEffect
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.ss.ugc.android.editor.bottom.functions.ShowPanelFragmentEvent
import com.ss.ugc.android.editor.track.PlayPositionState
import com.ss.ugc.android.editor.track.TrackPanel
import com.volcengine.ck.album.AlbumEntrance
import com.volcengine.ck.album.base.AlbumConfig
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.api.BGMItem
import com.volcengine.easyeditor.api.MediaItem
import com.volcengine.easyeditor.api.SoundEffectItem
import com.volcengine.easyeditor.data.TrackType
import com.volcengine.easyeditor.listener.IEditorListener
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.easyeditor.utils.FrameInterpolator
import com.volcengine.easyeditor.utils.WeakHandler
import com.volcengine.easyeditor.utils.hasAudio
import com.volcengine.easyeditor.utils.isMainTrackVolumeEnabled
import com.volcengine.easyeditor.utils.msToUs
import com.volcengine.easyeditor.utils.usToMs
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.editorpro.event.EditorSeekEvent
import com.volcengine.effectone.editorui.editorpro.event.EditorSelectMainTrackSlotByTimeEvent
import com.volcengine.effectone.editorui.editorpro.event.EditorSelectSlotEvent
import com.volcengine.effectone.editorui.editorpro.event.EditorUnselectTransitionEvent
import com.volcengine.effectone.editorui.editorpro.event.EditorVideoReplaceEvent
import com.volcengine.effectone.editorui.editorpro.handler.BGMFunctionHandler
import com.volcengine.effectone.editorui.editorpro.handler.SoundFunctionHandler
import com.volcengine.effectone.editorui.editorpro.handler.TransitionFunctionHandler
import com.volcengine.effectone.editorui.editorpro.handler.VideoFunctionHandler
import com.volcengine.effectone.editorui.ratio.RatioViewModel
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.editorui.root.EditorUIEventViewModel
import com.volcengine.effectone.event.OneLiveDataBus
import com.volcengine.effectone.music.base.EOBaseMusicViewModel
import com.volcengine.effectone.music.data.EOBaseMusicItem
import com.volcengine.effectone.ui.BaseFragment
import com.volcengine.effectone.utils.StringUtil
import com.volcengine.effectone.utils.postOnUiThread
import com.volcengine.effectone.utils.runOnUiThread
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory
import com.volcengine.effectone.widget.EOCommonDialog
import com.volcengine.effectone.widget.EOToaster
import app.camera2.MiscCompat
import editor.bottompanel.PanelItem
import editor.bottompanel.Alignment
import editor.bottompanel.PanelFragmentController
import registry.ItemRegistry
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core.SegmentDurationUtil.effectsChanged
import app.core.SegmentDurationUtil.getCachedTrackType
import app.core.SegmentDurationUtil.findTrackBySlotId
import app.dispatch4.VideoComposeHandler
import trackcache.TrackPanelPaths
import clip.track.TrackInfo
import trackkit.TrackPanelKit
import multitrack.ui.TrackPanelPresenter
import trackstate.SelectType
import trackstate.TimeRange
import trackstate.TrackSelectionEvent
import trackstate.VideoTracksState
import trackstyle.MainTrackStyle
import trackstyle.TrackPanelTheme
import trackui.ColorTimeLinePainter
import timeline.DragTarget
import viewmodel.EditorViewModel

/**
 * Fragment whose view-model fields are activity-scoped, so they share state with the other screens
 * of the same activity; the timeline presenter, the bottom-bar controller and the listener fields
 * below belong to this fragment alone.
 */
class EditorProPanel : BaseFragment() {

    companion object {
        const val TAG = "EditorProPanel"
        /**
         * Delay in milliseconds that handleBackPressedEnabledChanged waits before it calls play or
         * pause once the panel becomes visible.
         */
        const val DELAY_DURATION = 100L // 100ms

        /** The album launcher's result (its ActivityResultCallback). */
        @JvmStatic
        fun j(panel: EditorProPanel, select: List<IMaterialItem>) = panel.processAlbumResult(select)
    }

    override fun getFragmentTag(): String {
        // Falls back to TAG when the fragment was added without a tag.
        return tag ?: TAG
    }

    /**
     * Lazy, and it goes through requireActivity(), so the first read must come after the fragment
     * is attached or it throws.
     */
    internal val editorRootViewModel by lazy { EditorRootViewModel.get(requireActivity()) }
    var functionBarController: FunctionBar? = null
    var trackPanelController: TrackPanelPresenter? = null
    internal var trackPanel: TrackPanel? = null

    /**
     * Declared nullable; initView builds the TrackPanelPresenter only when this is non-null, and
     * the handlers that need the presenter then return early.
     */
    private val trackPanelViewModel: EditorViewModel? by lazy {
        ViewModelProvider(requireActivity()).get(EditorViewModel::class.java)
    }
    internal val editorProViewModel by lazy { EditorProViewModel.get(requireActivity()) }
    private val musicViewModel by lazy { EOBaseMusicViewModel.get(requireActivity()) }
    internal val editorUIEventViewModel by lazy { EditorUIEventViewModel.get(requireActivity()) }
    private val ratioViewModel by lazy { RatioViewModel.get(requireActivity()) }

    /**
     * FrameInterpolator calls back here with msg.arg1 as a position in milliseconds, and the value
     * is converted with msToUs before it reaches the track panel's play state.
     */
    private val updatePositionHandler = object : WeakHandler.IHandler {
        override fun handleMsg(msg: Message) {
            trackPanel?.updatePlayState(PlayPositionState(msg.arg1.toLong().msToUs()))
        }
    }
    val frameInterpolator = FrameInterpolator(updatePositionHandler)

    /**
     * Computed once on first use and then reused for every limit check.
     */
    private val maxSoundEffectCount: Int by lazy {
        MaxSoundEffectCountProvider()
    }

    /**
     * Returns true when another sound effect may be added. If any API in the chain is null the
     * count is 0, so the check passes. At or above the limit it shows a toast and returns false;
     * it also returns false without a toast if the fragment is detached. For example, with a limit
     * of 10, a count of 9 returns true and a count of 10 returns false.
     */
    private fun checkSoundEffectMaxCount(): Boolean {
        val soundEffectCount = editorRootViewModel.editorManager
            ?.audioApi
            ?.soundEffectApi
            ?.getSoundEffectCount() ?: 0
        if (soundEffectCount >= maxSoundEffectCount) {
            val context = activity ?: return false
            EOToaster.show(
                context,
                context.resources.getString(R.string.eo_album_material_limit_tips, maxSoundEffectCount)
            )
            return false
        }
        return true
    }

    /**
     * Created disabled; handleBackPressedEnabledChanged turns it on while the panel is visible. A
     * back press first lets the bottom panel close a child, step back a fragment or re-show its
     * current item. Only when none of that is handled does it confirm or leave.
     */
    private val onBackPressedCallback = object: OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            val handled = (functionBarController as BottomPanelController?)?.run {
                if(dismissChild()){
                    return@run true
                }
                (listeners?.currentFragment as PanelFragmentController?)?.shouldToBackFragment(true)
                // With no panel navigator the press counts as unhandled and falls through to the
                // edited check below.
                return@run if (panel == null) false else showItem(getViewModel().currentItem)
            } ?: false
            if (!handled) {
                // Unsaved edits pause playback and ask for confirmation; an unedited session
                // leaves at once.
                if (editorProViewModel.hasBeenEdited()) {
                    editorProViewModel.pauseIfNeeded()
                    showBackConfirmDialog()
                } else {
                    dismissAndCancel()
                }
            }
        }
    }

    /**
     * Only the confirm button has a listener, so cancelling just closes the dialog and keeps the
     * panel open.
     */
    private fun showBackConfirmDialog() {
        EOCommonDialog.Builder(requireActivity())
            .setTitle(R.string.eo_base_popup_confirmcancel)
            .setContent(R.string.eo_base_popout_cancelwarn)
            .setConfirmText(R.string.eo_base_popout_confirm)
            .setCancelText(R.string.eo_base_popout_no)
            .setConfirmListener {
                dismissAndCancel()
            }
            .show()
        }

    /**
     * Shared exit path for both the back callback and the confirm dialog.
     */
    internal fun dismissAndCancel() {
        musicViewModel.isShowAddMusicEvent.value = true
        editorProViewModel.shouldResetOnPanelCollapse()
        // The callback must be disabled before re-dispatching; otherwise the dispatcher would
        // route the press straight back into handleOnBackPressed.
        onBackPressedCallback.isEnabled = false
        // With this callback off, the dispatcher hands the press to the next enabled callback or
        // to the activity's default back handling.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.one_editor_layout_editor_pro_panel, container, false)
    }

    /**
     * Runs before any view exists. initTrackPanel itself returns early when the shared kit is
     * already initialized, so repeated fragment creation reuses the first config.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTrackPanel()
    }

    /**
     * Set in onViewCreated; it stays null until then.
     */
    internal var editorProAlbumLauncher: ActivityResultLauncher<AlbumConfig>? = null

    /**
     * Builds a fresh BottomPanelController for the bottom container, wires its navigator,
     * observers and function handlers, then sets up the timeline and all the model and music
     * observers. The observers of the timeline events bind to viewLifecycleOwner, so this must run
     * only after the view is created, as onViewCreated does. It does nothing when the layout has
     * no bottom-bar container.
     */
    fun initView(rootView: ViewGroup) {
        if (rootView.findViewById<View>(R.id.editor_pro_bottom_bar_container) == null) {
            return
        }
        val hostActivity = requireActivity()
        val bottomBarContainerId = R.id.editor_pro_bottom_bar_container
        // A new controller is built on every call, so the isInitialized check below sees this
        // controller only.
        val functionBarController = BottomPanelController(
            hostActivity, bottomBarContainerId
        )
        val functionBarConfig = EditorProFunctionBarConfig()
        if (!functionBarController.isInitialized) {
            functionBarController.functionBarConfig = functionBarConfig
            val functionItems = functionBarConfig.createFunctionItemList()
            if (functionItems != null) {
                functionBarController.getViewModel().setRootFunctionList(functionItems)
                // The registry gets its root item only when the bar config yields a function list.
                val panel = ItemRegistry(2)
                HashMap<String, Any>()

                // root node of the function bar tree, holding all top-level items
                val rootItem = PanelItem()
                val subItems = ArrayList<PanelItem>()
                rootItem.subItems = subItems
                rootItem.title = null
                rootItem.width = null
                rootItem.height = null
                rootItem.tag = "root_item"
                rootItem.enabled = true
                rootItem.selected = false
                rootItem.alignment = Alignment.CENTER
                rootItem.children = ArrayList()
                // The top-level function items become the root's subItems; its children list stays
                // empty.
                subItems.addAll(functionItems)

                panel.root = rootItem

                functionBarController.panelState = panel
            }

            // panelState is assigned only in the block above, so without a function list neither
            // the navigator nor the listener holder is wired.
            val fxPanel = functionBarController.panelState
            if (fxPanel != null) {
                // The same navigator object is stored as the listener holder's fragmentHolder and
                // as the controller's panel.
                val navigator = q(
                    functionBarController.getViewModel(),
                    fxPanel,
                    functionBarController.panelListener
                )
                val listeners = VideoComposeHandler().apply {
                    fragmentHolder = navigator
                    pending = LinkedHashSet()
                    // Wrapped in lazy, so the supplier runs on first access to parser, not here.
                    parser = lazy(FunctionBarViewModelSupplier(hostActivity, 19))
                }
                functionBarController.listeners = listeners
                functionBarController.panel = navigator
            }
            // These three observers and the panel-show observer are bound to the activity
            // lifecycle, so they stay registered across this fragment's view recreation.
            functionBarController.getViewModel().funcItemClickState.observe(hostActivity) {
                functionBarController.onFuncItemClick(it)
            }
            functionBarController.getViewModel().backToRootStateChanged.observe(hostActivity) {
                functionBarController.onBackToRoot(it)
            }
            functionBarController.getViewModel().backIconClickState.observe(hostActivity) {
                functionBarController.onBackIconClick(it)
            }

            EffectOneViewModelFactory.viewModelProvider(hostActivity)
                .get(ShowPanelFragmentEvent::class.java)
                .b
                .observe(hostActivity) {
                functionBarController.onShowPanel(it)
            }

            // Set before the handlers are added; each handler gets the same bottom panel container
            // id for its sub-panels.
            functionBarController.isInitialized = true
            functionBarController.addListener(
                VideoFunctionHandler(requireActivity(), R.id.editor_pro_bottom_panel_container)
            )
            functionBarController.addListener(
                BGMFunctionHandler(requireActivity(), R.id.editor_pro_bottom_panel_container)
            )
            functionBarController.addListener(
                SoundFunctionHandler(requireActivity(), R.id.editor_pro_bottom_panel_container)
            )

            functionBarController.addListener(
                TransitionFunctionHandler(requireActivity(), R.id.editor_pro_bottom_panel_container)
            )

        } else {
            error("Duplicate initialization.")
        }
        if (!functionBarController.isInitialized) {
            error("You haven not init BottomPanel yet.")
        }
        // The call is posted to the UI thread, so the bar appears on a later loop pass, not during
        // initView.
        val fragmentHelper = functionBarController.navigator
        try {
            postOnUiThread {
                fragmentHelper.showFunctionBar(bottomBarContainerId, hostActivity)
            }
        } catch (e: Throwable) {
            LogKit.e("NLEDebugUtils", "show fragment fail", e)
        }
        // The field is assigned only here, after setup; until then the back callback and the icon
        // and clickable-state updates see null and skip the bar.
        this.functionBarController = functionBarController

        val trackPanel: TrackPanel = rootView.findViewById(R.id.editor_pro_track_panel)
        // The timeline colour is read from resources through the panel's own context.
        trackPanel.setTimeLinePainter(ColorTimeLinePainter(trackPanel.context.getColor(R.color.eo_track_panel_timeline_color)))
        // Tapping the empty audio lane opens the music list through the music view model.
        trackPanel.setOnClickNullAudioTrack {
            musicViewModel.showEditorProMusicListEvent.value = true
        }
        val trackPanelViewModel = this.trackPanelViewModel
        // When this is null, updateTrackPanelData, handleSelectSlot and
        // handleSelectMainTrackSlotByTime all return early.
        trackPanelController = if (trackPanelViewModel != null) {
            TrackPanelPresenter(requireActivity(), trackPanel, trackPanelViewModel)
        } else {
            null
        }
        this.trackPanel = trackPanel

        // Must come after trackPanelController is set, because the listener wiring inside it is
        // skipped when the presenter is null.
        initTrackPanelListener()

        // Every player position update goes to updatePlaybackPosition, which ignores it unless
        // playback is running.
        editorRootViewModel.editorManager?.playerApi?.currentPositionLiveData?.observe(
            requireActivity()
        ) { currentPosition ->
            updatePlaybackPosition(currentPosition)
        }
        // Kept in a field so onDestroyView can remove this exact instance from the editor manager.
        val editorListener = object : IEditorListener{
            override fun onDataChanged(nleModel: NLEModel) {
                updateTrackPanelData(nleModel)
            }
        }
        this.editorListener = editorListener
        editorRootViewModel.editorManager?.addEditorListener(editorListener)

        // Visibility of the panel drives both the back callback and play, pause or finish through
        // handleBackPressedEnabledChanged.
        editorProViewModel.visibility.observe(requireActivity()) {
            handleBackPressedEnabledChanged(it)
        }

        musicViewModel.musicEditorProSelectEvent.observe(requireActivity()) {
            handleMusicItemSelected(it)
        }

        musicViewModel.soundEffectSelectEvent.observe(requireActivity()) {
            addSoundEffectFromMusic(it)
        }

        musicViewModel.soundEffectReplaceEvent.observe(requireActivity()) {
            replaceSelectedSoundEffect(it)
        }

        // Any change of the music menu list refreshes the add or replace BGM icon.
        musicViewModel.showEditorProMusicFunMenuList.observe(requireActivity()) {
            updateBgmFunctionIcon()
        }
    }

    /**
     * Turns an editor model into timeline state. It updates the main-track node, decides whether
     * the lanes must be rebuilt by comparing against the previous stage, and if so refills the
     * per-kind lane lists. It then always refreshes duration, model, mute and change flags. The
     * stage model saved at the end is the baseline for the next call's comparison.
     */
    private fun updateTrackPanelData(nleModel: NLEModel) {
        val trackPanelController = trackPanelController ?: return
        val viewModel = trackPanelController.editorViewModel
        val logTag = viewModel.logTag
        // Nothing at all is updated when the stage cannot be cast to an NLEModel.
        val stageModel = NLEModel.dynamicCast(nleModel.stage) ?: return
        val mainTrackNode = viewModel.mainTrackNode
        val mainTrack = nleModel.mainTrack
        // The main-track node is set on the first call, or when the previous main track's id
        // differs from the current main track's stage id; otherwise it keeps its value.
        if (mainTrack != null) {
            val stage = mainTrack.stage
            val lastMainTrack = viewModel.lastStageModel?.mainTrack
            if (lastMainTrack == null) {
                mainTrackNode.value = mainTrack
                Log.d(logTag, "diff: init mainTrack")
            } else if (lastMainTrack.stringId != stage?.stringId) {
                mainTrackNode.value = mainTrack
            }
        }
        val effectTracks = viewModel.effectTracks
        val adjustTracks = viewModel.adjustTracks
        val filterTracks = viewModel.filterTracks
        val textTracks = viewModel.textTracks
        val audioTracks = viewModel.audioTracks
        val stickerTracks = viewModel.stickerTracks
        val subVideoTracks = viewModel.subVideoTracks
        // Reset on every call; only the video-lane comparison below sets it again.
        viewModel.videoTrackChanged = false
        val oldSortedTracks = viewModel.lastStageModel?.sortedTracks

        // compare with the previous stage to decide whether the track lanes have to be rebuilt
        val needRebuild = run {
            // With no previous stage, which is the first call, the lanes are always built.
            if (oldSortedTracks == null) {
                return@run true
            }
            val sortedTracks = stageModel.sortedTracks
            // A change in track count notifies the view model of the list change and forces a
            // rebuild.
            if (oldSortedTracks.size != sortedTracks.size) {
                viewModel.handleTrackListChange(oldSortedTracks, sortedTracks)
                return@run true
            }
            for (index in 0 until sortedTracks.size) {
                val oldTrack = oldSortedTracks[index]
                val newTrack = sortedTracks[index]
                // Effects are compared whenever either track at this index is the main track, and
                // any difference forces a rebuild.
                if (oldTrack.mainTrack || newTrack.mainTrack) {
                    if (effectsChanged(oldTrack.videoEffects, newTrack.videoEffects)) {
                        return@run true
                    }
                }
                // Tracks are compared index by index. A non-main track whose id differs at the
                // same index forces a rebuild when it is not video. For video tracks it forces one
                // only if isVideoTrackChanged says so. For example, with three tracks on both
                // sides and differing sub-video ids at index 1 but no reported video change, the
                // loop moves on to index 2.
                if (!oldTrack.mainTrack && oldTrack.stringId != newTrack.stringId) {
                    if (getCachedTrackType(oldTrack) != NLETrackType.VIDEO) {
                        viewModel.handleTrackListChange(oldSortedTracks, sortedTracks)
                        return@run true
                    }
                    if (EditorViewModel.isVideoTrackChanged(oldTrack, newTrack)) {
                        viewModel.videoTrackChanged = true
                        return@run true
                    }
                }
            }
            // No rebuild: the lane lists keep their contents and only the values after this block
            // are refreshed.
            false
        }

        if (needRebuild) {
            // The view model's own list objects are cleared and refilled in place, then published
            // again below.
            subVideoTracks.clear()
            stickerTracks.clear()
            filterTracks.clear()
            adjustTracks.clear()
            audioTracks.clear()
            textTracks.clear()
            effectTracks.clear()
            // Effect slots are collected by layer across all video and effect tracks, so one
            // effect lane is made per layer, not per track.
            val effectSlotsByLayer = LinkedHashMap<Int, ArrayList<NLETrackSlot>>()
            // Disabled tracks, and tracks whose TRACK_VISIBLE extra is "0", get no lane; any other
            // value of that extra counts as visible.
            val visibleTracks = nleModel.tracks.filter {
                it.enable && it.getExtra("TRACK_VISIBLE") != "0"
            }
            for (track in visibleTracks) {
                when (getCachedTrackType(track)) {
                    // Text stickers and text templates go to text lanes, info and image stickers
                    // to sticker lanes, and any other sticker resource type gets no lane.
                    NLETrackType.STICKER -> {
                        if (track.resourceType != NLEResType.TEXT_STICKER
                            && track.resourceType != NLEResType.TEXT_TEMPLATE
                        ) {
                            if (track.resourceType == NLEResType.INFO_STICKER
                                || track.resourceType == NLEResType.IMAGE_STICKER
                            ) {
                                stickerTracks.add(
                                    TrackInfo(track.layer, track.layer, NLETrackType.STICKER, track.sortedSlots)
                                )
                            }
                        } else {
                            textTracks.add(
                                TrackInfo(track.layer, track.layer, NLETrackType.STICKER, track.sortedSlots)
                            )
                        }
                    }
                    // Only non-main video tracks get a sub-video lane, but the video effects of
                    // every visible video track, the main one included, feed the effect lanes.
                    NLETrackType.VIDEO -> {
                        if (!track.mainTrack) {
                            subVideoTracks.add(
                                TrackInfo(track.layer, track.layer, NLETrackType.VIDEO, track.sortedSlots)
                            )
                        }
                        if (!track.videoEffects.isEmpty()) {
                            for (effectSlot in track.videoEffects) {
                                val layerSlots = effectSlotsByLayer[effectSlot.layer]
                                // The first slot seen for a layer starts its list and later ones
                                // are appended. For example, effect slots on layers 2, 2 and 5
                                // give {2: [a, b], 5: [c]}, which becomes two effect lanes.
                                if (layerSlots == null || layerSlots.isEmpty()) {
                                    effectSlotsByLayer[effectSlot.layer] = arrayListOf(effectSlot)
                                    continue
                                }
                                effectSlotsByLayer[effectSlot.layer]?.add(effectSlot)
                            }
                        }
                    }
                    // Audio tracks marked AudioTrackType ORIGIN and recording tracks are left out;
                    // a track with no AudioTrackType extra that is not a recording gets a lane.
                    NLETrackType.AUDIO -> {
                        val hasAudioTrackType = track.hasExtra("AudioTrackType")
                        val isRecord = track.getExtra("extra_track_type") == TrackType.AUDIO_RECORD.name
                        if ((!hasAudioTrackType || track.getExtra("AudioTrackType") != "ORIGIN") && !isRecord) {
                            audioTracks.add(
                                TrackInfo(track.layer, track.layer, NLETrackType.AUDIO, track.sortedSlots)
                            )
                        }
                    }
                    NLETrackType.EFFECT -> {
                        for (effectSlot in track.slots) {
                            val layerSlots = effectSlotsByLayer[effectSlot.layer]
                            if (layerSlots == null || layerSlots.isEmpty()) {
                                effectSlotsByLayer[effectSlot.layer] = arrayListOf(effectSlot)
                                continue
                            }
                            effectSlotsByLayer[effectSlot.layer]?.add(effectSlot)
                        }
                    }
                    // Only the first slot's first filter decides between an adjust lane and a
                    // filter lane; tracks with no slots or no filters get no lane.
                    NLETrackType.FILTER -> {
                        if (track.slots.size > 0) {
                            val slot = track.slots.first()
                            val filters = slot.filters
                            if (filters != null && !filters.isEmpty()) {
                                if (slot.filters[0].segment.effectSDKFilter.resourceType == NLEResType.ADJUST) {
                                    adjustTracks.add(
                                        TrackInfo(track.layer, track.layer, NLETrackType.FILTER, track.sortedSlots)
                                    )
                                } else {
                                    filterTracks.add(
                                        TrackInfo(track.layer, track.layer, NLETrackType.FILTER, track.sortedSlots)
                                    )
                                }
                            }
                        }
                    }
                    else -> {
                        LogKit.d(logTag, "found unknown track type " + track.trackType)
                    }
                }
            }
            // Both layer arguments of each effect lane take the collected layer; the map keeps
            // first-seen order until the sort below.
            for ((layer, slots) in effectSlotsByLayer) {
                effectTracks.add(TrackInfo(layer, layer, NLETrackType.EFFECT, slots))
            }
            // Lists are sorted only when they hold more than one lane.
            if (subVideoTracks.size > 1) {
                subVideoTracks.sortWith(LaneComparator(11))
            }
            if (stickerTracks.size > 1) {
                stickerTracks.sortWith(LaneComparator(12))
            }
            if (adjustTracks.size > 1) {
                adjustTracks.sortWith(LaneComparator(13))
            }
            if (filterTracks.size > 1) {
                filterTracks.sortWith(LaneComparator(14))
            }
            if (audioTracks.size > 1) {
                audioTracks.sortWith(LaneComparator(15))
            }
            if (textTracks.size > 1) {
                textTracks.sortWith(LaneComparator(16))
            }
            if (effectTracks.size > 1) {
                effectTracks.sortWith(LaneComparator(17))
            }
            // Every list goes through reindexLayers after sorting, including empty and single-lane
            // lists.
            EditorViewModel.reindexLayers(subVideoTracks)
            EditorViewModel.reindexLayers(stickerTracks)
            EditorViewModel.reindexLayers(adjustTracks)
            EditorViewModel.reindexLayers(filterTracks)
            EditorViewModel.reindexLayers(audioTracks)
            EditorViewModel.reindexLayers(textTracks)
            EditorViewModel.reindexLayers(effectTracks)
            val subVideoTrackState = viewModel.subVideoTrackState
            val videoTracksState = subVideoTrackState.value
            // The sub-video state is replaced only when it is missing, the lane count changed or a
            // video change was found; otherwise the existing state object stays.
            if (videoTracksState == null
                || videoTracksState.trackCount != subVideoTracks.size
                || viewModel.videoTrackChanged
            ) {
                subVideoTrackState.value = VideoTracksState(subVideoTracks, subVideoTracks.size)
            }
            // Groups are rebuilt only after all lane lists are refilled and sorted.
            viewModel.trackGroups.value = viewModel.buildTrackGroups()
            viewModel.textTrackList.value = textTracks
            viewModel.audioTrackList.value = audioTracks
            viewModel.stickerTrackList.value = stickerTracks
        }

        // The timeline length is the largest maxEnd among enabled tracks whose follow_max extra is
        // not "FALSE". For example, enabled tracks ending at 5000000 and 8000000, where the second
        // has follow_max "FALSE", give 5000000.
        val followingTracks = nleModel.tracks.filter {
            it.getExtra("follow_max") != "FALSE" && it.enable
        }
        // Starts at 0, so with no qualifying tracks the first value of the range is 0, as is the
        // main end when there is no main track.
        var maxEnd = 0L
        for (track in followingTracks) {
            if (track.maxEnd > maxEnd) {
                maxEnd = track.maxEnd
            }
        }
        val mainTrackEnd = nleModel.mainTrack?.maxEnd ?: 0L
        viewModel.timelineDuration.value = TimeRange(maxEnd, mainTrackEnd)
        viewModel.nleModelData.value = nleModel
        // Unlike the other fields set here, this uses postValue, so observers get the mute state
        // on a later main-thread pass.
        viewModel.mainTrackMuted.postValue(!nleModel.isMainTrackVolumeEnabled())
        viewModel.dataChanged.value = true
        // Stored last so the next call compares against exactly this model's stage.
        viewModel.nleModel = nleModel
        viewModel.lastStageModel = stageModel
        // A refresh requested earlier runs once, after the new model is in place, and the flag is
        // cleared first.
        if (viewModel.pendingRefresh) {
            viewModel.pendingRefresh = false
            viewModel.refreshSelection()
        }
    }

    /**
     * One TrackPanelListenerImpl is the presenter's trackPanelListener, and the listener it
     * returns serves as both the presenter's actionListener and the track panel's action listener.
     * The bus observers are bound to viewLifecycleOwner, so this needs a created view and they
     * stop when the view is destroyed.
     */
    fun initTrackPanelListener() {
        val trackPanelActionListener = TrackPanelActionListener(this)
        trackPanelController?.apply {
            val trackPanelCallback = TrackPanelListenerImpl(trackPanelActionListener, this@EditorProPanel)
            trackPanelListener = trackPanelCallback
            actionListener = trackPanelCallback.getTrackPanelListener()
            trackPanel.setTrackPanelActionListener(trackPanelCallback.getTrackPanelListener())
        }

        OneLiveDataBus.with<EditorSelectSlotEvent>().observe(viewLifecycleOwner) { event ->
            handleSelectSlot(event)
        }
        OneLiveDataBus.with<EditorSeekEvent>().observe(viewLifecycleOwner) { event ->
            handleSeek(event)
        }
        OneLiveDataBus.with<EditorSelectMainTrackSlotByTimeEvent>().observe(viewLifecycleOwner) { event ->
            handleSelectMainTrackSlotByTime(event)
        }

        OneLiveDataBus.with<EditorUnselectTransitionEvent>().observe(viewLifecycleOwner) { event ->
            handleUnselectTransition(event)
        }

        OneLiveDataBus.with<EditorVideoReplaceEvent>().observe(viewLifecycleOwner) { event ->
            handleVideoReplace(event)
        }
    }

    /**
     * Hands the selection to the presenter's selectAtCurrentTime with the event's track style; it
     * is a no-op without a presenter.
     */
    private fun handleSelectMainTrackSlotByTime(event: EditorSelectMainTrackSlotByTimeEvent) {
        LogKit.i(TAG, "EditorSelectMainTrackSlotByTimeEvent")
        val trackPanelController = trackPanelController ?: return
        TrackPanelPresenter.selectAtCurrentTime(trackPanelController, event.trackStyle)
    }

    /**
     * Turns a posted slot into a timeline selection. It returns quietly when there is no
     * presenter, no model, or no track holding the slot's uuid.
     */
    private fun handleSelectSlot(event: EditorSelectSlotEvent) {
        val trackPanelController = trackPanelController ?: return
        val slotToSelect = event.slotToSelect
        val trackStyle = event.trackStyle
        val selectType = SelectType.NORMAL
        val viewModel = trackPanelController.editorViewModel
        val model = viewModel.nleModel ?: return
        val track = findTrackBySlotId(model, slotToSelect.uuid) ?: return
        // A slot counts as a main-track slot only if its track is the main track and its main
        // segment is not an effect segment.
        val isMainTrackSlot = track.mainTrack
                && NLESegmentEffect.dynamicCast(slotToSelect.mainSegment) == null
        viewModel.select(
            TrackSelectionEvent(
                isMainTrackSlot,
                track,
                slotToSelect,
                track.getSlotIndex(slotToSelect),
                trackStyle,
                selectType
            )
        )
    }

    /**
     * event.time is in microseconds: the player and the panel take it directly, while the
     * interpolator gets it converted to milliseconds, so all three restart from the same point.
     */
    private fun handleSeek(event: EditorSeekEvent) {
        editorRootViewModel.editorManager?.playerApi?.seekTo(event.time, event.seekFlag)
        frameInterpolator.updatePosition(event.time.usToMs().toInt())
        trackPanel?.updatePlayState(PlayPositionState(event.time))
    }

    /**
     * Only clears the transition selection on the track panel.
     */
    private fun handleUnselectTransition(event: EditorUnselectTransitionEvent) {
        trackPanel?.unSelectTransition()
    }

    /**
     * Recomputes which functions are clickable for the currently selected slot.
     */
    private fun handleVideoReplace(event: EditorVideoReplaceEvent) {
        updateFunctionClickableState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the interpolator's queued messages before the panel is released, so no queued
        // position reaches it afterwards.
        frameInterpolator.clearMessage()
        trackPanel?.release()
        trackPanelController = null
    }

    /**
     * Saved in onViewCreated so onDestroyView removes the layout listener from the same parent it
     * was added to.
     */
    private var parentView: View? = null

    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private var editorListener: IEditorListener? = null

    /**
     * Null input is ignored. A selected item becomes the BGM, with its "mm:ss" duration parsed and
     * "00:00" used when it is missing, and the new slot is selected. An unselected item deletes
     * the current BGM.
     */
    private fun handleMusicItemSelected(musicItem: EOBaseMusicItem?) {
        val selectedItem = musicItem ?: return
        if(selectedItem.isSelect) {
            val duration = StringUtil.stringTimeToMilliSeconds(
                selectedItem.duration ?: "00:00",
                "mm:ss"
            )
            editorRootViewModel.editorManager?.audioApi?.bgmApi?.setBGM(
                BGMItem(
                    name = selectedItem.title,
                    path = selectedItem.absPath ?: "",
                    duration = duration.toLong(),
                    extra = selectedItem.resourceId,
                ),
                CommitLevel.DONE
            )?.let { slot ->
                OneLiveDataBus.with<EditorSelectSlotEvent>()
                    .postValue(EditorSelectSlotEvent(slot, DragTarget.CLIP))
            }

            // The music list is hidden only while the panel is visible.
            if(editorProViewModel.visibility.value == true) {
                musicViewModel.hideEditorProMusicListEvent.value = true
            }
        } else {
            // 删除BGM
            editorRootViewModel.editorManager?.audioApi?.bgmApi?.deleteBGM(CommitLevel.DONE)
        }
    }

    /**
     * The duration is parsed before the limit check. When the limit is reached the method returns
     * before hiding the list, so the sound-effect list stays open.
     */
    private fun addSoundEffectFromMusic(bgmItem: EOBaseMusicItem) {
        val duration = StringUtil.stringTimeToMilliSeconds(
            bgmItem.duration ?: "00:00",
            "mm:ss"
        )

        if (!checkSoundEffectMaxCount()) {
            return
        }
        editorRootViewModel.editorManager?.audioApi?.soundEffectApi?.addSoundEffect(
            SoundEffectItem(
                name = bgmItem.title,
                path = bgmItem.absPath ?: "",
                duration = duration.toLong(),
            ),
            CommitLevel.DONE
        )?.let { slot ->
            OneLiveDataBus.with<EditorSelectSlotEvent>()
                .postValue(EditorSelectSlotEvent(slot, DragTarget.CLIP))
        }
        musicViewModel.hideEditorProSoundEffectListEvent.value = true
    }

    /**
     * Replaces the selected slot's sound effect. A duration that parses to 0, or no selected slot,
     * leaves everything unchanged and the list open.
     */
    private fun replaceSelectedSoundEffect(bgmItem: EOBaseMusicItem) {
        val duration = StringUtil.stringTimeToMilliSeconds(
            bgmItem.duration ?: "00:00",
            "mm:ss"
        )
        if(duration == 0) {
            return
        }
        val slotUID = editorProViewModel.selectedTrackSlot?.uuid ?: return
        //替换音效
        editorRootViewModel.editorManager?.audioApi?.soundEffectApi?.replaceSoundEffect(
            slotUID,
            SoundEffectItem(
                name = bgmItem.title,
                path = bgmItem.absPath ?: "",
                duration = duration.toLong(),
            ),
            CommitLevel.DONE
        )?.let { slot ->
            OneLiveDataBus.with<EditorSelectSlotEvent>()
                .postValue(EditorSelectSlotEvent(slot, DragTarget.CLIP))
        }
        musicViewModel.hideEditorProSoundEffectListEvent.value = true
    }

    /**
     * Shows the replace icon and text while a BGM exists and the add icon otherwise; the elvis
     * branch covers the case with no current BGM.
     */
    private fun updateBgmFunctionIcon() {
        // 底部背景音乐功能栏按钮重置
        editorRootViewModel.editorManager?.audioApi?.bgmApi?.currentBGMInfo
            ?.run {
                (functionBarController as BottomPanelController?)?.requireNavigator()?.U(
                    R.drawable.eo_trackeditor_func_replace,
                    R.string.eo_trackeditor_sound_replacemusic,
                )
            } ?: (functionBarController as BottomPanelController?)?.requireNavigator()?.U(
            R.drawable.eo_trackeditor_func_music_add_music,
            R.string.eo_trackeditor_sound_addmusic,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first because the observers wired inside it need viewLifecycleOwner, which
        // exists from this point.
        initView(view as ViewGroup)

        // handle back button click
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        // Registered here, before the fragment starts, which registerForActivityResult requires;
        // every result, empty lists included, goes to processAlbumResult.
        editorProAlbumLauncher = registerForActivityResult(albumContract) { selected ->
            processAlbumResult(selected)
        }
        // Visibility tracking is set up only when the parent is a View; the listener reports the
        // parent's visibility after each layout pass.
        val parent = view.parent as? View
        if (parent != null) {
            this.parentView = parent
            globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                updateVisibility(parent)
            }
            parent.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    /**
     * Removes exactly the layout and editor listeners that were added for this view, then drops
     * the references so a recreated view registers fresh ones.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (globalLayoutListener)?.let { listener ->
            parentView?.apply {
                viewTreeObserver?.removeOnGlobalLayoutListener(listener)
            }
        }
        globalLayoutListener = null
        editorListener?.let { listener ->
            editorRootViewModel.editorManager?.removeEditorListener(listener)
        }
        editorListener = null
    }

    private fun updatePlaybackPosition(currentPosition: Long) {
        val player = editorRootViewModel.editorManager?.playerApi ?: return
        // Positions are fed to the interpolator only while playing; seeks reach the panel through
        // handleSeek instead.
        if (!player.isPlaying) return
        frameInterpolator.updatePosition(currentPosition.usToMs().toInt())
    }

    /**
     * isEnable is the panel's visibility. When shown, the player plays after DELAY_DURATION if it
     * was already in the started state, otherwise it pauses after that delay. When hidden, editing
     * is finished, and playback starts only if finishEditing returns true and the player is not
     * already started.
     */
    fun handleBackPressedEnabledChanged(isEnable: Boolean) {
        onBackPressedCallback.isEnabled = isEnable

        val player = editorRootViewModel.editorManager?.playerApi
        if (player != null) {
            if (isEnable && player.playerState == NLEPlayerState.STARTED) {
                runOnUiThread(DELAY_DURATION) {
                    player.play()
                }
            } else if (isEnable) {
                runOnUiThread(DELAY_DURATION) {
                    player.pause()
                }
            } else {
                val finished = editorProViewModel.finishEditing()
                if (finished && player.playerState != NLEPlayerState.STARTED) {
                    player.play()
                }
            }
        }

        // The initial ratio is recorded from the ratio view model each time the panel becomes
        // visible.
        if(isEnable) {
            editorProViewModel.updateInitRatio(ratioViewModel.ratioData.value)
        }
    }

    /**
     * Starts as GONE, so a first layout with the parent GONE reports nothing, and the first
     * VISIBLE reports true.
     */
    private var preVisibility = View.GONE
    private fun updateVisibility(view: View) {
        // Any change is reported, so a switch between INVISIBLE and GONE reports false again.
        if (preVisibility != view.visibility) {
            LogKit.i(TAG, "isVisible ${view.visibility == View.VISIBLE}")
            preVisibility = view.visibility
            editorProViewModel.setVisibility(view.visibility == View.VISIBLE)
        }
    }

    /**
     * Converts each picked item to a MediaItem and imports them synchronously or asynchronously
     * according to the SDK flag.
     */
    private fun processAlbumResult(select: List<IMaterialItem>) {
        val items = ArrayList<MediaItem>(select.size)
        select.forEach { item ->
            items.add(item.toEditorMediaItem())
        }
        if(EffectOneSdk.asyncEditorProImportMedias) {
            asyncEditorProImportMedias(items)
        } else {
            editorProImportMedias(items)
        }
    }

    /**
     * Holds the function ids disabled by the last update, so they can be re-enabled when the next
     * selection no longer needs them.
     */
    private var disabledFunctionItems: Set<String> = emptySet()

    /**
     * Does nothing without a selected slot, so the previous disabled set stays in force. Images
     * disable speed and volume, videos without audio disable volume, and other types disable
     * nothing. For example, going from an image to a video with audio gives an empty disable set
     * and re-enables speed and volume.
     */
    fun updateFunctionClickableState(){
        LogKit.i(TAG, "updateFunctionClickableState slotUUID: ${editorProViewModel.selectedTrackSlot?.uuid}")
        val selectedTrackSlot = editorProViewModel.selectedTrackSlot ?: return
        val selectedSegmentType = selectedTrackSlot.mainSegment?.type
        val disableFunItems = mutableSetOf<String>().apply {
            when(selectedSegmentType) {
                NLEResType.IMAGE -> {
                    add("type_video_speed")
                    add("type_video_volume")
                }
                NLEResType.VIDEO -> {
                    if(!selectedTrackSlot.hasAudio()) {
                        add("type_video_volume")
                    }
                }
                else -> {
                    // do nothing
                }
            }
        }
        // Ids disabled last time but not needed now; only these are switched back on.
        val enableFunItems = HashSet(disabledFunctionItems)
        enableFunItems.removeAll(disableFunItems)
        (functionBarController as BottomPanelController?)?.requireNavigator()?.apply {
            disableFunItems.forEach {
                K(it, false)
            }
        }
        (functionBarController as BottomPanelController?)?.requireNavigator()?.apply {
            enableFunItems.forEach {
                K(it, true)
            }
        }
        disabledFunctionItems = disableFunItems
    }

    // 异步导入
    fun asyncEditorProImportMedias(itemList: List<MediaItem>) {
        // With more than one item a loading view is shown on the UI thread and the import runs on
        // the IO dispatcher. A single item is imported at once on the calling thread.
        if (itemList.size > 1) { // 多个素材时出loading
            runOnUiThread {
                editorUIEventViewModel.showEditorImportLoadingView.value = true
            }
            requireCoroutineScope().launch{
                withContext(Dispatchers.IO) {
                    editorProImportMedias(itemList)
                }
            }
        } else {
            // 直接导入
            importMedias(itemList)
        }
    }

    fun editorProImportMedias(itemList: List<MediaItem>) {
        importMedias(itemList)
    }

    /**
     * Only the first imported slot is acted on: it is selected with the LINE drag target, and the
     * player seeks to its start time.
     */
    internal fun importMedias(itemList: List<MediaItem>) {
        val importApi = editorRootViewModel.editorManager.importApi
        importApi?.importMedias(itemList)?.firstOrNull()?.apply {
            OneLiveDataBus.with<EditorSelectSlotEvent>()
                .postValue(EditorSelectSlotEvent(this, DragTarget.LINE))
            OneLiveDataBus.with<EditorSeekEvent>()
                .postValue(
                    EditorSeekEvent(
                        this.startTime,
                        NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek
                    )
                )
        }
    }

    /**
     * Built on first use, which is the launcher registration in onViewCreated.
     */
    private val albumContract by lazy {
        EditorProAlbumActivityResultContract()
    }

    /**
     * Contract that opens the album with the given config and returns the picked items.
     */
    inner class EditorProAlbumActivityResultContract : ActivityResultContract<AlbumConfig, List<IMaterialItem>>() {
        override fun createIntent(context: Context, input: AlbumConfig): Intent {
            return AlbumEntrance.getAlbumIntent(context, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): List<IMaterialItem> {
            // A result other than RESULT_OK gives an empty list, which processAlbumResult turns
            // into an import of no items.
            if (resultCode != Activity.RESULT_OK) {
                return emptyList()
            }
            // From API level 33 the list is read through MiscCompat, below that from the
            // parcelable extra; a missing intent or extra also gives an empty list.
            val selected: List<IMaterialItem>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.run {
                    MiscCompat.getSelectedMediaList(this)
                }
            } else {
                intent?.run {
                    getParcelableArrayListExtra<IMaterialItem>("album_page_selected_media_list")
                }
            }
            return selected ?: emptyList()
        }
    }

    /**
     * Configures the process-wide TrackPanelKit with the application context and a theme that uses
     * one border radius for both selected main-track styles. It also creates the workspace
     * directory when its path is not empty.
     */
    private fun initTrackPanel() {
        val app =  requireActivity().applicationContext
        val trackPanelTheme = TrackPanelTheme().apply {
            mainTrackStyle = MainTrackStyle().apply {
                selectedBorderRadius = resources.getDimensionPixelSize(R.dimen.eo_track_panel_main_track_selected_border_radius)
                headTailSelectedBorderRadius = resources.getDimensionPixelSize(R.dimen.eo_track_panel_main_track_selected_border_radius)
            }
        }
        val trackPanelConfig = q(25, false)
        trackPanelConfig.b = app
        trackPanelConfig.c = trackPanelTheme
        // The config above is built on every call, but it is applied only when the kit has not
        // been initialized yet.
        val trackPanelKit = TrackPanelKit.instance
        // the track panel kit is set up only once per process
        if (trackPanelKit.initialized) {
            return
        }
        trackPanelKit.config = trackPanelConfig
        val workspaceDir = TrackPanelPaths.workspaceDir
        if (workspaceDir.isNotEmpty()) {
            val file = File(workspaceDir)
            if (!file.exists()) {
                file.mkdirs()
            }
        }
        // Set last, after config and directory, so a later call skips setup only once both are
        // done.
        trackPanelKit.initialized = true
    }
}
