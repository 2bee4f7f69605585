/*
 * Lets the user trim the time span of a selected sticker or text sticker in the editor. initView
 * wires the cancel, save and play buttons and the frame-list range bar to an activity-scoped
 * duration view model. initData reacts to the panel's scale state. When showing finishes, it
 * pauses playback, records the sticker's original range, places it on the bar, seeks to its start
 * and requests 14 thumbnails. While the panel is shown, player LiveData keeps the bar progress and
 * the play button in sync. Cancel and save both close the panel by setting
 * showStickerDurationPanel to null.
 */
package com.volcengine.effectone.editorui.sticker.duration

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.Keep
import com.bytedance.ies.nle.editor_jni.NLESeekFlag
import com.bytedance.ies.nle.editor_jni.NLE_GET_FRAME_FLAGS
import com.bytedance.ies.nle.editor_jni.VecLongLong
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.helper.PanelScaleState
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.editorui.root.EditorUIEventViewModel
import com.volcengine.effectone.editorui.sticker.text.data.TextSticker
import com.volcengine.effectone.editorui.widget.EOEditorTimeRangeFrameListView
import com.volcengine.effectone.injector.IInjector
import com.volcengine.effectone.ui.BaseFragment
import com.volcengine.effectone.utils.NoDoubleClickUtils
import com.volcengine.effectone.utils.runOnUiThread
import com.volcengine.effectone.widget.EOCommonDialog
import java.nio.ByteBuffer
import java.util.Locale
import kotlin.math.roundToInt

@Keep
open class StickerDurationPanelFragment : BaseFragment(), IInjector {
    /**
     * Taken from the activity rather than this fragment, so the editor state is shared with other
     * screens of the same activity; lazy, so requireActivity runs only after the fragment is
     * attached.
     */
    private val editorRootViewModel: EditorRootViewModel by lazy {
        EditorRootViewModel.get(requireActivity())
    }
    private val editorUIEventViewModel: EditorUIEventViewModel by lazy {
        EditorUIEventViewModel.get(requireActivity())
    }
    val durationViewModel: StickerDurationViewModel by lazy {
        StickerDurationViewModel.get(requireActivity())
    }
    /**
     * Assigned in initView; any use before onViewCreated throws because it is lateinit.
     */
    lateinit var frameListView: EOEditorTimeRangeFrameListView
    private lateinit var cancelView: View
    private lateinit var saveView: View
    private lateinit var btnPlay: View
    private lateinit var titleView: TextView

