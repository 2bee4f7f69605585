/*
 * Shows a fast-scroll bar with a letter bubble beside a list. It animates the bar in and out, and
 * animates the handle's width between folded, partial and full sizes. Setting visible starts the
 * bar's show or hide. Handle drags reach showBubble or hideBubble through onViewEvent, and
 * isExpandedByDefault picks the partial or full animation path. These paths share three animator
 * fields and two progress flags, and their listeners clear them so the next animation can start.
 * init() must run before visible is set or any event arrives, because the views are lateinit.
 */
package com.bytedance.creativex.mediaimport.view.internal.scroller

import com.bytedance.creativex.mediaimport.preview.internal.base.getLayoutInflater
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.TextView

import com.bytedance.creativex.visibleOrInvisible
import com.bytedance.creativex.visibleOrGone
import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.view.internal.IListScrollerHandleView
import com.bytedance.creativex.mediaimport.view.internal.IListScrollerView
import com.bytedance.creativex.mediaimport.view.internal.IListSectionIndexer
import com.ss.android.ugc.tools.utils.ONLY_DEBUG_ERROR_CONSUMER
import com.ss.android.ugc.tools.utils.UIUtils

/**
 * Open so subclasses can supply their own views through the provide methods; the optional builder
 * edits viewConfigure before any offset is derived from it.
 */
