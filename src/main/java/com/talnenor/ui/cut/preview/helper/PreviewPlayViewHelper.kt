/*
 * Runs the preview screen's playback controls: a slider, current and end time labels and a
 * play/pause button. initView binds the views, sets the slider to pause the player on drag, seek
 * while moving and seek again on release, then observes PreviewPlayerViewModel LiveData. Progress,
 * prepared, playing and end-of-stream events update the views on the UI thread, and the first
 * frame sets the slider range from the player's duration. The moveProgress flag, shared by the
 * slider callbacks and the progress observer, stops progress ticks from moving the slider
 * mid-drag, while isForeground, set by onPause and onResume, gates the release seek. Call initView
 * before any observer can fire, because the views are lateinit.
 */
package com.talnenor.ui.cut.preview.helper

import com.talnenor.ui.utils.TalneNorCoroutineScope
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.talnenor.ui.R
import com.talnenor.ui.customview.setGlobalDebounceOnClickListener
import com.talnenor.ui.cut.preview.customview.OnSliderChangeListener
import com.talnenor.ui.cut.preview.customview.PlaySliderView
import com.talnenor.ui.cut.preview.viewmodel.PreviewPlayerViewModel
import com.talnenor.ui.share.TalneNorPlayerShareViewModel
import com.talnenor.ui.share.ITalneNorSourceShareApi
import com.volcengine.effectone.utils.runOnUiThread
import java.util.Locale