    /**
     * Created disabled. The PANEL_SHOW_START branch enables it and PANEL_HIDE_START disables it,
     * so the back key routes to clickCancel only while the panel is open.
     */
    private val backPressedCallback by lazy {
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                // 退出逻辑
                clickCancel()
            }
        }
    }

    companion object {
        /** The frame callback: adds each grabbed frame to the frame list on the UI thread. */
        @JvmStatic
        fun onFrameImage(owner: StickerDurationPanelFragment, byteArray: ByteArray?, index: Int, width: Int, height: Int, timestamp: Float): Int = with(owner) {
            // A null buffer or a -1 index or size is treated as no frame and skipped; the callback
            // returns 0 either way.
            if (byteArray != null && index != -1 && width != -1 && height != -1) {
                // The buffer must hold at least width * height * 4 bytes for ARGB_8888, or
                // copyPixelsFromBuffer throws.
                val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                bmp.copyPixelsFromBuffer(ByteBuffer.wrap(byteArray))
                // The bitmap is built on the callback's thread, but the list view is only changed
                // on the UI thread.
                runOnUiThread {
                    frameListView.addFrameData(bmp)
                }
            }
            0
        }

        /**
         * Times from the player and the sticker are in microseconds; dividing by this gives
         * seconds.
         */
        private const val MICROSECOND = 1000000
        private const val FRAMES_SIZE = 14
    }

    /**
     * Closes at once when the sticker's current range equals the recorded originRange (Pair
     * equality). Otherwise it asks for confirmation first, and only the confirm button reverts and
     * closes. If getTotalDuration is null, currentRange is null and matches only a null
     * originRange.
     */
    fun clickCancel() {
        val originRange = durationViewModel.originRange
        val currentRange = durationViewModel.getTotalDuration()?.let {
            durationViewModel.sticker?.getTimeRange(it.toLong())
        }
        if (currentRange == originRange) {
            durationViewModel.cancel()
            editorUIEventViewModel.showStickerDurationPanel.value = null
        } else {
            EOCommonDialog.Builder(requireActivity())
                .setTitle(R.string.eo_base_popup_confirmcancel)
                .setContent(R.string.eo_base_popout_cancelwarn)
                .setCancelText(R.string.eo_base_popout_no)
                .setConfirmText(R.string.eo_base_popout_confirm)
                .setConfirmListener {
                    durationViewModel.cancel()
                    editorUIEventViewModel.showStickerDurationPanel.value = null
                }
                .show()
        }
    }

    override fun getFragmentTag(): String {
        return tag ?: "EffectPanelFragment"
    }

    fun initData() {
        durationViewModel.panelState.observe(viewLifecycleOwner) { state ->
            when (state) {
                PanelScaleState.PANEL_SHOW_START -> {
                    editorUIEventViewModel.showMenusTools.value = false
                    backPressedCallback.isEnabled = true
                    editorUIEventViewModel.showTopArea.value = false to true
                }

                PanelScaleState.PANEL_SHOW_FINISH -> {
                    // Pauses playback before the range is set up; the HIDE_FINISH branch plays
                    // again.
                    editorRootViewModel.pause()
                    val totalDuration = durationViewModel.getTotalDuration()
                    totalDuration?.toLong()?.let { duration ->
                        durationViewModel.sticker?.getTimeRange(duration)?.let { range ->
                            durationViewModel.originRange = range
                            val startProgress =
                                (range.first.toDouble() / duration * frameListView.mMaxProgress).roundToInt()
                            val endProgress =
                                (range.second / duration.toDouble() * frameListView.mMaxProgress).roundToInt()
                            val minDuration = durationViewModel.minStickerDuration
                            frameListView.initRange(
                                startProgress,
                                endProgress,
                                durationViewModel.minStickerDuration,
                                duration
                            ) { seekBar ->
                                val start =
                                    duration.toDouble() / seekBar.maxProgress * seekBar.startProgress
                                val end =
                                    duration.toDouble() / seekBar.maxProgress * seekBar.endProgress / MICROSECOND
                                var startSecond =
                                    String.format(Locale.ENGLISH, "%.1f", start / MICROSECOND).toFloat()
                                var endSecond = String.format(Locale.ENGLISH, "%.1f", end).toFloat()
                                // keep the range at least the minimum sticker duration long
                                if (endSecond < minDuration / MICROSECOND + startSecond) {
                                    if (startSecond == 0f) {
                                        endSecond = startSecond + minDuration / MICROSECOND
                                    } else {
                                        startSecond = endSecond - minDuration / MICROSECOND
                                    }
                                }
                                val durationText =
                                    String.format(Locale.ENGLISH, "%.1f", endSecond - startSecond)
                                val strStart = String.format(Locale.ENGLISH, "%.1f", startSecond)
                                val strEnd = String.format(Locale.ENGLISH, "%.1f", endSecond)
                                // The title shows the span length, with a separate string for text
                                // stickers.
                                val str = resources.getString(
                                    if (durationViewModel.sticker is TextSticker) R.string.eo_previeweditor_text_duration_title else R.string.eo_previeweditor_sticker_duration_title,
                                    durationText
                                )
                                titleView.text = str
                                // The start and end strings go back to the frame list view.
                                return@initRange strStart to strEnd
                            }
                            // Moves the preview to where the sticker begins.
                            editorRootViewModel.seekTo(
                                range.first,
                                NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek
                            )
                        }
                    }
                    // Thumbnail extraction runs in a later main-thread message, after the range
                    // setup above.
                    frameListView.post {
                        initFrameList()
                    }
                }

                PanelScaleState.PANEL_HIDE_START -> {
                    editorUIEventViewModel.showMenusTools.value = true
                    backPressedCallback.isEnabled = false
                    editorUIEventViewModel.showTopArea.value = true to true
                }

                PanelScaleState.PANEL_HIDE_FINISH -> {
                    // Empties the thumbnails so the next opening refills them, forgets the
                    // original range, and resumes playback only if it is not already playing.
                    frameListView.clearFrameList()
                    durationViewModel.originRange = null
                    if (!editorRootViewModel.isPlaying()) {
                        editorRootViewModel.play()
                    }
                }

                else -> {

                }
            }
        }
        editorRootViewModel.editorManager.playerApi?.currentPositionLiveData?.observe(
            viewLifecycleOwner
        ) { currentPosition ->
            if (durationViewModel.panelState.value == PanelScaleState.PANEL_SHOW_FINISH) {
                currentPosition?.let { currentPosTimeStamp ->
                    val duration =
                        editorRootViewModel.editorManager.playerApi?.totalDuration
                    duration?.let { totalDuration ->
                        val progress =
                            (currentPosTimeStamp.toFloat() / totalDuration * 1000).toInt()
                        frameListView.setProgress(progress)
                    }
                }
            }
        }
        // The play button's selected state mirrors the player's playing state.
        editorRootViewModel.editorManager.playerApi?.isPlayingLiveData?.observe(
            viewLifecycleOwner
        ) { isPlaying ->
            btnPlay.isSelected = isPlaying
        }
    }

    /**
     * Samples the midpoint of each of FRAMES_SIZE equal slices. A 14,000,000 µs clip gives step
     * 1,000,000 and points 500,000, 1,500,000, … 13,500,000. It does nothing if the total duration
     * is not yet known.
     */
    private fun initFrameList() {
        val duration =
            editorRootViewModel.editorManager.playerApi?.totalDurationLiveData?.value ?: return
        val step = duration / FRAMES_SIZE
        val pts = mutableListOf<Long>()
        var pos: Long = step / 2
        repeat(FRAMES_SIZE) {
            pts.add(pos)
            pos += step
        }
        // Asks for frames without effects, sized item width by width * 16 / 9 (90 becomes 160).
        // Each result comes back through onFrameImage with this fragment.
        editorRootViewModel.editorManager.mediaRuntimeApi?.getVideoFrames(
            VecLongLong(pts),
            frameListView.itemWidth,
            (frameListView.itemWidth * 16f / 9f).roundToInt(),
            NLE_GET_FRAME_FLAGS.NLE_GET_FRAMES_MODE_NOEFFECT
        ) { byteArray, index, width, height, timestamp -> onFrameImage(this, byteArray, index, width, height, timestamp) }
    }

    /**
     * Only binds views and listeners; it must run before initData, whose observers use these
     * lateinit views.
     */
    open fun initView(rootView: ViewGroup) {
        cancelView = rootView.findViewById(R.id.duration_panel_cancel)
        saveView = rootView.findViewById(R.id.duration_panel_save)
        frameListView = rootView.findViewById(R.id.sticker_duration_frame_list)
        btnPlay = rootView.findViewById(R.id.duration_panel_btn_play)
        titleView = rootView.findViewById(R.id.duration_panel_title)
        cancelView.setOnClickListener {
            // The double-click guard keeps a quick second tap from running the same action twice.
            if (!NoDoubleClickUtils.isDoubleClick(it)) {
                clickCancel()
            }
        }
        saveView.setOnClickListener {
            if (!NoDoubleClickUtils.isDoubleClick(it)) {
                // Commits through the view model, then closes the panel the same way cancel does.
                durationViewModel.save()
                editorUIEventViewModel.showStickerDurationPanel.value = null
            }
        }
        btnPlay.setOnClickListener {
            if (!NoDoubleClickUtils.isDoubleClick(it)) {
                // Toggles the player directly; the button's look is updated by the
                // isPlayingLiveData observer in initData.
                editorRootViewModel.editorManager.playerApi?.run {
                    if (isPlaying) {
                        pause()
                    } else {
                        play()
                    }
                }
            }
        }
        // Every progress change is forwarded with the bar's maximum, so the view model can scale
        // it.
        frameListView.onProgressChanged = { progress, fromUser ->
            durationViewModel.updateProgress(
                progress,
                frameListView.mMaxProgress,
                fromUser
            )
        }
        // Only user drags update the stored range; programmatic changes, such as initRange, are
        // not written back.
        frameListView.onRangeChange = { start, startProgress, endProgress, fromUser ->
            if (fromUser) {
                durationViewModel.updateRange(start, startProgress, endProgress)
            }
        }
        // Hides the surface's own play control while this panel's play button is in use.
        editorUIEventViewModel.showSurfacePlayControl.value = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.eo_editor_sticker_duration_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // consume clicks so they do not reach the views below the panel
        view.setOnClickListener { }
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        initView(view as ViewGroup)
        initData()
    }
}
