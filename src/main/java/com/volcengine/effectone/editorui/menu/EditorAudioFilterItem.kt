/*
 * Menu entry whose click only sets showAudioFilterPanel to true on the activity-scoped UI event
 * view model, leaving the panel itself to whatever observes that flag.
 */
package com.volcengine.effectone.editorui.menu

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.root.EditorUIEventViewModel
import com.volcengine.effectone.menu.AbsIMenuItem

class EditorAudioFilterItem(
    override val activity: FragmentActivity,
    override val owner: LifecycleOwner
) : AbsIMenuItem() {

    override val name = activity.resources.getString(R.string.eo_previeweditor_voice)

    /**
     * Looked up lazily, so the view model is first fetched on the first click rather than at
     * construction.
     */
    private val editorUIViewModel: EditorUIEventViewModel by lazy {
        EditorUIEventViewModel.get(
            activity
        )
    }

    override fun provideIcon() = R.drawable.eo_previeweditor_voice

    override fun click() {
        editorUIViewModel.showAudioFilterPanel.setValue(true)
    }
}
