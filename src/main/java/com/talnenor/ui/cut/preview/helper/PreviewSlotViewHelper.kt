/*
 * Keeps a horizontal strip of template media slots in step with playback and sends slot taps to
 * the player and the shared view models. initView builds the VideoListAdapter with its click and
 * current-index listeners, installs a layout manager whose smooth scroll centers the target slot,
 * and only then registers observers, because every handler reads the lateinit videoRecyclerView. A
 * tap pauses and seeks the player and stores the slot in clickPosition and clickProgress. The next
 * progress event equal to that start time selects the stored slot; other progress values let the
 * adapter choose from the time. The last index the adapter returns is then scrolled into view
 * unless the user is touching or scrolling the list.
 */
package com.talnenor.ui.cut.preview.helper

import android.net.Uri
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.talnenor.ui.R
import com.talnenor.ui.customview.SpacesItemDecoration
import com.talnenor.ui.cut.preview.VideoListAdapter
import com.talnenor.ui.cut.preview.viewmodel.PreviewPlayerViewModel
import com.talnenor.ui.cut.preview.viewmodel.PreviewRootViewModel
import com.talnenor.ui.share.TalneNorPlayerShareViewModel
import com.talnenor.ui.share.ITalneNorSourceShareApi
import com.volcengine.effectone.utils.runOnUiThread
import com.ss.android.ugc.cut_log.LogUtil
import com.ss.android.ugc.cut_ui.MediaItem
import kotlin.math.min

