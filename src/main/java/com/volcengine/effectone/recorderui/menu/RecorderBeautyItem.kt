/*
 * Beauty menu entry: tapping it opens a BeautyPanel dialog, and the icon follows
 * BeautyViewModel.beautyState. Both view models are fetched lazily from the activity. While the
 * panel is shown, RecordUIViewModel.rootViewVisible is false, and it is set back to true on
 * dismiss. The init observer calls updateIcon for each non-null state, and provideIcon maps that
 * state to a drawable.
 */
package com.volcengine.effectone.recorderui.menu

import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.volcengine.effectone.api.EOVisibilityListener
import com.volcengine.effectone.menu.AbsIMenuItem
import com.volcengine.effectone.recordersdk.base.BeautyState
import com.volcengine.effectone.recorderui.R
import com.volcengine.effectone.recorderui.beauty.BeautyPanel
import com.volcengine.effectone.recorderui.beauty.BeautyViewModel
import com.volcengine.effectone.recorderui.viewmodel.RecordUIViewModel

class RecorderBeautyItem(
    override val activity: FragmentActivity,
    override val owner: LifecycleOwner
) :
    AbsIMenuItem() {
    private val recordUIViewModel: RecordUIViewModel by lazy {
        RecordUIViewModel.get(activity)
    }
    private val beautyViewModel: BeautyViewModel by lazy {
        BeautyViewModel.get(activity)
    }
    override val name: String = activity.getString(R.string.eo_camera_beauty)

    init {
        beautyViewModel.beautyState.observe(owner) {
            // Null states are skipped, so the current icon stays as it is.
            it ?: return@observe
            updateIcon()
        }
    }

    override fun click() {
        val beautyPanel = BeautyPanel()
        beautyPanel.visibilityListener = object : EOVisibilityListener {
            override fun onDialogShow() {
                recordUIViewModel.rootViewVisible.value = false
            }

            override fun onDialogDismiss() {
                recordUIViewModel.rootViewVisible.value = true
            }

        }
        beautyPanel.show(activity.supportFragmentManager, "BeautyPanel")
    }

    @DrawableRes
    override fun provideIcon(): Int {
        // Only BeautyState.ON gives the on drawable. Null and every other state fall back to off.
        return when (beautyViewModel.beautyState.value) {
            null -> R.drawable.eo_camera_beauty_off
            BeautyState.ON -> R.drawable.eo_camera_beauty_on
            else -> R.drawable.eo_camera_beauty_off
        }
    }
}
