/*
 * Wraps only position-mapped decorations in a HeaderSpacingItemDecoration driven by the list's
 * ViewConfigure. Any other decoration is returned as it is.
 */
package com.bytedance.creativex.mediaimport.widget

import com.bytedance.creativex.mediaimport.view.internal.IItemDecoration
import com.bytedance.creativex.mediaimport.view.internal.IItemDecorationAdapterFactory
import com.bytedance.creativex.mediaimport.view.internal.IPositionMappedItemDecoration
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMediaSelectListView

open class HeaderItemDecorationAdapterFactory(
    private val viewConfigure: BaseMediaSelectListView.ViewConfigure<*>
) : IItemDecorationAdapterFactory {
	override fun createAdapter(delegate: IItemDecoration): IItemDecoration {
		val positionMappedItemDecoration = delegate as? IPositionMappedItemDecoration ?: return delegate
		// Each flag is read through a lambda on every offset pass, so later changes to
		// viewConfigure take effect without rebuilding the decoration.
		return HeaderSpacingItemDecoration(
			positionMappedItemDecoration,
			{ viewConfigure.enableHeader },
			{ viewConfigure.headerFullSpan },
			{ viewConfigure.enableFooter },
			{ viewConfigure.footerFullSpan }
		)
	}
}
