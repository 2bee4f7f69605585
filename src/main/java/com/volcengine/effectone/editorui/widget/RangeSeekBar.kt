/*
 * A horizontal range picker built on a ConstraintLayout whose inflated children (a start slider,
 * an end slider, a range area between them and a playback pointer) are dragged through a
 * ViewDragHelper. Touch events go to the helper, whose callback clamps each child's left edge
 * according to its tag. It then moves the pointer and re-syncs the range area and the sliders so
 * they stay adjacent. Pixel positions map to progress 0..maxProgress across the track between the
 * sliders, and the results go to a seek-bar listener for the pointer and a range listener for
 * start and end. init must be called first, and it applies pixel positions in a posted block once
 * the view has a width.
 */
package com.volcengine.effectone.editorui.widget

import android.content.Context
import android.graphics.Canvas
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.utils.SizeUtil
import androidx.customview.widget.ViewDragHelper
import kotlin.math.max

class RangeSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), ISeekBarWrapper<View> {
    /**
     * The drag callback and tryCaptureView tell children apart by comparing View.tag against these
     * strings, which init assigns.
     */
    companion object {
        const val TAG = "RangeSeekBar"
        const val sSTART = "startSlide"
        const val sEND = "endSlide"
        const val sPOINT = "curPoint"
        const val sRange = "sRange"
    }

    private val startSlider: View
    private val endSlider: View
    private val pointer: View
    private val rangeArea: View
    private var onSeekBarChangeListener: OnSeekBarWrapperChangeListener<View>? = null
    private var onRangeChangeListener: OnRangeChangeListener? = null

    /**
     * Its color and size come from resources in init, and onDraw measures hint widths with it to
     * decide whether the hints overlap.
     */
    val paint: TextPaint
    private var getHintStr: ((RangeSeekBar) -> Pair<String, String>)? = null

    /**
     * Set directly by init, then recomputed by updateRange from the sliders' inner edges after
     * each slider or range drag.
     */
    var startProgress: Int = 0
        private set
    var endProgress: Int = 0
        private set
    private var minDuration: Long = 0
    private var totalDuration: Long = 0
    /**
     * Minimum pixel gap between the start slider's right edge and the end slider's left edge,
     * derived from minDuration in init's posted block. It is 0 until that block runs.
     */
    private var minDistance = 0
    var enableAreaDrag: Boolean = false
    /**
     * Tag of the captured child, set in tryCaptureView and cleared on release, so onDraw can tell
     * when a slider is being dragged.
     */
    private var draggingTag: String? = null
    private val viewDragHelper =
        ViewDragHelper.create(
            this, 10f, object : ViewDragHelper.Callback() {

                // For example, with endSlider.left 600, minDistance 100 and startSlider.width 50,
                // the start slider's left is capped at 450, so a request of 500 becomes 450.
                // onStartTrackingTouch is sent on each clamp call, not just once per drag.
                override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
                    // Untagged children are pinned to x 0.
                    val tag = child.tag as? String ?: return 0
                    onSeekBarChangeListener?.onStartTrackingTouch(this@RangeSeekBar)
                    val result = when (tag) {
                        sSTART -> {
                            val max = endSlider.left - (minDistance + startSlider.width)
                            left.coerceAtMost(max).coerceAtLeast(0)
                        }

                        sRange -> {
                            // Keeps the range area's left edge at or after the start slider's
                            // width, and its right edge at or before the end slider's area. When
                            // the two bounds cross, the upper bound wins because it is applied
                            // last.
                            max(startSlider.width, left).coerceAtMost(width - endSlider.width - rangeArea.width)
                        }

                        // The pointer's padding lets the padded point sit exactly on a track edge
                        // while the view itself extends past that edge.
                        sPOINT -> {
                            (startSlider.width - pointerPaddingStart)
                                .coerceAtLeast(left)
                                .coerceAtMost(width - endSlider.width - pointer.width + pointerPaddingEnd)
                        }

                        sEND -> {
                            // The lower bound equals startSlider.right plus minDistance, which is
                            // the end-slider mirror of the start case.
                            left.coerceAtLeast(startSlider.left + minDistance + startSlider.width)
                                .coerceAtMost(width - endSlider.width)
                        }

                        else -> left
                    }
                    LogKit.d(TAG, "${child.tag} clampViewPositionHorizontal left:$left result:$result")

                    return result
                }

                override fun onViewPositionChanged(
                    changedView: View, left: Int, top: Int, dx: Int, dy: Int
                ) {
                    when (changedView.tag as? String ?: return) {
                        sSTART -> {
                            // startSlider.width plus left is the start slider's right edge, so the
                            // pointer's padded point follows the start of the range.
                            movePointer(startSlider.width + left - pointerPaddingStart)
                            updateRange(isFromSlider = true)
                        }

                        sRange -> {
                            movePointer(left - pointerPaddingStart)
                            updateRange(isFromSlider = false)
                        }

                        sPOINT -> {
                            // Dragging the pointer reports progress only; the range stays
                            // unchanged.
                            onSeekBarChangeListener?.onProgressChanged(
                                this@RangeSeekBar, getProgress(left + pointerPaddingStart), true
                            )
                        }

                        sEND -> {
                            // Places the pointer's end-side padded point on the end slider's left
                            // edge.
                            movePointer(left - pointer.width + pointerPaddingEnd)
                            updateRange(isFromSlider = true)
                        }
                    }
                }

                override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                    this@RangeSeekBar.draggingTag = null
                    onSeekBarChangeListener?.onStopTrackingTouch(this@RangeSeekBar)
                }

