/*
 * Builds the selection bar over a media preview, adding a select toggle, an index badge, a tip
 * label and a top mask to the confirm button from BaseMaterialSelectorView. init() first runs the
 * base setup, then binds views through the overridable provide* hooks, applies the ViewConfigure
 * styling, and attaches observers to the updater's selectorUpdate and the view model's
 * selectedMaterials. The companion's static handlers take the view as a parameter and apply
 * clicks, selection-list changes and update triples to it. ViewConfigure is filled once during
 * construction, so its values are fixed before init() reads them.
 */
package com.bytedance.creativex.mediaimport.preview.internal.base

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.creativex.visibleOrGone
import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewPagerViewModel
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewSelectorView
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorUpdater
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorViewModel
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMaterialSelectorView

open class BasePreviewSelectorView<DATA>(
        root: ViewGroup,
        lifecycleOwner: LifecycleOwner,
        selectorViewModel: IMaterialSelectorViewModel<DATA>?,
        private val selectorUpdater: IMaterialSelectorUpdater<DATA>?,
        private val previewPagerViewModel: IPreviewPagerViewModel<DATA>? = null,
        private val enableIndexedSelect: Boolean = true,
        enableIndexedConfirm: Boolean = true,
        confirmText: String = root.context.resources.getString(R.string.tools_media_next),
        viewConfigureBuilder: ((ViewConfigure) -> Unit)? = null
) : BaseMaterialSelectorView<DATA>(
        root,
        lifecycleOwner,
        selectorViewModel,
        enableIndexedConfirm,
        confirmText
), IPreviewSelectorView<DATA> {

    companion object {
        @JvmStatic
        fun <DATA> handleSelectViewClick(view: BasePreviewSelectorView<DATA>, clickedView: View) {
            view.selectorUpdater?.changeCurrentSelectState()
        }

        @JvmStatic
        fun <DATA> handleSelectedMaterialsChanged(view: BasePreviewSelectorView<DATA>, list: List<DATA>?) {
            // Null and empty lists both count as nothing selected, so the mask is hidden; with
            // enableDirectlyConfirm the confirm text is also kept selected at a count of zero.
            val isNothingSelected = list == null || list.isEmpty()
            view.maskVisible = !isNothingSelected
            if (view.viewConfigure.enableDirectlyConfirm && isNothingSelected) {
                view.confirmTextView?.isSelected = true
            }
        }

        @JvmStatic
        fun <DATA> handleSelectorUpdateTriple(
            view: BasePreviewSelectorView<DATA>,
            triple: Triple<Int, MaterialSelectedState, DATA>
        ) {
            // first is the selection index, second the state and third the item; the texts are
            // refreshed before the pre-check so its alpha applies to the new content.
            triple.apply {
                view.onSelectorUpdate(first, second, third)
                view.tryPreCheckValid(first, second, third)
            }
        }
    }

    var topMaskView: View? = null
    var tipTextView: TextView? = null
    var selectView: View? = null
    var indexTextView: TextView? = null

    /**
     * The init block below runs during construction, so builder changes are in place before
     * init(), initView and the update handlers read them.
     */
    val viewConfigure = ViewConfigure()

    init {
        viewConfigureBuilder?.invoke(viewConfigure)
    }

    private fun initIndexText() {
        indexTextView = provideIndexView(contentView)
    }

    private fun initObserver(lifecycleOwner: LifecycleOwner) {
        // The update stream is only observed when an updater was given; the two observers are told
        // apart by the tags 0 and 1.
        selectorUpdater?.apply {
            selectorUpdate.observe(lifecycleOwner, SelectorStateObserver(this@BasePreviewSelectorView, 0))
        }
        selectorViewModel?.selectedMaterials?.observe(lifecycleOwner, SelectorStateObserver(this, 1))
    }

    private fun initSelectView() {
        selectView = provideSelectionView(contentView).apply {
            setOnClickListener { BasePreviewSelectorView.handleSelectViewClick(this@BasePreviewSelectorView, it) }
        }
    }

    private fun initTipText() {
        tipTextView = provideTipView(contentView)
    }

    private fun initTopMaskView() {
        topMaskView = provideTopMaskView(contentView)
    }

    /**
     * The provide* hooks run in this order before any styling; a confirm background or text color
     * of 0 leaves the layout's default, and the color is loaded as a color state list resource.
     */
    private fun initView() {
        initSelectView()
        initIndexText()
        initTipText()
        initTopMaskView()
        viewConfigure.apply {
            if (confirmViewBg != 0) {
                confirmView?.setBackgroundResource(confirmViewBg)
            }
            if (confirmTextColor != 0) {
                confirmTextView?.setTextColor(androidx.core.content.ContextCompat.getColorStateList(contentView.context, confirmTextColor))
            }
        }
    }

    private fun isNothingSelected(): Boolean {
        //选中list为空或为empty
        return selectorViewModel?.selectedMaterials?.value.isNullOrEmpty()
    }

    /**
     * Does nothing unless preCheckSelectorValid is set. A selected item is always passed as valid;
     * for an unselected one the view model is asked with false, a true result is passed as invalid
     * (alpha 0.34) and a false result as valid (alpha 1). Without a selector view model nothing
     * changes.
     */
    private fun tryPreCheckValid(selectionIndex: Int, state: MaterialSelectedState, currentItem: DATA) {
        if (!viewConfigure.preCheckSelectorValid) {
            return
        }
        if (state.isSelected) {
            handlePreCheckResult(true, selectionIndex, state, currentItem)
        } else {
            selectorViewModel?.let {
                it.preCheckValid(currentItem, false) { result ->
                    if (result) {
                        handlePreCheckResult(false, selectionIndex, state, currentItem)
                    } else {
                        handlePreCheckResult(true, selectionIndex, state, currentItem)
                    }
                }
            }
        }
    }

    override var visible: Boolean
        get() = contentView.visibleOrGone
        set(value) {
            contentView.visibleOrGone = value
        }

    override var maskVisible: Boolean
        get() = topMaskView?.visibleOrGone ?: false
        set(value) {
            topMaskView?.visibleOrGone = value
        }

    /**
     * Only dims or restores the tip and index; the state and item are for subclasses overriding
     * this.
     */
    open fun handlePreCheckResult(
        valid: Boolean,
        selectionIndex: Int,
        state: MaterialSelectedState,
        currentItem: DATA
    ) {
        tipTextView?.alpha = if (valid) 1F else 0.34F
        indexTextView?.alpha = if (valid) 1F else 0.34F
    }

    /**
     * initView runs after super.init(), and observers are attached last so their first callbacks
     * find every view already bound.
     */
    override fun init() {
        super.init()
        initView()
        initObserver(lifecycleOwner)
    }

    /**
     * With enableDirectlyConfirm and nothing selected, confirm selects the page currently shown in
     * the preview (first of the selectedPage pair) instead of running the base confirm; if no page
     * is known, the click does nothing.
     */
    override fun onConfirmClick() {
        if (viewConfigure.enableDirectlyConfirm && isNothingSelected()) {
            val selectPair = previewPagerViewModel?.selectedPage?.value
            if (selectPair != null) {
                selectorViewModel?.selectSingle(selectPair.first)
            }
        } else {
            super.onConfirmClick()
        }
    }

    open fun onSelectorUpdate(selectionIndex: Int, state: MaterialSelectedState, currentItem: DATA) {
        updateTipText(state)
        updateIndexText(state, selectionIndex)
        updateIndexBackground(state)
    }

    override fun provideConfirmTextView(content: ViewGroup): TextView? {
        // With enableDirectlyConfirm the confirm text starts selected even at a count of zero,
        // matching handleSelectedMaterialsChanged.
        return super.provideConfirmTextView(content)?.apply {
            if (viewConfigure.enableDirectlyConfirm) {
                isSelected = true
            }
        }
    }

    override fun provideContentView(root: ViewGroup): ViewGroup {
        // With attachToRoot true, inflate returns root itself, so contentView is the passed root
        // with the layout added to it.
        return root.getLayoutInflater()
                .inflate(R.layout.tools_media_import_preview_selector_view, root, true) as ViewGroup
    }

    open fun provideIndexView(content: View): TextView {
        return content.findViewById(R.id.index_txt)
    }

    open fun provideSelectionView(content: View): View {
        return content.findViewById(R.id.select_layout)
    }

    open fun provideTipView(content: View): TextView {
        return content.findViewById(R.id.tip_txt)
    }

    /**
     * Nullable: when the layout has no mask, maskVisible reads false and writes to it do nothing.
     */
    open fun provideTopMaskView(content: View): View? {
        return content.findViewById(R.id.preview_top_mask_with_docker)
    }

    open fun updateIndexBackground(state: MaterialSelectedState) {
        viewConfigure.apply {
            // Both values are drawable resource ids, swapped by selection state on every update.
            val indexResId = if (state.isSelected) {
                indicatorSelectedBg
            } else {
                indicatorUnSelectedBg
            }
            indexTextView?.setBackgroundResource(indexResId)
        }
    }

    open fun updateIndexText(state: MaterialSelectedState, selectionIndex: Int) {
        // The index is left as it was when duplicates are allowed or indexed selection is off.
        if (viewConfigure.enableDuplicatedSelect || !enableIndexedSelect) {
            // 可以重复 or 禁用数字角标功能
            return
        }

        // The index is zero-based: selectionIndex 2 shows "3", while an unselected item or a
        // negative index clears the text.
        val indexText = if (state.isSelected
                && selectionIndex >= 0) {
            "${selectionIndex + 1}"
        } else {
            ""
        }

        indexTextView?.text = indexText
    }

    open fun updateTipText(state: MaterialSelectedState) {
        // setText receives the string resource id taken from the config, not literal text.
        viewConfigure.apply {
            tipTextView?.setText(
                    if (state.isSelected) {
                        tipTextSelected
                    } else {
                        tipTextUnSelected
                    }
            )
        }
    }

    /**
     * A confirm background or text color of 0 means no override; concatConfirmTextWithCount, when
     * set, replaces the base formatting of the confirm text and count.
     */
    open class ViewConfigure(
            var tipTextSelected: Int = R.string.tools_media_selected_label,
            var tipTextUnSelected: Int = R.string.tools_media_select,
            var preCheckSelectorValid: Boolean = false,
            var enableDuplicatedSelect: Boolean = false,
            var indicatorSelectedBg: Int = R.drawable.tools_media_import_ic_media_selected,
            var indicatorUnSelectedBg: Int = R.drawable.tools_media_import_bg_image_select,
            var confirmViewBg: Int = 0,
            var confirmTextColor: Int = 0,
            var enableDirectlyConfirm: Boolean = false,
            var concatConfirmTextWithCount: ((String, Int) -> String)? = null
    )

    override fun concatConfirmTextWithCount(confirmText: String, newCount: Int): String {
        /**
         * The custom formatter, when given, wins, and the base formatting is used only when it is
         * null.
         */
        return viewConfigure.concatConfirmTextWithCount?.invoke(confirmText, newCount)
                ?: super.concatConfirmTextWithCount(confirmText, newCount)
    }
}
