/*
 * Runs the video effect panel. Holding an item in the effect list records an effect over the span
 * of time that plays while it is held, and a strip of video frames shows every effect as a colored
 * block. The effect list adapter's press callbacks reach the effect API through the listener
 * stored in effectContext, and each change redraws the blocks through getColorBlocks. The
 * panel-state LiveData orders the steps: onPanelShow resets playback, snapshots the effect list
 * and loads frames and resources. Cancel or back compares the current list with that snapshot
 * before discarding, and Done commits the effects.
 */
package com.volcengine.effectone.editorui.effect

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.nle.editor_jni.NLESeekFlag
import com.bytedance.ies.nle.editor_jni.NLE_GET_FRAME_FLAGS
import com.bytedance.ies.nle.editor_jni.VecLongLong
import com.ss.android.ugc.aweme.views.setDebounceOnClickListener
import com.volcengine.easyeditor.api.EffectItem
import com.volcengine.easyeditor.api.EffectItemExt
import com.volcengine.easyeditor.api.IEffectApi
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.helper.PanelScaleState
import com.volcengine.effectone.editorui.root.EditorEventTrackViewModel
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.editorui.root.EditorUIEventViewModel
import com.volcengine.effectone.editorui.widget.EOEditorColorfulFrameListView
import com.volcengine.effectone.music.base.EOBaseMusicViewModel
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.ui.BaseFragment
import com.volcengine.effectone.utils.runOnUiThread
import com.volcengine.effectone.widget.DownloadView
import com.volcengine.effectone.widget.EOCommonDialog
import com.volcengine.effectone.widget.EOToaster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.nio.ByteBuffer
import java.util.Objects
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class EffectPanelFragment : BaseFragment() {
    /**
     * The view models below come from the activity, so this panel shares their state with other
     * screens; being lazy, they must first be read only after the fragment is attached.
     */
    private val editorRootViewModel by lazy {
        EditorRootViewModel.get(requireActivity())
    }

    private val effectPanelViewModel by lazy {
        EffectPanelViewModel.get(requireActivity())
    }

    private val editorUIEventViewModel: EditorUIEventViewModel by lazy {
        EditorUIEventViewModel.get(requireActivity())
    }

    private val editorMusicViewModel: EOBaseMusicViewModel by lazy {
        EOBaseMusicViewModel.get(requireActivity())
    }

    private val editorEventTrackViewModel by lazy {
        EditorEventTrackViewModel.get(requireActivity())
    }

    /**
     * These are assigned in initView, so reading any of them before onViewCreated throws.
     */
    private lateinit var cancelView: View
    private lateinit var doneView: View
    private lateinit var applyToAll: View
    private lateinit var preAction: View
    private lateinit var nextAction: View
    private lateinit var frameListView: EOEditorColorfulFrameListView
    private lateinit var effectItemList: RecyclerView
    private lateinit var loadingView: View
    private lateinit var effectItemListAdapter: EffectItemListAdapter

    /**
     * Snapshot from onPanelShow; performExitDialog compares the live effect list with it using ==,
     * and only a difference triggers the discard dialog.
     */
    private var originalEffectList: List<EffectItemExt>? = null

    /**
     * May be null; every use goes through ?. or an early return, so the actions that need it then
     * do nothing.
     */
    private val effectApi by lazy {
        editorRootViewModel.editorManager.effectApi
    }

    /**
     * Holds the state of one press: totalDuration, the press start time, the slot id of the effect
     * being recorded, and the active pressStateListener.
     */
    private val effectContext by lazy { EffectPanelContext() }

    /**
     * Starts enabled, is re-enabled in onPanelShow and is disabled at PANEL_HIDE_START, so back
     * presses reach other handlers while the panel is hidden.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            performExitDialog()
        }
    }

    override fun getFragmentTag(): String = tag ?: "EffectPanelFragment"

    /**
     * Called once from onViewCreated; it must run before the panel is shown, because onPanelShow
     * and the press callbacks use the views and the adapter set up here.
     */
    fun initView(rootView: ViewGroup) {
        cancelView = rootView.findViewById(R.id.editor_effect_panel_cancel_action)
        doneView = rootView.findViewById(R.id.editor_effect_panel_done_action)
        applyToAll = rootView.findViewById(R.id.editor_effect_panel_apply_to_all)
        preAction = rootView.findViewById(R.id.editor_effect_panel_pre_action)
        nextAction = rootView.findViewById(R.id.editor_effect_panel_next_action)
        frameListView = rootView.findViewById(R.id.editor_effect_panel_frame_list)
        effectItemList = rootView.findViewById(R.id.editor_effect_panel_item_list)
        loadingView = rootView.findViewById(R.id.effect_panel_loading_view)

        cancelView.setDebounceOnClickListener {
            if (effectContext.isPressing) {
                // 录制过程中不响应操作
                return@setDebounceOnClickListener
            }
            performExitDialog()
        }
        // Commits the recorded effects, then signals the view model; the panel-state observer
        // below handles the hide transitions that follow.
        doneView.setDebounceOnClickListener {
            if (effectContext.isPressing) {
                // 录制过程中不响应操作
                return@setDebounceOnClickListener
            }
            effectApi?.confirmAddVideoEffect()
            effectPanelViewModel.hideEffectPanel.value = Unit
        }
        // After undo or redo, updateColorBlocks redraws the blocks and moves the playhead to the
        // end of the last effect.
        preAction.setDebounceOnClickListener {
            if (effectContext.isPressing) {
                // 录制过程中不响应操作
                return@setDebounceOnClickListener
            }
            effectApi?.undo(CommitLevel.COMMIT)
            updateColorBlocks()
        }
        nextAction.setDebounceOnClickListener {
            if (effectContext.isPressing) {
                // 录制过程中不响应操作
                return@setDebounceOnClickListener
            }
            effectApi?.redo(CommitLevel.COMMIT)
            updateColorBlocks()
        }
        // Checks run in order: a downloaded item must be selected, no press may be in progress,
        // and playback is paused so the position read next is stable.
        applyToAll.setDebounceOnClickListener {
            val selectedWrapper = effectItemListAdapter.selectedItem
            if (selectedWrapper == null || selectedWrapper.state != DownloadView.DownloadState.DOWNLOADED) {
                return@setDebounceOnClickListener
            }
            if (effectContext.isPressing) {
                // 录制过程中不响应操作
                return@setDebounceOnClickListener
            }
            if (editorRootViewModel.isPlaying()) {
                editorRootViewModel.pause()
            }
            val currentPosition = editorRootViewModel.currentPosition()
            // Positions are in microseconds, as the 100 ms comment implies. Example: total
            // 10,000,000 and position 9,950,000 give 10,050,000 ≥ 10,000,000, so the toast shows
            // and nothing is added.
            if (currentPosition + 100 * 1000 >= effectContext.totalDuration) {
                // 当前位置离结尾小于 100ms 时
                EOToaster.show(
                    AppSingleton.getInstance(),
                    R.string.eo_previeweditor_effect_reach_end
                )
                return@setDebounceOnClickListener
            }
            val totalDuration = effectContext.totalDuration
            effectApi?.run {
                editorEventTrackViewModel.editorEffectApplyToAllEvent()
                // The new effect is added at commit level and then stretched over the whole
                // timeline; a null id from addVideoEffect becomes an empty string.
                val effectId = addVideoEffect(
                    EffectItem(selectedWrapper.resource.absPath),
                    CommitLevel.COMMIT
                )
                updateVideoEffect(
                    effectId ?: "",
                    0,
                    totalDuration,
                    CommitLevel.COMMIT
                )
                frameListView.colorfulView.updateColorBlocks(getColorBlocks(this))
                // Seeks to the very end, where the applied effect also ends.
                editorRootViewModel.seekTo(
                    totalDuration,
                    NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek
                )
            }
        }
        // Progress runs from 0 to 1000. Example: progress 250 with total 8,000,000 gives 0.25 ×
        // 8,000,000 = 2,000,000. User drags seek with LastSeek and programmatic changes with
        // OnGoing.
        frameListView.onProgressChanged = onProgressChanged@{ progress, fromUser ->
            val total = editorRootViewModel.editorManager.playerApi?.totalDuration ?: return@onProgressChanged
            val progressTime = (progress * 1.0f / 1000 * total).roundToLong()
            if (fromUser) {
                editorRootViewModel.seekTo(progressTime, NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek)
            } else {
                editorRootViewModel.seekTo(progressTime, NLESeekFlag.EDITOR_SEEK_FLAG_OnGoing)
            }
        }
        // The surface play control is hidden while the strip is dragged and restored on release.
        frameListView.onStartTrackingTouch = onStartTrackingTouch@{
            editorUIEventViewModel.showSurfacePlayControl.value = false
        }
        frameListView.onStopTrackingTouch = onStopTrackingTouch@{
            editorUIEventViewModel.showSurfacePlayControl.value = true
        }
        initAdapter()

        // Start states swap the editor's other tools out or back in, SHOW_FINISH prepares the
        // panel, and HIDE_FINISH clears the frames and resumes looping playback that onPanelShow
        // turned off.
        effectPanelViewModel.effectPanelState.observe(viewLifecycleOwner) {
            when (it) {
                PanelScaleState.PANEL_SHOW_START -> {
                    editorUIEventViewModel.showMenusTools.value = false
                    editorMusicViewModel.isShowAddMusicEvent.value = false
                    editorUIEventViewModel.showTopArea.value = false to true
                }
                PanelScaleState.PANEL_SHOW_FINISH -> onPanelShow()
                PanelScaleState.PANEL_HIDE_START -> {
                    editorUIEventViewModel.showMenusTools.value = true
                    editorUIEventViewModel.showSurfacePlayControl.value = false
                    editorMusicViewModel.isShowAddMusicEvent.value = true
                    editorUIEventViewModel.showTopArea.value = true to true
                    onBackPressedCallback.isEnabled = false
                }
                PanelScaleState.PANEL_HIDE_FINISH -> {
                    frameListView.clearFrameList()
                    editorRootViewModel.run {
                        if (!isPlaying()) {
                            play()
                        }
                        editorManager.mediaSettingApi?.setLoopPlay(true)
                    }
                }
                else -> {}
            }
        }

        // Only acts once the panel is fully shown. Example: position 3,000,000 of 12,000,000 gives
        // progress 250. pressStateListener is non-null only between a press start and its stop, so
        // onPressing extends the block only during a press.
        editorRootViewModel.editorManager.playerApi?.apply {
            currentPositionLiveData?.observe(viewLifecycleOwner) {
                if (effectPanelViewModel.effectPanelState.value == PanelScaleState.PANEL_SHOW_FINISH && it != null) {
                    frameListView.setProgress((it * 1.0f / effectContext.totalDuration * 1000).toInt())
                    effectContext.pressStateListener?.onPressing(it)
                }
            }
        }

        // Null LiveData values are skipped; the direct canUndo() and canRedo() reads set the
        // buttons immediately rather than waiting for the observers.
        effectApi?.run {
            canUndo.observe(viewLifecycleOwner) {
                it ?: return@observe
                preAction.isEnabled = it
            }
            canRedo.observe(viewLifecycleOwner) {
                it ?: return@observe
                nextAction.isEnabled = it
            }
            preAction.isEnabled = canUndo()
            nextAction.isEnabled = canRedo()
        }
    }

    /**
     * Registered with this fragment as lifecycle owner, so the dispatcher drops the callback when
     * the fragment is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.one_editor_effect_panel_layout,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Consume clicks on the panel background
        view.setOnClickListener {

        }
        // Assumes the inflated root layout is a ViewGroup.
        initView(view as ViewGroup)
    }

    /**
     * Builds a horizontal list whose scrolling the adapter can switch off through canScroll.
     * Disabling motion event splitting stops touches from reaching two children at once, so only
     * one item is pressed at a time.
     */
    private fun initAdapter() {
        effectItemList.apply {
            val context = this.context
            val layoutManager = object : LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            ) {
                override fun canScrollHorizontally(): Boolean {
                    return effectItemListAdapter.canScroll
                }
            }
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            effectItemListAdapter = EffectItemListAdapter(this)
            adapter = effectItemListAdapter
            setMotionEventSplittingEnabled(false)
        }
        // Installs the shared listener and starts playback; the start position is read inside the
        // posted block after play() was requested, and dragging the strip is blocked until the
        // press stops.
        effectItemListAdapter.onStartPress = onStartPress@{ data, _ ->
            effectContext.pressStateListener = constantPressStateListener
            if (!editorRootViewModel.isPlaying()) {
                editorRootViewModel.play()
            }
            frameListView.post {
                effectContext.pressStateListener?.onStartPress(
                    editorRootViewModel.currentPosition(),
                    data.resource
                )
                frameListView.setDragEnable(false)
            }
        }
        // Pauses first so the stop position is stable, syncs the progress bar, sends a final
        // onPressing, and commits the span in onStopPress. Clearing the listener afterwards stops
        // the position observer from forwarding positions.
        effectItemListAdapter.onStopPress = onStopPress@{ data, _ ->
            if (editorRootViewModel.isPlaying()) {
                editorRootViewModel.pause()
            }
            frameListView.post {
                val startTime = editorRootViewModel.currentPosition()
                val progress =
                    (startTime * 1.0f / effectContext.totalDuration * 1000).toInt()
                frameListView.setProgress(progress)
                frameListView.setDragEnable(true)
                effectContext.pressStateListener?.onPressing(startTime)
                effectContext.pressStateListener?.onStopPress(startTime, data.resource)
                effectContext.pressStateListener = null
            }
        }
        // Shows DOWNLOADING, loads on the IO dispatcher, then sets DOWNLOADED, or REMOTE when the
        // load returns null.
        effectItemListAdapter.onItemClick = onItemClick@{ data, index ->
            requireCoroutineScope().launch(Dispatchers.Main) {
                effectItemListAdapter.updateState(index, DownloadView.DownloadState.DOWNLOADING)
                val resourceItem = withContext(Dispatchers.IO) {
                    effectPanelViewModel.loadResourceItem(data.resource)
                }
                if (resourceItem != null) {
                    effectItemListAdapter.updateState(index, DownloadView.DownloadState.DOWNLOADED)
                } else {
                    effectItemListAdapter.updateState(index, DownloadView.DownloadState.REMOTE)
                }
            }
        }
    }

    /**
     * Requests 14 thumbnails at the midpoints of equal slices. Example: total 14,000,000 gives
     * frameTime 1,000,000 and times 500,000, 1,500,000 … 13,500,000. Integer division drops any
     * remainder, and the method returns without requests when the LiveData total is missing.
     */
    private fun initFrameList() {
        val totalDuration = editorRootViewModel.editorManager.playerApi?.totalDurationLiveData?.value ?: return
        val frameTime = totalDuration / 14
        val frameTimeList = arrayListOf<Long>()
        repeat(14) {
            frameTimeList.add(frameTime * it + frameTime / 2)
        }
        // 获取封面
        editorRootViewModel.editorManager.mediaRuntimeApi?.getVideoFrames(
            VecLongLong(frameTimeList),
            frameListView.itemWidth,
            (frameListView.itemWidth * SURFACE_RATIO).roundToInt(),
            NLE_GET_FRAME_FLAGS.NLE_GET_FRAMES_MODE_NOEFFECT
        ) { data, timestamp, width, height, score -> onFrameImage(this, data, timestamp, width, height, score) }
    }

    /**
     * Turns off loop play, pauses and seeks to 0 so recording starts from the beginning, and
     * caches the total duration used by every progress calculation.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun onPanelShow() {
        onBackPressedCallback.isEnabled = true
        editorUIEventViewModel.showSurfacePlayControl.value = true
        // 节点需要从头播放
        editorRootViewModel.run {
            editorManager.mediaSettingApi?.setLoopPlay(false)
            pause()
            seekTo(0L, NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek)
        }
        // Falls back to 0 when no player exists.
        effectContext.totalDuration = editorRootViewModel.editorManager.playerApi?.totalDuration ?: 0L
        frameListView.colorfulView.setTotalDuration(effectContext.totalDuration)
        // Posted to the view's message queue, so frames are requested and blocks drawn after the
        // current pass.
        frameListView.post {
            initFrameList()
            val effectApi = effectApi ?: return@post
            frameListView.colorfulView.updateColorBlocks(getColorBlocks(effectApi))
        }
        // 效果 list 记录状态
        originalEffectList = effectApi?.getVideoEffectList()

        // The resource list is fetched only while the view model's itemList is empty, so later
        // panel openings reuse it. Items come from the first result's subItems and are marked
        // DOWNLOADED when they already exist locally. notifyDataSetChanged runs on every show to
        // refresh item states.
        requireCoroutineScope().launch(Dispatchers.Main) {
            if (effectPanelViewModel.itemList.isEmpty()) {
                loadingView.visibility = View.VISIBLE
                val resourceList = withContext(Dispatchers.IO) {
                    val resourceLoadResult =
                        effectPanelViewModel.loadResourceList()
                    val parentDir =
                        resourceLoadResult.firstOrNull()?.subItems
                    parentDir?.map { item ->
                        EffectItemWrapper(item).apply {
                            state = if (effectPanelViewModel.checkResourceExist(item)) DownloadView.DownloadState.DOWNLOADED
                            else DownloadView.DownloadState.REMOTE
                        }
                    } ?: emptyList()
                }
                effectPanelViewModel.itemList.addAll(resourceList)
                effectItemListAdapter.updateData(effectPanelViewModel.itemList)
                loadingView.visibility = View.GONE
            }
            effectItemListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * With no change since the panel opened, it hides directly; otherwise it asks first.
     */
    private fun performExitDialog() {
        if (effectApi?.getVideoEffectList() == originalEffectList) {
            hideEffectPanel()
            return
        }
        showExitDialog()
    }

    /**
     * cancelAddVideoEffect discards what was added in this session; the blocks are then redrawn
     * from the list that remains before the hide signal.
     */
    private fun hideEffectPanel() {
        effectApi?.let {
            it.cancelAddVideoEffect()
            frameListView.colorfulView.updateColorBlocks(getColorBlocks(it))
        }
        effectPanelViewModel.hideEffectPanel.value = Unit
    }

    /**
     * Confirm discards and hides; the cancel button leaves the panel open and its effects
     * untouched.
     */
    private fun showExitDialog() {
        EOCommonDialog.Builder(Objects.requireNonNull(requireActivity()))
            .setTitle(R.string.eo_base_popup_confirmcancel)
            .setContent(R.string.eo_base_popout_cancelwarn)
            .setCancelText(R.string.eo_base_popout_no)
            .setConfirmText(R.string.eo_base_popout_confirm)
            .setConfirmListener { hideEffectPanel() }
            .show()
    }

    /**
     * Seeks to the end of the last effect in list order, or to 0 when none remain.
     */
    private fun updateColorBlocks() {
        val effectApi = effectApi ?: return
        val effectList = effectApi.getVideoEffectList() ?: emptyList()
        frameListView.colorfulView.updateColorBlocks(getColorBlocks(effectApi))
        if (effectList.isEmpty()) {
            editorRootViewModel.seekTo(0L, NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek)
            return
        }
        editorRootViewModel.seekTo(effectList.last().endTime, NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek)
    }

    /**
     * Maps each effect to a (start, end) pair for the colorful view; a null API or list gives no
     * blocks.
     */
    fun getColorBlocks(effectApi: IEffectApi?): List<Pair<Long, Long>> {
        return effectApi?.getVideoEffectList()
            ?.map { it.startTime to it.endTime }
            ?.toList()
            ?: emptyList()
    }

    /**
     * One listener instance serves every press.
     */
    private val constantPressStateListener =
        object : EOEffectPressStateListener {
            override fun onPressing(currentTime: Long) {
                frameListView.colorfulView.pressing(currentTime)
            }

            // The press marker is always drawn; with a null resource no effect is created and the
            // start time is not recorded.
            override fun onStartPress(
                currentTime: Long,
                resourceItem: IEOResourceItem?
            ) {
                frameListView.colorfulView.pressStart(currentTime)
                resourceItem ?: return
                editorEventTrackViewModel.editorEffectOnStartPressEvent()
                effectContext.currentStartTime = currentTime
                effectContext.currentSlotId = effectApi?.addVideoEffect(EffectItem(resourceItem.absPath), CommitLevel.COMMIT) ?: ""
            }

            // Commits nothing for a zero-length or reversed span, an unset start of -1, or an
            // empty slot id. Example: start 2,000,000 and stop 2,000,000 returns at the first
            // check.
            override fun onStopPress(
                currentTime: Long,
                resourceItem: IEOResourceItem?
            ) {
                if (currentTime <= effectContext.currentStartTime) return
                if (effectContext.currentStartTime == -1L) return
                if (effectContext.currentSlotId.isEmpty()) return
                effectApi?.apply {
                    editorEventTrackViewModel.editorEffectOnStopPressEvent()
                    updateVideoEffect(
                        effectContext.currentSlotId,
                        effectContext.currentStartTime,
                        currentTime,
                        CommitLevel.COMMIT
                    )
                    frameListView.colorfulView.updateColorBlocks(getColorBlocks(this))
                }
            }
        }

    companion object {
        /** initFrameList's frame callback: adds each grabbed frame to the frame list on the UI thread. */
        @JvmStatic
        fun onFrameImage(owner: EffectPanelFragment, data: ByteArray?, timestamp: Int, width: Int, height: Int, score: Float): Int = with(owner) {
            // Frames with null data or a -1 marker are skipped. An ARGB_8888 bitmap needs width ×
            // height × 4 bytes, and copyPixelsFromBuffer throws when the buffer is shorter. The
            // callback returns 0 in every case.
            if (data != null && timestamp != -1 && width != -1 && height != -1) {
                val bitmap = Bitmap.createBitmap(
                    width,
                    height,
                    Bitmap.Config.ARGB_8888
                )
                bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(data))
                runOnUiThread {
                    frameListView.addFrameData(bitmap)
                }
            }
            0
        }

        /**
         * Frame height is itemWidth times this ratio; for example, itemWidth 90 gives 160.
         */
        private const val SURFACE_RATIO = 1.7777778f
    }
}