class PreviewPlayViewHelper(
        override val activity: FragmentActivity,
        override val owner: LifecycleOwner,
        private val talnenorSourceShareApi: ITalneNorSourceShareApi,
        private val talneNorPlayerShareViewModel: TalneNorPlayerShareViewModel
) : IPreviewHelper {
    companion object {
        const val TAG = "TalneNorPreviewPlayViewHelper"

        @JvmStatic
        fun p(helper: PreviewPlayViewHelper, isPlaying: Boolean) = helper.dispatchPlayingObserver(isPlaying)

        @JvmStatic
        fun h(helper: PreviewPlayViewHelper, timeInMillis: Long?) = helper.dispatchPlayerProgressObserver(timeInMillis!!)

        /** The screen's coroutine scope (its lazy value, ValueProvider kind 5). */
        @JvmStatic
        fun provideDefault() = TalneNorCoroutineScope()
    }

    /**
     * Fetched on first use rather than at construction.
     */
    private val previewPlayerViewModel by lazy { previewPlayerViewModel() }
    var isForeground = true

    private lateinit var playSliderBar: PlaySliderView
    private lateinit var currentPlayTime: TextView
    private lateinit var endPlayTime: TextView
    private lateinit var playStatusBtn: ImageView
    private var moveProgress: Boolean = false  //判断是否是拖动状态

    private fun previewPlayerViewModel() =
            PreviewPlayerViewModel.get(activity)

    override fun initView(rootView: ViewGroup) {
        playSliderBar = rootView.findViewById<PlaySliderView>(R.id.playSliderView).apply {
            setDrawProgressText(false)
            setOnSliderChangeListener(object : OnSliderChangeListener() {
                // Records whether playback was running when the drag began, so the release seek
                // can pass that state on.
                var isCurrentPlay = false

                override fun onBegin(value: Int) {
                    // A LiveData value that is not yet set counts as not playing.
                    isCurrentPlay = previewPlayerViewModel.playerPlaying.value ?: false
                    moveProgress = true
                    talneNorPlayerShareViewModel.optTalneNorPlayer()?.pause()
                }

                override fun onChange(value: Int) {
                    //拖动调用
                    talneNorPlayerShareViewModel.optTalneNorPlayer()?.seeking(value)
                    // Updates the label from the drag position, because progress ticks are ignored
                    // while dragging.
                    currentPlayTime.text = value.formatTime()
                }

                override fun onFreeze(value: Int) {
                    // Clears the drag flag only after a delay of 200, so progress ticks that
                    // arrive right after release are still ignored for that time.
                    runOnUiThread(200) {
                        moveProgress = false
                    }
                    // In the background no final seekTo is issued, though seeking already ran
                    // during the drag.
                    if (isForeground) {
                        talneNorPlayerShareViewModel.optTalneNorPlayer()?.seekTo(value, isCurrentPlay)
                    }
                }
            })
        }
        currentPlayTime = rootView.findViewById(R.id.currentPlayTime)
        endPlayTime = rootView.findViewById(R.id.endPlayTime)
        playStatusBtn = rootView.findViewById<ImageView>(R.id.playStatusBtn).apply {
            setGlobalDebounceOnClickListener { togglePlayback() }
        }
        initObserver()
    }

    private fun initObserver() {
        previewPlayerViewModel.playerFirstFrameArrived.observe(
            owner,
            Observer(::dispatchFirstFrameObserver)
        )

        previewPlayerViewModel.playerProgress.observe(
            owner,
            Observer(::dispatchPlayerProgressObserver)
        )

        previewPlayerViewModel.playerPrepared.observe(
            owner,
            Observer(::dispatchPreparedObserver)
        )

        previewPlayerViewModel.playerPlaying.observe(
            owner,
            Observer(::dispatchPlayingObserver)
        )

        previewPlayerViewModel.playerEof.observe(
            owner,
            Observer(::dispatchEofObserver)
        )
    }

    private fun togglePlayback() {
        val isPlaying =
            previewPlayerViewModel.playerPlaying.value ?: false
        talneNorPlayerShareViewModel.apply {
            if (isPlaying) {
                optTalneNorPlayer()?.pause()
            } else {
                optTalneNorPlayer()?.start()
            }
        }
    }

    private fun onDurationReady() {
        // With no player the duration is 0, so both labels read "00:00".
        val dur = (talneNorPlayerShareViewModel.optTalneNorPlayer()?.duration)?.toInt() ?: 0
        endPlayTime.text = dur.formatTime()
        // The slider ends 33 below the duration: a 10000 duration gives the range 0..9967.
        val durValue = (dur - 33)
        playSliderBar.setRange(0, durValue)
        runOnUiThread { }
    }

    /**
     * Runs each time playerFirstFrameArrived emits, so the range is recomputed on every first
     * frame.
     */
    private fun dispatchFirstFrameObserver(unit: Unit) = onDurationReady()

    private fun dispatchPlayerProgressObserver(timeInMillis: Long) =
            runOnUiThread {
                // Skipped while dragging so the thumb and label follow the user, not the player.
                if (!moveProgress) {
                    playSliderBar.setCurrPosition(timeInMillis.toInt())
                    currentPlayTime.text = timeInMillis.toInt().formatTime()
                }
            }

    private fun dispatchPreparedObserver(isPrepared: Boolean) {
        // Only the not-prepared case acts, by resetting the thumb to 0; the label is left
        // unchanged.
        if (!isPrepared) {
            runOnUiThread {
                playSliderBar.setCurrPosition(0)
            }
        }
    }

    private fun dispatchPlayingObserver(isPlaying: Boolean) = runOnUiThread {
        if (isPlaying) {
            playStatusBtn.setImageResource(R.drawable.mt_edit_pause_play)
        } else {
            playStatusBtn.setImageResource(R.drawable.mt_edit_start_play)
        }
    }

    private fun dispatchEofObserver(unit: Unit) = runOnUiThread {
        // At end of stream the label shows the full duration instead of the last progress value.
        currentPlayTime.text =
            ((talneNorPlayerShareViewModel.optTalneNorPlayer()?.duration)?.toInt()
                ?: 0).formatTime()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        isForeground = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        isForeground = true
    }
}

/**
 * Formats milliseconds as minutes and seconds with truncation, for example 125999 gives "02:05".
 * Minutes are not wrapped into hours, so 3600000 gives "60:00".
 */
internal fun Int.formatTime(): String {
    return String.format(Locale.getDefault(), "%02d:%02d", this / 1000 / 60, this / 1000 % 60)
}
