/*
 * Menu entry for video effects that opens the effect panel only when the editor canvas is 9:16. On
 * click it reads the canvas aspect ratio from the root view model's editor manager and either sets
 * the showEffectPanel flag or shows a toast built from the application-wide context.
 */
package com.volcengine.effectone.editorui.menu

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.volcengine.easyeditor.api.CanvasAspectRatio
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.editorui.root.EditorUIEventViewModel
import com.volcengine.effectone.menu.AbsIMenuItem
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.widget.EOToaster

class EditorEffectItem(
    override val activity: FragmentActivity,
    override val owner: LifecycleOwner
) : AbsIMenuItem() {

    private val editorUIEventViewModel: EditorUIEventViewModel by lazy {
        EditorUIEventViewModel.get(
            activity
        )
    }

    private val editorRootViewModel: EditorRootViewModel by lazy {
        EditorRootViewModel.get(
            activity
        )
    }

    override val name = activity.resources.getString(R.string.eo_previeweditor_videoeffect)

    override fun provideIcon() = R.drawable.eo_previeweditor_videoeffects

    override fun click() {
        // A null canvas API falls back to 0f, and the comparison is exact float equality, so the
        // stored ratio must equal the enum's value exactly to open the panel.
        val isTabRatio916 =
            (editorRootViewModel.editorManager.canvasApi?.canvasAspectRatio ?: 0f) == CanvasAspectRatio.RATIO_9_16.ratio
        if (isTabRatio916) {
            editorUIEventViewModel.showEffectPanel.setValue(true)
        } else {
            EOToaster.show(
                AppSingleton.instance,
                AppSingleton.instance
                    .getString(R.string.eo_previeweditor_effect_ratio_toast_tips)
            )
        }
    }
}
