/*
 * Runs the audio filter editing panel. initView inflates the top bar, builds a scale helper around
 * a view stub, and sets up observers that show or hide the panel, keep the seekbar in step with
 * playback, and toggle the top area. The seekbar and the playback position share
 * curProgressPercent as a 0 to 100 value, so dragging the bar seeks the player and playback moves
 * the bar. Done commits the edits. Cancel and back reset the editor head, and ask for confirmation
 * first when there are edits. initView must run before any callback, because it sets the lateinit
 * fields.
 */
package com.volcengine.effectone.editorui.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.core.ClipEdgeUtil
import com.bytedance.ies.nle.editor_jni.NLESeekFlag
import com.volcengine.easyeditor.api.IPlayerApi
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.audiofilter.AudioFilterViewModel
import com.volcengine.effectone.editorui.helper.api.IUIHelper
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.editorui.root.EditorUIEventViewModel
import com.volcengine.effectone.widget.EOCommonDialog

class AudioFilterViewHelper(
    override val activity: FragmentActivity,
    override val owner: LifecycleOwner
) : IUIHelper {
    /**
     * The view models are fetched from the activity on first access, so nothing is resolved until
     * initView or a callback reads them.
     */
    private val editorUIViewModel by lazy {
        EditorUIEventViewModel.get(
            activity
        )
    }
    private val editorRootViewModel by lazy {
        EditorRootViewModel.get(
            activity
        )
    }
    private val audioFilterViewModel by lazy {
        AudioFilterViewModel.get(
            activity
        )
    }

    /**
     * Both fields are set in initView; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var audioFilterPanelScaleHelper: EditorBaseScaleHelper
    private lateinit var topAreaView: View
    /**
     * Stays null until onViewInflated passes the panel view to onViewCreated. Observers use safe
     * calls, so progress or visibility updates that arrive earlier are dropped.
     */
    private var seekbar: SeekBar? = null
    private val backPressedCallback by lazy {
        BackPressedCallback()
    }

    // Starts disabled; enabled while the panel is shown.
    private inner class BackPressedCallback :
        OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            dismiss()
        }
    }

    private fun commitDone() {
        editorRootViewModel.editorManager.commit(CommitLevel.DONE)
    }

    private fun commitRestHead() {
        editorRootViewModel.editorManager.resetHead()
    }

    /**
     * When the current commit counts as edited, the head is reset, the filter cleared and the
     * panel hidden only after the user confirms. Declining leaves the panel open. Without edits,
     * the panel is hidden at once.
     */
    private fun dismiss() {
        if (audioFilterViewModel.hasBeenEdited(editorRootViewModel.editorManager.getCurrentCommitId())) {
            EOCommonDialog.Builder(activity).setTitle(R.string.eo_base_popup_confirmcancel)
                .setContent(R.string.eo_base_popout_cancelwarn)
                .setConfirmText(R.string.eo_base_popout_confirm)
                .setCancelText(R.string.eo_base_popout_no).setConfirmListener {
                    commitRestHead()
                    editorRootViewModel.editorManager.audioApi?.audioOriginalApi?.clearAudioFilter()
                    editorUIViewModel.showAudioFilterPanel.value = false
                }.show()
            return
        }
        editorUIViewModel.showAudioFilterPanel.value = false
    }

    private fun onViewCreated(v: View) {
        seekbar = v.findViewById(R.id.editor_audio_filter_seekbar)
        val bar = seekbar ?: return
        // Seeds the shared percent from the bar's starting progress, so both sides start from one
        // value.
        audioFilterViewModel.curProgressPercent.value = bar.progress
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(s: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags by the user seek the player; progress set by
                // onCurProgressPercentChanged would otherwise loop back into the player.
                if (fromUser) {
                    val playerApi = editorRootViewModel.playerApi ?: return
                    // Maps percent to time. For example, progress 50 with totalDuration 8000 seeks
                    // to 4000, marked as an ongoing seek.
                    playerApi.seekTo(
                        (progress / 100f * playerApi.totalDuration).toLong(),
                        NLESeekFlag.EDITOR_SEEK_FLAG_OnGoing
                    )
                }
            }

            override fun onStartTrackingTouch(s: SeekBar?) {
                // Pauses during the drag so playback does not fight the thumb.
                if (editorRootViewModel.isPlaying()) {
                    editorRootViewModel.pause()
                }
            }

            override fun onStopTrackingTouch(s: SeekBar?) {
                // Uses the same mapping with the LastSeek flag, then resumes playback even if it
                // was paused before the drag. All of this is skipped when totalDuration is null.
                val totalDuration = editorRootViewModel.totalDuration ?: return
                editorRootViewModel.seekTo(
                    (bar.progress / 100f * totalDuration).toLong(),
                    NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek
                )
                editorRootViewModel.play()
            }
        })
    }

    override fun initView(rootView: ViewGroup) {
        LayoutInflater.from(activity)
            .inflate(
                R.layout.eo_editor_layout_audio_filter_top_panel,
                rootView.findViewById(R.id.editor_root_content_container),
                true
            )
        topAreaView = rootView.findViewById(R.id.editor_audio_filter_top_area)
        topAreaView.findViewById<View>(R.id.editor_root_top_area_cancel)
            .setOnClickListener(this::onCancelClick)
        topAreaView.findViewById<View>(R.id.editor_root_top_area_done)
            .setOnClickListener(this::onDoneClick)
        val vs: ViewStub = rootView.findViewById(R.id.editor_root_audio_filter_panel_container)
        val panelHeight =
            activity.resources.getDimension(R.dimen.eo_editor_audio_filter_panel_height).toInt()
        val topAreaHeight =
            activity.resources.getDimension(R.dimen.eo_editor_audio_filter_top_area).toInt()
        audioFilterPanelScaleHelper =
            EditorBaseScaleHelper(activity, rootView, vs, panelHeight, topAreaHeight)
        // The callback is registered once here. It stays disabled until the panel starts to show
        // or the top area is shown.
        activity.onBackPressedDispatcher.addCallback(
            backPressedCallback
        )
        editorUIViewModel.showAudioFilterPanel.observe(owner) {
            onAudioFilterPanelVisibilityChanged(this, it)
        }
        // Back handling follows the panel animation: it is enabled when showing starts and
        // disabled when hiding starts. Every state is passed on to the view model.
        audioFilterPanelScaleHelper.onPanelStateChanged = {
            when (it) {
                PanelScaleState.PANEL_SHOW_START -> {
                    backPressedCallback.isEnabled = true
                }

                PanelScaleState.PANEL_HIDE_START -> {
                    backPressedCallback.isEnabled = false
                }

                else -> {}
            }
            audioFilterViewModel.panelState.value = it
        }
        audioFilterPanelScaleHelper.onViewInflated = {
            onViewCreated(it)
        }

        // Position updates are observed only if a player exists now; a player created later is
        // never observed.
        val playerApi = editorRootViewModel.playerApi
        if (playerApi != null) {
            playerApi.currentPositionLiveData.observe(owner) {
                onAudioPositionChanged(this, playerApi, it)
            }
        }
        audioFilterViewModel.curProgressPercent.observe(owner) {
            onCurProgressPercentChanged(this, it)
        }
        audioFilterViewModel.seekBarState.observe(owner) {
            onSeekbarVisibilityChanged(this, it)
        }
        audioFilterViewModel.showTopArea.observe(owner) {
            onShowTopAreaChanged(this, it)
        }
        audioFilterViewModel.recordPanelShow.observe(owner) {
            onRecordPanelShowChanged(this, it)
        }
    }

    private fun onCancelClick(view: View) {
        // With edits, the head is reset only once the user confirms in dismiss().
        if (!audioFilterViewModel.hasBeenEdited(editorRootViewModel.editorManager.getCurrentCommitId())) {
            commitRestHead()
        }
        dismiss()
    }

    /**
     * Commits at DONE level before hiding, so the changes are kept rather than reset.
     */
    private fun onDoneClick(view: View) {
        commitDone()
        editorUIViewModel.showAudioFilterPanel.value = false
    }

    companion object {
        private fun onAudioFilterPanelVisibilityChanged(
            helper: AudioFilterViewHelper,
            value: Boolean?
        ) {
            // A null value leaves the panel in its current state.
            when (value) {
                true -> {
                    helper.audioFilterPanelScaleHelper.showPanel()
                }

                false -> {
                    helper.audioFilterPanelScaleHelper.hidePanel()
                }

                else -> {}
            }
        }

        private fun onCurProgressPercentChanged(helper: AudioFilterViewHelper, value: Int) {
            helper.seekbar?.progress = value
        }

        /**
         * For example, position 3000 of 12000 gives 25 percent. That value reaches the seekbar
         * through onCurProgressPercentChanged.
         */
        @JvmStatic fun onAudioPositionChanged(helper: AudioFilterViewHelper, api: IPlayerApi, current: Long) {
            helper.audioFilterViewModel.curProgressPercent.value =
                ((current / api.totalDuration.toFloat()) * 100).toInt()
        }

        /**
         * Hiding uses INVISIBLE, so the bar keeps its layout space.
         */
        private fun onSeekbarVisibilityChanged(helper: AudioFilterViewHelper, show: Boolean) {
            if (show) {
                helper.seekbar?.let {
                    ClipEdgeUtil.setVisible(it, show)
                }
            } else {
                helper.seekbar?.visibility = View.INVISIBLE
            }
        }

        private fun onShowTopAreaChanged(helper: AudioFilterViewHelper, show: Boolean) {
            ClipEdgeUtil.setVisible(helper.topAreaView, show)
            helper.backPressedCallback.isEnabled = show
        }

        /**
         * Shares the top area and back callback with onShowTopAreaChanged, and whichever fires
         * last wins. A shown record panel hides the top area and turns off back handling.
         */
        private fun onRecordPanelShowChanged(helper: AudioFilterViewHelper, show: Boolean) {
            ClipEdgeUtil.setVisible(helper.topAreaView, !show)
            helper.backPressedCallback.isEnabled = !show
        }
    }
}
