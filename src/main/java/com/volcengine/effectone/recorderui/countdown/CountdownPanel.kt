/*
 * Bottom sheet that sets up a recording countdown: a two-option selector picks the countdown mode
 * and a seek bar picks how long recording runs. Both choices are written into the activity-scoped
 * CountdownViewModel. onViewCreated bounds the seek bar between the time already recorded and the
 * current model's duration. It also installs a RectangleDrawable, which reads minSettingProgress
 * back from this panel to shade the recorded part. Each seek bar change goes through
 * updateSeekbarProgress, which clamps to the minimum, stores the chosen time and moves and fades
 * the labels. The start button flags the preview as started, opens CountdownTimerFragment and
 * dismisses the panel.
 */
package com.volcengine.effectone.recorderui.countdown

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.volcengine.effectone.recordersdk.base.CountdownMode
import com.volcengine.effectone.recorderui.R
import com.volcengine.effectone.recorderui.viewmodel.CameraViewModel
import com.volcengine.effectone.recorderui.viewmodel.RecordUIViewModel
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.ui.BaseBottomSheetDialogFragment
import com.volcengine.effectone.widget.EOAnimRadioGroup
import com.volcengine.effectone.widget.EOModelSelectType
import com.volcengine.effectone.widget.EOToaster

import androidx.core.content.ContextCompat
import kotlin.math.pow

