/*
 * Provides a selector view variant that inflates its own single-confirm layout and forces the
 * confirm text label to be visible. It passes every constructor argument straight to
 * BaseMaterialSelectorView and overrides only the two hooks that provide views.
 */
package com.bytedance.creativex.mediaimport.view.internal.selector

import com.bytedance.creativex.mediaimport.preview.internal.base.getLayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorViewModel
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMaterialSelectorView
import com.bytedance.creativex.visibleOrGone

class MediaSelectorSingleConfirmView(
    root: ViewGroup,
    lifecycleOwner: LifecycleOwner,
    selectorViewModel: IMaterialSelectorViewModel<IMaterialItem>?,
    enableIndexedConfirm: Boolean = true,
    confirmText: String = root.context.resources.getString(R.string.tools_media_next)
) : BaseMaterialSelectorView<IMaterialItem>(
    root = root,
    lifecycleOwner = lifecycleOwner,
    selectorViewModel = selectorViewModel,
    enableIndexedConfirm = enableIndexedConfirm,
    confirmText = confirmText
) {

    override fun provideConfirmTextView(content: ViewGroup): TextView? {
        // When the base finds no text view, null is returned and nothing is made visible.
        return super.provideConfirmTextView(content)?.also {
            it.visibleOrGone = true
        }
    }

    /**
     * Because attachToRoot is true, LayoutInflater.inflate returns root itself, so the content
     * view handed back is the parent that now holds the inflated layout.
     */
    override fun provideContentView(root: ViewGroup): ViewGroup =
        root.getLayoutInflater().inflate(
            R.layout.tools_media_import_single_confirm_view,
            root,
            true
        ) as ViewGroup
}
