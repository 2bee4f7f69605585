/*
 * Pauses image requests on the given switcher while a fling settles. It resumes them when the list
 * comes to rest or is dragged again.
 */
package com.bytedance.creativex.mediaimport.view.internal.scroller

import androidx.recyclerview.widget.RecyclerView

class PauseImageLoadingScrollListener(
    private val imageLoadingSwitcher: ImageLoadingSwitcher
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_SETTLING -> {
                imageLoadingSwitcher.pauseImageRequests()
            }
            // Dragging resumes loading as well, so only the free-running fling phase keeps
            // requests paused.
            RecyclerView.SCROLL_STATE_IDLE,
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                imageLoadingSwitcher.resumeImageRequests()
            }
        }
    }
}
