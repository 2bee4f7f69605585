/*
 * A seek bar that fades in and out and slides its content up or down. It expands while touched and
 * collapses when released, and it is drawn over a tapered track. SizeSlider passes touches and
 * show/hide requests to AnimatorHelper. The helper owns one tracked animator, a Shown/Hidden state
 * and drawOffsetY, a fraction of the view height that onDraw multiplies by the height to shift the
 * canvas before normal seek bar drawing. onLayout gives the helper the ratio of drawable height to
 * view height, and the helper derives its expanded, collapsed and hidden offsets from it.
 */
package com.volcengine.effectone.editorui.sticker.text.slider

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.ss.android.ugc.aweme.shortvideo.widget.animation.CubicBezierInterpolator

import kotlin.math.abs
import kotlin.math.max

open class SizeSlider : AppCompatSeekBar {
    /**
     * Only flips the sign of the vertical translation in onDraw; the helper's offsets are the same
     * either way.
     */
    var attachToRight = false
    var collapseDown = false
        set(value) {
            if (field == value) return
            field = value
            animatorHelper.collapseDown = value
            requestLayout()
        }

    /**
     * Receives collapseDown as it is at construction (false); later changes reach it through the
     * setter above.
     */
    private val animatorHelper = AnimatorHelper(this, collapseDown)