class PreviewSlotViewHelper(
        override val activity: FragmentActivity,
        override val owner: LifecycleOwner,
        private val talnenorSourceShareApi: ITalneNorSourceShareApi,
        private val talneNorPlayerShareViewModel: TalneNorPlayerShareViewModel) : IPreviewHelper {

    companion object {
        const val TAG = "TalneNorPreviewSlotViewHelper"

        /**
         * Static entry point that forwards a progress value to the private progress handler.
         */
        @JvmStatic
        fun c(helper: PreviewSlotViewHelper, progress: Long?) = helper.onPlayerProgressChanged(progress)
    }

    private val previewRootViewModel: PreviewRootViewModel by lazy { PreviewRootViewModel.get(activity) }

    private val previewPlayerViewModel: PreviewPlayerViewModel by lazy { PreviewPlayerViewModel.get(activity) }

    private lateinit var videoRecyclerView: RecyclerView

    // Slot clicked by the user, kept until the player reaches its start time
    private var clickPosition = -1

    /**
     * Start time of the tapped slot, compared by exact equality with reported progress; -1 means
     * no tap is pending.
     */
    private var clickProgress = -1L

    private fun initObserver() {
        previewPlayerViewModel.playerProgress.observe(owner) { onPlayerProgressChanged(it) }
        previewPlayerViewModel.playerMediaItemUpdated.observe(owner) { onMediaItemUpdated(it) }
        previewRootViewModel.switchPlayerEvent.observe(owner) { onTemplateChanged(it) }
    }

    /**
     * Runs on the UI thread and does nothing until the RecyclerView has a VideoListAdapter.
     */
    private fun onPlayerProgressChanged(progress: Long?) {
        runOnUiThread {
            (videoRecyclerView.adapter as VideoListAdapter?)?.let { adapter ->
                val indices: Set<Int>? = if (clickPosition >= 0 && clickProgress == progress) {
                    // Reached only when a tap is pending and progress equals its start time
                    // exactly. Clearing clickPosition makes the tap apply once, even though
                    // clickProgress keeps its old value.
                    val position = clickPosition
                    clickPosition = -1
                    adapter.updatePosition(position)
                } else {
                    // Progress must be non-null on this path, or the !! throws.
                    adapter.update(progress!!)
                }
                // Only the highest index in the returned set drives scrolling; a null or empty set
                // leaves the list where it is.
                indices?.lastOrNull()?.let {
                    // Auto-scroll is skipped while the list is pressed, dragged or settling, so it
                    // does not fight the user's own scroll.
                    if (!videoRecyclerView.isPressed && videoRecyclerView.scrollState != RecyclerView.SCROLL_STATE_DRAGGING
                            && videoRecyclerView.scrollState != RecyclerView.SCROLL_STATE_SETTLING) {
                        // Caps the target at itemCount.
                        videoRecyclerView.smoothScrollToPosition(min(adapter.itemCount, it))
                    }
                }
            }
        }
    }

    /**
     * Refreshes just the slot matching the updated item.
     */
    private fun onMediaItemUpdated(item: MediaItem) {
        (videoRecyclerView.adapter as VideoListAdapter?)?.updateOne(item)
    }

    /**
     * On a player switch, reloads the adapter with the current template items.
     */
    private fun onTemplateChanged(event: Unit) {
        val adapter = videoRecyclerView.adapter
        if (adapter is VideoListAdapter) {
            adapter.updateTemplate(talnenorSourceShareApi.templateMediaItems())
        }
    }

    override fun initView(rootView: ViewGroup) {
        val adapter = VideoListAdapter(talnenorSourceShareApi.templateMediaItems()).apply {
            setItemClickListener(object : VideoListAdapter.ItemClickListener {
                override fun onItemClick(item: MediaItem, position: Int) {
                    // Slots whose uri is Uri.EMPTY ignore taps.
                    if (item.uri != Uri.EMPTY) {
                        talneNorPlayerShareViewModel.optTalneNorPlayer()?.pause()
                        // Seeks without further playback to the slot's start. The pending tap is
                        // recorded so that the progress event for this start time selects this
                        // slot rather than one computed from the time.
                        talneNorPlayerShareViewModel.optTalneNorPlayer()?.seekTo(item.targetStartTime.toInt(), false)
                        clickPosition = position
                        clickProgress = item.targetStartTime
                        previewRootViewModel.selectMediaItem.postValue(item)
                        // The edit layout opens only when the adapter reports the position as
                        // selected.
                        if (isSelect(position)) {
                            LogUtil.d(TAG, "onItemClick selectMediaItem=${item.source}, type=${item.type}")
                            previewRootViewModel.slotEditableUpdated.postValue(Unit)
                            previewRootViewModel.bottomEditLayoutShowed.postValue(true)
                        }
                    }
                }
            })

            setCurrentIndexChangeListener(object : VideoListAdapter.CurrentIndexChangeListener {
                // Index changes that come from playback select the item but close the bottom edit
                // layout.
                override fun onCurrentIndexChange(item: MediaItem, index: Int) {
                    previewRootViewModel.selectMediaItem.postValue(item)
                    previewRootViewModel.bottomEditLayoutShowed.postValue(false)
                }
            })
        }

        videoRecyclerView = rootView.findViewById<RecyclerView>(R.id.videoRecyclerView).apply {
            this.adapter = adapter
            layoutManager = object : LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false) {
                override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
                    val linearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {

                        // Scrolls so that the target view ends up centered horizontally
                        override fun calculateDxToMakeVisible(view: View?, snapPreference: Int): Int {
                            // The scroller's own layout manager; without horizontal scrolling no
                            // offset is applied.
                            val layoutManager: RecyclerView.LayoutManager? = layoutManager
                            if (layoutManager == null || !layoutManager.canScrollHorizontally()) return 0
                            val layoutParams: RecyclerView.LayoutParams = view!!.layoutParams as RecyclerView.LayoutParams
                            val left: Int = layoutManager.getDecoratedLeft(view) - layoutParams.leftMargin
                            val right: Int = layoutManager.getDecoratedRight(view) + layoutParams.rightMargin
                            val myLeft = layoutManager.paddingLeft
                            val myRight: Int = layoutManager.width - layoutManager.paddingRight
                            val myCenter = myLeft + (myRight - myLeft) / 2
                            // Example: width 1080 with no padding gives myCenter 540. A view from
                            // 100 to 300 gives offset 440 and a dx of 340, which moves its left
                            // edge to 440 and its center to 540.
                            val offset = myCenter - (right - left) / 2
                            return offset - left
                        }

                        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                            // Doubling the time per pixel halves the default scroll speed.
                            return 2f * super.calculateSpeedPerPixel(displayMetrics)
                        }
                    }
                    linearSmoothScroller.targetPosition = position
                    startSmoothScroll(linearSmoothScroller)
                }

            }
            setHasFixedSize(true)
            addItemDecoration(SpacesItemDecoration(0, 0, 0, 1))
        }
        // Observers come last because their handlers dereference videoRecyclerView.
        initObserver()
    }
}
