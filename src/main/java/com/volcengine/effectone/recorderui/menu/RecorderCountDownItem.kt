/*
 * Recording-timer menu entry: tapping it opens a CountdownPanel, and the icon follows
 * CountdownViewModel.countdownSelectMode. The root view is hidden while the panel is shown. The
 * init observer calls updateIcon on every mode change, null included. provideIcon picks the
 * drawable from the current mode.
 */
package com.volcengine.effectone.recorderui.menu

import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.volcengine.effectone.api.EOVisibilityListener
import com.volcengine.effectone.menu.AbsIMenuItem
import com.volcengine.effectone.recordersdk.base.CountdownMode
import com.volcengine.effectone.recorderui.R
import com.volcengine.effectone.recorderui.countdown.CountdownPanel
import com.volcengine.effectone.recorderui.countdown.CountdownViewModel
import com.volcengine.effectone.recorderui.viewmodel.RecordUIViewModel

class RecorderCountDownItem(
    override val activity: FragmentActivity,
    override val owner: LifecycleOwner
) :
    AbsIMenuItem() {
    private val recordUIViewModel: RecordUIViewModel by lazy {
        RecordUIViewModel.get(activity)
    }
    private val countdownViewModel: CountdownViewModel by lazy {
        CountdownViewModel.get(activity)
    }
    override val name: String = activity.getString(R.string.eo_camera_timer)

    init {
        countdownViewModel.countdownSelectMode.observe(owner) {
            updateIcon()
        }
    }

    override fun click() {
        val countdownPanel = CountdownPanel()
        countdownPanel.visibilityListener = object : EOVisibilityListener {
            override fun onDialogShow() {
                recordUIViewModel.rootViewVisible.value = false
            }

            override fun onDialogDismiss() {
                // On dismiss the root view stays hidden if a countdown preview has started,
                // meaning the value is exactly true. Null or false make it visible again.
                recordUIViewModel.rootViewVisible.value =
                    countdownViewModel.countdownPreviewStarted.value != true
            }

        }
        countdownPanel.show(activity.supportFragmentManager, "CountdownPanel")
    }

    @DrawableRes
    override fun provideIcon(): Int {
        return when {
            // The mode is compared with CountdownMode.COUNTDOWN_3S.value, so the LiveData holds
            // the raw value rather than the enum. Any other value, null included, shows the 10s
            // icon.
            countdownViewModel.countdownSelectMode.value == CountdownMode.COUNTDOWN_3S.value -> {
                R.drawable.eo_camera_timer_3s
            }

            else -> R.drawable.eo_camera_timer_10s
        }
    }
}