    constructor(context: Context) : super(context) {
        // The track is 3dp thick at its left end (radius 1.5dp) and widens to the full drawable
        // height at the right end.
        progressDrawable = TrackDrawable(
            startRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                3f,
                resources.displayMetrics
            ) / 2,
            color = 0x59FFFFFF
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        progressDrawable = TrackDrawable(
            startRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                3f,
                resources.displayMetrics
            ) / 2,
            color = 0x59FFFFFF
        )
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        progressDrawable = TrackDrawable(
            startRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                3f,
                resources.displayMetrics
            ) / 2,
            color = 0x59FFFFFF
        )
    }


    /**
     * Drops a queued delayed show first, so show(delay) followed by hide() before the delay ends
     * leaves the view hidden.
     */
    fun hide() {
        removeCallbacks(showRunnable)
        animatorHelper.hide()
    }

    override fun onDraw(canvas: Canvas) {
        // drawOffsetY is a fraction of the height; e.g. 0.5 on a 120px-high view shifts the
        // content by 60px.
        val drawOffsetY = animatorHelper.run { drawOffsetY * height }
        if (abs(drawOffsetY) < 1f) {
            // 偏移不足 1px 时直接绘制，不做平移
            super.onDraw(canvas)
            return
        }
        // save/restore scopes the translation to this draw, so nothing drawn afterwards on the
        // canvas is shifted.
        canvas.save()
        if (attachToRight) {
            canvas.translate(0f, -drawOffsetY)
        } else {
            canvas.translate(0f, drawOffsetY)
        }
        super.onDraw(canvas)
        canvas.restore()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            // Taller of thumb and track over view height, clamped to 0..1; e.g. a 24px thumb in a
            // 96px view gives 0.25. Recomputed only when the bounds change.
            val maxDrawbleHeight = max(thumb.bounds.height(), progressDrawable.bounds.height())
            val ratio = maxDrawbleHeight.toFloat() / height
            animatorHelper.contentYRatio = ratio.coerceIn(0f, 1f)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Expand and collapse react only to events that the seek bar itself consumed.
        val result = super.onTouchEvent(event)
        if (result) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    animatorHelper.expand()
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL,
                    -> {
                    animatorHelper.collapse()
                }
            }
        }
        return result
    }

    private val showRunnable = Runnable { animatorHelper.show() }
    /**
     * A non-positive delay cancels any queued show and runs it at once; a positive delay queues
     * another run without removing earlier ones.
     */
    fun show(delay: Long = 0) {
        if (delay <= 0) {
            removeCallbacks(showRunnable)
            showRunnable.run()
        } else {
            postDelayed(showRunnable, delay)
        }
    }

    /**
     * Drives the target's alpha, visibility and drawOffsetY. Each public call cancels the tracked
     * animator before starting its own, so only one of them is tracked at a time.
     */
    class AnimatorHelper(val target: View, collapseDown: Boolean) {
        var collapseDown: Boolean = collapseDown
            set(value) {
                if (field == value) return
                field = value
                updateOffsets()
            }
        private var currAnimator: Animator? = null
        var drawOffsetY: Float = 0f
        /**
         * These defaults equal what updateOffsets yields for collapseDown true and contentYRatio
         * 1; they hold until either setter changes its value.
         */
        private var expandedOffsetY = 0f
        private var collapsedOffsetY = 0.5f
        private var hiddenOffsetY = 1f
        var contentYRatio: Float = 1f
            set(value) {
                if (field == value) return
                field = value
                updateOffsets()
            }

        private fun updateOffsets() {
            // Half of contentYRatio; e.g. 0.4 gives 0.2. With collapseDown the offsets are then
            // expanded -0.3, collapsed 0.5 and hidden 0.7; otherwise 0.3, -0.5 and -0.7. Hidden
            // always lies one half-ratio beyond collapsed.
            val ratio = contentYRatio / 2f
            if (collapseDown) {
                expandedOffsetY = ratio - 0.5f
                collapsedOffsetY = 0.5f
                hiddenOffsetY = ratio + 0.5f
            } else {
                expandedOffsetY = 0.5f - ratio
                collapsedOffsetY = -0.5f
                hiddenOffsetY = -0.5f - ratio
            }
        }
        private val animatorListener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
                // The identity check keeps an older animator's end, for example one fired by
                // cancel, from clearing a newer animator.
                if (currAnimator == animator) currAnimator = null
            }
        }

        private val fastOutSlowInInterpolator = FastOutSlowInInterpolator()
        /**
         * Fades alpha from 0 to 1 while moving drawOffsetY from the hidden to the expanded offset;
         * e.g. at value 0.5 with hidden 0.7 and expanded -0.3 the offset is 0.2.
         */
        private val showAnimator: ValueAnimator =
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 400
                interpolator = fastOutSlowInInterpolator
                addListener(animatorListener)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        target.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Android also calls onAnimationEnd after cancel, so a collapse is queued
                        // one second after the show finishes or is interrupted. collapse() ignores
                        // it unless the state is Shown.
                        target.postDelayed(delayCollapse, 1000)
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                addUpdateListener { animator ->
                    val value = animator.animatedValue as Float
                    target.alpha = value
                    // 从隐藏位置过渡到展开位置
                    drawOffsetY = value * expandedOffsetY + (1 - value) * hiddenOffsetY
                    target.invalidate()
                }
            }

        /**
         * Only fades alpha from 1 to 0 and then sets GONE; drawOffsetY stays where it was. It
         * always starts from alpha 1, whatever the current alpha is.
         */
        private val hideAnimator: ValueAnimator by lazy {
            ValueAnimator.ofFloat(1f, 0f).apply {
                duration = 300
                interpolator = CubicBezierInterpolator(0.33, 0.0, 0.67, 1.0)
                addListener(animatorListener)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        target.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                addUpdateListener { animator ->
                    target.alpha = animator.animatedValue as Float
                }
            }
        }
        /**
         * The 0.5/0 range here is replaced by setFloatValues in expand() before every start.
         */
        private val expandAnimator: ValueAnimator by lazy {
            ValueAnimator.ofFloat(0.5f, 0f).apply {
                duration = 400
                interpolator = fastOutSlowInInterpolator
                addListener(animatorListener)
                addUpdateListener { animator ->
                    drawOffsetY = animator.animatedValue as Float
                    target.invalidate()
                }
            }
        }
        /**
         * Like expandAnimator, its range is set by collapse() before each start.
         */
        private val collapseAnimator: ValueAnimator by lazy {
            ValueAnimator.ofFloat(0f, 0.5f).apply {
                duration = 300
                interpolator = fastOutSlowInInterpolator
                addListener(animatorListener)
                addUpdateListener { animator ->
                    drawOffsetY = animator.animatedValue as Float
                    target.invalidate()
                }
            }
        }

        private val linearInterpolator = LinearInterpolator()
        /**
         * Where current lies on the way from start to end. E.g. drawOffsetY 0.1 between expanded
         * -0.3 and collapsed 0.5 gives 0.5, so an interrupted move resumes halfway. Equal ends
         * return 0 instead of dividing by zero.
         */
        private fun fraction(current: Float, start: Float, end: Float) =
            if (end == start) 0f else (current - start) / (end - start)

        // 以线性插值器定位到指定进度后再恢复原插值器启动
        private fun ValueAnimator.start(currentFraction: Float) {
            // The update fired by setCurrentFraction is computed linearly, so drawOffsetY becomes
            // start + fraction × (end − start), the value fraction() was measured from. Only then
            // is the original interpolator restored and start() called.
            val interpolator = interpolator
            this.interpolator = linearInterpolator
            setCurrentFraction(currentFraction)
            this.interpolator = interpolator
            start()
        }

        private val delayCollapse = Runnable { collapse() }

        enum class State {
            Unknown, Shown, Hidden
        }

        /**
         * Unknown until the first show or hide. collapse and expand act only when Shown, while
         * hide also works from Unknown.
         */
        private var state = State.Unknown
        fun collapse() {
            if (state != State.Shown) {
                return
            }
            // A queued delayed collapse is dropped, since this call collapses now.
            target.removeCallbacks(delayCollapse)
            currAnimator?.cancel()
            val currAnimator = collapseAnimator
            currAnimator.setFloatValues(expandedOffsetY, collapsedOffsetY)
            currAnimator.start(
                fraction(
                    current = drawOffsetY,
                    start = expandedOffsetY,
                    end = collapsedOffsetY
                )
            )
            this.currAnimator = currAnimator
        }

        fun expand() {
            if (state != State.Shown) {
                return
            }
            currAnimator?.cancel()
            target.removeCallbacks(delayCollapse)
            // Restores full opacity in case a show fade was still under way when the touch began.
            target.alpha = 1f
            val currAnimator = expandAnimator
            // Starts from the current drawOffsetY, so touching again during a collapse reverses it
            // from that point.
            currAnimator.setFloatValues(collapsedOffsetY, expandedOffsetY)
            currAnimator.start(
                fraction(
                    current = drawOffsetY,
                    start = collapsedOffsetY,
                    end = expandedOffsetY
                )
            )
            this.currAnimator = currAnimator
        }

        fun hide() {
            if (state == State.Hidden) {
                return
            }
            target.removeCallbacks(delayCollapse)
            currAnimator?.cancel()
            val currAnimator = hideAnimator
            currAnimator.start()
            this.currAnimator = currAnimator
            // State changes at once, not when the fade ends, so a show() during the fade is
            // accepted.
            state = State.Hidden
        }

        fun show() {
            if (state == State.Shown) {
                return
            }
            target.removeCallbacks(delayCollapse)
            currAnimator?.cancel()
            val currAnimator = showAnimator
            // The show always runs from value 0, i.e. alpha 0 at the hidden offset, even if a hide
            // had only partly faded the view.
            currAnimator.start()
            this.currAnimator = currAnimator
            state = State.Shown
        }
    }

    /**
     * Draws a closed tapered shape: a half circle of startRadius around the left edge's vertical
     * center, joined by straight lines to a half circle of half the bounds height around the right
     * edge. It extends past the bounds by startRadius on the left and half the height on the
     * right. The path depends only on bounds, not on level, so the whole track is drawn at every
     * progress.
     */
    class TrackDrawable(
        private val startRadius: Float,
        @ColorInt private val color: Int
    ) : Drawable() {
        private val strokeWidth = 1.118034f * 2

        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.style = Paint.Style.FILL
            it.color = color
        }

        private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.color = 0x40000000
            it.style = Paint.Style.FILL_AND_STROKE
            // OUTER blur paints only outside the shape, giving a soft shadow; draw() paints it
            // before the fill.
            it.maskFilter = BlurMaskFilter(SQRT_5, BlurMaskFilter.Blur.OUTER)
        }

        private val path = Path()
        private val tmpRect = RectF()

        override fun draw(canvas: Canvas) {
            canvas.drawPath(path, strokePaint)
            canvas.drawPath(path, paint)
        }

        /**
         * Alpha and color filter reach only the fill paint; the shadow keeps its own color.
         */
        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
            invalidateSelf()
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
            invalidateSelf()
        }

        override fun getOpacity(): Int {
            // Judged from the fill alpha alone.
            return when (paint.alpha) {
                0 -> PixelFormat.TRANSPARENT
                255 -> PixelFormat.OPAQUE
                else -> PixelFormat.TRANSLUCENT
            }
        }

        override fun onBoundsChange(bounds: Rect) {
            path.run {
                rewind()
                tmpRect.set(
                    bounds.left - startRadius,
                    (bounds.top + bounds.bottom) / 2f - startRadius,
                    bounds.left + startRadius,
                    (bounds.top + bounds.bottom) / 2f + startRadius,
                )
                // Left half circle, from its bottom point (90°) clockwise through the left side to
                // the top.
                arcTo(tmpRect, 90f, 180f)
                tmpRect.set(
                    bounds.right - bounds.height() / 2f,
                    bounds.top.toFloat(),
                    bounds.right + bounds.height() / 2f,
                    bounds.bottom.toFloat()
                )
                // arcTo first draws a straight line from the top of the left arc to the top of
                // this one, then sweeps from the top (-90°) through the right side to the bottom;
                // close() adds the bottom line back.
                arcTo(tmpRect, -90f, 180f)
                close()
                fillType = Path.FillType.WINDING
            }
        }

        companion object {
            private const val SQRT_5 = 2.236068f
        }
    }
}
