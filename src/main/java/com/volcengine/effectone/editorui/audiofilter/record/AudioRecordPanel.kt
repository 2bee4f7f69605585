/*
 * A bottom panel for recording voice-over against the editor timeline. show() checks the
 * audio-recording permission and then adds the fragment once under TAG. On creation it turns off
 * loop playback, and dismiss() turns it back on. onViewCreated runs initView, which wires the
 * buttons and the track view's progress callback, and then initData, which resets the recorder,
 * loads timeline thumbnails and starts the observers. Buttons, the player and the colour blocks
 * all stay in step through the LiveData pair recordState, whose second element is a RecordState
 * that decides whether recording is possible.
 */
package com.volcengine.effectone.editorui.audiofilter.record

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit

import com.bytedance.ies.nle.editor_jni.NLESeekFlag
import com.bytedance.ies.nle.editor_jni.NLE_GET_FRAME_FLAGS
import com.bytedance.ies.nle.editor_jni.VecLongLong
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.audiofilter.AudioFilterViewModel
import com.volcengine.effectone.editorui.audiofilter.AudioFilterViewModel.RecordState
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.permission.Scene
import com.volcengine.effectone.ui.BaseFragment
import com.volcengine.effectone.utils.EOUtils
import com.volcengine.effectone.utils.isDoubleClick
import com.volcengine.effectone.utils.postOnUiThread
import com.volcengine.effectone.utils.runOnUiThread

import java.nio.ByteBuffer

import kotlin.math.roundToLong

class AudioRecordPanel : BaseFragment() {

    companion object {
        /** initFrameList's frame callback: adds each grabbed frame to the audio track view on the UI thread. */
        @JvmStatic
        fun onFrameImage(owner: AudioRecordPanel, frameData: ByteArray?, position: Int, width: Int, height: Int, score: Float): Int = with(owner) {
            // A -1 in position, width or height, or missing data, means no usable frame, so it is
            // skipped. The callback returns 0 in every case.
            if (frameData != null && position != -1 && width != -1 && height != -1) {
                // ARGB_8888 uses 4 bytes per pixel, so frameData must hold at least width*height*4
                // bytes or copyPixelsFromBuffer throws.
                val bitmap =
                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(frameData))
                // The bitmap is built on the calling thread and only the append to the track view
                // is moved to the UI thread.
                runOnUiThread {
                    audioTrackView.addFrameData(bitmap)
                }
            }
            0
        }


        const val TAG = "AudioRecordPanel"

        /**
         * This is the timeline span covered by one thumbnail, in the same units as totalDuration:
         * 1,000,000.
         */
        const val FRAME_GAP = 1000L * 1000L

