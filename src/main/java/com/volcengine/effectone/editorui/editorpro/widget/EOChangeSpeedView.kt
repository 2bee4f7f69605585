/*
 * Draws a horizontal speed slider: a track of big and small ticks labelled with the speeds in
 * dividerList, a round handle bitmap, and a floating "N.Nx" label above the handle that fades
 * after release. Positions live in two scales: currPosition is absolute, with 100 units for each
 * gap between adjacent dividers, and changePosition is the speed times 100.
 * absoluteToRelativePosition and relativeAbsolutePosition convert between the two. onMeasure
 * derives the track ends, the handle's centre line and precision (pixels per absolute unit), which
 * onDraw, calcCurrPosition and calcCurrHandlePosition all read. Touches pass from onTouchEvent to
 * onChange, which lets the listener veto a step through onPreChange, reports accepted changes and
 * handle moves, and sends onFreeze when the gesture ends.
 */
package com.volcengine.effectone.editorui.editorpro.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator

import androidx.annotation.ColorInt
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.utils.SizeUtil

import java.util.Locale

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * 变速控制条
 */
class EOChangeSpeedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 浮动文字底部距离控制棒区域距离
    private var floatingMarginBottom: Int = SizeUtil.dp2px(0f)

    // 控制棒与浮动文字的阴影颜色
    @ColorInt
    private val shadowColor: Int = 0x40000000

    // 线段 画笔
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 控制棒 画笔
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 浮动文字 画笔
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 倍速大刻度文字 画笔
    private val textSplitPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 浮动文字的颜色
    @ColorInt
    private var textColor: Int = Color.parseColor("#8CFFFFFF")

    // 浮动文字的大小 -- 11dp
    private val textSize = SizeUtil.dp2px(11f).toFloat()

    // 浮动文字的 bounds
    private val textBounds = Rect()

    // 倍速大刻度文字 bounds
    private val textSplitBounds = Rect()

    // 滑块滑动误差，在这个误差内，都可视为点击滑块有效
    private var boundSlop: Int = SizeUtil.dp2px(10f)

    // gets true only when user start sliding handle
    private var isSliding = false

    // 线头最左位置的值
    private var lineStart = 0f

    // 线尾最右位置的值
    private var lineEnd = 0f

    // 控制棒中心点的 Y 坐标
    private var lineCenterY = 0f

    // 每动一个刻度 x 坐标的增量值
    private var precision = 1f

    // 控制棒的位置（绝对值）
    internal var currPosition: Int = 10

    // 控制棒的位置（相对值）
    private var changePosition: Int = 10

    /**
     * Set false on each ACTION_DOWN and on a vetoed move, and true after a move the listener
     * accepted. Together with slideAble it decides whether onFreeze is sent when the gesture ends.
     */
    private var slideAbleOnMove: Boolean = false

    /**
     * Outcome of the last position change: false when the listener's onPreChange refused it, true
     * when it was applied. onChange returns it with null read as true, and the touch handler stops
     * reacting when it is false.
     */
    var slideAble: Boolean? = true

    // 刻度的样式------小刻度线
    private var dividerSmallHeight = SizeUtil.dp2px(4.6f)

    // 刻度的样式------大刻度线
    private var dividerBigHeight = SizeUtil.dp2px(11f)
    private var dividerSmallWidth = SizeUtil.dp2px(1f)
    private var dividerBigWidth = SizeUtil.dp2px(1f)

    // 线的宽度
    private var dividerWidth = SizeUtil.dp2px(1f)

    //刻度与文字的间距
    private var dividerTextMargin = SizeUtil.dp2px(25f)

    // 小刻度线颜色
    private var smallDividerColor = Color.parseColor("#D8D8D8")

    // 大刻度线颜色
    private var bigDividerColor = Color.parseColor("#D8D8D8")

    // 两个大刻度之间的小刻度数量
    private var smallDividerUnitNum = 4

    // 是否需要浮动文字
    private var needText = true

    // 是否需要触觉反馈
    private var needHapticFeedBack = true

    // 是否绘制浮动文字
    private var drawFloating = false

    // 是否允许滑动
    var enableSliding = true

    // 浮动文字渐隐动画
    private var floatingFadeOutAnim: Animator? = null

    /**
     * Receives onDown, onPreChange, onChange, onHandlePositionChange and onFreeze from the touch
     * handling; every call is skipped while this is null.
     */
    private var listener: OnSpeedSliderChangeListener? = null

    /**
     * Speed values marked by big ticks, read in index order for segment lookups and drawing, with
     * minOf and maxOf giving the ends. Each adjacent pair spans 100 absolute units, so the default
     * five values give absolute positions 0..400, while relative positions run from 10 (min*100)
     * to 1000 (max*100).
     */
    private var dividerList = ArrayList(arrayListOf<Float>(0.1f, 1f, 2f, 5f, 10f))

    // 刻度文字是否在刻度下方
    private var isTextDown = false

    // 滑块边框颜色
    @ColorInt
    private var speedHandleStrokeColor: Int = Color.WHITE

    // 滑块边框宽度
    private var speedHandleStrokeWidth: Int = SizeUtil.dp2px(0.0f)

    // 滑块颜色
    private var speedHandleColor: Int = Color.parseColor("#181718")

    // 滑块半径 -- 18dp 圆形
    private var speedHandleRadius: Int = SizeUtil.dp2px(9f)

    // 滑块的 DestRect
    private val handleDestRect = RectF()

    /**
     * Reads the EOChangeSpeedView style attributes over the field defaults above. Some fallbacks
     * here differ from those initializers: text colour, the 15dp floating margin and the handle
     * stroke colour.
     */
    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.EOChangeSpeedView)

        textColor = attributes.getColor(
            R.styleable.EOChangeSpeedView_dividerTextColor, Color.parseColor("#CCFFFFFF")
        )

        dividerSmallWidth = attributes.getDimensionPixelSize(
            R.styleable.EOChangeSpeedView_smallDividerWidth, SizeUtil.dp2px(1f)
        )

        dividerSmallHeight = attributes.getDimensionPixelSize(
            R.styleable.EOChangeSpeedView_smallDividerHeight, SizeUtil.dp2px(4.6f)
        )
        smallDividerColor = attributes.getColor(
            R.styleable.EOChangeSpeedView_smallDividerColor, Color.parseColor("#D8D8D8")
        )

        dividerBigWidth = attributes.getDimensionPixelSize(
            R.styleable.EOChangeSpeedView_bigDividerWidth, SizeUtil.dp2px(1f)
        )

        dividerBigHeight = attributes.getDimensionPixelSize(
            R.styleable.EOChangeSpeedView_bigDividerHeight, SizeUtil.dp2px(11f)
        )
        bigDividerColor = attributes.getColor(
            R.styleable.EOChangeSpeedView_bigDividerColor, Color.parseColor("#D8D8D8")
        )
        dividerTextMargin = attributes.getDimensionPixelSize(
            R.styleable.EOChangeSpeedView_dividerTextMargin, SizeUtil.dp2px(25f)
        )

        smallDividerUnitNum = attributes.getInteger(
            R.styleable.EOChangeSpeedView_smallDividerUnitNum, 4
        )

        speedHandleColor = attributes.getColor(
            R.styleable.EOChangeSpeedView_speedHandleColor, Color.parseColor("#181718")
        )

        speedHandleRadius = attributes.getDimensionPixelSize(
            R.styleable.EOChangeSpeedView_speedHandleRadius, SizeUtil.dp2px(9f)
        )

        speedHandleStrokeColor = attributes.getColor(
            R.styleable.EOChangeSpeedView_speedHandleStrokeColor, Color.parseColor("#33161F23")
        )
        speedHandleStrokeWidth = attributes.getDimensionPixelSize(
            R.styleable.EOChangeSpeedView_speedHandleStrokeWidth, 0
        )

        needText = attributes.getBoolean(R.styleable.EOChangeSpeedView_needText, true)
        needHapticFeedBack = attributes.getBoolean(R.styleable.EOChangeSpeedView_needHapticFeedBack, true)
        isTextDown = attributes.getBoolean(R.styleable.EOChangeSpeedView_isTextDown, false)
        floatingMarginBottom = attributes.getDimensionPixelSize(
            R.styleable.EOChangeSpeedView_floatingMarginBottom,
            SizeUtil.dp2px(15f)
        )

        // The TypedArray is recycled once every value has been read; nothing reads attributes
        // after this.
        attributes.recycle()

        // One paint serves every tick; drawCustomSpeed resets its width and colour for each mark,
        // and the shadow layer gives the ticks a 1dp halo in shadowColor.
        linePaint.style = Paint.Style.FILL
        linePaint.strokeCap = Paint.Cap.ROUND
        linePaint.isAntiAlias = true
        linePaint.setShadowLayer(SizeUtil.dp2px(1f).toFloat(), 0f, 0f, shadowColor)

        handlePaint.style = Paint.Style.FILL
        handlePaint.color = Color.WHITE
        handlePaint.isAntiAlias = true
        handlePaint.setShadowLayer(SizeUtil.dp2px(3f).toFloat(), 0f, 0f, shadowColor)

        // The floating label and the tick labels start with the same colour and size, but only
        // textPaint's alpha is animated.
        textPaint.color = textColor
        textPaint.isAntiAlias = true
        textPaint.textSize = textSize
        textSplitPaint.color = textColor
        textSplitPaint.isAntiAlias = true
        textSplitPaint.textSize = textSize
    }

    // 画圆点bitmap（在读取样式属性之后生成）
    private var handleBitmap = getSelectBitmap()

    /**
     * Declared after init, so getSelectBitmap has already seen the styled radius, stroke and
     * colour. handleRadius below averages the bitmap's width and height, less one pixel each: an
     * 18px bitmap gives (18+18-2)/4 = 8.5.
     */
    private var handleSrcRect = Rect(0, 0, handleBitmap.width, handleBitmap.height)

    // 控制棒圆点的半径
    private var handleRadius = (handleBitmap.width + handleBitmap.height - 2) / 4f

    /**
     * Maps an absolute position to speed×100. Below min*100 it clamps to that minimum, and from
     * there up to 200 it returns the value unchanged, which matches the default list's first two
     * segments. Beyond that it finds segment i and scales the offset into it by the gap. Default
     * list: 250 lies in segment 2 (2x..5x), giving 200 + 50*3 = 350, i.e. 3.5x. Anything past the
     * last segment yields max*100.
     */
    private fun absoluteToRelativePosition(currPosition: Int): Int {
        val firstPosition = dividerList.minOf { it }

        val firstProgress = (firstPosition * 100).toInt()

        val size = dividerList.size
        if (currPosition < firstProgress) {
            return firstProgress
        } else if (currPosition in (firstProgress)..200) {
            return currPosition
        } else if (size - 1 > 0) {
            for (i in 0 until size - 1) {
                if (currPosition in (100 * i)..100 * (i + 1)) {
                    val start: Int = (dividerList[i] * 100).toInt()
                    // toInt drops any fractional part of the gap: 2→5 gives 3 and 5→10 gives 5.
                    val offset = (dividerList[i + 1] - dividerList[i]).toInt()
                    return start + ((currPosition - 100 * i) * offset)
                }
            }
        }

        val lastPosition = dividerList.maxOf { it }
        return (lastPosition * 100).toInt()
    }

    /**
     * Inverse of absoluteToRelativePosition. It clamps below min*100 and passes 10..200 through.
     * Otherwise it finds the divider pair whose ×100 values enclose the input and divides the
     * distance from the pair's start by the whole-number gap, using integer division. Default
     * list: 350 → 150/3 + 200 = 250, and 751 → 251/5 + 300 = 350 with the remainder lost. Values
     * past max*100 map to the last absolute position.
     */
    private fun relativeAbsolutePosition(changePosition: Int): Int {
        val firstPosition = dividerList.minOf { it }

        val firstProgress = (firstPosition * 100).toInt()

        val size = dividerList.size
        if (changePosition < firstProgress) {
            return firstProgress
        } else if (changePosition in (firstProgress)..200) {
            return changePosition
        } else if (size - 1 > 0) {
            for (i in 0 until size - 1) {
                val start = (dividerList[i] * 100).toInt()
                val end = (dividerList[i + 1] * 100).toInt()
                if (changePosition in start..end) {
                    val offset = (dividerList[i + 1] - dividerList[i]).toInt()
                    // 绝对值 = 相对值 / 间隔值 + 相对值的起点
                    return ((changePosition - start) / offset) + 100 * i
                }
            }
        }

        return 100 * (dividerList.size - 1)
    }

    /**
     * 浮动文字透明度变换动画的插值器
     */
    private val easeOut: Interpolator
        get() = PathInterpolator(0.54f, 0.0f, 0.94f, 0.74f)

    /**
     * 设置特殊字体
     */
    fun setTextTypeface(font: Typeface) {
        // Only the tick labels take this typeface; the floating label keeps textPaint's default.
        textSplitPaint.typeface = font
        invalidate()
    }

    /**
     * 设置刻度值
     */
    fun setSpeedRange(dividerValueList: ArrayList<Float>) {
        // Replaces the list in place. precision is refreshed only by setCurrPosition or the next
        // onMeasure, and currPosition keeps its old absolute value.
        dividerList.clear()
        dividerList.addAll(dividerValueList)
        invalidate()
    }

    /**
     * 是否击中控制条
     *
     * @param x
     * @param y
     * @return true 点在了控制条上 false 点击到了控制条之外
     */
    private fun touchLine(x: Float, y: Float): Boolean {
        // The hit area is the whole track, not just the handle. It reaches handleRadius past both
        // ends and handleRadius + boundSlop above and below the centre line, so a tap anywhere on
        // it moves the handle there.
        val centerY = lineCenterY
        val startX = abs(lineStart - handleRadius)
        return ((x <= lineEnd + handleRadius) // 点击的位置没有超过 handle 的右边界
                && (startX <= x) // 点击的位置没有超过 handle 的左边界
                && y <= (centerY + handleRadius + boundSlop) // 点击的位置没有超过 handle 的下边界
                && ((centerY - handleRadius - boundSlop) <= y)) // 点击的位置没有超过 handle 的上边界
    }

    /**
     * 获取 handle 中心位置的 X 坐标
     *
     * @return handle 中心位置的 X 坐标
     */
    private fun calcCurrHandlePosition() = (lineStart + currPosition * precision)

    /**
     * 根据 x 坐标计算当前滑动条所在位置
     *
     * @param x The x-coordinate of current touch point.
     */
    private fun calcCurrPosition(x: Float): Int {
        // Converts a touch x to an absolute position, rounding up to the next whole unit. Left of
        // the minimum speed's pixel it clamps to min*100, and right of lineEnd it clamps to the
        // last position. With lineStart 20, precision 1 and x = 275.3, ceil(255.3) gives 256.
        val firstPosition = dividerList.minOf { it }

        val firstProgress = (firstPosition * 100).toInt()

        val standardStart = lineStart
        val standardEnd = firstProgress * precision + standardStart
        return if (x <= lineEnd && standardEnd <= x) {
            ceil(((x - standardStart) / precision).toDouble()).toInt()
        } else if (x < standardEnd) {
            firstProgress
        } else {
            100 * (dividerList.size - 1)
        }
    }

    /**
     * 设置控制棒位置
     */
    fun setCurrPosition(position: Int) {
        // Takes a relative position (speed×100), stores its absolute form and recomputes precision
        // from the current track ends. Before the first measure, lineStart and lineEnd are both 0,
        // so precision stays 0 until onMeasure runs.
        changePosition = position
        currPosition = relativeAbsolutePosition(position)
        precision = (lineEnd - lineStart) / (100 * (dividerList.size - 1))
        invalidate()
    }

    /**
     * 设置监听
     *
     * @param listener
     */
    fun setOnSliderChangeListener(listener: OnSpeedSliderChangeListener) {
        this.listener = listener
    }

    /**
     * 检测进度是否落在刻度值上，是则触发触觉反馈
     */
    private fun checkHapticFeedback(currentProgress: Int) {
        // Fires only when the relative position lands exactly on a divider's ×100 value (truncated
        // by toInt), e.g. 200 for 2x.
        val isExist = dividerList.find { (it * 100).toInt() == currentProgress }
        if (isExist != null) {
            this.safelyPerformHapticFeedback(
                HapticFeedbackConstants.LONG_PRESS,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }
    }

    /**
     * 触摸事件更新位置
     *
     * @return
     */
    private fun onChange(motionEvent: Int, x: Float): Boolean {

        // The absolute position is recomputed from x and compared with the stored one, so repeated
        // events within the same unit produce no callbacks and return the previous slideAble.
        val currPosition = calcCurrPosition(x)

        changePosition = absoluteToRelativePosition(currPosition)

        val canChange = this.currPosition != currPosition
        if (canChange) {
            if (needHapticFeedBack) {
                checkHapticFeedback(changePosition)
            }

            // onPreChange returning false refuses the step: currPosition stays put and slideAble
            // becomes false, which the touch handler treats as a refusal.
            if (listener != null && listener?.onPreChange(changePosition) == false) {
                slideAble = false
            } else {
                this.currPosition = currPosition
                listener?.onChange(changePosition)
                // Handle-position callbacks use code 2 for moves here and 0 for the down event in
                // onTouchEvent.
                if (motionEvent == MotionEvent.ACTION_MOVE) {
                    listener?.onHandlePositionChange(2, calcCurrHandlePosition(), changePosition)
                }
                slideAble = true
            }
        }

        return slideAble ?: true
    }

    /**
     * 生成滑块圆点 bitmap
     */
    fun getSelectBitmap(): Bitmap {
        val drawable = GradientDrawable() // 绘制 ------ 圆点
        drawable.shape = GradientDrawable.OVAL // 圆
        drawable.setColor(speedHandleColor)  // 颜色
        drawable.setStroke(speedHandleStrokeWidth, speedHandleStrokeColor) // 边框
        // The bitmap side is twice the radius plus stroke width, or 15dp if that is not positive.
        // The 9dp default radius with no stroke gives an 18dp side.
        val size = if ((speedHandleStrokeWidth + speedHandleRadius) * 2 > 0) (speedHandleStrokeWidth + speedHandleRadius) * 2 else SizeUtil.dp2px(15f) // 大小
        drawable.setSize(size, size)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, size, size)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Draws the floating label, then the ticks and their labels, then the handle, so the handle
     * sits on top of the ticks. The floating label is measured and drawn before drawCustomSpeed
     * because that method reuses textBounds for the tick labels.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val firstPosition = dividerList.minOf { it }
        val firstProgress = (firstPosition * 100).toInt()

        // At the minimum speed, the handle is drawn at lineStart instead of min*100 units in, so
        // 0.1x sits flush with the left end. calcCurrHandlePosition does not apply this shift.
        val position =
            if (currPosition == firstProgress) 0 else currPosition
        // In the text below, changePosition / 10 is integer division, so the hundredths digit is
        // dropped before dividing by 10f: 256 becomes 25, shown as "2.5x".
        val controllerX = lineStart + position * precision
        // 显示小数点后一位
        val text =
            String.format(Locale.ENGLISH, "%.1fx", changePosition / 10 / 10f)
        textPaint.getTextBounds(text, 0, text.length, textBounds)

        // 浮动文字左侧的 x 坐标
        val textCenterX =
            controllerX - (textBounds.width() + textBounds.left) / 2f - SizeUtil.dp2px(1f)
        // The label baseline sits floatingMarginBottom above the top of the handle. textCenterX
        // above is the label's left edge, chosen so the text centres on the handle, nudged 1dp
        // left.
        val textBaselineY =
            lineCenterY - handleRadius - floatingMarginBottom

        if (drawFloating && needText) {
            canvas.drawText(text, textCenterX, textBaselineY, textPaint)
        }
        if (dividerList.isNotEmpty()) {
            drawCustomSpeed(canvas)
        }

        // The handle bitmap is scaled into a square of side 2*handleRadius centred on controllerX
        // and lineCenterY.
        handleDestRect.set(
            controllerX - handleRadius,
            lineCenterY - handleRadius,
            controllerX + handleRadius,
            lineCenterY + handleRadius
        )
        canvas.drawBitmap(handleBitmap, handleSrcRect, handleDestRect, null)
    }

    /**
     * 绘制自定义刻度
     */
    private fun drawCustomSpeed(
        canvas: Canvas?
    ) {
        // For each divider i, draws a big tick at lineStart plus i segment widths, where a segment
        // is (lineEnd-lineStart)/(n-1). Small ticks follow every unitWidth, and the label comes
        // last.
        val dividerListNum = dividerList.size

        for (i in 0 until dividerListNum) {
            var startLineCenterXPosition =
                lineStart + ((lineEnd - lineStart) / (dividerListNum - 1)) * i
            var unitWidth = 0f
            // Both branches split one segment into smallDividerUnitNum+1 steps: 4 small ticks on a
            // 400px track with 4 segments gives 400/(5*4) = 20px per step.
            unitWidth = if (smallDividerUnitNum == 9) {
                (lineEnd - lineStart) / (9 * (dividerListNum - 1) + (dividerListNum - 1))
            } else {
                (lineEnd - lineStart) / ((smallDividerUnitNum + 1) * (dividerListNum - 1))
            }

            var smallDividerUnit = smallDividerUnitNum + 1

            // The first segment draws smallDividerUnitNum+1 marks (one big plus the small ones),
            // one fewer when smallDividerUnitNum is 9. The last divider draws only its big tick
            // because no segment follows it.
            if (i == 0) {
                smallDividerUnit = if (smallDividerUnitNum == 9) 9 else smallDividerUnitNum + 1
            } else if (i == dividerListNum - 1) {
                smallDividerUnit = 1
            }

            var dividerHeight = dividerBigHeight

            linePaint.strokeWidth = dividerBigWidth.toFloat()
            // 大刻度线颜色
            linePaint.color = bigDividerColor

            if (smallDividerUnit > 0) {
                for (j in 0 until smallDividerUnit) {
                    // j == 0 is the big tick; switching height, width and colour at j == 1 makes
                    // every later mark in the segment a small one.
                    if (j == 1) {
                        dividerHeight = dividerSmallHeight
                        linePaint.strokeWidth = dividerSmallWidth.toFloat()
                        linePaint.color = smallDividerColor
                    }

                    // Each mark is a vertical line centred on lineCenterY, shifted left by half
                    // the line width.
                    canvas?.drawLine(
                        startLineCenterXPosition - dividerWidth / 2,
                        lineCenterY - dividerHeight / 2,
                        startLineCenterXPosition - dividerWidth / 2,
                        lineCenterY + dividerHeight / 2,
                        linePaint
                    )
                    startLineCenterXPosition += unitWidth
                }
            }
            // Speeds below 1 keep their decimal (0.1 → "0.1x"); the rest are cut to whole numbers,
            // so 2.5 would read "2x".
            val text = if (dividerList[i] < 1f) {
                dividerList[i].toString() + "x"
            } else {
                dividerList[i].toInt().toString() + "x"
            }

            textSplitPaint.getTextBounds(text, 0, text.length, textBounds)

            val centerX =
                (lineStart + ((lineEnd - lineStart) / (dividerListNum - 1)) * i).toFloat()
            val textCenterX =
                centerX - (textBounds.width() + textBounds.left) / 2f - SizeUtil.dp2px(1f)

            // When isTextDown, labels go below the ticks, and the text height is added because
            // drawText takes a baseline. Otherwise the baseline sits dividerTextMargin plus half
            // the big tick height above the centre line.
            val textBaselineY =
                if (isTextDown) (lineCenterY + dividerTextMargin + dividerBigHeight / 2 + textBounds.height()) else
                    (lineCenterY - dividerTextMargin - dividerBigHeight / 2)
            canvas?.drawText(text, textCenterX, textBaselineY, textSplitPaint)
        }


    }

    /**
     * 绘制固定的高倍速刻度（0.1x - 100x）
     */
    private fun drawHighSpeed(canvas: Canvas?) {
        // Draws a fixed six-label scale at fifths of the track, independent of dividerList. The
        // first big tick is moved right by 10 precision units, and labels always sit below the
        // ticks.
        for (i in 0 until 6) {
            var centerX = (lineEnd - lineStart) * i / 5 + lineStart
            // Here the small-tick step divides the whole track rather than one segment: with 4
            // small ticks, into 4*5+6 = 26 steps.
            val unitWidth = if (smallDividerUnitNum == 9) {
                (lineEnd - lineStart) / (smallDividerUnitNum * 5 + 5)
            } else {
                (lineEnd - lineStart) / (smallDividerUnitNum * 5 + 6)
            }

            var smallDividerUnit = smallDividerUnitNum + 1

            if (i == 0) {
                if (smallDividerUnitNum == 9) {
                    smallDividerUnit = 9
                }
                centerX += 10 * precision
            } else if (i == 5) {
                smallDividerUnit = 1
            }

            var dividerHeight = dividerBigHeight

            linePaint.strokeWidth = dividerBigWidth.toFloat()
            linePaint.color = bigDividerColor

            var startLineCenterXPosition = centerX
            for (j in 0 until smallDividerUnit) {
                if (j == 1) {
                    dividerHeight = dividerSmallHeight
                    linePaint.strokeWidth = dividerSmallWidth.toFloat()
                    linePaint.color = smallDividerColor
                }

                canvas?.drawLine(
                    startLineCenterXPosition - dividerWidth / 2,
                    lineCenterY - dividerHeight / 2,
                    startLineCenterXPosition - dividerWidth / 2,
                    lineCenterY + dividerHeight / 2,
                    linePaint
                )
                startLineCenterXPosition += unitWidth
            }

            val text = when (i) {
                0 -> "0.1x"
                1 -> "1x"
                2 -> "2x"
                3 -> "5x"
                4 -> "10x"
                else -> "100x"
            }

            textSplitPaint.getTextBounds(text, 0, text.length, textBounds)

            val textCenterX = centerX - textBounds.width() / 2f - SizeUtil.dp2px(1f)
            val textBaselineY =
                lineCenterY + dividerTextMargin + dividerBigHeight / 2 + textBounds.height()
            canvas?.drawText(text, textCenterX, textBaselineY, textSplitPaint)
        }
    }

    /**
     * 绘制固定的低倍速刻度（0.2x - 4x）
     */
    private fun drawLowSpeed(canvas: Canvas?, handleCenterX: Float) {
        // Same layout with five labels at quarters of the track. The first tick is shifted 20
        // units right, and labels sit below with the baseline at the margin, without adding text
        // height.
        for (i in 0 until 5) {
            var centerX = (lineEnd - lineStart) * i / 4 + lineStart
            val unitWidth = if (smallDividerUnitNum == 9) {
                (lineEnd - lineStart) / (smallDividerUnitNum * 4 + 4)
            } else {
                (lineEnd - lineStart) / (smallDividerUnitNum * 4 + 5)
            }

            var smallDividerUnit = smallDividerUnitNum + 1

            if (i == 0) {
                if (smallDividerUnitNum == 9) {
                    smallDividerUnit = 8
                }
                centerX += 20 * precision
            } else if (i == 4) {
                smallDividerUnit = 1
            }

            var dividerHeight = dividerBigHeight

            linePaint.strokeWidth = dividerBigWidth.toFloat()
            linePaint.color = bigDividerColor

            var startLineCenterXPosition = centerX
            for (j in 0 until smallDividerUnit) {
                if (j == 1) {
                    dividerHeight = dividerSmallHeight
                    linePaint.strokeWidth = dividerSmallWidth.toFloat()
                    linePaint.color = smallDividerColor
                }

                canvas?.drawLine(
                    startLineCenterXPosition - dividerWidth / 2,
                    lineCenterY - dividerHeight / 2,
                    startLineCenterXPosition - dividerWidth / 2,
                    lineCenterY + dividerHeight / 2,
                    linePaint
                )
                startLineCenterXPosition += unitWidth
            }

            // Labels after the first come from the loop index, giving 1x to 4x.
            val text = if (i != 0) i.toString() + "x" else "0.2x"

            textSplitPaint.getTextBounds(text, 0, text.length, textBounds)

            val textCenterX =
                centerX - (textBounds.width() + textBounds.left) / 2f - SizeUtil.dp2px(1f)
            val textBaselineY = lineCenterY + dividerTextMargin + dividerBigHeight / 2
            canvas?.drawText(text, textCenterX, textBaselineY, textSplitPaint)
        }
    }


    /**
     * Besides the size, this computes the track geometry (lineStart, lineEnd, lineCenterY,
     * precision) that drawing and touch mapping read, so those values are zero until the first
     * measure.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // With no width limit the view takes the screen width; otherwise it takes the whole width
        // offered, wrap_content included.
        val widthSize =  when (widthMode) {
            MeasureSpec.UNSPECIFIED -> { // mode 无限制，取设置的大小值
                SizeUtil.getScreenWidth(context)
            }
            MeasureSpec.AT_MOST -> {  // wrap_content
                MeasureSpec.getSize(widthMeasureSpec)
            }
            MeasureSpec.EXACTLY -> {  // match_parent, 具体的值
                MeasureSpec.getSize(widthMeasureSpec)
            }
            else -> {
                0
            }
        }
        val heightSizeTmp = MeasureSpec.getSize(heightMeasureSpec)
        // Both paints are sized with "100x" as the widest expected label; these bounds drive the
        // height and the horizontal inset.
        textPaint.getTextBounds("100x", 0, 4, textBounds)
        textSplitPaint.getTextBounds("100x", 0, 4, textSplitBounds)

        // 存在两个布局，浮动文字在顶部、控制棒居中，刻度在控制棒正下方、文字在刻度正下方
        // 浮动文字在底部、控制棒在顶部，刻度在控制待正下方、文字在刻度正下方
        val heightOrig = if (isTextDown) {
            (textBounds.height() + floatingMarginBottom + handleRadius + max(dividerBigHeight, dividerSmallHeight) / 2 + dividerTextMargin + textSplitBounds.height() + paddingTop + paddingBottom + 5).toInt()
        } else {
            // Label-above layout: the taller of the floating stack (label, margin, full handle)
            // and the tick-label stack below the handle centre (half handle, half tallest tick,
            // margin, label), each plus vertical padding. The isTextDown branch stacks all parts
            // top to bottom with 5px to spare.
            max(
                floatingMarginBottom + (handleRadius * 2).toInt() + textBounds.height() + paddingTop + paddingBottom,
                handleRadius.toInt() + max(
                    dividerBigHeight,
                    dividerSmallHeight
                ) / 2 + dividerTextMargin + textSplitBounds.height() + paddingTop + paddingBottom
            )
        }

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = when (heightMode) {
            MeasureSpec.UNSPECIFIED -> { // mode 无限制，取设置的大小值
                heightOrig
            }
            MeasureSpec.AT_MOST -> {  // wrap_content
                // wrap_content is capped by the offered height.
                min(heightOrig, heightSizeTmp)
            }
            MeasureSpec.EXACTLY -> {  // match_parent, 具体的值
                heightSizeTmp
            }
            else -> {
                heightOrig
            }
        }

        setMeasuredDimension(widthSize, heightSize)

        // 为了解决当刻度值过大时，文字左右撑出的长度过大
        val maxLineR = max(
            handleRadius,
            (textBounds.width() + textBounds.left) / 2f
        )

        // The track is inset by the larger of the handle radius and half the "100x" label width,
        // so the edges clip neither the handle nor an end label.
        lineStart =
            (maxLineR + paddingLeft)
        lineEnd =
            (measuredWidth - paddingRight - maxLineR)

        // isTextDown places the handle under the floating label, counted from the top; otherwise
        // the handle rests on the bottom padding.
        lineCenterY = if (isTextDown) {
            paddingTop + textBounds.height() + floatingMarginBottom + handleRadius
        } else {
            measuredHeight - handleRadius - paddingBottom
        }
        // precision is pixels per absolute unit: a 400px track with five dividers gives 400/400 =
        // 1. The non-empty check keeps the unit count from going negative.
        if (dividerList.isNotEmpty()) {
            precision = (lineEnd - lineStart) / (100 * (dividerList.size - 1))
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // When sliding is disabled, the down event is still consumed, but isSliding stays
                // false, so the rest of the gesture does nothing.
                if (!enableSliding) {
                    return true
                }
                // Restores full label alpha and stops any fade left from a previous release before
                // the new touch is handled.
                slideAbleOnMove = false
                // 停止正在播放的动画
                textPaint.alpha = 255
                floatingFadeOutAnim?.cancel();

                // onDown fires for any touch in the view, before the hit test, with the relative
                // position under the finger.
                val prePosition = calcCurrPosition(event.x)
                listener?.onDown(absoluteToRelativePosition(prePosition))

                if (touchLine(event.x, event.y)) {
                    val changeable = onChange(MotionEvent.ACTION_DOWN, event.x)
                    // Returning false from ACTION_DOWN tells Android the view declines the
                    // gesture, so no further events arrive after the listener vetoes the first
                    // change.
                    if (!changeable) {
                        return false
                    }

                    isSliding = true

                    // 开始滑动事件触发后，设置浮动文字可见，进而在 onDraw 中绘制浮动文字
                    drawFloating = true
                    // Reports code 0 with the handle's new x and the relative position of the down
                    // point.
                    listener?.onHandlePositionChange(0, calcCurrHandlePosition(), absoluteToRelativePosition(prePosition))
                }
            }
            MotionEvent.ACTION_MOVE -> if (isSliding) {
                textPaint.alpha = 255
                onChange(MotionEvent.ACTION_MOVE, event.x)
                // A vetoed move returns false and skips the redraw at the end; isSliding stays
                // true, so later moves are still tried.
                if (slideAble == false) {
                    slideAbleOnMove = false
                    return false
                }
                slideAbleOnMove = true
            }
            MotionEvent.ACTION_CANCEL -> {
                // Cancel hides the floating label at once, with no fade.
                if (isSliding) {
                    isSliding = false
                    if (slideAble == true || slideAbleOnMove) {
                        listener?.onFreeze(changePosition)
                    }
                }
                drawFloating = false
            }
            MotionEvent.ACTION_UP -> if (isSliding) {
                isSliding = false
                // onFreeze delivers the final relative position when the last change or the last
                // move was accepted.
                if (slideAble == true || slideAbleOnMove) {
                    listener?.onFreeze(changePosition)
                }

                // 手指抬起后，开始透明度变换动画
                val anim = ValueAnimator.ofFloat(1f, 0f)
                // 更新浮动文字的透明度
                anim.addUpdateListener { valueAnimator ->
                    textPaint.alpha = ((valueAnimator.animatedValue as Float) * 255).toInt()
                    invalidate()
                }
                // The label stays drawn while its alpha falls from 255 to 0 over 2000 ms, and
                // drawFloating is cleared at the end. A cancel, as from the next ACTION_DOWN,
                // restores full alpha.
                anim.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        drawFloating = false
                        textPaint.alpha = 0
                        invalidate()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        textPaint.alpha = 255
                        invalidate()
                    }
                })
                anim.interpolator = easeOut
                anim.duration = 2000L
                anim.start()
                floatingFadeOutAnim = anim
            }
        }
        // Every handled event redraws, so the handle and label follow the finger.
        invalidate()
        return true
    }

    /**
     * 获取滑块中心的 Y 坐标
     */
    fun getHandleCenterRelativeY(): Float {
        // Meaningful only after onMeasure; this is the y of the handle centre within this view.
        return lineCenterY
    }

    /**
     * 获取滑块的半径大小
     */
    fun getHandleRadius(): Float{
        // Built from the styled radius plus stroke width rather than from handleRadius, which is
        // used for drawing. Unless the 15dp fallback applies, this is half a pixel more than
        // handleRadius.
        return (speedHandleRadius + speedHandleStrokeWidth).toFloat()
    }

    companion object {
        /**
         * Lets an outside ValueAnimator running from 1 to 0 drive the floating label's alpha as
         * the release fade does; animatedValue must be a Float.
         */
        fun onSpeedAnimatorUpdate(view: EOChangeSpeedView, valueAnimator: ValueAnimator) {
            view.textPaint.alpha = ((valueAnimator.animatedValue as Float) * 255).toInt()
            view.invalidate()
        }
    }
}

/**
 * Wraps performHapticFeedback so any Throwable is caught and reported as false instead of
 * propagating.
 */
fun View.safelyPerformHapticFeedback(feedbackConstant: Int, flags: Int): Boolean {
    return try {
        performHapticFeedback(feedbackConstant, flags)
    } catch (e: Throwable) {
        false
    }
}
