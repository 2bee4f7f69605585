package com.talnenor.ui.cut.videoedit

import com.talnenor.ui.utils.TalneNorCoroutineScope
import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.TextView
import com.talnenor.ui.R
import com.talnenor.ui.cut.BaseActivity
import com.talnenor.ui.cut.preview.customview.OnSliderChangeListener
import com.talnenor.ui.cut.preview.customview.PlaySliderView
import com.talnenor.ui.cut.videoedit.customview.ItemFrameView
import com.ss.android.ugc.cut_ui.MediaItem
import com.volcengine.ck.logkit.LogKit

/**
 * Clips one template slot: the slot keeps its duration, and the user picks which part of the source video
 * fills it (its start in the source). Saving returns the slot with the new start under the same key it
 * came with; the source plays from the picked start.
 */
class CutClipActivity : BaseActivity() {

    private lateinit var mediaItem: MediaItem
    private lateinit var clipTimeView: TextView
    private var player: MediaPlayer? = null
    private var start = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val item = intent.getParcelableExtra<MediaItem>(ARG_DATA_CLIP_MEDIA_ITEM)
        if (item == null) {
            finish()
            return
        }
        mediaItem = item
        start = item.sourceStartTime
        setContentView(R.layout.talnenor_activity_cut_clip)
        clipTimeView = findViewById(R.id.clipTimeTv)
        // A photo, or a source no longer than the slot, leaves nothing to choose.
        val maxStart = if (item.isVideo) (item.oriDuration - item.duration).coerceAtLeast(0) else 0
        findViewById<PlaySliderView>(R.id.playSliderView).apply {
            setDrawProgressText(false)
            setRange(0, maxStart.toInt())
            setCurrPosition(start.toInt())
            setOnSliderChangeListener(object : OnSliderChangeListener() {
                override fun onChange(value: Int) = showClipTime(value.toLong())

                override fun onFreeze(value: Int) {
                    start = value.toLong()
                    showClipTime(start)
                    player?.seekTo(value)
                }
            })
        }
        showClipTime(start)
        if (item.isVideo) findViewById<ItemFrameView>(R.id.itemFrameView).setVideo(item.mediaSrcPath, item.oriDuration)
        findViewById<SurfaceView>(R.id.clipSurface).holder.addCallback(surfaceCallback)
        findViewById<View>(R.id.cancel_btn).setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        findViewById<View>(R.id.save_btn).setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().putExtra(ARG_DATA_CLIP_MEDIA_ITEM, mediaItem.copy(sourceStartTime = start)))
            finish()
        }
    }

    private fun showClipTime(from: Long) {
        clipTimeView.text = getString(R.string.talnenor_edit_multi_video_time_select, from / 1000f, (from + mediaItem.duration) / 1000f)
    }

    private val surfaceCallback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            if (!mediaItem.isVideo) return
            player = runCatching {
                MediaPlayer().apply {
                    setDataSource(mediaItem.mediaSrcPath)
                    setDisplay(holder)
                    isLooping = true
                    prepare()
                    seekTo(start.toInt())
                    start()
                }
            }.onFailure { LogKit.e(TAG, "cannot play ${mediaItem.mediaSrcPath}", it) }.getOrNull()
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            player?.release()
            player = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player = null
    }

    companion object {
        private const val TAG = "CutClipActivity"

        /** The slot's key in the launching and the result intent: TalneNorUIIF.ARG_DATA_CLIP_MEDIA_ITEM. */
        private const val ARG_DATA_CLIP_MEDIA_ITEM = "arg_data_clip_media_item"

        /** The screen's coroutine scope (its lazy value, ValueProvider kind 6). */
        @JvmStatic
        fun provideDefault() = TalneNorCoroutineScope()
    }
}
