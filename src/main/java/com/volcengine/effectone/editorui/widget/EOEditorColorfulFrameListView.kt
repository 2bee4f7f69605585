/*
 * Frame list variant that inflates a colorful layout and clips its inner container to 4dp rounded
 * corners. It also reports a usable frame width that excludes its own padding and the container's
 * margins, so frames fit inside the rounded container.
 */
package com.volcengine.effectone.editorui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.utils.SizeUtil
import com.volcengine.effectone.widget.EORoundCornerViewOutlineProvider

class EOEditorColorfulFrameListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : EOEditorFrameListView(context, attrs) {
    val colorfulView by lazy {
        findViewById<EOEditorColorfulView>(R.id.one_editor_effect_panel_colorful_view)
    }
    private val frameListContainer by lazy {
        findViewById<ViewGroup>(R.id.one_editor_effect_panel_container)
    }
    /**
     * For example, a 360px measured width with 16px padding on each side and 8px container margins
     * on each side gives 360 - 16 - 16 - 8 - 8 = 312px.
     */
    override fun getFrameListRealWidth(widthMeasureSpec: Int): Int {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        // This cast requires the container's parent to be a FrameLayout, or the layout params will
        // not cast.
        val start = (frameListContainer.layoutParams as FrameLayout.LayoutParams).marginStart
        val end = (frameListContainer.layoutParams as FrameLayout.LayoutParams).marginEnd
        return w - paddingStart - paddingEnd - start - end
    }
    override val layoutResource: Int
        get() = R.layout.one_editor_layout_colorful_frame_list
    init {
        // Outline clipping is what makes the rounded outline cut the container's children at the
        // 4dp corners.
        frameListContainer.clipToOutline = true
        frameListContainer.outlineProvider = EORoundCornerViewOutlineProvider(SizeUtil.dp2px(4f))
    }
}
