/*
 * Backs an editing panel by recording the editor's commit id as a baseline when editing starts,
 * deriving undo/redo availability relative to that baseline, and on panel collapse either rolling
 * back to it (restoring the saved aspect ratio) or keeping the changes. While the panel is
 * visible, an editor listener re-resolves the selected track and slot by uuid after every model
 * change and mirrors them into LiveData. Callers arm one-shot flags first: shouldInitCommitId
 * before startEditing, and shouldResetOnPanelCollapse or shouldDoneOnPanelCollapse before
 * finishEditing. registerForActivityResult must run before startVideoCrop or replaceMediaItem,
 * whose launches are silently skipped while the launchers are null.
 */
package com.volcengine.effectone.editorui.editorpro

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.camera2.MiscCompat
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.ss.android.ugc.aweme.utils.runOnUIThread
import com.volcengine.ck.album.AlbumEntrance
import com.volcengine.ck.album.base.AlbumConfig
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.api.CanvasAspectRatio
import com.volcengine.easyeditor.listener.IEditorListener
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.easyeditor.utils.isAudioSlot
import com.volcengine.easyeditor.utils.isImageSlot
import com.volcengine.effectone.editorui.config.getLaunchVideoCropIntent
import com.volcengine.effectone.editorui.config.processLaunchReplaceMediaResult
import com.volcengine.effectone.editorui.config.processLaunchVideoCropResult
import com.volcengine.effectone.editorui.editorpro.event.EditorClipEvent
import com.volcengine.effectone.editorui.editorpro.event.EditorMainTrackChangedEvent
import com.volcengine.effectone.editorui.ratio.RatioViewModel
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.event.OneLiveDataBus
import com.volcengine.effectone.viewmodel.BaseViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory

class EditorProViewModel(activity: FragmentActivity) : BaseViewModel(activity) {

    /**
     * Gates editorListener: model changes are ignored unless this holds true.
     */
    private val _visibility = MutableLiveData<Boolean>()
    private val _canUndo: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    private val _canRedo: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    private val _selectedTrack = MutableLiveData<NLETrack?>()
    private val _selectedTrackSlot = MutableLiveData<NLETrackSlot?>()
    private var rootViewModel: EditorRootViewModel = EditorRootViewModel.get(activity)
    private var ratioViewModel: RatioViewModel = RatioViewModel.get(activity)
    /**
     * Captured from the ratio data in init and written back only when finishEditing rolls back;
     * updateInitRatio replaces it.
     */
    private var initRatio: CanvasAspectRatio? = null

    private var _shouldInitCommitId = false
    /**
     * Baseline commit for the current session; while null, updateUndoRedoState reports both undo
     * and redo as false.
     */
    private var initCommitId: String? = null
    /**
     * If both collapse flags are set, finishEditing takes the reset path and leaves the done flag
     * set for a later call.
     */
    private var _shouldResetOnPanelCollapse = false
    private var _shouldDoneOnPanelCollapse = false
    /**
     * Set synchronously, while the matching LiveData is updated through postValue and so lags
     * behind on the main thread.
     */
    var selectedTrack: NLETrack? = null
    var selectedTrackSlot: NLETrackSlot? = null

    private var videoCropResultLauncher: ActivityResultLauncher<NLETrackSlot>? = null
    private var videoReplaceMediaLauncher: ActivityResultLauncher<AlbumConfig>? = null
    private val videoCropActivityResultContract: VideoCropActivityResultContract by lazy {
        VideoCropActivityResultContract()
    }
    private val videoReplaceMediaActivityResultContract:
            VideoReplaceMediaActivityResultContract by lazy {
        VideoReplaceMediaActivityResultContract()
    }

    // Keeps the selected track and slot in sync with the edited model while the panel is visible.
    private val editorListener: IEditorListener = object : IEditorListener {
        override fun onDataChanged(nleModel: NLEModel) {
            if (_visibility.value != true) return
            // Lookup is by uuid in the new model, so a track removed by the edit leaves the
            // selection null.
            updateSelectedTrack(
                nleModel.tracks?.find { it.uuid == selectedTrack?.uuid })
            // Slots are searched across every track, so a slot moved to another track is still
            // found.
            updateSelectedTrackSlot(
                nleModel.tracks?.flatMap { it.sortedSlots }
                    ?.firstOrNull { it.uuid == selectedTrackSlot?.uuid })
            updateUndoRedoState()
        }
    }

    init {
        rootViewModel.editorManager.addEditorListener(editorListener)
        initRatio = ratioViewModel.ratioData.value
    }

    /**
     * Returns true only on the first call after shouldInitCommitId; loop play stays off until
     * finishEditing, and undo/redo state is refreshed in both branches.
     */
    fun startEditing() = if (_shouldInitCommitId) {
        _shouldInitCommitId = false
        initCommitId = rootViewModel.editorManager.getCurrentCommitId()
        rootViewModel.editorManager.mediaSettingApi?.setLoopPlay(false)
        true
    } else {
        false
    }.also {
        updateUndoRedoState()
    }

