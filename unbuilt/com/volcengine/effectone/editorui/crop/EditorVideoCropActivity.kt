package com.volcengine.effectone.editorui.crop

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import com.bytedance.ies.nle.editor_jni.NLESeekFlag
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.config.parseVideoCropBundle
import com.volcengine.effectone.editorui.crop.adjust.view.EOCropAdjustRect
import com.volcengine.effectone.ui.BaseActivity

/**
 * Crops one clip: the clip plays in a preview sized to its aspect ratio under the crop frame, and
 * Done returns the frame's corners (shares of the picture) with the crop's scale, rotation and
 * translation, which processLaunchVideoCropResult applies to the clip. Bad launch extras close
 * the page with RESULT_CANCELED.
 */
class EditorVideoCropActivity : BaseActivity() {

    private val viewModel by lazy { EditorVideoCropViewModel.get(this) }
    private lateinit var cropRect: EOCropAdjustRect

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = intent.extras?.let { parseVideoCropBundle(it) }
        if (config == null) {
            finish()
            return
        }
        setContentView(R.layout.eo_editor_activity_video_crop)
        cropRect = findViewById(R.id.editor_crop_adjust_rect)
        val params = config.cropParams
        cropRect.setFrame(params.cropLeftTop, params.cropRightBottom)
        val container = findViewById<View>(R.id.editor_crop_preview_container)
        val preview = findViewById<View>(R.id.editor_crop_preview)
        container.post {
            // Fit the picture's aspect ratio inside the container, centred.
            val scale = minOf(container.width.toFloat() / config.videoWidth, container.height.toFloat() / config.videoHeight)
            preview.layoutParams = (preview.layoutParams as FrameLayout.LayoutParams).apply {
                width = (config.videoWidth * scale).toInt()
                height = (config.videoHeight * scale).toInt()
            }
        }

        viewModel.editorCropConfig = config
        viewModel.initEditorManager(findViewById<SurfaceView>(R.id.editor_crop_surface))
        viewModel.editorManager.importApi?.importMedias(listOf(config.mediaItem))
        viewModel.seekTo(params.currPlayTime, NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek)

        findViewById<View>(R.id.editor_crop_cancel).setOnClickListener { finish() }
        findViewById<View>(R.id.editor_crop_done).setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("leftTop", cropRect.leftTop)
                putExtra("rightTop", cropRect.rightTop)
                putExtra("leftBottom", cropRect.leftBottom)
                putExtra("rightBottom", cropRect.rightBottom)
                putExtra("crop_scale", params.curScale)
                putExtra("crop_rotate_angle", params.curRotateAngle)
                putExtra("crop_translate_x", params.currTransX)
                putExtra("crop_translate_y", params.currTransY)
            })
            finish()
        }
    }
}
