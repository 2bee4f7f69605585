/*
 * Turns the scrolling of a RecyclerView into a stream of section labels. The constructor registers
 * the instance as the list's scroll listener. Each onScrolled finds the first visible adapter
 * position, maps it to text with the supplied function and pushes that text into a subject.
 * Observers read the subject through observeSectionText, which drops repeated labels.
 */
package com.bytedance.creativex.mediaimport.view.internal.scroller

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.creativex.mediaimport.view.internal.IListSectionIndexer
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ListSectionIndexer(
    recyclerView: RecyclerView,
    private val sectionTextMapper: (position: Int) -> CharSequence?
) : RecyclerView.OnScrollListener(), IListSectionIndexer {
    init {
        recyclerView.addOnScrollListener(this)
    }

    private val sectionTextSubject = PublishSubject.create<CharSequence>()

    /**
     * GridLayoutManager is a LinearLayoutManager and is handled by the first branch. Any other
     * layout manager, or none, yields position 0. On an empty list the library methods return
     * RecyclerView.NO_POSITION (-1), so the mapper may be called with -1.
     */
    private fun findFirstVisibleItemPosition(layoutManager: RecyclerView.LayoutManager?): Int {
        return when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            is StaggeredGridLayoutManager -> {
                // First visible position of every span; the first span's one is used
                val spanCount = layoutManager.spanCount
                val firstItemPositions = IntArray(spanCount)
                layoutManager.findFirstVisibleItemPositions(firstItemPositions)
                firstItemPositions[0]
            }
            else -> 0
        }
    }

    override fun observeSectionText(): Observable<CharSequence> {
        // hide() stops callers from casting back to the subject and pushing values into it.
        // distinctUntilChanged drops consecutive equal labels, so scrolling through ten rows of
        // section "A" emits "A" only once. A PublishSubject replays nothing, so a new subscriber
        // sees nothing until the next scroll.
        return sectionTextSubject.hide().distinctUntilChanged()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // This runs on every scroll step, so the mapper is called often and should be cheap.
        val firstVisibleItemPosition = findFirstVisibleItemPosition(recyclerView.layoutManager)
        val sectionText = sectionTextMapper.invoke(firstVisibleItemPosition)
        // Rx carries no nulls: a position without section text reports an empty one.
        sectionTextSubject.onNext(sectionText ?: "")
    }
}
