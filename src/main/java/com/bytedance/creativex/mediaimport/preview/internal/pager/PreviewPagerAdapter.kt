/*
 * Specialises the generic preview pager adapter to IMaterialItem, passing the function that
 * creates a page view for a position and item straight to the base.
 */
package com.bytedance.creativex.mediaimport.preview.internal.pager

import com.bytedance.creativex.mediaimport.preview.internal.IPreviewPageView
import com.bytedance.creativex.mediaimport.preview.internal.base.BasePreviewPagerAdapter
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem

open class PreviewPagerAdapter(
    pageViewProvider: (position: Int, data: IMaterialItem) -> IPreviewPageView<IMaterialItem>
) : BasePreviewPagerAdapter<IMaterialItem>(pageViewProvider)
