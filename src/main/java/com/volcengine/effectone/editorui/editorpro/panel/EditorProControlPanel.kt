/*
 * Builds the editor's playback control strip and keeps it in sync with shared editor state. It
 * gets the player, undo/redo and aspect-ratio state from view models scoped to the host activity.
 * It binds LiveData from those models to the time labels, the play icon and the undo/redo buttons.
 * Clicks flow back into the editor manager, and after each undo or redo the current frame, track
 * selection and canvas ratio are resynced. Observers are tied to the view lifecycle, so they are
 * rebuilt each time the view is recreated.
 */
package com.volcengine.effectone.editorui.editorpro.panel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.vesdk.VEEditor
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.utils.usToMs
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.editorpro.EditorProViewModel
import com.volcengine.effectone.editorui.editorpro.event.EditorSelectMainTrackSlotByTimeEvent
import com.volcengine.effectone.editorui.helper.FullScreenEvent
import com.volcengine.effectone.editorui.ratio.RatioViewModel
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.editorui.root.EditorUIEventViewModel
import com.volcengine.effectone.event.OneLiveDataBus
import com.volcengine.effectone.ui.BaseFragment
import timeutil.TimeFormatter

class EditorProControlPanel : BaseFragment() {
    private lateinit var totalTimeView: TextView
    private lateinit var currentPositionView: TextView
    private lateinit var playView: ImageView
    private lateinit var undoView: ImageView
    private lateinit var redoView: ImageView
    private lateinit var fullScreenView: View

    /**
     * The view models are resolved lazily from the host activity, so they are shared with other
     * panels of that activity; reading them before the fragment is attached throws from
     * requireActivity.
     */
    private val editorRootViewModel by lazy {
        EditorRootViewModel.get(requireActivity())
    }

    private val editorProViewModel by lazy {
        EditorProViewModel.get(requireActivity())
    }

    private val editorUIEventViewModel by lazy {
        EditorUIEventViewModel.get(requireActivity())
    }

