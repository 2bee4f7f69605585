/*
 * Eager pager adapter where each instantiateItem call builds a new list view from the page's
 * category and logger, attaches its content view, and returns the list view as the page key.
 * destroyItem detaches that content view and destroys the list view.
 */
package com.bytedance.creativex.mediaimport.view.internal.pager

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.bytedance.creativex.mediaimport.repository.api.MaterialCategory
import com.bytedance.creativex.mediaimport.view.api.IMediaSelectListView
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectPagerView

import kotlin.Pair

/**
 * 本地媒体 View Pager
 */
class LocalMediaPagerAdapter<DATA>(
    private val localMediaList: List<Pair<IMediaSelectPagerView.Page<MaterialCategory>, (Boolean) -> Unit>>,
    private val pageViewProvider: (category: MaterialCategory, logger: (disablePreview: Boolean) -> Unit) -> IMediaSelectListView<DATA>
) : PagerAdapter(), ConcatenateAdapter {

    override fun canHandle(item: Any) = item is IMediaSelectListView<*>

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // Keys that are not list views are ignored.
        val view = item as? IMediaSelectListView<*> ?: return
        // The view is detached before destroy, and a later instantiateItem for this position asks
        // pageViewProvider for a new view rather than reusing this one.
        container.removeView(view.listContentView)
        view.destroy()
    }

    override fun getCount() = localMediaList.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val (page, logger) = localMediaList[position]
        val view = pageViewProvider(page.data, logger)
        container.addView(view.listContentView)
        return view
    }

    /**
     * Matches by identity against the content view attached in instantiateItem.
     */
    override fun isViewFromObject(view: View, item: Any) =
        (item as? IMediaSelectListView<*>)?.listContentView === view
}
