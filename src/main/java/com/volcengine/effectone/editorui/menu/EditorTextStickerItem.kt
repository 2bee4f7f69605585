/*
 * Menu item for text stickers that, on click, asks the editor UI to show the text sticker panel by
 * posting a DataWrapper to a shared view model.
 */
package com.volcengine.effectone.editorui.menu

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.helper.DataWrapper
import com.volcengine.effectone.editorui.root.EditorUIEventViewModel
import com.volcengine.effectone.menu.AbsIMenuItem

class EditorTextStickerItem(override val activity: FragmentActivity,
                            override val owner: LifecycleOwner): AbsIMenuItem() {

    /**
     * Fetched on first access, which here is the first click, not at construction.
     */
    private val editorUIEventViewModel by lazy { EditorUIEventViewModel.get(activity) }

    override val name: String = activity.resources.getString(R.string.eo_previeweditor_text)

    override fun click() {
        // A new DataWrapper is assigned on every click, with null as its first argument and true
        // as its second.
        editorUIEventViewModel.showTextStickerPanel.value = DataWrapper(null, true)
    }

    override fun provideIcon(): Int {
        return R.drawable.eo_previeweditor_text
    }
}
