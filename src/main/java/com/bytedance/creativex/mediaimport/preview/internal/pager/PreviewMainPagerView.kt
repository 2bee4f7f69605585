/*
 * Binds a ViewPager to the preview pages. The generic base pager view wraps the given ViewPager,
 * and this subclass only decides which adapter it uses, handing that adapter the caller's function
 * that builds a page view for each position and item.
 */
package com.bytedance.creativex.mediaimport.preview.internal.pager

import androidx.viewpager.widget.ViewPager
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewPageView
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewPagerAdapter
import com.bytedance.creativex.mediaimport.preview.internal.base.BasePreviewMainPagerView
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectPagerView

open class PreviewMainPagerView(
    innerViewPager: ViewPager,
    private val pageViewProvider: (position: Int, data: IMaterialItem) -> IPreviewPageView<IMaterialItem>
) : BasePreviewMainPagerView<IMaterialItem>(innerViewPager) {

    /**
     * Each call returns a new adapter that shares the same pageViewProvider.
     */
    override fun providePreviewPagerAdapter(): IPreviewPagerAdapter<IMediaSelectPagerView.Page<IMaterialItem>> {
        return PreviewPagerAdapter(pageViewProvider)
    }
}
