/*
 * Wraps a ViewPager so that pages can be selected by index or by their data. Edge-reached events
 * come from a reporter that provideEdgeReachedReporter builds for the same pager on the first
 * observePageEdgeReached call.
 */
package com.bytedance.creativex.mediaimport.view.internal.base

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectPagerView
import com.bytedance.creativex.mediaimport.view.internal.IViewPagerEdgeReachedReporter
import com.bytedance.creativex.mediaimport.view.internal.pager.ViewPagerEdgeReachedReporter
import io.reactivex.Observable

abstract class BaseMaterialPagerView<DATA>(
  val innerViewPager: ViewPager,
) : IMediaSelectPagerView<DATA> {

  abstract val innerPages: List<IMediaSelectPagerView.Page<DATA>>

  private val edgeReachedReporter: IViewPagerEdgeReachedReporter by lazy {
    provideEdgeReachedReporter(innerViewPager)
  }

  override fun getViewPager(): ViewPager {
    return innerViewPager
  }

  override fun observePageEdgeReached(): Observable<Boolean> {
    return edgeReachedReporter.observeViewPagerEdgeReached()
  }

  open fun provideEdgeReachedReporter(
    innerViewPager: ViewPager,
  ): ViewPagerEdgeReachedReporter {
    return ViewPagerEdgeReachedReporter(innerViewPager)
  }

  override fun selectPage(pageData: DATA): Boolean {
    // Pages are compared with equals, and the first match wins; when nothing matches, the pager
    // does not move and false is returned.
    val index = innerPages.indexOfFirst { it.data == pageData }
    return if (index >= 0) {
      selectPage(index)
      true
    } else {
      false
    }
  }

  override fun selectPage(index: Int) {
    selectPageActual(index, false)
  }

  fun selectPageActual(index: Int, smoothScroll: Boolean) {
    // An index at or past the adapter's count is ignored, e.g. index 3 with 3 pages does nothing.
    if (index < pagerAdapter.count) {
      innerViewPager.setCurrentItem(index, smoothScroll)
    }
  }
}
