/*
 * Turns a ViewPager's scroll state changes into an Observable of edge events. A listener added at
 * construction emits true when a drag settles on the first page and false when it settles on the
 * last. Events pass through a PublishSubject, so subscribers see only events raised after they
 * subscribe.
 */
package com.bytedance.creativex.mediaimport.view.internal.pager

import androidx.viewpager.widget.ViewPager
import com.bytedance.creativex.mediaimport.view.internal.IViewPagerEdgeReachedReporter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ViewPagerEdgeReachedReporter(
    viewPager: ViewPager
) : IViewPagerEdgeReachedReporter {

    private val subject = PublishSubject.create<Boolean>()

    init {
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Keeps the previous state so that only a drag ending straight in idle counts; a fling
            // goes through settling first and is ignored.
            private var latestState = ViewPager.SCROLL_STATE_IDLE

            override fun onPageScrollStateChanged(state: Int) {
                // With no adapter, nothing is reported and latestState stays unchanged.
                val childCount = viewPager.adapter?.count ?: return
                val currentPosition = viewPager.currentItem

                when {
                    latestState == ViewPager.SCROLL_STATE_DRAGGING
                        && state == ViewPager.SCROLL_STATE_IDLE
                        && currentPosition == 0
                    -> {
                        reportEdgeReached(true)
                    }

                    latestState == ViewPager.SCROLL_STATE_DRAGGING
                        && state == ViewPager.SCROLL_STATE_IDLE
                        && currentPosition == childCount - 1
                    -> {
                        reportEdgeReached(false)
                    }
                }

                latestState = state
            }
        })
    }

    internal fun reportEdgeReached(isStart: Boolean) {
        subject.onNext(isStart)
    }

    override fun observeViewPagerEdgeReached(): Observable<Boolean> {
        return subject.hide()
    }
}
