package com.talnenor.ui.cut.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.ss.android.ugc.cut_ui.MediaItem
import com.talnenor.ui.R
import com.talnenor.ui.TalneNorUIIF
import com.talnenor.ui.cut.preview.helper.PreviewBottomViewHelper
import com.talnenor.ui.cut.preview.helper.PreviewChangeTemplateViewHelper
import com.talnenor.ui.cut.preview.helper.PreviewPlayViewHelper
import com.talnenor.ui.cut.preview.helper.PreviewRootViewHelper
import com.talnenor.ui.cut.preview.helper.PreviewSlotViewHelper
import com.talnenor.ui.cut.preview.helper.PreviewTopViewHelper
import com.talnenor.ui.cut.preview.helper.PreviewVolumeViewHelper

/**
 * The template preview screen (CutPreviewPlayerActivity's content): the player surface and the title,
 * play, slot and edit bars, each run by its helper. The edit bar's confirmations open the export, clip
 * and gallery screens; a template switch builds a new player.
 */
class CutPreviewPlayerFragment : CutPlayerFragment() {

    override val playerSurfaceView: SurfaceView
        get() = requireView().findViewById(R.id.videoSurface)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.talnenor_activity_cut_player, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        val owner = viewLifecycleOwner
        previewRootViewModel.switchTemplateEnabled = arguments?.getBoolean(TalneNorUIIF.ARG_TALNENOR_ENABLE_SWITCH_TEMPLATE) == true
        listOf(
            PreviewRootViewHelper(activity, owner, sourceShareVM, playerShareVM),
            PreviewTopViewHelper(activity, owner),
            PreviewPlayViewHelper(activity, owner, sourceShareVM, playerShareVM),
            PreviewSlotViewHelper(activity, owner, sourceShareVM, playerShareVM),
            PreviewBottomViewHelper(activity, owner, playerShareVM),
            PreviewVolumeViewHelper(activity, owner, playerShareVM),
            PreviewChangeTemplateViewHelper(activity, owner, sourceShareVM, playerShareVM),
        ).forEach {
            it.initView(view as ViewGroup)
            owner.lifecycle.addObserver(it)
        }
        previewRootViewModel.exportConfirmed.observe(owner, Observer { CutPreviewPlayerCallback(this, 0).invoke(it) })
        previewRootViewModel.clipConfirmed.observe(owner, Observer { CutPreviewPlayerCallback(this, 1).invoke(it) })
        previewRootViewModel.replaceConfirmed.observe(owner, Observer { CutPreviewPlayerCallback(this, 2).invoke(it) })
        previewRootViewModel.switchPlayerEvent.observe(owner, Observer { CutPreviewPlayerCallback(this, 3).invoke(it) })
        initTalneNorEnv()
    }

    /** The play time goes to the screen's bars; while the volume panel is open, playback stops at its block time. */
    override fun onPlayerProgress(progress: Long) {
        previewPlayerViewModel.playerProgress.postValue(progress)
        val blockTime = previewPlayerViewModel.playerBlockTime
        if (blockTime >= 0 && progress >= blockTime) playerShareVM.optTalneNorPlayer()?.pause()
    }

    companion object {
        /** The title bar's export: the export screen compiles the player's draft. */
        @JvmStatic
        fun onExportConfirmed(fragment: CutPreviewPlayerFragment, unit: Unit?): Any {
            fragment.launchCompile()
            return Unit
        }

        /** The edit bar's clip on the selected slot; false when the player is in error. */
        @JvmStatic
        fun onClipConfirmed(fragment: CutPreviewPlayerFragment, item: MediaItem?): Any = item?.let { fragment.launchClip(it) } ?: false

        /** The edit bar's replace on the selected slot: the gallery picks its new media. */
        @JvmStatic
        fun onReplaceConfirmed(fragment: CutPreviewPlayerFragment, item: MediaItem?): Any {
            item?.let { fragment.launchMediaReplace(it) }
            return Unit
        }

        /** Another template was loaded into the shared source: a new player plays it. */
        @JvmStatic
        fun onSwitchPlayerEvent(fragment: CutPreviewPlayerFragment, unit: Unit?): Any {
            fragment.switchTalneNorPlayer()
            return Unit
        }
    }
}
