/*
 * Menu entry that opens the filter panel as a dialog without any check on the canvas ratio. Its
 * visibility listener hides the menu tools and the top area while the panel is shown and restores
 * both on dismissal, using the flags of the activity-scoped UI event view model.
 */
package com.volcengine.effectone.editorui.menu

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.volcengine.effectone.api.EOVisibilityListener
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.root.EditorUIEventViewModel
import com.volcengine.effectone.filter.FilterPanel
import com.volcengine.effectone.menu.AbsIMenuItem

class EditorFilterItem(
    override val activity: FragmentActivity,
    override val owner: LifecycleOwner
) : AbsIMenuItem() {

    override val name = activity.resources.getString(R.string.eo_previeweditor_filter)

    private val editorUIEventViewModel: EditorUIEventViewModel by lazy {
        EditorUIEventViewModel.get(
            activity
        )
    }

    override fun provideIcon() = R.drawable.eo_previeweditor_filter

    override fun click() {
        // A fresh panel is built on each click and shown with the FilterPanel tag through the
        // activity's fragment manager, not the owner's.
        FilterPanel().apply {
            visibilityListener = object : EOVisibilityListener {
                override fun onDialogShow() {
                    editorUIEventViewModel.showMenusTools.setValue(false)
                    editorUIEventViewModel.showTopArea.setValue(false to false)
                }

                override fun onDialogDismiss() {
                    editorUIEventViewModel.showMenusTools.setValue(true)
                    editorUIEventViewModel.showTopArea.setValue(true to true)
                }
            }
            show(this@EditorFilterItem.activity.supportFragmentManager, "FilterPanel")
        }
    }
}
