package com.volcengine.effectone.editorui.helper

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.volcengine.effectone.editorui.EditorSDKInit
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.helper.api.IUIHelper
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.editorui.root.EditorUIEventViewModel
import com.volcengine.effectone.editorui.widget.EOEditorPlayControlView

class SurfaceContainerViewHelper(
    override val activity: FragmentActivity,
    override val owner: LifecycleOwner
) : IUIHelper {

    private val editorRootViewModel: EditorRootViewModel by lazy {
        EditorRootViewModel.get(activity)
    }

    private val editorUIEventViewModel: EditorUIEventViewModel by lazy {
        EditorUIEventViewModel.get(activity)
    }

    private lateinit var playControlView: EOEditorPlayControlView

    private fun initObserver() {
        // When playingLiveData() returns null, no observer is attached and the control never
        // follows playback.
        editorRootViewModel.playingLiveData()?.observe(owner) {
            it ?: return@observe
            if (it) {
                playControlView.startPlay()
            } else {
                playControlView.stopPlay()
            }
        }
        editorUIEventViewModel.showSurfacePlayControl.observe(owner) {
            // A null value leaves visibility unchanged.
            playControlView.isVisible = it ?: return@observe
        }
    }

    override fun initView(rootView: ViewGroup) {
        val surfaceLayoutParams =
            rootView.findViewById<ConstraintLayout>(R.id.editor_root_surface_view_container).layoutParams
        val surfaceParams = surfaceLayoutParams as ConstraintLayout.LayoutParams
        if (EditorSDKInit.isRecordScenes(editorRootViewModel.editorInitConfig.editorScene)) {
            // Width 0 with a "9:16" ratio derives width from the full height. For example, a
            // height of 1600 px gives a width of 900 px.
            surfaceParams.dimensionRatio = "9:16"
            surfaceParams.width = 0
            surfaceParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            // Both sizes are 0 with no ratio set here, so the surface takes its size from its
            // constraints.
            surfaceParams.width = 0
            surfaceParams.height = 0
        }

        playControlView =
            rootView.findViewById<EOEditorPlayControlView>(R.id.editor_root_surface_play_control)
        playControlView.setOnClickListener {
            if (editorRootViewModel.isPlaying()) {
                editorRootViewModel.pause()
            } else {
                editorRootViewModel.play()
            }
        }
        // Runs after playControlView is assigned, because the observers use that lateinit field.
        initObserver()
    }
}