open class ListScrollerHandleView(
    private val root: ViewGroup,
    private val listScroller: IListScrollerView,
    private val sectionIndexer: IListSectionIndexer,
    viewConfigureBuilder: (ViewConfigure.() -> Unit)? = null,
) : IListScrollerHandleView {

    /**
     * Sizes and offsets are in dp and are converted with getDp where they are used; durations and
     * delays are in milliseconds. With the defaults the handle grows from 56 to 146 to 178 dp.
     */
    open class ViewConfigure(
        var isExpandedByDefault: Boolean = false, // 默认展开字母栏
        var bubbleMarginWidth: Float = 30f, // 字母气泡向左的宽度
        var foldedWidth: Float = 56f, // 默认宽度
        var partialExpandedWith: Float = 146f, // 部分展开后的宽度
        var fullExpandedWidth: Float = 178f, // 完全展开后的宽度
        var partialExpandedAnimDuration: Long = 150L, // 部分展开动画时长
        var fullExpandedAnimDuration: Long = 300L, // 完全展开动画时长
        var scrollerAnimDuration: Long = 300L, // scroller 隐藏动画时长
        var bubbleShowAnimDelay: Long = 150L, // 字母气泡延迟弹出动画延时
        var expandedAnimHideDelay: Long = 175L, // 部分展开后的隐藏延迟时间
        var bubbleDefaultTransX: Float = 20f, // 气泡的默认偏移
        var scrollerDefaultTransX: Float = 56f, // 字母栏的默认偏移
    )

    /**
     * The setter runs on every assignment, even when the value is unchanged, so assigning true
     * twice restarts the show animation from alpha 0.
     */
    override var visible: Boolean = false
        set(value) {
            field = value
            if (value) {
                showHandleView()
            } else {
                hideHandleView()
            }
        }

    val viewConfigure = ViewConfigure()

    lateinit var content: ViewGroup
    lateinit var bubbleView: TextView
    lateinit var handleView: View

    /**
     * Read once at construction; RTL flips the sign of both start offsets so the views slide in
     * from the other side.
     */
    private val isRTL = UIUtils.isRTL(root.context)
    private var scrollerAnimator: ViewPropertyAnimator? = null
    private var bubbleAnimator: ViewPropertyAnimator? = null
    private var widthAnimator: ValueAnimator? = null
    private var isHidingScroller = false // 字母栏是否在消失动画播放
    private var isShowingBubble = false // 字母气泡是否在出现动画播放
    private var isFullExpandedAnimShowing = false // 是否在执行完全展开的动画
    /**
     * Last handle width in pixels written by the companion update functions;
     * hideFullExpandedBubbleAnim starts its shrink from it, so a reversal continues from where the
     * grow stopped.
     */
    private var curTransX = 0f // 当前宽度

    private var bubbleStartTransX = 0f // 气泡动画的起点
    private var scrollBarStartTransX = 0f // 字母栏动画起点

    /**
     * The builder runs before the offsets are derived, so the signs apply to the configured
     * values; for example, a bubbleDefaultTransX of 20 becomes -20 in RTL.
     */
    init {
        viewConfigureBuilder?.let { builder ->
            viewConfigure.builder()
        }

        bubbleStartTransX =
            if (isRTL) -viewConfigure.bubbleDefaultTransX else viewConfigure.bubbleDefaultTransX
        scrollBarStartTransX =
            if (isRTL) -viewConfigure.scrollerDefaultTransX else viewConfigure.scrollerDefaultTransX
    }

    /**
     * Converts a dp value to pixels using the root's context.
     */
    private fun getDp(dp: Float) = UIUtils.dip2Px(root.context, dp)

    /**
     * Call once after construction and before visible is assigned.
     */
    open fun init() {
        initView()
        initObserver()
    }

    /**
     * Inflates the default layout and attaches it to root; override to use another layout.
     */
    open fun provideContentView(root: ViewGroup): ViewGroup {
        return root.getLayoutInflater().inflate(
            R.layout.tools_media_import_list_scroller_view,
            root, true
        ) as ViewGroup
    }

    open fun provideBubbleView(content: ViewGroup): TextView {
        return content.findViewById(R.id.fastscroll_bubble)
    }

    open fun provideHandleView(content: ViewGroup): View {
        return content.findViewById(R.id.fastscroll_handle)
    }

    /**
     * content starts GONE and the bubble INVISIBLE, so nothing shows until showScroller runs;
     * INVISIBLE keeps the bubble's layout space.
     */
    private fun initView() {
        content = provideContentView(root).also {
            it.visibleOrGone = false
        }
        bubbleView = provideBubbleView(content).also {
            it.visibleOrInvisible = false
        }
        handleView = provideHandleView(content)

        // When the bubble is always expanded, the bar slides from the partial width instead: 146
        // dp rather than 56 dp, so the wider bar starts fully off its edge.
        if (viewConfigure.isExpandedByDefault) { //若默认展开字母气泡则更改字母栏动画的起始偏移
            scrollBarStartTransX =
                if (isRTL) -viewConfigure.partialExpandedWith else viewConfigure.partialExpandedWith
        }
    }

    /**
     * Show and hide of the content share scrollerAnimator; end and cancel are handled alike, so an
     * interrupted animation leaves the same final state as a completed one.
     */
    private val scrollerShowAnimatorListener = object : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            onShowScrollerEndOrCancel()
        }

        override fun onAnimationEnd(animation: Animator) {
            onShowScrollerEndOrCancel()
        }
    }

    private val scrollerHideAnimatorListener = object : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            onHideScrollerEndOrCancel()
        }

        override fun onAnimationEnd(animation: Animator) {
            onHideScrollerEndOrCancel()
        }
    }

    /**
     * Grow animators use this listener, which clears isShowingBubble and releases widthAnimator; a
     * cancel therefore frees the field for the hide path that cancelled it.
     */
    private val widthShowAnimatorListener = object : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            onShowBubbleEndOrCancel()
        }

        override fun onAnimationEnd(animation: Animator) {
            onShowBubbleEndOrCancel()
        }
    }

    private val widthHideAnimatorListener = object : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            onHideBubbleEndOrCancel()
        }

        override fun onAnimationEnd(animation: Animator) {
            onHideBubbleEndOrCancel()
        }
    }

    private val bubbleShowAnimatorListener = object : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            bubbleAnimator = null
        }

        override fun onAnimationEnd(animation: Animator) {
            bubbleAnimator = null
        }
    }

    /**
     * After hiding, the bubble is INVISIBLE again, which lets showPartialExpandedBubbleAnim pass
     * its visibility check next time.
     */
    private val bubbleHideAnimatorListener = object : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            bubbleView.visibleOrInvisible = false
            bubbleAnimator = null
        }

        override fun onAnimationEnd(animation: Animator) {
            bubbleView.visibleOrInvisible = false
            bubbleAnimator = null
        }
    }

    /**
     * The partial-path animators resize the handle from inside the evaluator rather than an update
     * listener, so each computed value is written to handleView's width as it is produced.
     */
    private val widthEvaluator = object : FloatEvaluator() {
        override fun evaluate(fraction: Float, startValue: Number, endValue: Number): Float {
            return super.evaluate(fraction, startValue, endValue).also {
                updateWidth(handleView, it)
            }
        }
    }

    /**
     * The width is truncated to whole pixels, and reassigning layoutParams requests a new layout.
     */
    private fun updateWidth(view: View, targetWidth: Float) {
        val layoutParams = view.layoutParams
        layoutParams.width = targetWidth.toInt()
        view.layoutParams = layoutParams
    }

    /**
     * The returned subscriptions are not kept, which is why the CheckResult lint warning is
     * suppressed; stream errors go to ONLY_DEBUG_ERROR_CONSUMER.
     */
    @SuppressLint("CheckResult")
    private fun initObserver() {
        listScroller.observeViewEvent()
            .subscribe(ListScrollerEventConsumer(this, 0), ONLY_DEBUG_ERROR_CONSUMER)
        sectionIndexer.observeSectionText()
            .subscribe(ListScrollerEventConsumer(this, 1), ONLY_DEBUG_ERROR_CONSUMER)
    }

    open fun showHandleView() {
        showScroller()
    }

    open fun hideHandleView() {
        hideScroller()
    }

    open fun showBubble() {
        if (viewConfigure.isExpandedByDefault) {
            showFullExpandedBubbleAnim()
        } else {
            showPartialExpandedBubbleAnim(true)
        }
    }

    open fun hideBubble() {
        if (viewConfigure.isExpandedByDefault) {
            hideFullExpandedBubbleAnim()
        } else {
            hidePartialExpandedBubbleAnim()
        }
    }

    open fun updateBubbleLabel(text: CharSequence) {
        // An empty label is ignored, so the bubble keeps showing the last non-empty text.
        if (text.isEmpty()) return
        bubbleView.text = text
    }

    /**
     * scroller 需要出现
     */
    private fun showScroller() {
        isHidingScroller = false
        // Alpha and offset are reset before animating, so a show that interrupts a hide begins
        // from the off-screen position rather than midway.
        content.alpha = 0f
        content.visibleOrGone = true
        content.translationX = getDp(scrollBarStartTransX)
        content.animate().apply {
            translationX(0f)
            alpha(1f)
            duration = viewConfigure.fullExpandedAnimDuration
            setListener(scrollerShowAnimatorListener)
        }.also { animator ->
            scrollerAnimator = animator
        }

        if (viewConfigure.isExpandedByDefault) {
            // A width of 0 means the views are not laid out yet. The bubble is then given 146 - 30
            // = 116 dp and shown on the non-drag path, so the handle grows from 56 to 146 dp.
            if (bubbleView.width == 0 || handleView.width == 0) { //若气泡宽度没确定
                val expandWidth = viewConfigure.partialExpandedWith - viewConfigure.bubbleMarginWidth
                updateWidth(bubbleView, getDp(expandWidth))
                showPartialExpandedBubbleAnim(false)
            }
        }
    }

    /**
     * scroller 需要消失
     */
    private fun hideScroller() {
        isHidingScroller = true
        val viewPropertyAnimator = content.animate()
        viewPropertyAnimator.translationX(getDp(scrollBarStartTransX))
        viewPropertyAnimator.alpha(0f)
        viewPropertyAnimator.duration = viewConfigure.scrollerAnimDuration
        // When the bubble is expanded by default, the bar waits bubbleShowAnimDelay (150 ms) so
        // the bubble's fade below starts first.
        viewPropertyAnimator.startDelay = if (viewConfigure.isExpandedByDefault) {
            viewConfigure.bubbleShowAnimDelay
        } else {
            0L
        }
        viewPropertyAnimator.setListener(scrollerHideAnimatorListener)
        scrollerAnimator = viewPropertyAnimator

        if (viewConfigure.isExpandedByDefault) {
            // This fade has no listener, so the bubble stays VISIBLE at alpha 0 until
            // onShowScrollerEndOrCancel restores it on the next show.
            val viewPropertyAnimator1 = bubbleView.animate()
            viewPropertyAnimator1.translationX(getDp(bubbleStartTransX))
            viewPropertyAnimator1.alpha(0f)
            viewPropertyAnimator1.setDuration(viewConfigure.partialExpandedAnimDuration)
        }
    }

    private fun showPartialExpandedBubbleAnim(isDragging: Boolean) {
        // Returns while the bubble is visible, so repeated drag starts do not restart the
        // animation; the hide listener makes the bubble INVISIBLE again.
        if (bubbleView.visibleOrInvisible) return

        isShowingBubble = true
        bubbleView.alpha = 0f
        bubbleView.visibleOrInvisible = true
        bubbleView.translationX = getDp(bubbleStartTransX)
        // The bubble fades in only after bubbleShowAnimDelay, while the width animation below
        // starts at once.
        bubbleView.animate().apply {
            translationX(0f)
            alpha(1f)
            duration = viewConfigure.partialExpandedAnimDuration
            startDelay = viewConfigure.bubbleShowAnimDelay
            setListener(bubbleShowAnimatorListener)
        }.also {
            bubbleAnimator = it
        }

        // 将滑块慢慢放大到准确的大小
        val startValue = getDp(viewConfigure.foldedWidth)
        // A drag grows the handle from folded to full width, 56 to 178 dp over 300 ms. The
        // non-drag call from showScroller grows it to 146 dp over 150 ms.
        val endValue = getDp(
            if (isDragging) {
                viewConfigure.fullExpandedWidth
            } else {
                viewConfigure.partialExpandedWith
            }
        )

        val duration = if (isDragging) {
            viewConfigure.fullExpandedAnimDuration
        } else {
            viewConfigure.partialExpandedAnimDuration
        }

        // 设置动画的执行时间
        ValueAnimator.ofFloat(startValue, endValue)
            .apply {
                this.setDuration(duration)
                setEvaluator(widthEvaluator)
                this.addListener(widthShowAnimatorListener)
                start()
            }.also {
                widthAnimator = it
            }
    }

    /**
     * bubbleView 需要出现 完全展开
     */
    private fun showFullExpandedBubbleAnim() {
        // 不断更新滑块
        if (isFullExpandedAnimShowing) return

        // The flag blocks re-entry until onHideBubbleEndOrCancel clears it, and tells
        // hideFullExpandedBubbleAnim that there is a grow to reverse.
        isFullExpandedAnimShowing = true
        isShowingBubble = true
        val startValue = getDp(viewConfigure.partialExpandedWith)
        val endValue = getDp(viewConfigure.fullExpandedWidth)

        ValueAnimator.ofFloat(startValue, endValue) // 起始值
            .apply {
                this.duration = viewConfigure.fullExpandedAnimDuration
                addUpdateListener(ListScrollerAnimationListener(this@ListScrollerHandleView, startValue, 0))
                this.addListener(widthShowAnimatorListener)
                start()
            }.also {
                widthAnimator = it
            }
    }

    /**
     * bubble 需要隐藏 部分展开
     */
    private fun hidePartialExpandedBubbleAnim() {
        // Cancelling fires the show listeners, which clear isShowingBubble, bubbleAnimator and
        // widthAnimator, so the hide below can proceed.
        if (isShowingBubble) { // 如果出现动画正在执行
            bubbleAnimator?.cancel()
            widthAnimator?.cancel()
        }
        if (!bubbleView.visibleOrInvisible) return
        // A width animator still held after the cancels above is one they did not reach, such as a
        // running hide, so a second hide is not stacked on it.
        if (widthAnimator != null) return

        isShowingBubble = false
        bubbleAnimator = bubbleView.animate().apply {
            alpha(0f)
            translationX(getDp(bubbleStartTransX))
            duration = viewConfigure.partialExpandedAnimDuration
            setListener(bubbleHideAnimatorListener)
        }

        // The shrink starts from root's current pixel width, not a configured size, and waits
        // expandedAnimHideDelay (175 ms) before animating down to 56 dp.
        val startValue = root.width.toFloat()
        val endValue = getDp(viewConfigure.foldedWidth)
        // 设置动画的执行时间
        widthAnimator = ValueAnimator.ofFloat(startValue, endValue)
            .apply {
                this.duration = viewConfigure.fullExpandedAnimDuration
                startDelay = viewConfigure.expandedAnimHideDelay
                setEvaluator(widthEvaluator)
                addListener(widthHideAnimatorListener)
                start()
            }
    }

    /**
     * bubble 需要隐藏 完全展开
     */
    private fun hideFullExpandedBubbleAnim() {
        if (isShowingBubble) {
            bubbleAnimator?.cancel()
            widthAnimator?.cancel()
        }
        // Nothing to reverse unless a full expansion was started.
        if (!isFullExpandedAnimShowing) return
        if (widthAnimator != null) return

        isShowingBubble = false
        val startValue = getDp(viewConfigure.partialExpandedWith)
        // Shrinks from curTransX back to 146 dp, so a grow cancelled halfway reverses from its
        // current width.
        widthAnimator =
            ValueAnimator.ofFloat(
                curTransX, startValue
            ).apply {
                this.duration = viewConfigure.fullExpandedAnimDuration
                addUpdateListener(ListScrollerAnimationListener(this@ListScrollerHandleView, startValue, 1))

                addListener(widthHideAnimatorListener)
                start()
            }
    }

    /**
     * scroller 需要隐藏
     */
    private fun onHideScrollerEndOrCancel() {
        // In the default-expanded mode the bubble and handle width are left as they are, since the
        // bubble stays part of the bar.
        content.visibleOrGone = false
        if (!viewConfigure.isExpandedByDefault) {
            bubbleView.visibleOrInvisible = false
            updateWidth(handleView, getDp(viewConfigure.foldedWidth))
        }
        isHidingScroller = false
        scrollerAnimator = null
    }

    /**
     * scroller 需要显示
     */
    private fun onShowScrollerEndOrCancel() {
        // Forcing the final values covers a cancel, where the animation stopped partway.
        content.translationX = 0f
        content.alpha = 1f
        if (viewConfigure.isExpandedByDefault) {
            // The bubble is snapped into place so it appears together with the bar.
            bubbleAnimator?.cancel()
            bubbleAnimator = null
            bubbleView.translationX = 0f
            bubbleView.alpha = 1f
        }
    }

    private fun onShowBubbleEndOrCancel() {
        isShowingBubble = false
        resetWidthAnimator()
    }

    /**
     * bubbleView 需要隐藏
     */
    private fun onHideBubbleEndOrCancel() {
        // In the default-expanded mode the bubble offset and handle width return to 0 and 146 dp,
        // the resting state that showFullExpandedBubbleAnim grows from.
        resetWidthAnimator()
        if (viewConfigure.isExpandedByDefault) { //复位操作
            bubbleView.translationX = 0f
            updateWidth(handleView, getDp(viewConfigure.partialExpandedWith))
        }
        isFullExpandedAnimShowing = false
    }

    /**
     * With its listeners removed, a stopped animator sends no more callbacks into this view;
     * clearing the field lets the hide methods' null checks pass.
     */
    private fun resetWidthAnimator() {
        widthAnimator?.removeAllListeners()
        widthAnimator?.removeAllUpdateListeners()
        widthAnimator = null
    }

    companion object {
        @JvmStatic
        fun onShowBubbleAnimUpdate(view: ListScrollerHandleView, startValue: Float, animator: ValueAnimator) {
            val value = animator.animatedValue as Float
            view.curTransX = value
            view.updateWidth(view.handleView, value)
            // 同时移动 bubbleView
            view.bubbleView.translationX =
                if (view.isRTL) {
                    value - startValue
                } else {
                    startValue - value
                }
        }

        @JvmStatic
        fun onHideBubbleAnimUpdate(view: ListScrollerHandleView, startValue: Float, animator: ValueAnimator) {
            val value = animator.animatedValue as Float
            view.curTransX = value
            view.updateWidth(view.handleView, value)
            // 同时移动 bubbleView
            view.bubbleView.translationX =
                if (view.isRTL) {
                    value - startValue
                } else {
                    startValue - value
                }
        }

        @JvmStatic
        fun onViewEvent(view: ListScrollerHandleView, event: IListScrollerView.ViewEvent) {
            when (event) {
                is IListScrollerView.ViewEvent.ScrollStart -> {
                    if (event.isHandleDragging) {
                        view.scrollerAnimator?.cancel()
                        view.showBubble()
                    }
                }
                is IListScrollerView.ViewEvent.ScrollEnd -> {
                    if (event.isHandleDragging) { //若不在拖拽则不会触发字母气泡
                        view.hideBubble()
                    }
                }
                else -> {
                }
            }
        }

        @JvmStatic
        fun onBubbleLabelChanged(view: ListScrollerHandleView, text: CharSequence) {
            view.updateBubbleLabel(text)
        }
    }
}
