/*
 * Duet-layout menu entry: tapping it opens a DuetPanel, but only while CameraViewModel has no
 * recorded clips. Two observers in init keep the icon in step. Changes to recordAction set alpha
 * to 0.35 once the record list is non-empty. Changes to currentDuetLayout pass the selected
 * layout's resource to updateIcon. While the panel is shown, RecordUIViewModel.rootViewVisible is
 * false.
 */
package com.volcengine.effectone.recorderui.menu

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.volcengine.effectone.api.EOVisibilityListener
import com.volcengine.effectone.menu.AbsIMenuItem
import com.volcengine.effectone.recorderui.R
import com.volcengine.effectone.recorderui.duet.DuetPanel
import com.volcengine.effectone.recorderui.duet.DuetViewModel
import com.volcengine.effectone.recorderui.viewmodel.CameraViewModel
import com.volcengine.effectone.recorderui.viewmodel.RecordUIViewModel
import com.volcengine.effectone.utils.postOnUiThread

class RecorderDuetLayoutItem(
    override val activity: FragmentActivity,
    override val owner: LifecycleOwner
) : AbsIMenuItem() {

    internal val recordUIViewModel: RecordUIViewModel by lazy {
        RecordUIViewModel.get(activity)
    }
    internal val cameraViewModel: CameraViewModel by lazy {
        CameraViewModel.get(activity)
    }
    private val duetViewModel: DuetViewModel by lazy {
        DuetViewModel.get(activity)
    }
    override val name: String = activity.getString(R.string.eo_duet_layout)

    init {
        cameraViewModel.recordAction.observe(owner) {
            // Dim the icon once recording has started
            postOnUiThread(50) {
                // The record list is checked inside the posted block. It is read when
                // postOnUiThread(50) runs the block, not at the moment recordAction changed.
                iconView?.alpha = if (cameraViewModel.isRecordListEmpty()) 1f else 0.35f
            }
        }
        duetViewModel.currentDuetLayout.observe(owner) {
            updateIcon(it?.resource)
        }
    }


    override fun click() {
        // Once clips exist the layout is locked. Clicks are ignored, which matches the dimmed
        // icon.
        if (!cameraViewModel.isRecordListEmpty()) {
            return
        }
        val duetPanel = DuetPanel()
        duetPanel.visibilityListener = object : EOVisibilityListener {
            override fun onDialogShow() {
                // Hiding the root view waits for postOnUiThread(220), while dismiss makes it
                // visible again at once.
                postOnUiThread(220) {
                    recordUIViewModel.rootViewVisible.value = false
                }
            }

            override fun onDialogDismiss() {
                recordUIViewModel.rootViewVisible.value = true
            }

        }
        duetPanel.show(activity.supportFragmentManager, "DuetPanel")
    }

    override fun provideIcon(): Int {
        return R.drawable.eo_camera_duet_layout_default
    }
}