class CountdownPanel : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * The preview flag is set before the timer fragment is committed, and the panel is
         * dismissed only after that. The fragment goes on the back stack, so back navigation pops
         * it.
         */
        @JvmStatic
        fun onCountdownClick(panel: CountdownPanel, view: View) {
            with(panel) {
                countdownViewModel.countdownPreviewStarted.value = true
                val countdownTimerFragment = CountdownTimerFragment()
                parentFragmentManager.beginTransaction()
                    .add(R.id.surface_view_container, countdownTimerFragment)
                    .addToBackStack(null)
                    .commit()
                dismiss()
            }
        }

        const val TAG = "CountdownPanel"
    }

    /**
     * Lower and upper bounds of the countdown record time in milliseconds, both set in
     * onViewCreated.
     */
    private var minSettingTime = 0L
    private var maxSettingTime = 0L
    /**
     * Lower bound as a percent of the maximum. It is internal so RectangleDrawable can read it
     * while drawing.
     */
    internal var minSettingProgress = 0f
    /**
     * Seek bar units that make up 100 percent. It is set to the maximum time, so one unit is one
     * millisecond.
     */
    private var progressTimes: Float = 1f //调节丝滑程度

    private lateinit var startLabelTextView: TextView //开始标签
    private lateinit var endLabelTextView: TextView //结束标签
    private lateinit var movableTextView: TextView //进度拖动时更新的标签
    private lateinit var timeSelectorView: EOAnimRadioGroup //秒selector

    /**
     * These are looked up lazily against the activity, so first access must come after the
     * fragment is attached.
     */
    private val countdownViewModel by lazy { CountdownViewModel.get(requireActivity()) }
    private val cameraViewModel by lazy { CameraViewModel.get(requireActivity()) }
    private val recordUIViewModel by lazy { RecordUIViewModel.get(requireActivity()) }

    override fun getFragmentTag(): String {
        // Falls back to TAG when the fragment was added without a tag.
        return tag ?: TAG
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.eo_recorder_layout_countdown_panel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        startLabelTextView = view.findViewById(R.id.eo_recorder_countdown_start_label_text)
        endLabelTextView = view.findViewById(R.id.eo_recorder_countdown_end_label_text)
        movableTextView = view.findViewById(R.id.eo_recorder_countdown_movable_label_text)
        timeSelectorView = view.findViewById(R.id.eo_countdown_video_time_selector)
        // May be null. The maximum then falls back to the minimum, the seek bar row stays visible
        // and the default tip is shown.
        val currentModelItem = recordUIViewModel.recordModelLiveData.value

        //初始化秒selector
        val countdown3s = getString(R.string.eo_camera_countdown_3s)
        timeSelectorView.addItem(countdown3s)
        val countdown10s = getString(R.string.eo_camera_countdown_10s)
        timeSelectorView.addItem(countdown10s)
        val content = listOf(
            CountdownMode.COUNTDOWN_3S.value,
            CountdownMode.COUNTDOWN_10S.value
        )
        // indexOf gives -1 when the stored mode is neither of the two values, for example while it
        // is still null.
        val countdownSelectedMode = content.indexOf(countdownViewModel.countdownSelectMode.value)
        timeSelectorView.currentItem = countdownSelectedMode
        timeSelectorView.animaDuration = 0
        timeSelectorView.onItemChangeListener = object : EOAnimRadioGroup.OnItemChangeListener {
            // Stores the picked mode, falling back to 3 s for an index outside content, then
            // refreshes the selector background and toasts the new duration. Any index other than
            // 0 toasts 10.
            override fun onItemChanged(index: Int) {
                //viewModel保存数据
                countdownViewModel.countdownSelectMode.value =
                    content.getOrNull(index) ?: CountdownMode.COUNTDOWN_3S.value
                updateTimeSelectorStatus()
                if (index == 0) {
                    EOToaster.show(
                        AppSingleton.instance,
                        getString(R.string.eo_camera_toast_switch_to_countdown, "3")
                    )
                } else {
                    EOToaster.show(
                        AppSingleton.instance,
                        getString(R.string.eo_camera_toast_switch_to_countdown, "10")
                    )
                }
            }
        }
        updateTimeSelectorStatus()

        val seekBar = view.findViewById<SeekBar>(R.id.eo_recorder_countdown_seekbar)

        //min
        minSettingTime = cameraViewModel.getCurrentTotalTime().div(100).times(100) + 100

        //max
        maxSettingTime = currentModelItem?.duration ?: minSettingTime
        // minSettingTime is the recorded total rounded down to a multiple of 100 ms, plus 100; for
        // example 2345 gives 2400. With a 15000 ms model duration, the minimum progress is 2400 *
        // 100 / 15000 = 16 percent.
        minSettingProgress = minSettingTime.toFloat().times(100) / maxSettingTime

        //设置seekbar的最大值和当前进度
        seekBar.max = maxSettingTime.toInt()
        // The seek bar max and the progress scale both equal the maximum in ms, so progress reads
        // directly as milliseconds. The bar starts full and the record time starts at the maximum.
        progressTimes = maxSettingTime.toFloat()
        seekBar.progress = maxSettingTime.toInt()
        countdownViewModel.countdownRecordTime.value = maxSettingTime
        endLabelTextView.text =
            seekBar.context.getString(R.string.eo_camera_timer_s, maxSettingTime / 1000.0)

        // The drawable reads minSettingProgress from this panel, so it is installed only after
        // that value is computed.
        seekBar.progressDrawable = RectangleDrawable(seekBar, this)

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Also runs for programmatic changes, including the snap-back inside
                // updateSeekbarProgress.
                updateSeekbarProgress(seekBar, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // 开始追踪触摸
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // 停止追踪触摸
                if (seekBar == null) return
                // Repeats the update with the final position once the drag ends.
                updateSeekbarProgress(seekBar, seekBar.progress)
            }
        })

        //开始倒计时
        val startButton = view.findViewById<AppCompatButton>(R.id.eo_recorder_countdown_button)
        startButton.setOnClickListener { onCountdownClick(this, it) }

        //seekbar
        val seekBarContainer =
            view.findViewById<LinearLayout>(R.id.eo_recorder_countdown_seekbar_main_layout)
        // Photo mode hides the seek bar row and shows a different tip text below.
        seekBarContainer.visibility = if (currentModelItem?.type == EOModelSelectType.PHOTO) {
            View.GONE
        } else {
            View.VISIBLE
        }

        val tipTextView = view.findViewById<TextView>(R.id.eo_recorder_countdown_tip_text)
        tipTextView.text = when (currentModelItem?.type) {
            EOModelSelectType.PHOTO -> {
                getString(R.string.eo_camera_timer_setduration_pic)
            }

            else -> {
                getString(R.string.eo_camera_timer_setduration)
            }
        }
    }

    /**
     * Converts progress to a percent of the maximum, then to milliseconds. For example, with a max
     * of 15000 and progress 7500, realProgress is 50 and newTime is 50 * 15000 * 100 / 10000 =
     * 7500. The long division floors the result.
     */
    private fun updateSeekbarProgress(seekBar: SeekBar?, progress: Int) {
        val realProgress = progress.toFloat() * 100 / progressTimes
        val newTime = realProgress.times(maxSettingTime).toLong().times(100) / 10000L //取整
        // Below the minimum, the bar snaps back to the minimum and the record time becomes
        // minSettingTime. That snap fires onProgressChanged again, and the labels are not touched
        // in this pass.
        if (realProgress < minSettingProgress) { //倒计时时长不能小于当前已拍摄时长
            seekBar?.progress = minSettingProgress.times(progressTimes).div(100).toInt()
            countdownViewModel.countdownRecordTime.value = minSettingTime
            return
        }
        countdownViewModel.countdownRecordTime.value = newTime
        // Positioning uses measured widths. Before layout they are 0, so the label sits at
        // paddingStart.
        val parentLayout = movableTextView.parent as FrameLayout
        val parentWidth =
            parentLayout.width - parentLayout.paddingStart - parentLayout.paddingEnd
        val params = movableTextView.layoutParams as FrameLayout.LayoutParams
        val realTime = newTime.div(1000.0)
        val str = context?.getString(R.string.eo_camera_timer_s, realTime)
        // 进度百分比（0~100）
        val progressPercent = realProgress.toInt()
        // Slides the label across the free width in proportion to the percent; for example, 600 px
        // free at 50 percent gives a margin of 300 plus paddingStart.
        params.leftMargin =
            (parentWidth - movableTextView.width) * progressPercent / 100 + parentLayout.paddingStart
        movableTextView.layoutParams = params
        movableTextView.text = str

        // Fades a fixed label as the moving label nears it. At 5 percent the start label alpha is
        // 0.5^5 ≈ 0.03, and at 10 percent it is back to 1. The end label mirrors this between 90
        // and 100.
        if (progressPercent in 0..10) {
            startLabelTextView.alpha = ((realProgress / 10).pow(5)).toFloat()
            endLabelTextView.alpha = 1F
        } else if (progressPercent in 90..100) {
            startLabelTextView.alpha = 1F
            endLabelTextView.alpha = (((100F - realProgress) / 10).pow(5)).toFloat()
        } else {
            startLabelTextView.alpha = 1F
            endLabelTextView.alpha = 1F
        }
    }

    /**
     * The 3 s mode gets selected_bg; any other value, including null, gets the _right variant.
     */
    private fun updateTimeSelectorStatus() {
        val currentStatus = countdownViewModel.countdownSelectMode.value
        val status3 = CountdownMode.COUNTDOWN_3S.value

        val newBg = if (currentStatus != null && currentStatus == status3) {
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.eo_camera_countdown_selector_selected_bg
            )
        } else {
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.eo_camera_countdown_selector_selected_bg_right
            )
        }
        newBg?.let {
            timeSelectorView.setBgViewBackground(it)
        }
    }
}
