/*
 * Filter menu entry that opens the FilterPanel dialog. It keeps no state of its own, and
 * provideIcon always returns the same drawable. Each click builds a new panel with a listener that
 * sets RecordUIViewModel.rootViewVisible to false while the panel is shown and back to true on
 * dismiss. This keeps the recorder's root view out of sight behind the dialog.
 */
package com.volcengine.effectone.recorderui.menu

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.volcengine.effectone.api.EOVisibilityListener
import com.volcengine.effectone.filter.FilterPanel
import com.volcengine.effectone.menu.AbsIMenuItem
import com.volcengine.effectone.recorderui.R
import com.volcengine.effectone.recorderui.viewmodel.RecordUIViewModel

class RecorderFilterItem(
    override val activity: FragmentActivity,
    override val owner: LifecycleOwner
) : AbsIMenuItem() {

    private val recordUIViewModel: RecordUIViewModel by lazy {
        RecordUIViewModel.get(activity)
    }

    override val name: String = activity.getString(R.string.eo_camera_filters)

    override fun click() {
        val filterPanel = FilterPanel()
        filterPanel.visibilityListener = object : EOVisibilityListener {
            override fun onDialogShow() {
                recordUIViewModel.rootViewVisible.value = false
            }

            override fun onDialogDismiss() {
                recordUIViewModel.rootViewVisible.value = true
            }

        }
        filterPanel.show(activity.supportFragmentManager, "FilterPanel")
    }

    override fun provideIcon(): Int {
        return R.drawable.eo_camera_filter
    }
}
