/*
 * Opens the music volume panel whenever the editor asks for it. initView subscribes to the volume
 * view model's show event, and each non-null value opens a panel seeded from the editor's current
 * audio state. Closing the panel is reported back through the same view model. Both view models
 * come lazily from the activity, so they are first resolved when initView runs.
 */
package com.volcengine.effectone.editorui.helper

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.volcengine.effectone.api.EOVisibilityListener
import com.volcengine.effectone.editorui.helper.api.IUIHelper
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.music.volume.EOBaseMusicVolumeControlPanel
import com.volcengine.effectone.music.volume.EOBaseMusicVolumeControlViewModel

class EOEditorMusicVolumeControlHelper(override val activity: FragmentActivity,
                                       override val owner: LifecycleOwner) : IUIHelper {

    override fun initView(rootView: ViewGroup) {

        editorMusicViewModel.showVolumeControlViewEvent.observe(owner, Observer {
            // The companion function has no instance of its own, so the helper is passed in
            // explicitly.
            showVolumeControl(this, it)
        })
    }

    companion object {
        // Opens the volume panel pre-filled with the editor's current original-sound and BGM settings.
        private fun showVolumeControl(helper: EOEditorMusicVolumeControlHelper,
                                      aBoolean: Boolean?) {
            // Only a null value is ignored; true and false both open the panel.
            if (aBoolean == null) {
                return
            }
            val musicVolumeControlPanel = EOBaseMusicVolumeControlPanel(EOBaseMusicVolumeControlPanel.EOMusicVolumeControlPanelType.MUSIC)
            // If an audio API is missing, the panel falls back to zero volume and a disabled
            // toggle, so it still opens.
            val originalVolume = helper.editorRootViewModel.editorManager.audioApi?.audioOriginalApi?.originalVolume ?: 0F
            val currentVolume = helper.editorRootViewModel.editorManager.audioApi?.bgmApi?.getBGMVolume() ?: 0F
            val isOriginalMusicOn = helper.editorRootViewModel.editorManager.audioApi?.audioOriginalApi?.isOriginalVolumeEnabled ?: false
            val isMusicOn = helper.editorRootViewModel.editorManager.audioApi?.bgmApi?.isBGMEnabled ?: false
            musicVolumeControlPanel.arguments = Bundle().apply {
                // The float volume is multiplied by 100 and truncated, so 0.756 becomes 75.
                putInt("originalSoundVolumeIntensity", (originalVolume * 100).toInt())
                putInt("musicVolumeIntensity", (currentVolume * 100).toInt())
                putBoolean("originalSoundVolumeEnable", isOriginalMusicOn)
                putBoolean("musicVolumeEnable", isMusicOn)
            }
            musicVolumeControlPanel.visibilityListener = object : EOVisibilityListener {
                override fun onDialogShow() {
                }

                override fun onDialogDismiss() {
                    // A dismissal is posted as a back click on the shared view model, where
                    // observers of clickBackEvent can react.
                    helper.editorMusicViewModel.clickBackEvent.value = true
                }
            }
            musicVolumeControlPanel.show(helper.activity.supportFragmentManager, "EOBaseMusicVolumeControl")
        }
    }

    internal val editorMusicViewModel by lazy {
        EOBaseMusicVolumeControlViewModel.get(activity)
    }

    /**
     * This is private, yet the companion can read it because it is nested in the same class.
     */
    private val editorRootViewModel by lazy {
        EditorRootViewModel.get(activity)
    }
}