                override fun tryCaptureView(child: View, pointerId: Int): Boolean {

                    LogKit.d(TAG, "POINTER:$pointerId")

                    // The range area is capturable only when enableAreaDrag is true; untagged
                    // children are never captured.
                    val result = when (child.tag) {
                        sSTART, sEND, sPOINT -> true
                        sRange -> enableAreaDrag
                        else -> false
                    }

                    draggingTag = if (result) {
                        child.tag as? String
                    } else null

                    return result
                }

            }) //提升滑动灵敏度: sensitivity 10 leaves a tenth of the touch slop

    init {
        View.inflate(context, R.layout.eo_editor_layout_range_seek_bar, this)
        // A layout group with no background skips its own draw step, and onDraw draws the hints.
        setWillNotDraw(false)
        startSlider = findViewById(R.id.start_slider)
        endSlider = findViewById(R.id.end_slider)
        pointer = findViewById(R.id.pointer)
        rangeArea = findViewById(R.id.range_area)

        startSlider.tag = sSTART
        endSlider.tag = sEND
        pointer.tag = sPOINT
        rangeArea.tag = sRange

        paint = TextPaint().apply {
            color = context.getColor(R.color.TextQuaternary)
            textSize = context.resources.getDimension(R.dimen.eo_editor_sticker_duration_time_hint_size)
        }
    }

    private val pointerPaddingStart: Int
        get() = pointer.paddingStart
    private val pointerPaddingEnd: Int
        get() = pointer.paddingEnd

    private val rangeRegion: Int
        get() = width - startSlider.width - endSlider.width

    /**
     * For example, width 1000 with 50 px sliders gives a range of 900; position 500 gives a move
     * of 450 and progress 1000*450/900 = 500. Integer division truncates, and results are clamped
     * to 0..maxProgress.
     */
    private fun getProgress(position: Int): Int {
        val range = rangeRegion
        val move = position - startSlider.width
        var p = (if (move > range) maxProgress
        else if (move == 0) 0
        else (maxProgress * move) / range)
            .coerceAtLeast(0)
        p = p.coerceAtMost(maxProgress)
        return p
    }

    /**
     * Writes the child edges directly instead of going through layout params, keeping the range
     * area between the sliders' inner edges.
     */
    private fun initRange(start: Int, end: Int) {
        rangeArea.left = start
        rangeArea.right = end

        startSlider.left = start - startSlider.width
        startSlider.right = start
        endSlider.right = end + endSlider.width
        endSlider.left = end
        invalidate()
    }

    /**
     * The pointer keeps its width, and the progress reported is that of its padded start point.
     */
    private fun movePointer(left: Int, fromUser: Boolean = true) {
        val width = pointer.width
        pointer.left = left
        pointer.right = left + width
        onSeekBarChangeListener?.onProgressChanged(
            this, getProgress(left + pointerPaddingStart), fromUser
        )
    }

    /**
     * With isFromSlider true the sliders lead and the range area follows them; with false the
     * range area was dragged and the sliders follow it. Progress is then read from the sliders'
     * inner edges.
     */
    private fun updateRange(isFromSlider: Boolean) {
        if (isFromSlider) {
            rangeArea.left = startSlider.right
            rangeArea.right = endSlider.left
        } else {
            startSlider.left = rangeArea.left - startSlider.width
            startSlider.right = rangeArea.left
            endSlider.right = rangeArea.right + endSlider.width
            endSlider.left = rangeArea.right
        }
        startProgress = getProgress(startSlider.right)
        endProgress = getProgress(endSlider.left)
        onRangeChangeListener?.onRangeChange(startProgress, endProgress, maxProgress)
    }

    /**
     * The pixel positions are stored as-is, so changing this value rescales the reported progress
     * but does not move any child.
     */
    override var maxProgress = 1000

    /**
     * A failed check throws IllegalArgumentException. For example, start 200 and end 700 with
     * totalDuration 10000 and maxProgress 1000 give a span of 5000, which must be at least
     * minDuration.
     */
    fun init(
        start: Int,
        end: Int,
        minDuration: Long,
        totalDuration: Long,
        getHintStr: ((RangeSeekBar) -> Pair<String, String>)? = null
    ) {
        this.minDuration = minDuration
        startProgress = start
        endProgress = end
        this.getHintStr = getHintStr
        require((end - start) * totalDuration / maxProgress >= minDuration) { "minRange must < end($end) - start($start)" }
        require(end <= maxProgress) { "end must < maxProgress($maxProgress)" }
        require(start >= 0 && end >= 0) { "start($start) and end($end) must >= 0" }
        this.totalDuration = totalDuration
        // Posted because width and the slider widths are still 0 before the first layout.
        post {
            // For example, minDuration 1000 of 10000 over a rangeRegion of 900 gives 90 px.
            minDistance = ((minDuration.toDouble() / totalDuration) * rangeRegion).toInt()
            val range = width - startSlider.width - endSlider.width
            // For example, start 200 with 50 px sliders and a range of 900 gives 50 + 900*200/1000
            // = 230.
            val startX = startSlider.width + range * start / maxProgress
            val endX = startSlider.width + range * end / maxProgress
            initRange(startX, endX)
            // The initial range is reported with a fourth argument of false, whereas drag updates
            // pass three arguments.
            onRangeChangeListener?.onRangeChange(start, end, maxProgress, false)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Without a hint callback, nothing extra is drawn.
        val (startHint, totalHint) = getHintStr?.invoke(this) ?: return
        // Both hints are inset 6dp from the outer slider edges, and the total hint is
        // right-aligned. Both are drawn at baseline y equal to textSize.
        val startX = startSlider.left + SizeUtil.dp2pxF(6f)
        val endX = endSlider.right - SizeUtil.dp2pxF(6f) - paint.measureText(totalHint)
        // Hints are hidden when they would overlap, unless a slider is being dragged
        if(draggingTag == sSTART || draggingTag == sEND
            || startX + paint.measureText(startHint) <= endX) {
            canvas.drawText(startHint, startX, paint.textSize, paint)
            canvas.drawText(totalHint, endX, paint.textSize, paint)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Lets the helper take the gesture from the children once it detects a drag on a
        // capturable child.
        return viewDragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        viewDragHelper.processTouchEvent(event)
        // Returning true keeps the rest of the gesture coming here so the helper sees the move and
        // up events.
        return true
    }

    override fun setOnSeekBarChangeListener(bar: OnSeekBarWrapperChangeListener<View>) {
        onSeekBarChangeListener = bar
    }

    fun setOnRangeChangeListener(listener: OnRangeChangeListener) {
        onRangeChangeListener = listener
    }

    override fun setEnable(enable: Boolean) {
        isEnabled = enable
    }

    /**
     * Exposes the pointer view as the seek bar.
     */
    override val seekBar: View
        get() = pointer

    /**
     * The setter is the inverse of the getter. For example, 500 of 1000 over 900 px with a 50 px
     * start slider places the inner edge at 500. It is reported with fromUser false.
     */
    override var progress: Int
        get() = getProgress(pointer.left + pointerPaddingStart)
        set(progress) {
            val scale = progress.toFloat() / maxProgress
            movePointer((startSlider.width + rangeRegion * scale).toInt() - pointerPaddingStart, false)
        }

}
