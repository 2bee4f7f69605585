/*
 * Adds a draggable fast-scroll handle to a RecyclerView and keeps the two in step in both
 * directions. List scroll callbacks decide when the handle appears, move it along its track and
 * schedule its hiding. Handle drags are turned into scroll proportions and start/end events that
 * subscribers observe. Image loading is paused while the handle moves and resumed shortly after.
 * The constructor only registers the scroll listener, and init() must run before the list scrolls,
 * because the listener reads the lateinit views that init() creates.
 */
package com.bytedance.creativex.mediaimport.view.internal.scroller

import com.bytedance.creativex.mediaimport.view.internal.IListScrollerView.ViewEvent
import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.creativex.mediaimport.view.internal.IListScrollerHandleView
import com.bytedance.creativex.mediaimport.view.internal.IListScrollerView
import com.bytedance.creativex.mediaimport.view.internal.IListSectionIndexer
import com.bytedance.creativex.mediaimport.widget.scroller.TouchableFrameLayout
import com.ss.android.ugc.tools.CukaieManifest
import com.ss.android.ugc.tools.utils.ONLY_DEBUG_ERROR_CONSUMER
import com.ss.android.ugc.tools.utils.UIUtils
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.absoluteValue

open class ListScrollerView(
    private val root: ViewGroup,
    private val recyclerView: RecyclerView,
    private val sectionIndexer: IListSectionIndexer,
    private val imageLoadingSwitcher: ImageLoadingSwitcher,
    viewConfigureBuilder: (ViewConfigure.() -> Unit)? = null
) : IListScrollerView {

    /**
     * Set by init() through initContentView; it is the draggable container that the handle view
     * lives in.
     */
    lateinit var scrollerContent: TouchableFrameLayout
    lateinit var scrollHandleView: IListScrollerHandleView

    val viewConfigure = ViewConfigure()
    private val scrollProportionSubject = PublishSubject.create<Float>()
    private val viewEventSubject = PublishSubject.create<ViewEvent>()
    /**
     * Carries delays in milliseconds for hiding the handle; a positive value schedules the hide
     * and 0 cancels any pending one (see observeWithTimeout).
     */
    private val hideScrollerScheduler = PublishSubject.create<Long>()
    /**
     * Same delay scheme as hideScrollerScheduler, but it schedules the resume of image requests.
     */
    private val frescoResumeScheduler = PublishSubject.create<Long>()
    /**
     * The handle only follows list scrolling while this is false, so scrolls that happen while the
     * list reports idle leave the handle where it is.
     */
    private var isRecyclerViewIdle = true

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        // -1 means no state change has been seen yet, which lets the first callback also count as
        // a scroll start.
        private var lastState: Int = -1
        private var scrolledDySum = 0

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    isRecyclerViewIdle = true
                    if (!scrollerContent.isDragging) {
                        // Skipped while the handle is held, because onDragEnd schedules its own,
                        // usually longer, hide delay.
                        hideScrollerScheduler.onNext(viewConfigure.scrollHandleHideDelay)
                        viewEventSubject.onNext(ViewEvent.ScrollEnd(isHandleDragging = false))
                    }
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    isRecyclerViewIdle = false
                    // A finger on the list cancels any pending hide, so the handle stays up during
                    // a manual scroll.
                    hideScrollerScheduler.onNext(0)
                }
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    isRecyclerViewIdle = false
                }
            }

            // ScrollStart fires on leaving idle, for example IDLE to DRAGGING; a later DRAGGING to
            // SETTLING does not fire it again.
            if (
                lastState == RecyclerView.SCROLL_STATE_IDLE
                ||
                (lastState == -1 && !scrollerContent.isDragging)

            ) {
                viewEventSubject.onNext(ViewEvent.ScrollStart(isHandleDragging = false))
            }

            lastState = newState
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!scrollHandleView.visible) {
                val itemTotalHeight = recyclerView.computeVerticalScrollRange()

                val recyclerViewHeight = scrollerContent.maxBottom
                // 总 item 高度过小
                if (itemTotalHeight.toFloat() <= recyclerViewHeight * viewConfigure.showScrollBarRatio) {
                    return
                }

                // Direction changes cancel out, so only net movement counts; the default threshold
                // is a quarter of the screen width, e.g. 270 px on a 1080 px screen.
                scrolledDySum += dy
                if (scrolledDySum.absoluteValue > viewConfigure.showHandleThreshold) {
                    scrolledDySum = 0
                    scrollHandleView.visible = true
                }
            }

            // While the handle is being dragged, its position comes from the finger, so list
            // scrolls must not overwrite it.
            if (
                scrollHandleView.visible
                &&
                !scrollerContent.isDragging
                &&
                !isRecyclerViewIdle
            ) {
                updateHandlePosition(recyclerView)
            }
        }
    }

    init {
        // The builder runs before anything reads the config, so overrides such as delays and
        // thresholds take effect from the start.
        viewConfigureBuilder?.invoke(viewConfigure)

        recyclerView.addOnScrollListener(scrollListener)
    }

    private val touchCallback = object : TouchableFrameLayout.Callback {
        override fun onDragStart() {
            hideScrollerScheduler.onNext(0)
            viewEventSubject.onNext(ViewEvent.ScrollStart(isHandleDragging = true))
        }

        override fun onDragging(deltaY: Float, top: Int, bottom: Int) {
            imageLoadingSwitcher.pauseImageRequests()
            // The 0 cancels the pending resume, and the delay re-arms it, so images resume
            // frescoResumeDelay ms after the last drag movement.
            frescoResumeScheduler.onNext(0)
            frescoResumeScheduler.onNext(viewConfigure.frescoResumeDelay)

            dispatchDraggingEvent(top, bottom)
        }

        override fun onDragEnd() {
            hideScrollerScheduler.onNext(viewConfigure.actualScrollHandleHideDelayAfterDrag)
            viewEventSubject.onNext(ViewEvent.ScrollEnd(isHandleDragging = true))
            // Resumes at once instead of waiting for the debounced resume still pending from
            // onDragging.
            tryResumeImageLoading()
        }
    }

    private fun dispatchDraggingEvent(top: Int, bottom: Int) {
        // Snaps to the ends so a drag can reach the exact top or bottom: 0 when the handle top is
        // 0, 1 when its bottom is within 5 px of root.bottom, otherwise top / height, e.g. 300 /
        // 1200 = 0.25.
        val scrollProportion = when {
            top == 0 -> {
                0f
            }
            bottom >= root.bottom - 5 -> {
                1f
            }
            else -> {
                top / root.height.toFloat()
            }
        }

        scrollProportionSubject.onNext(scrollProportion)
    }

    private val handleHeight
        get() = scrollerContent.height

    /**
     * 0 means the root is not laid out yet; the latest non-zero height is kept, so later root
     * resizes are picked up here.
     */
    private var cachedRootHeight = 0
        get() {
            if (root.height != 0) {
                field = root.height
            }
            return field
        }
    private val rootHeight
        get() = cachedRootHeight

    private fun initContentView() {
        val layout = provideScrollerContentView(root).apply {
            setDragDetectThreshold(viewConfigure.handleDragThreshold)
            setTouchCallback(this@ListScrollerView.touchCallback)
        }
        this.scrollerContent = layout

        root.addView(scrollerContent)

        // Passes the root's new bottom to the container whenever it changes, so the drag range and
        // the maxBottom check in onScrolled follow resizes.
        root.addOnLayoutChangeListener { view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
            if (bottom != oldBottom) {
                layout.updateBottomEdge(bottom)
            }
        }
    }

    /**
     * 更新 Scroll Handle 所在位置
     * @see scrollerContent
     */
    open fun updateHandlePosition(recyclerView: RecyclerView) {
        // The value returned is a pixel offset along the track, not a 0..1 fraction, so it can be
        // used directly as y.
        val scrollProportion = getScrolledProportion(recyclerView)
        val maxHandleY = (rootHeight - handleHeight).toFloat()

        val handleY = scrollProportion.coerceIn(0f, maxHandleY)
        scrollerContent.y = handleY
    }

    open fun getScrolledProportion(recyclerView: RecyclerView): Float {
        // Length of the track the handle can travel, e.g. root 1000 px minus handle 100 px gives
        // 900.
        val effectivePercentContentHeight = rootHeight - handleHeight

        val scrollY = recyclerView.computeVerticalScrollOffset()
        val contentHeight = recyclerView.computeVerticalScrollRange() - effectivePercentContentHeight

        // With offset 2000 and range 5000, contentHeight is 5000 - 900 = 4100, the fraction is
        // about 0.488 and the result is about 439 px; a non-positive contentHeight divides by 1
        // instead.
        val contentScrollPercent = scrollY.toFloat() / (if (contentHeight > 0) contentHeight.toFloat() else 1f)
        val actualScrollHeight = effectivePercentContentHeight * contentScrollPercent

        return actualScrollHeight
    }

    private fun initObserver() {
        observeHideScrollHandle()
        observeResumeFresco()
    }

    private fun initScrollHandleView() {
        this.scrollHandleView = provideScrollHandleView(scrollerContent)
    }

    /**
     * Views are built before the observers, and both must exist before the list scrolls, since
     * scrollListener reads scrollerContent and scrollHandleView.
     */
    open fun init() {
        initView()

        initObserver()
    }

    /**
     * Can be overridden to supply another handle; the default one gets this scroller and the
     * section indexer, and is initialised here before being returned.
     */
    open fun provideScrollHandleView(scrollerContent: ViewGroup): IListScrollerHandleView {
        return ListScrollerHandleView(
            scrollerContent,
            this,
            sectionIndexer,
            viewConfigure.handleViewConfigureBuilder
        ).apply { init() }
    }

    open fun provideScrollerContentView(root: ViewGroup): TouchableFrameLayout {
        return TouchableFrameLayout(root.context).apply {
            layoutParams = FrameLayout
                .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply {
                    // Places the container at the end edge of the root, which is the right side in
                    // left-to-right layouts.
                    gravity = Gravity.END
                }
        }
    }

    private fun initView() {
        initContentView()
        initScrollHandleView()
    }

    override fun observeScrollProportion(): Observable<Float> {
        // hide() exposes the subject only as an Observable, so callers can subscribe but cannot
        // emit.
        return scrollProportionSubject.hide()
    }

    override fun observeViewEvent(): Observable<ViewEvent> {
        return viewEventSubject.hide()
    }

    private fun observeHideScrollHandle() {
        // The timer runs on the io scheduler, and the result is moved to the main thread because
        // it changes view visibility.
        observeWithTimeout(
            hideScrollerScheduler.hide(),
            Schedulers.io(),
            observeOn = AndroidSchedulers.mainThread()
        ) {
            scrollHandleView.visible = false
        }
    }

    private fun observeResumeFresco() {
        // The timer already runs on the main thread, so no observeOn switch is needed.
        observeWithTimeout(
            frescoResumeScheduler.hide(),
            AndroidSchedulers.mainThread(),
            observeOn = null
        ) {
            tryResumeImageLoading()
        }
    }

    /**
     * A positive value schedules [block] after that many milliseconds; any newer value
     * replaces the pending one, and a value of 0 only cancels it.
     */
    @SuppressLint("CheckResult")
    private fun observeWithTimeout(
        source: Observable<Long>,
        delayScheduler: Scheduler,
        observeOn: Scheduler? = null,
        block: (Long) -> Unit
    ) {
        // debounce drops the pending timer whenever a new value arrives; an empty selector
        // completes at once, so a 0 passes straight through and is then dropped by the filter.
        val delayFlow = source.debounce {
            if (it > 0) {
                Observable.just(Unit).delay(it, TimeUnit.MILLISECONDS, delayScheduler)
            } else {
                Observable.empty<Unit>()
            }
        }.filter {
            it > 0
        }

        (if (observeOn != null) {
            delayFlow.observeOn(observeOn)
        } else {
            delayFlow
        }).subscribe({
            block(it)
        }, ONLY_DEBUG_ERROR_CONSUMER)
    }

    private fun tryResumeImageLoading() {
        imageLoadingSwitcher.resumeImageRequests()
    }

    /**
     * Every field has a default and can be changed through the builder passed to the constructor;
     * delays are in milliseconds.
     */
    open class ViewConfigure(
        var handleDragThreshold: Float = 3f,
        var showHandleThreshold: Float = UIUtils.getScreenWidth(CukaieManifest.getAppContext()).toFloat() / 4,
        var scrollHandleHideDelay: Long = 3_000,
        /**
         * 设为 0 表示未指定
         */
        var scrollHandleHideDelayAfterDrag: Long = 0,
        var frescoResumeDelay: Long = 50,
        /**
         * 当「RecyclerView」的总 item 高度超过自身的高度一定比例时才启用 Scroll Handle
         */
        var showScrollBarRatio: Float = 2.1f,
        var handleViewConfigureBuilder: (ListScrollerHandleView.ViewConfigure.() -> Unit)? = null
    ) {
        val actualScrollHandleHideDelayAfterDrag: Long
            get() = if (scrollHandleHideDelayAfterDrag != 0L) {
                scrollHandleHideDelayAfterDrag
            } else {
                scrollHandleHideDelay + 400
            }
    }
}