    private val ratioViewModel by lazy {
        RatioViewModel.get(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.one_editor_layout_editor_pro_control_panel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast assumes the layout's root is a ViewGroup.
        initView(view as ViewGroup)
    }

    /**
     * Assigns the lateinit views first; the observers and listeners below use them. Call this once
     * per created view.
     */
    fun initView(rootView: ViewGroup) {
        totalTimeView = rootView.findViewById(R.id.editor_pro_total_time)
        currentPositionView = rootView.findViewById(R.id.editor_pro_current_position)
        playView = rootView.findViewById(R.id.editor_pro_play)
        undoView = rootView.findViewById(R.id.editor_pro_undo)
        redoView = rootView.findViewById(R.id.editor_pro_redo)
        fullScreenView = rootView.findViewById(R.id.editor_pro_fullscreen)

        // Because of the safe calls, if playerApi is null when the view is created, none of these
        // three observers is registered and the labels keep their layout text.
        editorRootViewModel.editorManager.playerApi?.isPlayingLiveData?.observe(viewLifecycleOwner) { isPlaying ->
            updatePlayView(isPlaying)
        }

        // The position and duration values go through usToMs and are narrowed to Int before
        // formatting.
        editorRootViewModel.editorManager.playerApi?.currentPositionLiveData?.observe(viewLifecycleOwner) { currentTime ->
            currentPositionView.text = TimeFormatter.format(currentTime.usToMs().toInt())
        }

        editorRootViewModel.editorManager.playerApi?.totalDurationLiveData?.observe(viewLifecycleOwner) { totalDuration ->
            totalTimeView.text = TimeFormatter.format(totalDuration.usToMs().toInt())
            LogKit.i(TAG, "totalDuration: $totalDuration")
        }

        playView.setOnClickListener {
            val playerApi = editorRootViewModel.editorManager.playerApi ?: return@setOnClickListener
            if (playerApi.isPlaying) {
                playerApi.pause()
            } else {
                playerApi.play()
            }
            // Sets the icon right away from the player's current flag instead of waiting for
            // isPlayingLiveData to emit.
            updatePlayView(playerApi.isPlaying)
        }

        editorProViewModel.canUndo.observe(viewLifecycleOwner) { canUndo ->
            updateUndoViewState(undoView, canUndo)
        }

        editorProViewModel.canRedo.observe(viewLifecycleOwner) { canRedo ->
            updateRedoViewState(redoView, canRedo)
        }

        undoView.setOnClickListener {
            // postValue delivers on the main thread later, so the selection view hides after this
            // click handler returns.
            editorProViewModel.showSelectedView.postValue(false)
            // 点击之后，暂停播放器
            editorProViewModel.pauseIfNeeded()
            // After undo the frame is force-refreshed, so the preview shows the reverted state
            // even while paused.
            editorRootViewModel.editorManager.undo()
            editorRootViewModel.editorManager.playerApi?.refreshCurrentFrame(VEEditor.SEEK_MODE.EDITOR_REFRESH_MODE_FOECE.value)

            // The event carries no data. Listeners reselect the main-track slot from the current
            // time, because the undone edit may have removed the selected slot.
            OneLiveDataBus.with<EditorSelectMainTrackSlotByTimeEvent>().postValue(EditorSelectMainTrackSlotByTimeEvent())

            val curCanvasAspectRatio = ratioViewModel.ratioData.value
            val extraCanvasAspectRatio = editorRootViewModel.editorManager.getExtraCanvasAspectRatio()
            // Undo can restore a different canvas ratio. The value is written only when the
            // manager's object differs by reference from the current one, which avoids a redundant
            // emission to ratioData observers.
            if (extraCanvasAspectRatio !== curCanvasAspectRatio) {
                ratioViewModel.ratioData.value = extraCanvasAspectRatio
            }
        }

        // Mirrors the undo handler step for step. Keep both in the same order when changing either
        // one.
        redoView.setOnClickListener {
            editorProViewModel.showSelectedView.postValue(false)
            // 点击之后，暂停播放器
            editorProViewModel.pauseIfNeeded()
            editorRootViewModel.editorManager.redo()
            editorRootViewModel.editorManager.playerApi?.refreshCurrentFrame(VEEditor.SEEK_MODE.EDITOR_REFRESH_MODE_FOECE.value)

            OneLiveDataBus.with<EditorSelectMainTrackSlotByTimeEvent>().postValue(EditorSelectMainTrackSlotByTimeEvent())

            val curCanvasAspectRatio = ratioViewModel.ratioData.value
            val extraCanvasAspectRatio = editorRootViewModel.editorManager.getExtraCanvasAspectRatio()
            if (extraCanvasAspectRatio !== curCanvasAspectRatio) {
                ratioViewModel.ratioData.value = extraCanvasAspectRatio
            }
        }

        fullScreenView.setOnClickListener {
            // This only raises the event. The actual full-screen switch is handled by whoever
            // observes fullScreenEvent.
            editorUIEventViewModel.fullScreenEvent.value = FullScreenEvent.ENTER_FULL_SCREEN
        }
    }

    /**
     * The icon shows the action a tap will take: pause while playing, play while stopped.
     */
    private fun updatePlayView(playing: Boolean) {
        if (playing) {
            playView.setImageResource(com.volcengine.effectone.baseui.R.drawable.eo_base_player_pause)
        } else {
            playView.setImageResource(com.volcengine.effectone.baseui.R.drawable.eo_base_player_play)
        }
    }

    /**
     * Clearing both clickable and enabled means taps on a greyed-out button reach no listener.
     */
    private fun updateUndoViewState(view: ImageView, enable: Boolean) {
        if (enable) {
            view.isClickable = true
            view.isEnabled = true
            view.setImageResource(R.drawable.eo_trackeditor_undo_enable)
        } else {
            view.isClickable = false
            view.isEnabled = false
            view.setImageResource(R.drawable.eo_trackeditor_undo_disable)
        }
    }

    private fun updateRedoViewState(view: ImageView, enable: Boolean) {
        if (enable) {
            view.isClickable = true
            view.isEnabled = true
            view.setImageResource(R.drawable.eo_trackeditor_redo_enable)
        } else {
            view.isClickable = false
            view.isEnabled = false
            view.setImageResource(R.drawable.eo_trackeditor_redo_disable)
        }
    }

    override fun getFragmentTag(): String {
        // Falls back to TAG when the fragment was added without a tag.
        return this.tag ?: TAG
    }

    companion object {
        const val TAG = "EditorProControlPanel"
    }
}
