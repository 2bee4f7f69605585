/*
 * Drives a ViewPager of preview pages. It keeps its own copy of the page list and gives it to a
 * lazily created adapter. The adapter is reattached on every update. Selection and scroll-state
 * callbacks are republished through PublishSubjects, exposed as read-only Observables.
 * onAlphaChange fades a black pager background.
 */
package com.bytedance.creativex.mediaimport.preview.internal.base

import android.graphics.Color
import androidx.viewpager.widget.ViewPager
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewMainPagerView
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewPagerAdapter
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectPagerView
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMaterialPagerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

abstract class BasePreviewMainPagerView<DATA : Any>(innerViewPager: ViewPager) :
    BaseMaterialPagerView<DATA>(innerViewPager), IPreviewMainPagerView<DATA> {

    /**
     * PublishSubject does not replay, so subscribers attached after updatePages miss that update's
     * initial selection.
     */
    private val pageSelectSubject = PublishSubject.create<Pair<IMediaSelectPagerView.Page<DATA>, Int>>()
    private val pageStateChangedSubject = PublishSubject.create<Int>()
    private val _innerPages = arrayListOf<IMediaSelectPagerView.Page<DATA>>()
    override val innerPages: List<IMediaSelectPagerView.Page<DATA>>
        get() = _innerPages
    override val pagerAdapter
        get() = previewPagerAdapter.asPagerAdapter()

    /**
     * Lazy creation defers the abstract call until first use, after the subclass constructor has
     * finished, instead of calling it from this constructor.
     */
    private val previewPagerAdapter by lazy {
        providePreviewPagerAdapter()
    }

    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageScrollStateChanged(state: Int) {
            this@BasePreviewMainPagerView.pageStateChangedSubject.onNext(state)
        }

        override fun onPageSelected(position: Int) {
            // Positions outside the current list are dropped silently instead of throwing.
            val page = _innerPages.getOrNull(position) ?: return
            pageSelectSubject.onNext(page to position)
        }
    }

    init {
        // Registered once per instance and never removed in this class.
        innerViewPager.addOnPageChangeListener(pageChangeListener)
    }

    abstract fun providePreviewPagerAdapter(): IPreviewPagerAdapter<IMediaSelectPagerView.Page<DATA>>

    override fun observePageSelected(): Observable<Pair<IMediaSelectPagerView.Page<DATA>, Int>> {
        return pageSelectSubject.hide()
    }

    override fun observePagerStateChange(): Observable<Int> {
        return pageStateChangedSubject.hide()
    }

    override fun onAlphaChange(percent: Float) {
        // Percent maps linearly to black alpha: 1.0 gives 255 (opaque), 0.5 gives 127, and
        // negative percents clamp to 0.
        getViewPager().setBackgroundColor(
            Color.argb(
                (255 * percent).toInt()
                    .coerceAtLeast(0), 0, 0, 0
            )
        )
    }

    override fun updatePages(pages: List<IMediaSelectPagerView.Page<DATA>>, defaultPage: Int) {
        _innerPages.clear()
        _innerPages.addAll(pages)
        // The adapter receives the internal list itself rather than a copy.
        previewPagerAdapter.updatePages(_innerPages)
        // Clearing the adapter first makes the pager drop its existing pages before the adapter is
        // attached again with the new data.
        if (innerViewPager.adapter != null) {
            innerViewPager.adapter = null
        }
        innerViewPager.adapter = pagerAdapter
        // Position 0 is already current after reattaching, so no selection callback fires; it is
        // dispatched by hand. A negative defaultPage emits no selection.
        if (defaultPage > 0) {
            innerViewPager.currentItem = defaultPage
        } else if (defaultPage == 0) {
            pageChangeListener.onPageSelected(0)
        }
    }

}
