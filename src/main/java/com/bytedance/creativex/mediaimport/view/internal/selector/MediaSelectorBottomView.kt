/*
 * Builds a bottom bar for media selection on top of the base selector view, adding a hint label
 * and visibility that depends on the category. init runs the base setup first, then sets the hint
 * text and an optional confirm background, then observes the pager's selected category. Each
 * category change may replace the hint and then shows or hides the whole content view.
 * ViewConfigure is created once at construction and can be adjusted by a builder passed in by the
 * caller. It holds the default hint, whether and how the hint follows the category, which
 * categories show the bar, and the confirm background.
 */
package com.bytedance.creativex.mediaimport.view.internal.selector

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategory
import com.bytedance.creativex.mediaimport.repository.api.isInternalCategory
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorBottomView
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorViewModel
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectPagerViewModel
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMaterialSelectorView
import com.bytedance.creativex.visibleOrGone
import com.ss.android.ugc.tools.CukaieManifest

open class MediaSelectorBottomView(
    root: ViewGroup,
    lifecycleOwner: LifecycleOwner,
    selectorViewModel: IMaterialSelectorViewModel<IMaterialItem>?,
    private val pagerViewModel: IMediaSelectPagerViewModel<MaterialCategory>? = null,
    enableIndexedConfirm: Boolean = true,
    confirmText: String = root.context.resources.getString(R.string.tools_media_next),
    viewConfigureBuilder: ((ViewConfigure) -> Unit)? = null
) : BaseMaterialSelectorView<IMaterialItem>(
    root = root,
    lifecycleOwner = lifecycleOwner,
    selectorViewModel = selectorViewModel,
    enableIndexedConfirm = enableIndexedConfirm,
    confirmText = confirmText
), IMaterialSelectorBottomView<IMaterialItem> {

    /**
     * The builder runs during construction, before init, so initView and the category handlers
     * read the adjusted values.
     */
    val viewConfigure = ViewConfigure().apply {
        viewConfigureBuilder?.invoke(this)
    }

    var hintTextView: TextView? = null

    override fun init() {
        // Base setup runs before this class's view and observer setup.
        super.init()
        initView()
        initObserver()
    }

    private fun initView() {
        initHintView()

        // A value of 0 means no resource, so the base confirm background is kept.
        if (viewConfigure.confirmViewBg != 0)
            confirmView?.setBackgroundResource(viewConfigure.confirmViewBg)
    }

    override fun updateHintText(hintText: String) {
        hintTextView?.text = hintText
    }

    private fun initHintView() {
        // If no hint view is found, hintTextView stays null and later hint updates do nothing.
        hintTextView = provideHintView(contentView)
            ?.apply {
                text = viewConfigure.hintText
            }
    }

    /**
     * Subclasses can override this to supply a different label. The default looks the label up
     * inside the content view.
     */
    open fun provideHintView(content: View): TextView? {
        return content.findViewById(R.id.tv_selector_hint)
    }

    private fun initObserver() {
        // Without a pager view model the bar never reacts to category changes.
        pagerViewModel?.selectedPage
            ?.observe(lifecycleOwner, Observer { value ->
                value?.let { (category, position) ->
                    onCategoryChanged(category, position)
                }
            })
    }

    /**
     * The hint is updated before visibility is applied.
     */
    open fun onCategoryChanged(category: MaterialCategory, position: Int) {
        handleHintTextChange(category, position)
        handleSelectorViewVisibility(category, position)
    }

    open fun handleHintTextChange(category: MaterialCategory, position: Int) {
        // When this flag is false, the hint keeps whatever text was last set.
        if (viewConfigure.updateHintTextOnCategoryChanged) {
            updateHintText(viewConfigure.provideHintText(category))
        }
    }

    open fun handleSelectorViewVisibility(category: MaterialCategory, position: Int) {
        // By default the bar shows only for categories where isInternalCategory() is true, and is
        // gone otherwise.
        contentView.visibleOrGone = viewConfigure.showInCategory(category)
    }

    open class ViewConfigure(
        var hintText: String = CukaieManifest.getAppContext().resources.getString(R.string.tools_media_selector_mix_hint),
        var updateHintTextOnCategoryChanged: Boolean = true,
        var hintTextProvider: ((category: MaterialCategory) -> String?)? = null,
        var showInCategory: (category: MaterialCategory) -> Boolean = { it.isInternalCategory() },
        var confirmViewBg: Int = 0
    ) {
        // Example: a provider that returns null for some category makes that category fall back to
        // hintText.
        fun provideHintText(category: MaterialCategory): String =
            hintTextProvider?.invoke(category) ?: hintText
    }
}