    fun finishEditing(): Boolean {
        // With neither flag set, nothing changes and initCommitId is kept.
        if (_shouldResetOnPanelCollapse || _shouldDoneOnPanelCollapse) {
            rootViewModel.editorManager.mediaSettingApi?.setLoopPlay(true)
            if (_shouldResetOnPanelCollapse) {
                _shouldResetOnPanelCollapse = false
                // A null baseline makes the reset path only clear its flag and restore loop play.
                initCommitId?.let { initCommitId ->
                    if (rootViewModel.editorManager.getCurrentCommitId() != initCommitId) {
                        rootViewModel.editorManager.gotoCommit(initCommitId)
                        initRatio?.let { initRatio ->
                            ratioViewModel.ratioData.value = initRatio
                        }
                        rootViewModel.editorManager.commit(CommitLevel.DONE)
                    } else {
                        if (rootViewModel.editorManager.canRedo()) {
                            rootViewModel.editorManager.commit(CommitLevel.DONE)
                        }
                    }
                }
            } else if (_shouldDoneOnPanelCollapse) {
                _shouldDoneOnPanelCollapse = false
                // Compares against the baseline even when it is null, so a session without
                // startEditing posts the event whenever a current commit id exists.
                if (rootViewModel.editorManager.getCurrentCommitId() != initCommitId) {
                    OneLiveDataBus.with<EditorMainTrackChangedEvent>()
                        .postValue(EditorMainTrackChangedEvent())
                }
                if (rootViewModel.editorManager.canRedo()) {
                    rootViewModel.editorManager.commit(CommitLevel.DONE)
                }
            }
            // Clearing the baseline makes later updateUndoRedoState calls report both flags false.
            initCommitId = null
            return true
        }
        return false
    }

