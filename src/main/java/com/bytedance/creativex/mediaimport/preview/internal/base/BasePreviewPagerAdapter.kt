/*
 * Shows a list of preview pages in a ViewPager, building one page view per visible position
 * through the pageViewProvider callback. instantiateItem returns the page view itself as the item
 * key, and ViewPager later passes that key to isViewFromObject and destroyItem. isViewFromObject
 * matches a key by its content view, and destroyItem uses the content view to detach it.
 * updatePages sets the list that getCount and getPageData read.
 */
package com.bytedance.creativex.mediaimport.preview.internal.base

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewPageView
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewPagerAdapter
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectPagerView

abstract class BasePreviewPagerAdapter<DATA>(
    private val pageViewProvider: (Int, DATA) -> IPreviewPageView<DATA>
) : PagerAdapter(), IPreviewPagerAdapter<IMediaSelectPagerView.Page<DATA>> {

    private val pageList = mutableListOf<IMediaSelectPagerView.Page<DATA>>()
    private val pageViewList = hashMapOf<Int, IPreviewPageView<DATA>>()

    override fun asPagerAdapter(): PagerAdapter = this

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // Objects that are not page views are ignored, so nothing is removed from the container or
        // destroyed for them.
        val pageView = item as? IPreviewPageView<DATA>
            ?: return
        pageViewList.remove(position)
        container.removeView(pageView.getContentView())
        pageView.destroy()
    }

    override fun getCount(): Int {
        return pageList.count()
    }

    fun getPageData(position: Int): IMediaSelectPagerView.Page<DATA> {
        return pageList[position]
    }

    /**
     * The provider receives only the page's data, not the Page wrapper; a position outside
     * pageList throws from getPageData.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val pageData = getPageData(position)
        val pageView = pageViewProvider(position, pageData.data)
        container.addView(pageView.getContentView())
        return pageView
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        val pageView = item as? IPreviewPageView<*>
        return pageView?.getContentView() == view
    }

    /**
     * Replaces the whole list instead of merging, so duplicates are kept as given and an empty
     * list makes getCount return 0.
     */
    override fun updatePages(list: List<IMediaSelectPagerView.Page<DATA>>) {
        pageList.clear()
        pageList.addAll(list)
    }
}
