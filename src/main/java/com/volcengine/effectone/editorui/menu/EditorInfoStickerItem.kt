/*
 * Menu entry whose click sets showInfoStickerPanel to true; the view model is fetched anew on each
 * click rather than cached in a lazy field like the other items.
 */
package com.volcengine.effectone.editorui.menu

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.root.EditorUIEventViewModel
import com.volcengine.effectone.menu.AbsIMenuItem

class EditorInfoStickerItem(
    override val activity: FragmentActivity,
    override val owner: LifecycleOwner
) : AbsIMenuItem() {

    override val name = activity.resources.getString(R.string.eo_previeweditor_infosticker)

    override fun provideIcon() = R.drawable.eo_previeweditor_infosticker

    override fun click() {
        EditorUIEventViewModel.get(
            activity
        ).showInfoStickerPanel.setValue(true)
    }
}
