/*
 * Runs a countdown overlay and, when time runs out, starts capture by requesting a record button
 * click. The timer is built and started before the observers are registered, and its duration
 * comes from the shared countdown mode. After the countdown, photo mode removes the overlay at
 * once, while video waits for the record limit or a stop action. onDestroy cancels the timer and
 * resets the shared flags and root view visibility.
 */
package com.volcengine.effectone.recorderui.countdown

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.recordersdk.base.CountdownMode
import com.volcengine.effectone.recordersdk.base.RecordAction
import com.volcengine.effectone.recorderui.R
import com.volcengine.effectone.recorderui.viewmodel.CameraViewModel
import com.volcengine.effectone.recorderui.viewmodel.RecordUIViewModel
import com.volcengine.effectone.widget.EOModelSelectType

class CountdownTimerFragment : Fragment() {

    /**
     * Each view model is fetched lazily for the host activity, so the first access must come after
     * the fragment is attached.
     */
    private val recordUIViewModel: RecordUIViewModel by lazy {
        RecordUIViewModel.get(requireActivity())
    }

    private val cameraViewModel: CameraViewModel by lazy {
        CameraViewModel.get(requireActivity())
    }

    private val countdownViewModel: CountdownViewModel by lazy {
        CountdownViewModel.get(requireActivity())
    }

    private lateinit var countdownTimer: CountDownTimer

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater
            .inflate(
                R.layout.eo_recorder_fragment_countdown,
                container,
                false,
            )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling first keeps onFinish from running after destruction, where it would request a
        // record click and touch a stale view.
        countdownTimer.cancel()
        recordUIViewModel.rootViewVisible.value = true
        countdownViewModel.countdownPreviewStarted.value = false
        countdownViewModel.countdownStarted.value = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTimer(view)
        initObserve()
    }

    private fun initObserve() {
        // Stops recording and pops once the total passes the limit. An unset limit counts as 0, so
        // any positive total triggers it. With a limit of 15000, a total of 15010 triggers it.
        cameraViewModel.recordTotalTime.observe(viewLifecycleOwner) { value: Long? ->
            if (value == null) return@observe

            if (value > (countdownViewModel.countdownRecordTime.value
                    ?: 0L)
            ) {
                recordUIViewModel.stopRecord.value = Unit
                parentFragmentManager.popBackStack()
            }
        }
        cameraViewModel.recordAction.observe(viewLifecycleOwner) { action: RecordAction? ->
            if (action == null) return@observe

            // A stop that arrives before the countdown has finished does not pop the overlay,
            // because countdownStarted is still false.
            if (action == RecordAction.STOP_RECORD && countdownViewModel.countdownStarted.value == true) {
                parentFragmentManager.popBackStack()
            }
        }
    }

    private fun initTimer(view: View) {
        // Falls back to the 3-second mode when no mode is selected, and passes the mode's value
        // directly as milliseconds.
        val value = countdownViewModel.countdownSelectMode.value ?: CountdownMode.COUNTDOWN_3S.value
        countdownTimer = object : CountDownTimer(value, 10L) {
            override fun onFinish() {
                view
                    .findViewById<FrameLayout>(R.id.eo_recorder_countdown_time_layout_display)
                    .isVisible = false
                countdownViewModel.countdownPreviewStarted.value = false
                countdownViewModel.countdownStarted.value = true
                recordUIViewModel.rootViewVisible.value = true
                recordUIViewModel.performClickRecordButton.value = Unit

                // 如果是拍照，一旦记录外部一点击，立马 popBack
                if (recordUIViewModel.recordModelLiveData.value?.type == EOModelSelectType.PHOTO) {
                    try {
                        parentFragmentManager.popBackStack()
                    } catch (e: IllegalStateException) {
                        // Popping can throw IllegalStateException once the host has saved its
                        // state, so the error is logged instead.
                        LogKit.e(tag ?: "", "countdown layout pop failed when counting onFinish.", e)
                    }
                }
            }

            // Adding 1 rounds up, so 2990 ms shows 3 and 450 ms shows 1, and the display never
            // shows 0.
            override fun onTick(millisUntilFinished: Long) {
                view
                    .findViewById<TextView>(R.id.eo_recorder_countdown_time_display)
                    .text = (millisUntilFinished / 1000 + 1).toString()
            }
        }.start()
    }
}
