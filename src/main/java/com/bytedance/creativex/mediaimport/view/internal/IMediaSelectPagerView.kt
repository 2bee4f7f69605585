package com.bytedance.creativex.mediaimport.view.internal

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import io.reactivex.Observable

/**
 * A pager of pages, one per data item, each with a name shown on its tab.
 */
interface IMediaSelectPagerView<DATA> {

    data class Page<DATA>(val data: DATA, val name: String)

    fun getViewPager(): ViewPager

    val pagerAdapter: PagerAdapter

    fun updatePages(pages: List<Page<DATA>>, defaultPage: Int)

    fun selectPage(pageData: DATA): Boolean

    fun selectPage(index: Int)

    fun observePageSelected(): Observable<Pair<Page<DATA>, Int>>

    /**
     * Emits when a swipe goes past the first (false) or the last page (true).
     */
    fun observePageEdgeReached(): Observable<Boolean>
}