    fun updateUndoRedoState() {
        // Conditions are read when the 50 ms delayed block runs, not when this is called.
        runOnUIThread(50L) {
            // Undo is disabled at the baseline even if older history exists: baseline "A" and
            // current "A" gives false.
            _canUndo.postValue(
                initCommitId != null && rootViewModel.editorManager.getCurrentCommitId() != initCommitId
                        && rootViewModel.editorManager.canUndo()
            )
            _canRedo.postValue(
                initCommitId != null && rootViewModel.editorManager.canRedo()
            )
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Pairs with the listener registration in init.
        rootViewModel.editorManager.removeEditorListener(editorListener)
    }

    var showSelectedView = MutableLiveData<Boolean>()
    /**
     * False when no track is selected.
     */
    fun isMainTrackSelected() = selectedTrack?.mainTrack == true

    fun setVisibility(isVisible: Boolean) {
        _visibility.value = isVisible
    }

    val visibility: LiveData<Boolean> = _visibility

    val canUndo: LiveData<Boolean> = _canUndo
    val canRedo: LiveData<Boolean> = _canRedo

    val selectedTrackLiveData: LiveData<NLETrack?> = _selectedTrack
    val selectedTrackSlotLiveData: LiveData<NLETrackSlot?> = _selectedTrackSlot

    fun shouldResetOnPanelCollapse() {
        LogKit.i(TAG, "shouldResetOnPanelCollapse() called")
        _shouldResetOnPanelCollapse = true
    }

    fun shouldDoneOnPanelCollapse() {
        LogKit.i(TAG, "shouldDoneOnPanelCollapse() called")
        _shouldDoneOnPanelCollapse = true
    }

    fun shouldInitCommitId() {
        LogKit.i(TAG, "shouldInitCommitId() called")
        _shouldInitCommitId = true
    }

    fun updateSelectedTrack(selectedTrack: NLETrack?) {
        LogKit.i(TAG, "updateSelectedTrack, trackUUID: ${selectedTrack?.uuid}")
        this.selectedTrack = selectedTrack
        _selectedTrack.postValue(selectedTrack)
    }

    fun updateSelectedTrackSlot(selectedTrackSlot: NLETrackSlot?) {
        LogKit.i(TAG, "updateSelectedTrackSlot, slotUUID: ${selectedTrackSlot?.uuid}")
        this.selectedTrackSlot = selectedTrackSlot
        _selectedTrackSlot.postValue(selectedTrackSlot)
    }

    fun pauseIfNeeded() {
        val playerApi = rootViewModel.editorManager.playerApi
        if (playerApi?.isPlaying == true) {
            rootViewModel.editorManager.playerApi?.pause()
        }
    }

    /**
     * With a null activity both launchers stay null; AndroidX requires registration before the
     * activity reaches STARTED.
     */
    fun registerForActivityResult() {
        videoCropResultLauncher =
            activity?.registerForActivityResult(
                videoCropActivityResultContract
            ) { intent ->
                if (intent == null) return@registerForActivityResult
                // Applies to selectedTrackSlot at result time, not necessarily the slot passed to
                // startVideoCrop.
                processLaunchVideoCropResult(
                    intent,
                    selectedTrackSlot,
                    rootViewModel.editorManager.editorApi
                )
                selectedTrackSlot?.let {
                    // Playback resumes afterwards only for non-image slots.
                    rootViewModel.resumePlay = !it.isImageSlot()
                    rootViewModel.editorManager.playerApi
                        ?.refreshCurrentFrame()
                }
                OneLiveDataBus.with<EditorClipEvent>().postValue(EditorClipEvent())
            }
        // A cancelled album pick yields an empty list, which is still passed on.
        videoReplaceMediaLauncher =
            activity?.registerForActivityResult(
                videoReplaceMediaActivityResultContract
            ) { materialItem ->
                processLaunchReplaceMediaResult(
                    materialItem,
                    selectedTrackSlot,
                    rootViewModel.editorManager.editorApi
                )
            }
    }

    fun startVideoCrop(nleTrackSlot: NLETrackSlot) {
        // Does nothing until registerForActivityResult has set the launcher.
        videoCropResultLauncher?.launch(nleTrackSlot)
    }

    fun replaceMediaItem(nleTrackSlot: NLETrackSlot) {
        val speed =
            rootViewModel.editorManager.speedApi?.getSpeed(nleTrackSlot.uuid) ?: 1.0f
        // Integer division happens before the float multiply: 1999 / 1000 = 1, times speed 1.5
        // gives 1.5, and toLong yields 1; without a speed API the factor is 1.0. The result is
        // passed as minDuration.
        val maxDuration = nleTrackSlot.duration / 1000 * speed
        videoReplaceMediaLauncher?.launch(
            AlbumConfig(
                singleSelect = true,
                confirmDirectly = true,
                minDuration = maxDuration.toLong(),
            )
        )
    }

    inner class VideoReplaceMediaActivityResultContract :
        ActivityResultContract<AlbumConfig, List<IMaterialItem>>() {
        override fun createIntent(context: Context, input: AlbumConfig): Intent {
            // Builds the intent from the view model's activity rather than the supplied context.
            return AlbumEntrance.getAlbumIntent(activity!!, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): List<IMaterialItem> {
            // Any non-OK result becomes an empty list.
            val selectedMedia: List<IMaterialItem>? = if (resultCode == Activity.RESULT_OK) {
                // On API 33 and later the list is read through MiscCompat; older versions read the
                // parcelable extra directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent?.let { MiscCompat.getSelectedMediaList(it) }
                } else {
                    intent?.getParcelableArrayListExtra("album_page_selected_media_list")
                }
            } else null
            return selectedMedia ?: emptyList()
        }
    }

    inner class VideoCropActivityResultContract :
        ActivityResultContract<NLETrackSlot, Intent?>() {
        override fun createIntent(context: Context, selectedTrackSlot: NLETrackSlot): Intent {
            // The crop screen receives the current playback position along with the slot.
            return getLaunchVideoCropIntent(
                context,
                selectedTrackSlot,
                rootViewModel.currentPosition()
            )
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
            // Non-OK results map to null, which the crop callback skips.
            return if (resultCode == Activity.RESULT_OK) {
                intent
            } else null
        }
    }

    /**
     * Also true when no baseline was recorded but a current commit id exists.
     */
    fun hasBeenEdited() = rootViewModel.editorManager.getCurrentCommitId() != initCommitId

    fun moveNonMainTrackSlot(
        slot: NLETrackSlot,
        fromTrackIndex: Int,
        toTrackIndex: Int,
        newStartTime: Long,
        curPosition: Long,
        newDuration: Long,
        isInsert: Boolean
    ): Boolean {
        // Only audio slots can be moved; other slots, or a missing audio API, give false with no
        // change.
        return if (slot.isAudioSlot()) {
            rootViewModel.editorManager.audioApi?.moveAudioBySlot(
                slot,
                fromTrackIndex,
                toTrackIndex,
                newStartTime,
                curPosition,
                newDuration,
                isInsert,
                CommitLevel.DONE
            ) ?: false
        } else {
            false
        }
    }

    fun clipNonMainTrackSlot(
        slot: NLETrackSlot,
        startTimeDiff: Long,
        duration: Long
    ) {
        // Non-audio slots are ignored.
        if (slot.isAudioSlot()) {
            rootViewModel.editorManager.audioApi?.clipAudioBySlot(
                slot,
                startTimeDiff,
                duration,
                true,
                CommitLevel.DONE
            )
        }
    }

    companion object {
        const val TAG = "EditorProViewModel"

        /**
         * The factory's result is cast without a check.
         */
        fun get(activity: FragmentActivity): EditorProViewModel {
            return EffectOneViewModelFactory.getViewModel(activity,
                EditorProViewModel::class.java
            ) as EditorProViewModel
        }
    }

    /**
     * Sets the ratio that a later rollback in finishEditing restores; null skips the restore.
     */
    fun updateInitRatio(ratio: CanvasAspectRatio?) {
        initRatio = ratio
    }
}
