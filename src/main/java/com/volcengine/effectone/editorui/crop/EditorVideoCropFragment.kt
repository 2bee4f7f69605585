package com.volcengine.effectone.editorui.crop

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.ies.nle.editor_jni.NLESeekFlag
import com.volcengine.easyeditor.utils.usToMs
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.crop.adjust.view.EOCropAdjustRect
import com.volcengine.effectone.ui.BaseFragment
import timeutil.TimeFormatter

/**
 * Crops one clip: the clip plays in a preview sized to its aspect ratio under the crop frame, with
 * its play button and times, and Done returns the frame's corners (shares of the picture) with the
 * crop's scale, rotation and translation, which processLaunchVideoCropResult applies to the clip.
 * The host sets the view model's editorCropConfig first.
 */
class EditorVideoCropFragment : BaseFragment() {

    internal val viewModel by lazy { EditorVideoCropViewModel.get(requireActivity()) }
    private lateinit var cropRect: EOCropAdjustRect
    private lateinit var playView: ImageView
    private lateinit var currentTimeView: TextView
    private lateinit var totalTimeView: TextView

    override fun getFragmentTag() = TAG

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.eo_editor_activity_video_crop, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }

    private fun initView(view: View) {
        val params = viewModel.editorCropConfig.cropParams
        cropRect = view.findViewById(R.id.editor_crop_adjust_rect)
        cropRect.setFrame(params.cropLeftTop, params.cropRightBottom)
        playView = view.findViewById(R.id.editor_crop_play)
        currentTimeView = view.findViewById(R.id.editor_crop_current_time)
        totalTimeView = view.findViewById(R.id.editor_crop_total_time)
        view.findViewById<View>(R.id.editor_crop_preview_container).post { f(this) }
        playView.setOnClickListener { if (viewModel.isPlaying()) viewModel.pause() else viewModel.play() }
        view.findViewById<View>(R.id.editor_crop_cancel).setOnClickListener { requireActivity().finish() }
        view.findViewById<View>(R.id.editor_crop_done).setOnClickListener {
            requireActivity().setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("leftTop", cropRect.leftTop)
                putExtra("rightTop", cropRect.rightTop)
                putExtra("leftBottom", cropRect.leftBottom)
                putExtra("rightBottom", cropRect.rightBottom)
                putExtra("crop_scale", params.curScale)
                putExtra("crop_rotate_angle", params.curRotateAngle)
                putExtra("crop_translate_x", params.currTransX)
                putExtra("crop_translate_y", params.currTransY)
            })
            requireActivity().finish()
        }
    }

    private fun initData() {
        val config = viewModel.editorCropConfig
        viewModel.initEditorManager(rootView.findViewById(R.id.editor_crop_surface))
        viewModel.editorManager.importApi?.importMedias(listOf(config.mediaItem))
        viewModel.seekTo(config.cropParams.currPlayTime, NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek)
        viewModel.getPlayerApi()?.run {
            addOnInfoListener { type, position, speed, scene ->
                `EditorVideoCropFragment$initData$editorListener$1`.onEditorEvent(this@EditorVideoCropFragment, type, position.toLong(), speed, scene)
            }
            isPlayingLiveData.observe(viewLifecycleOwner, EditorVideoCropObserver(this@EditorVideoCropFragment, 0))
            currentPositionLiveData.observe(viewLifecycleOwner, EditorVideoCropObserver(this@EditorVideoCropFragment, 1))
            totalDurationLiveData.observe(viewLifecycleOwner, EditorVideoCropObserver(this@EditorVideoCropFragment, 2))
        }
    }

    companion object {
        const val TAG = "EditorVideoCropFragment"

        /** Fits the picture's aspect ratio inside the preview container, centred. */
        @JvmStatic
        fun f(fragment: EditorVideoCropFragment) {
            val config = fragment.viewModel.editorCropConfig
            val container = fragment.rootView.findViewById<View>(R.id.editor_crop_preview_container)
            val preview = fragment.rootView.findViewById<View>(R.id.editor_crop_preview)
            val scale = minOf(container.width.toFloat() / config.videoWidth, container.height.toFloat() / config.videoHeight)
            preview.layoutParams = (preview.layoutParams as FrameLayout.LayoutParams).apply {
                width = (config.videoWidth * scale).toInt()
                height = (config.videoHeight * scale).toInt()
            }
        }

        @JvmStatic
        fun onPlayStateChanged(fragment: EditorVideoCropFragment, playing: Boolean?) {
            fragment.playView.setImageResource(if (playing == true) R.drawable.eo_base_player_pause else R.drawable.eo_base_player_play)
        }

        @JvmStatic
        fun onPlayPositionChanged(fragment: EditorVideoCropFragment, position: Long?) {
            fragment.currentTimeView.text = TimeFormatter.format((position ?: 0L).usToMs().toInt())
        }

        @JvmStatic
        fun onDurationChanged(fragment: EditorVideoCropFragment, duration: Long?) {
            fragment.totalTimeView.text = TimeFormatter.format((duration ?: 0L).usToMs().toInt())
        }
    }
}

/** initData's editor listener: at the clip's end the playhead goes back to its start, so play replays it. */
object `EditorVideoCropFragment$initData$editorListener$1` {
    @JvmStatic
    fun onEditorEvent(fragment: EditorVideoCropFragment, eventType: Int, position: Long, speed: Float, scene: String?) {
        if (4098 == eventType) {
            fragment.viewModel.seekTo(0L, NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek)
        }
    }
}
