/*
 * Pager adapter that builds each category's list view early but attaches it to the container
 * later. instantiateItem builds the view through pageViewProvider and parks it in mLazyItems.
 * addLazyItem then attaches its content view and tags it with a per-position string so later calls
 * can find it. destroyItem removes nothing, so returning to an attached position reuses the tagged
 * view instead of building a new one.
 */
package com.bytedance.creativex.mediaimport.view.internal.pager

import android.view.View
import android.view.ViewGroup

import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategory
import com.bytedance.creativex.mediaimport.view.api.IMediaSelectListView
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectPagerView
import com.bytedance.creativex.mediaimport.widget.viewpager.LazyPagerAdapter

import kotlin.Pair

class LazyLocalMediaPagerAdapter<DATA>(
    private val localMediaList: List<Pair<IMediaSelectPagerView.Page<MaterialCategory>, (Boolean) -> Unit>>,
    private val pageViewProvider: (category: MaterialCategory, logger: (disablePreview: Boolean) -> Unit) -> IMediaSelectListView<DATA>
) : LazyPagerAdapter<IMediaSelectListView<DATA>>(), ConcatenateAdapter {
    companion object {
        // Returned for pages whose view is already attached to the container
        private val dummyItem = Any()
    }

    /**
     * The tag string differs for each position, and instantiateItem and addLazyItem both rely on
     * it to detect a page that is already attached.
     */
    private fun makeTag(position: Int) = "Lazy Attached " + position + " to " + "ViewPager"

    override fun addLazyItem(container: ViewGroup, position: Int): IMediaSelectListView<DATA> {
        // A child carrying this position's tag means the page was attached earlier, and the list
        // view itself is stored on that child under a second tag id.
        val child = container.findViewWithTag<View>(makeTag(position))
        val cached =
            child?.getTag(R.id.media_select_list_view_tag)?.let { it as? IMediaSelectListView<DATA> }
        // Otherwise the pending item from instantiateItem is tagged, attached and removed from
        // mLazyItems, so a repeat call takes the cached branch.
        return cached ?: mLazyItems[position].also {
            val content = it.listContentView
            content.tag = makeTag(position)
            content.setTag(R.id.media_select_list_view_tag, it)
            container.addView(content)
            mLazyItems.remove(position)
        }
    }

    override fun canHandle(item: Any) = item is IMediaSelectListView<*>

    /**
     * Left empty so attached pages stay in the container and their position tags keep being found.
     */
    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {}

    override fun getCount() = localMediaList.size

    override fun getItem(container: ViewGroup?, position: Int): IMediaSelectListView<DATA> {
        val (page, logger) = localMediaList[position]
        return pageViewProvider(page.data, logger)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return if (container.findViewWithTag<View>(makeTag(position)) == null) {
            getItem(container, position).also { item ->
                mLazyItems.put(position, item)
            }
        } else {
            // dummyItem is not an IMediaSelectListView, so canHandle rejects it and
            // isViewFromObject returns false for it.
            dummyItem
        }
    }

    override fun isViewFromObject(view: View, item: Any) =
        (item as? IMediaSelectListView<*>)?.listContentView === view
}