        fun show(activity: FragmentActivity, containerId: Int, parent: View) {
            // The panel is added only in the granted callback; the null argument means a denial
            // does nothing here.
            EOUtils.permission.checkPermissions(
                activity,
                Scene.AUDIO_RECORDER,
                {
                    val fragmentManager = activity.supportFragmentManager
                    parent.findViewById<View>(containerId).isVisible = true
                    var fragment =
                        fragmentManager.findFragmentByTag(TAG)
                    // An existing fragment under TAG is reused and added only if it is not
                    // attached, so repeated calls do not stack panels.
                    if (fragment == null) {
                        fragment = AudioRecordPanel()
                    }
                    fragmentManager.commit {
                        if (!fragment.isAdded) {
                            add(containerId, fragment, TAG)
                        }
                    }
                },
                null
            )

        }
    }

    private val audioViewModel: AudioFilterViewModel by lazy {
        AudioFilterViewModel.get(requireActivity())
    }
    private val audioFilterViewModel: AudioFilterViewModel by lazy {
        AudioFilterViewModel.get(requireActivity())
    }
    private val recordManager by lazy {
        AudioRecordManager.get(this)
    }

    private val recordState by lazy {
        recordManager.recordState
    }

    private val colorfulView by lazy {
        audioTrackView.colorfulView
    }

    private val editorRootViewModel: EditorRootViewModel by lazy {
        EditorRootViewModel.get(requireActivity())
    }

    /**
     * While the panel is attached, back press dismisses it instead of going to the activity's
     * default handling.
     */
    private val backPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dismiss()
            }
        }
    }

    private val contentResId: Int
        get() = R.layout.eo_editor_layout_record_panel

    override fun getFragmentTag() = TAG

    private lateinit var audioTrackView: AudioRecordTrackView
    private lateinit var recordBtn: View
    private lateinit var recordRemove: View
    private lateinit var doneBtn: View
    private lateinit var originalSoundCheckGroup: View
    private lateinit var originalSoundCheckIcon: View

    /**
     * This undoes onCreateView: loop play comes back on, any active recording stops, the fragment
     * is removed, the state resets to (null, NONE) and recordPanelShow becomes false.
     */
    fun dismiss() {
        editorRootViewModel.editorManager.mediaSettingApi?.setLoopPlay(true)
        recordManager.stopRecord(requireCoroutineScope())
        parentFragmentManager.commit {
            remove(this@AudioRecordPanel)
        }
        recordState.value = Pair(null, RecordState.NONE)
        audioViewModel.recordPanelShow.value = false
    }

    fun initView(rootView: ViewGroup) {
        doneBtn = rootView.findViewById(R.id.editor_record_done)
        doneBtn.setOnClickListener {
            // The isDoubleClick guard drops rapid repeat taps so one press acts once; the same
            // guard is used on every button here.
            if (!it.isDoubleClick()) {
                dismiss()
            }
        }
        originalSoundCheckGroup = rootView.findViewById(R.id.record_original_sound_check_group)
        originalSoundCheckGroup.setOnClickListener {
            if (!it.isDoubleClick()) {
                recordManager.apply {
                    toggleOriginalSound()
                }
                audioFilterViewModel.hasUserInteraction = true
            }
        }
        originalSoundCheckIcon = rootView.findViewById(R.id.record_original_sound_check)
        audioTrackView = rootView.findViewById(R.id.editor_audio_track_frame_list)
        // progress is a fraction of the timeline. When dragging, 0.25 of a duration of 8,000,000
        // seeks to 2,000,000; otherwise the colour view is told the current position.
        audioTrackView.onProgress = { progress, isDrag ->
            LogKit.d(TAG, "record seek to progress: $progress")
            editorRootViewModel.totalDuration?.let { duration ->
                if (isDrag) {
                    val realTime = (progress * duration).roundToLong()
                    LogKit.d(TAG, "record seek to realTime: $realTime")
                    editorRootViewModel.playerApi?.pauseAndSeekTo(
                        realTime,
                        NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek
                    )
                } else {
                    audioTrackView.colorfulView.pressing(editorRootViewModel.currentPosition())
                }
            }
            val isColorBlock = audioTrackView.colorfulView.isColorBlock(
                editorRootViewModel.currentPosition()
            )
            if (recordState.value?.second != RecordState.DISABLE && isColorBlock) {
                val lastRemove = recordState.value?.first
                if (recordState.value?.second == RecordState.RECORDING) {
                    editorRootViewModel.editorManager.playerApi?.pause()
                    recordManager.stopRecord(requireCoroutineScope())
                }
                recordState.value = Pair(lastRemove, RecordState.DISABLE)
            } else if (recordState.value?.second == RecordState.DISABLE && !isColorBlock) {
                recordState.value = Pair(null, RecordState.NONE)
            }
        }

        recordBtn = rootView.findViewById(R.id.editor_audio_record_btn)
        recordBtn.setOnClickListener {
            if (!it.isDoubleClick()) {
                // Recording starts only from NONE. Each value the returned LiveData emits moves
                // the player there, except -1.
                if (recordState.value?.second == RecordState.NONE) {
                    recordManager.startRecord(requireCoroutineScope())?.observe(viewLifecycleOwner) {
                        if (it == null || it != -1L) {
                            editorRootViewModel.playerApi?.pauseAndSeekTo(
                                it,
                                NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek
                            )
                            audioFilterViewModel.hasUserInteraction = true
                        }
                    }
                } else if (recordState.value?.second == RecordState.RECORDING) {
                    editorRootViewModel.editorManager.playerApi?.pause()
                    recordManager.stopRecord(requireCoroutineScope())
                }
            }
        }
        recordRemove = rootView.findViewById(R.id.editor_audio_record_remove)
        recordRemove.setOnClickListener {
            if (!it.isDoubleClick()) {
                // removeLast yields the start time of the removed item, or null when there is
                // nothing to remove; the playhead jumps back to that start.
                val startTime = recordManager.removeLast()
                if (startTime != null) {
                    editorRootViewModel.editorManager.playerApi?.seekTo(
                        startTime,
                        NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek
                    )
                    audioFilterViewModel.hasUserInteraction = true
                }
            }
        }
    }

    /**
     * One thumbnail is made per FRAME_GAP and the leftover is dropped. For example, 3,500,000
     * gives 3 frames sampled at 500,000, 1,500,000 and 2,500,000. A duration under FRAME_GAP still
     * gets 1 frame at 500,000.
     */
    private fun initFrameList(totalDuration: Long) {
        val frameCount = if (totalDuration < FRAME_GAP) {
            1
        } else {
            (totalDuration / FRAME_GAP).toInt()
        }
        // The count is set before frames are requested, so addFrameData calls arrive after the
        // view knows how many items to expect.
        audioTrackView.initFrameCount(frameCount)
        val frameList = mutableListOf<Long>()
        // each frame is sampled in the middle of its FRAME_GAP slot
        for (i in 0 until frameCount) {
            frameList.add(i * FRAME_GAP + FRAME_GAP / 2)
        }
        val frameHeight = audioTrackView.getItemHeight()
        val frameWidth = audioTrackView.getItemWidth()
        // Without mediaRuntimeApi no thumbnails are requested and the track stays empty.
        editorRootViewModel.editorManager.mediaRuntimeApi?.run {
            getVideoFrames(
                VecLongLong(frameList),
                frameWidth,
                frameHeight,
                NLE_GET_FRAME_FLAGS.NLE_GET_FRAMES_MODE_NOEFFECT,
                { frameData, position, width, height, score -> onFrameImage(this@AudioRecordPanel, frameData, position, width, height, score) }
            )
        }
    }

    fun initData() {
        // The recorder state is reset and the player is parked at 0 before the observers below
        // start, so the first position update maps to progress 0.
        recordManager.initState()
        editorRootViewModel.editorManager.playerApi?.pauseAndSeekTo(
            0L,
            NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek
        )
        // Thumbnail loading is posted through postOnUiThread rather than run inline; if
        // totalDuration is still null at that point, no frames are loaded.
        postOnUiThread {
            val totalDuration = editorRootViewModel.totalDuration ?: return@postOnUiThread
            initFrameList(totalDuration)
        }
        editorRootViewModel.totalDuration?.apply {
            colorfulView.setTotalDuration(this)
        }
        editorRootViewModel.editorManager.playerApi?.currentPositionLiveData?.observe(
            viewLifecycleOwner
        ) { position ->
            val totalDuration = editorRootViewModel.totalDuration ?: return@observe
            // A zero or negative duration would divide by zero, so progress is 0 instead. Position
            // 1,000,000 of 4,000,000 gives 0.25.
            val progress = if (totalDuration <= 0L) {
                0f
            } else {
                (position.toDouble() / totalDuration).toFloat()
            }
            audioTrackView.setProgress(progress)
        }
        recordState.observe(viewLifecycleOwner) { state ->
            val currentPosition = editorRootViewModel.currentPosition()
            when (state.second) {
                // Entering RECORDING marks the start of a colour block at the playhead and starts
                // playback. It also hides remove and locks the track view so the playhead cannot
                // be dragged mid-take.
                RecordState.RECORDING -> {
                    recordBtn.isSelected = true
                    recordBtn.isEnabled = true
                    recordRemove.visibility = View.GONE
                    colorfulView.pressStart(currentPosition)
                    editorRootViewModel.editorManager.playerApi?.play()
                    audioTrackView.isEnabled = false
                }
                // DISABLE greys out the record button but keeps remove and dragging available, so
                // the user can delete the block or move out of it.
                RecordState.DISABLE -> {
                    recordBtn.isSelected = false
                    recordBtn.isEnabled = false
                    recordRemove.visibility = View.VISIBLE
                    audioTrackView.isEnabled = true
                }
                else -> {
                    recordBtn.isSelected = false
                    recordBtn.isEnabled = true
                    recordRemove.visibility = View.VISIBLE
                    audioTrackView.isEnabled = true
                }
            }
        }
        // Each recorded item becomes a (startTime, endTime) pair for the colour view to redraw its
        // blocks.
        recordManager.audioItems?.observe(viewLifecycleOwner) { items ->
            colorfulView.updateColorBlocks(items.map { Pair(it.startTime, it.endTime) })
        }
        recordManager.useOriginalSound.observe(viewLifecycleOwner) {
            // A null value counts as not selected.
            originalSoundCheckIcon.isSelected = it == true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is added on attach and removed in onDetach, so it never outlives the panel.
        requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    override fun onDetach() {
        super.onDetach()
        backPressedCallback.remove()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The panel is flagged shown and loop play is turned off here; dismiss() reverses both.
        audioViewModel.recordPanelShow.value = true
        editorRootViewModel.editorManager.mediaSettingApi?.setLoopPlay(false)
        return inflater.inflate(contentResId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must come first, because initData's observers use the lateinit views it
        // assigns.
        initView(view as ViewGroup)
        initData()
    }
}
