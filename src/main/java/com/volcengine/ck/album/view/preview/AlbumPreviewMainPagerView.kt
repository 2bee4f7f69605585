/*
 * Main preview pager that keeps PreviewMainPagerView's paging and changes only how alpha updates
 * reach the inner ViewPager.
 */
package com.volcengine.ck.album.view.preview

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewPageView
import com.bytedance.creativex.mediaimport.preview.internal.pager.PreviewMainPagerView
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem

class AlbumPreviewMainPagerView(
    innerViewPager: ViewPager,
    pageViewProvider: (position: Int, data: IMaterialItem) -> IPreviewPageView<IMaterialItem>
) : PreviewMainPagerView(innerViewPager, pageViewProvider) {
    /**
     * Clamps to the valid alpha range, so 1.3 becomes 1 and -0.2 becomes 0.
     */
    override fun onAlphaChange(percent: Float) =
        run { getViewPager().alpha = percent.coerceIn(0f, 1f) }
}
